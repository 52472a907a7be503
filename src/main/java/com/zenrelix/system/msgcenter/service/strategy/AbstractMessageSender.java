/*
 * Sends one channel's messages to a list of receive records and writes each record's outcome back.
 * The context-based send first runs the subclass's validateParameters, which can use
 * validateTemplate and validateAccount to put the template and account on the context. It then
 * narrows the receivers through the filter chain picked by chainType, hands the survivors to
 * doSend in batches, and stores every record through mcTaskMsgReceiveService. The other send
 * overload skips validation and filtering and only splits the list into batches for sendBatch or
 * sendBatchNonSystemUser.
 */
package com.zenrelix.system.msgcenter.service.strategy;

import com.zenrelix.common.base.UserInfo;
import com.zenrelix.system.message.service.SynThirdInfoService;
import com.zenrelix.system.msgcenter.entity.McMsgAccountEntity;
import com.zenrelix.system.msgcenter.entity.McMsgTemplateEntity;
import com.zenrelix.system.msgcenter.entity.McTaskMsgContentEntity;
import com.zenrelix.system.msgcenter.entity.McTaskMsgReceiveEntity;
import com.zenrelix.system.msgcenter.enums.ChannelTypeEnum;
import com.zenrelix.system.msgcenter.enums.EnabledMarkEnum;
import com.zenrelix.system.msgcenter.enums.ToTypeEnum;
import com.zenrelix.system.msgcenter.exception.SendMessageException;
import com.zenrelix.system.msgcenter.model.mcmsgsendtemplate.McMsgSendTemplateModel;
import com.zenrelix.system.msgcenter.service.McMsgAccountService;
import com.zenrelix.system.msgcenter.service.McMsgTemplateService;
import com.zenrelix.system.msgcenter.service.McTaskMsgReceiveService;
import com.zenrelix.system.msgcenter.service.chain.ChainChannelType;
import com.zenrelix.system.msgcenter.service.chain.FilterProcessor;
import com.zenrelix.system.msgcenter.service.context.FilterResult;
import com.zenrelix.system.msgcenter.service.context.SendMessageContext;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.stream.Collectors;

/**
 * 渠道消息发送器：校验参数，经过渠道的过滤链，分批下发，再把结果写回接收记录
 */
public abstract class AbstractMessageSender implements MessageSender {

    @Autowired
    protected McMsgAccountService mcMsgAccountService;
    @Autowired
    protected McMsgTemplateService mcMsgTemplateService;
    @Autowired
    protected McTaskMsgReceiveService mcTaskMsgReceiveService;
    @Autowired
    protected SynThirdInfoService synThirdInfoService;
    /**
     * Used to fetch each filter processor by its class, so every processor in a chain must be a
     * registered Spring bean.
     */
    @Autowired
    private ApplicationContext applicationContext;

    /**
     * 发送器的渠道
     */
    public abstract ChannelTypeEnum getChannelType();

    /**
     * 每批下发的接收人数
     */
    protected int getBatchSize() {
        // Both send methods read this on every loop step, and a subclass may override it. It must
        // be positive: a zero size would loop forever on a non-empty list.
        return 500;
    }

    /**
     * 发送前校验，取得模板、账号
     */
    protected abstract void validateParameters(SendMessageContext context);

    protected void validateTemplate(SendMessageContext context) {
        // A missing template fails the whole request before any filter runs, because the exception
        // carries the full receive list and the FAIL code.
        McMsgTemplateEntity template = mcMsgTemplateService.getInfo(context.getSendTemplate().getTemplateId());
        if (template == null) {
            throw new SendMessageException(context.getReceiveList(), EnabledMarkEnum.FAIL.getCode(), "消息模板不存在");
        }
        context.setTemplateInfo(template);
    }

    protected void validateAccount(SendMessageContext context) {
        // Looked up by the send template's account config id, with the same whole-list failure
        // rule as the template check.
        McMsgAccountEntity account = mcMsgAccountService.getInfo(context.getSendTemplate().getAccountConfigId());
        if (account == null) {
            throw new SendMessageException(context.getReceiveList(), EnabledMarkEnum.FAIL.getCode(), "账号配置不存在");
        }
        context.setMsgAccount(account);
    }

    /**
     * 下发一批有效接收人（context.getValidList()），发送失败的移到 context 的无效列表
     */
    protected abstract void doSend(SendMessageContext context);

    /**
     * 下发一批系统用户
     */
    protected abstract void sendBatch(boolean isAgain, McMsgSendTemplateModel sendTemplate, McTaskMsgContentEntity taskMsgContent,
                                      List<McTaskMsgReceiveEntity> receiveList, UserInfo currentUserInfo);

    /**
     * 下发一批非系统用户
     */
    protected abstract void sendBatchNonSystemUser(boolean isAgain, McMsgSendTemplateModel sendTemplate, McTaskMsgContentEntity taskMsgContent,
                                                   List<McTaskMsgReceiveEntity> receiveList, UserInfo currentUserInfo);

    @Override
    public void send(boolean isAgain, String toType, McMsgSendTemplateModel sendTemplate, McTaskMsgContentEntity taskMsgContent,
                     List<McTaskMsgReceiveEntity> receiveList, UserInfo currentUserInfo) {
        // Batches are subList views taken by index, so nothing is copied. For example, 1200
        // receivers with size 500 give index ranges 0–499, 500–999 and 1000–1199. An empty list
        // makes no call.
        for (int i = 0; i < receiveList.size(); i += getBatchSize()) {
            List<McTaskMsgReceiveEntity> batch = receiveList.subList(i, Math.min(receiveList.size(), i + getBatchSize()));
            // Non-user recipients take their own batch method; any other toType, including null,
            // goes to sendBatch.
            if (ToTypeEnum.NON_USER.getCode().equals(toType)) {
                sendBatchNonSystemUser(isAgain, sendTemplate, taskMsgContent, batch, currentUserInfo);
            } else {
                sendBatch(isAgain, sendTemplate, taskMsgContent, batch, currentUserInfo);
            }
        }
    }

    @Override
    public void send(SendMessageContext context) {
        // Runs first so the template and account are on the context before filters or doSend read
        // them. A SendMessageException here ends the send before this method writes any record.
        validateParameters(context);
        context.setValidList(context.getReceiveList());
        // Processors run in the order getProcessors returns them, and each one sees the valid list
        // left by the previous one. Rejected records collect in the context's invalid list, which
        // must already be a mutable list.
        for (Class<? extends FilterProcessor> processor : chainType(context).getProcessors()) {
            FilterResult result = applicationContext.getBean(processor).process(context);
            context.setValidList(result.getValid());
            context.getInvalidList().addAll(result.getInvalid());
        }
        // Kept in a local because the loop below overwrites the context's valid list with one
        // batch at a time.
        List<McTaskMsgReceiveEntity> validList = context.getValidList();
        List<McTaskMsgReceiveEntity> doneList = new ArrayList<>();
        for (int i = 0; i < validList.size(); i += getBatchSize()) {
            context.setValidList(validList.subList(i, Math.min(validList.size(), i + getBatchSize())));
            doSend(context);
            // Reads the valid list back after doSend, so only records that doSend left as valid
            // count as sent for this batch.
            doneList.addAll(context.getValidList());
        }
        // Filtered-out and failed records join the done list so they are written back as well. The
        // grouping below keys on the pair of enabledMark and description in first-seen order. For
        // example, 3 successes and 2 records sharing one failure text cost two updateByList calls.
        doneList.addAll(context.getInvalidList());
        // 按发送状态与结果分组写回接收记录
        doneList.stream().collect(Collectors.groupingBy(r -> Arrays.asList(r.getEnabledMark(), r.getDescription()), LinkedHashMap::new, Collectors.toList()))
                .forEach((key, list) -> mcTaskMsgReceiveService.updateByList(context.isAgain(), list, (Integer) key.get(0),
                        (String) key.get(1), context.getCurrentUser()));
    }

    /**
     * 渠道使用的过滤链
     */
    private ChainChannelType chainType(SendMessageContext context) {
        // A NON_USER toType picks the non-system-user chain whatever the sender's channel is.
        if (ToTypeEnum.NON_USER.getCode().equals(context.getToType())) {
            return ChainChannelType.NON_SYS_USER;
        }
        // Any channel not listed in these cases uses the DEFAULT chain.
        switch (getChannelType()) {
            case SYS_MSG:
                return ChainChannelType.SYS_MSG;
            case SMS_MSG:
                return ChainChannelType.SMS;
            case DING_MSG:
                return ChainChannelType.DING;
            case QY_MSG:
                return ChainChannelType.WECHAT;
            default:
                return ChainChannelType.DEFAULT;
        }
    }
}
