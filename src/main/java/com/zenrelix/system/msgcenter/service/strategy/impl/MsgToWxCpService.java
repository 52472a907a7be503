/*
 * Delivers message-center tasks to WeCom receivers through the WxJava client. It sends either
 * ordinary application messages or, when the configuration's linked-corp flag is set, linked-corp
 * messages. Each path turns receive records into WeCom user ids and builds a text, text-card or
 * news message in postMessageSend or postLinkedCorpMessageSend. It then maps the invalid users
 * reported by the API back to receive records. doSend records outcomes on the SendMessageContext
 * lists. The batch methods write status through mcTaskMsgReceiveService: they first mark every
 * sent receiver successful and then overwrite the rejected ones as failed, so the order of those
 * updates matters.
 */
package com.zenrelix.system.msgcenter.service.strategy.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;

import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.model.external.bean.WeComModel;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.system.external.config.mutil.WxCpConfiguration;
import com.zenrelix.system.message.entity.SynThirdInfoEntity;
import com.zenrelix.system.msgcenter.entity.McMsgAccountEntity;
import com.zenrelix.system.msgcenter.entity.McTaskMsgContentEntity;
import com.zenrelix.system.msgcenter.entity.McTaskMsgReceiveEntity;
import com.zenrelix.system.msgcenter.enums.ChannelTypeEnum;
import com.zenrelix.system.msgcenter.enums.ContentTypeEnum;
import com.zenrelix.system.msgcenter.enums.EnabledMarkEnum;
import com.zenrelix.system.msgcenter.enums.ErrCodeEnum;
import com.zenrelix.system.msgcenter.enums.ToTypeEnum;
import com.zenrelix.system.msgcenter.model.mcmsgsendtemplate.McMsgSendTemplateModel;
import com.zenrelix.system.msgcenter.service.context.SendMessageContext;
import com.zenrelix.system.msgcenter.service.strategy.AbstractMessageSender;
import com.zenrelix.system.msgcenter.util.BlacklistUtil;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.extern.slf4j.Slf4j;

import me.chanjar.weixin.common.error.WxErrorException;
import me.chanjar.weixin.cp.api.WxCpService;
import me.chanjar.weixin.cp.bean.article.NewArticle;
import me.chanjar.weixin.cp.bean.message.WxCpLinkedCorpMessage;
import me.chanjar.weixin.cp.bean.message.WxCpLinkedCorpMessageSendResult;
import me.chanjar.weixin.cp.bean.message.WxCpMessage;
import me.chanjar.weixin.cp.bean.message.WxCpMessageSendResult;
import me.chanjar.weixin.cp.bean.messagebuilder.NewsBuilder;
import me.chanjar.weixin.cp.bean.messagebuilder.TextBuilder;
import me.chanjar.weixin.cp.bean.messagebuilder.TextCardBuilder;

import org.springframework.stereotype.Component;

/**
 * Spring component that extends AbstractMessageSender for the QY_MSG channel; its only own state
 * is the injected WeCom configuration, and the receive, account and third-info services come from
 * the base class.
 */
@Slf4j
@Component
public class MsgToWxCpService extends AbstractMessageSender {

    /**
     * Source of per-corp WeCom settings (getWeComModel, getWeComModels), of WxCpService clients
     * keyed by corp id and agent id, and of the global linked-corp flag that picks the send path.
     */
    private final WxCpConfiguration wxCpConfiguration;

    public MsgToWxCpService(WxCpConfiguration wxCpConfiguration) {
        this.wxCpConfiguration = wxCpConfiguration;
    }

    @Override
    protected int getBatchSize() {
        // Batch size this sender reports to the base class; doSend joins its whole valid list into
        // one touser value, so each batch becomes one send call.
        return 1000;
    }

    @Override
    public ChannelTypeEnum getChannelType() {
        // Channel this sender answers for.
        return ChannelTypeEnum.QY_MSG;
    }

    @Override
    protected void validateParameters(SendMessageContext context) {
        // Template is validated before the account; doSend later reads the account's enterprise id
        // and agent id from the context, so both checks must pass first.
        validateTemplate(context);
        validateAccount(context);
    }

    @Override
    protected void doSend(SendMessageContext context) {
        // With no valid receivers nothing is sent and neither context list is changed.
        if (CollectionUtil.isNotEmpty(context.getValidList())) {
            List<McTaskMsgReceiveEntity> receiveList = context.getValidList();
            McMsgAccountEntity account = context.getMsgAccount();
            String corpId = account.getEnterpriseId();
            // The account stores the agent id as text, and it must parse as an integer, otherwise
            // Integer.valueOf throws NumberFormatException before any send.
            Integer agentId = Integer.valueOf(account.getAgentId());
            McTaskMsgContentEntity taskMsgContent = context.getTaskMsgContent();
            String toType = context.getToType();
            Map<String, SynThirdInfoEntity> infoMap = context.getThirdInfoMap();

            // Receive user ids are WeCom ids as they stand for NON_USER targets; for every other
            // target type each id is a key of infoMap and is replaced by that binding's
            // thirdObjectId, so each receiver needs an entry in the map.
            List<String> userIds = receiveList.stream().map(r -> r.getReceiveUserId()).collect(Collectors.toList());
            if (!ToTypeEnum.NON_USER.getCode().equals(toType)) {
                userIds = userIds.stream().map(userid -> infoMap.get(userid).getThirdObjectId()).collect(Collectors.toList());
            }
            // Several recipients share one touser field, separated by '|'; for example, ids u1 and
            // u2 become "u1|u2".
            String touser = StringUtils.join(userIds, "|");

            List<McTaskMsgReceiveEntity> validList = new ArrayList<>();
            List<McTaskMsgReceiveEntity> invalidList = new ArrayList<>();

            // A single call covers the whole batch, so one exception decides the fate of every
            // receiver in it.
            try {
                // 调用发送消息方法
                WxCpMessageSendResult result = postMessageSend(taskMsgContent, corpId, agentId, touser);
                // getInvalidUserList splits the API's '|'-separated invalid-user string. Those are
                // WeCom ids, so for system users they are mapped back through infoMap values to
                // binding ids. Example: receivers A and B bind to u1 and u2, and the API rejects
                // u2. The binding with thirdObjectId u2 has id B, so B is invalid and A is valid.
                if (CollectionUtil.isNotEmpty(result.getInvalidUserList())) {
                    // 获取无效用户ID集合
                    Set<String> invalidUserSet = new HashSet<>(result.getInvalidUserList());

                    // 将无效用户ID转换为infoMap中的key
                    Set<String> invalidThirdIds = ToTypeEnum.NON_USER.getCode().equals(toType) ? invalidUserSet : infoMap.values().stream()
                            .filter(r -> invalidUserSet.contains(r.getThirdObjectId()))
                            .map(SynThirdInfoEntity::getId)
                            .collect(Collectors.toSet());

                    // 根据无效ID集合对receiveList进行分区
                    Map<Boolean, List<McTaskMsgReceiveEntity>> partitioned = receiveList.stream()
                            .collect(Collectors.partitioningBy(r -> invalidThirdIds.contains(r.getReceiveUserId())));

                    // 添加到无效列表和有效列表
                    invalidList.addAll(partitioned.get(true));     // 包含无效ID的记录
                    // The two partitions together always hold every receiver exactly once, which
                    // keeps the later valid and invalid updates disjoint.
                    validList.addAll(partitioned.get(false));      // 不包含无效ID的记录
                } else {
                    // 无效用户列表为空，所有记录都是有效的
                    validList.addAll(receiveList);
                }
                // 更新状态
                if (CollectionUtil.isNotEmpty(invalidList)) {
                    // 已经包含了无效用户，筛选出invalidList里的具体错误原因
                    String errMsg = result.getErrCode() == ErrCodeEnum.SEND_EXCEPTION.getCode() ? result.getErrMsg() : "不合法的userid";
                    // Rejected receivers get FAIL. Their description is the API error message when
                    // the code equals SEND_EXCEPTION; otherwise it is the fixed invalid-userid
                    // text.
                    invalidList.stream().forEach(e -> {
                        e.setEnabledMark(EnabledMarkEnum.FAIL.getCode());
                        e.setDescription(errMsg);
                    });
                }
                // Skipped when every receiver was rejected, leaving validList empty.
                if (CollectionUtil.isNotEmpty(validList)) {
                    validList.stream().forEach(e -> {
                        e.setEnabledMark(EnabledMarkEnum.SUCCESS.getCode());
                        // On success the description holds the WeCom message id from the send
                        // result rather than a text.
                        e.setDescription(result.getMsgId());
                    });
                }
            } catch (WxErrorException e) {
                // A WxErrorException fails the whole batch, and validList stays empty.
                e.printStackTrace();
                // All receivers move to the invalid list, and each carries the exception message
                // as its description.
                invalidList.addAll(receiveList);
                invalidList.stream().forEach(r -> {
                    r.setEnabledMark(EnabledMarkEnum.FAIL.getCode());
                    r.setDescription(e.getMessage());
                });
            }

            // 更新状态
            context.getInvalidList().addAll(invalidList);
            // Failures are appended to the context's existing invalid list, but the valid list is
            // replaced, so afterward it holds only receivers WeCom accepted.
            context.setValidList(validList);
        }
    }

    @Override
    protected void sendBatchNonSystemUser(boolean isAgain, McMsgSendTemplateModel sendTemplate, McTaskMsgContentEntity taskMsgContent, List<McTaskMsgReceiveEntity> receiveList, UserInfo currentUserInfo) {
        // Non-system users are sent with the WeCom settings of the enterprise behind the
        // template's account.
        McMsgAccountEntity info = mcMsgAccountService.getInfo(sendTemplate.getAccountConfigId());
        WeComModel weComModel = wxCpConfiguration.getWeComModel(info.getEnterpriseId());
        // The linked-corp flag comes from the configuration with no account argument, so it
        // applies to every account alike.
        Boolean isLinkedCorp = wxCpConfiguration.getIsLinkedCorp();
        // Both branches receive the same WeCom settings and differ only in the API used.
        if (isLinkedCorp){
            // 互联企业消息【非系统用户】下发
            sendLinkedCorpMessageNonSystemUser(weComModel, isAgain, taskMsgContent, receiveList, currentUserInfo);
        }else {
            // 企业微信消息下发（非系统用户）
            sendMessageNonSystemUser(weComModel, isAgain, taskMsgContent, receiveList, currentUserInfo);
        }
    }

    @Override
    protected void sendBatch(boolean isAgain, McMsgSendTemplateModel sendTemplate, McTaskMsgContentEntity taskMsgContent, List<McTaskMsgReceiveEntity> receiveList, UserInfo currentUserInfo) {
        // System users ignore the template account; the corp for each receiver is found later from
        // its third-party binding.
        Boolean isLinkedCorp = wxCpConfiguration.getIsLinkedCorp();
        if (isLinkedCorp){
            // 互联企业消息下发
            sendLinkedCorpMessage(isAgain, taskMsgContent, receiveList, currentUserInfo);
        }else {
            // 企业微信消息下发
            sendMessage(isAgain, taskMsgContent, receiveList, currentUserInfo);
        }
    }

    /**
     * 企业微信消息下发（非系统用户）
     */
    public void sendMessageNonSystemUser(WeComModel weComModel, boolean isAgain,
                                                McTaskMsgContentEntity taskMsgContent, List<McTaskMsgReceiveEntity> receiveListS, UserInfo currentUserInfo) {
        // Logs only; with an empty list the isNotEmpty check below then skips all work.
        if (CollectionUtil.isEmpty(receiveListS)) {
            log.error("~·~·~·~调用了 企业微信消息【非系统用户】下发，接收人列表为空~·~·~·~");
        }
        List<McTaskMsgReceiveEntity> receiveList = JsonUtil.getJsonToList(receiveListS, McTaskMsgReceiveEntity.class);

        if (CollectionUtil.isNotEmpty(receiveList)) {
            // Receive ids are used directly as WeCom user ids and gathered into a set, so a
            // duplicate id is sent once.
            Set<String> touserList = receiveList.stream().map(r -> r.getReceiveUserId()).collect(Collectors.toSet());
            if (CollectionUtil.isNotEmpty(touserList)) {
                String corpId = weComModel.getQyhCorpId();
                // The agent id must be numeric text, or Integer.valueOf throws before the send.
                Integer agentId = Integer.valueOf(weComModel.getQyhAgentId());
                String touser = StringUtils.join(touserList, "|");
                WxCpMessageSendResult result;
                try {
                    // 调用发送消息方法
                    result = postMessageSend(taskMsgContent, corpId, agentId, touser);
                } catch (WxErrorException e) {
                    e.printStackTrace();
                    // On failure a result is built by hand with SEND_EXCEPTION and every target id
                    // as invalid, so the failure step below marks the whole batch failed with the
                    // exception text.
                    result = new WxCpMessageSendResult();
                    result.setErrCode(ErrCodeEnum.SEND_EXCEPTION.getCode());
                    result.setInvalidUser(touser);
                    result.setErrMsg(e.getMessage());
                }

                String errMsg = isAgain ? "重发成功：" : "下发成功：";
                if (CollectionUtil.isNotEmpty(receiveList)) {
                    // Every receiver is marked successful first. The block below overwrites only
                    // the ones the API rejected, so this update has to run before it.
                    mcTaskMsgReceiveService.updateByList(isAgain, receiveList, EnabledMarkEnum.SUCCESS.getCode(), errMsg, currentUserInfo);
                }
                if (ObjectUtil.isNotEmpty(result) && CollectionUtil.isNotEmpty(result.getInvalidUserList())) {
                    List<String> invalidUserList = result.getInvalidUserList();
                    // Invalid ids are matched against receive ids directly because these users
                    // were sent under those ids. Example: sending "a|b|c" with "b" rejected
                    // changes only record b to FAIL.
                    List<McTaskMsgReceiveEntity> list = receiveList.stream().filter(r -> invalidUserList.contains(r.getReceiveUserId())).collect(Collectors.toList());
                    if (CollectionUtil.isNotEmpty(list)) {
                        errMsg = isAgain ? "重发失败：" : "下发失败：";
                        // The failure text is the resend or send prefix plus either the exception
                        // message or the invalid-userid text.
                        if (result.getErrCode() == ErrCodeEnum.SEND_EXCEPTION.getCode()) {
                            errMsg += result.getErrMsg();
                        } else {
                            errMsg += "不合法的userid";
                        }
                        // Runs after the success update for the same records, so the FAIL status
                        // and message replace it.
                        mcTaskMsgReceiveService.updateByList(isAgain, list, EnabledMarkEnum.FAIL.getCode(), errMsg, currentUserInfo);
                    }
                }
            }
        }
    }

    /**
     * 企业微信应用消息下发
     */
    public void sendMessage(boolean isAgain, McTaskMsgContentEntity taskMsgContent,
                            List<McTaskMsgReceiveEntity> receiveListS, UserInfo currentUserInfo) {
        if (CollectionUtil.isEmpty(receiveListS)) {
            // Logs only; the emptiness check on the converted list below guards the work.
            log.error("~·~·~·~调用了 企业微信消息下发，接收人列表为空~·~·~·~");
        }
        List<McTaskMsgReceiveEntity> receiveList = JsonUtil.getJsonToList(receiveListS, McTaskMsgReceiveEntity.class);

        Boolean toUserIdAll = false;

        // 筛选黑名单接收人
        List<McTaskMsgReceiveEntity> receiveBlacklist = BlacklistUtil.receiveListFilter(receiveList);
        // Receivers fall into three groups: those with no binding (an empty receive id, or an id
        // with no synThirdInfo row), those bound but without a WeCom userid, and those bound with
        // one. Only the last group is sent.
        if (CollectionUtil.isNotEmpty(receiveList)) {
            //筛选出ThirdId为空的
            List<McTaskMsgReceiveEntity> thirdNullList = receiveList.stream().filter(r -> StringUtils.isEmpty(r.getReceiveUserId())).collect(Collectors.toList());
            //筛选出ThirdId不为空的
            List<McTaskMsgReceiveEntity> thirdNotNullList = receiveList.stream().filter(r -> StringUtils.isNotEmpty(r.getReceiveUserId())).collect(Collectors.toList());
            //ThirdId不为空的，查询第三方关联表synThirdInfo，筛选出 第三方账号id为空的
            List<String> thirdInfoIds = thirdNotNullList.stream().map(r -> r.getReceiveUserId()).collect(Collectors.toList());
            if(CollectionUtil.isNotEmpty(thirdInfoIds)) {
                // Looks up the bindings by id in one query; ids without a row are simply absent
                // from the result.
                List<SynThirdInfoEntity> thirdInfoList = synThirdInfoService.listByIds(thirdInfoIds);
                // 绑定数据已不存在的接收人，同无third绑定数据
                List<String> thirdIds = thirdInfoList.stream().map(SynThirdInfoEntity::getId).collect(Collectors.toList());
                // Receivers whose id matched no binding row join those with an empty id and later
                // fail with the no-binding text.
                thirdNullList.addAll(thirdNotNullList.stream().filter(r -> !thirdIds.contains(r.getReceiveUserId())).collect(Collectors.toList()));

                List<SynThirdInfoEntity> thirdUseridNullList = thirdInfoList.stream().filter(r -> StringUtils.isEmpty(r.getThirdObjectId())).collect(Collectors.toList());
                // Bound receivers whose binding has an empty thirdObjectId cannot be addressed and
                // later fail with the no-userid text.
                List<McTaskMsgReceiveEntity> useridNullList = thirdNotNullList.stream().filter(r -> thirdUseridNullList.stream().map(e -> e.getId()).collect(Collectors.toList()).contains(r.getReceiveUserId())).collect(Collectors.toList());
                //ThirdId不为空的，查询第三方关联表synThirdInfo，筛选出 第三方账号id不为空的
                List<SynThirdInfoEntity> thirdUseridNotNullList = thirdInfoList.stream().filter(r -> StringUtils.isNotEmpty(r.getThirdObjectId())).collect(Collectors.toList());
                // Bound receivers whose binding carries a thirdObjectId; wxCpSendMessageResult
                // marks all of them successful before applying per-corp failures.
                List<McTaskMsgReceiveEntity> useridNotNullList = thirdNotNullList.stream().filter(r -> thirdUseridNotNullList.stream().map(e -> e.getId()).collect(Collectors.toList()).contains(r.getReceiveUserId())).collect(Collectors.toList());

                Map<String, WxCpMessageSendResult> resultMap = new HashMap<>();
                if (!toUserIdAll) {
                    // 按企业分组用户
                    Map<String, List<String>> corpUserMap = new HashMap<>();
                    // Groups WeCom user ids by each binding's corp id. For example, bindings
                    // (c1,u1), (c2,u2) and (c1,u3) give {c1:[u1,u3], c2:[u2]}, which means one
                    // send per corp.
                    if (CollectionUtil.isNotEmpty(thirdUseridNotNullList)) {
                        for (SynThirdInfoEntity stiEntity : thirdUseridNotNullList) {
                            if (StringUtils.isNotEmpty(stiEntity.getThirdObjectId())) {
                                String corpid = stiEntity.getCropId();
                                String userid = stiEntity.getThirdObjectId();
                                if (corpUserMap.containsKey(corpid)) {
                                    corpUserMap.get(corpid).add(userid);
                                } else {
                                    List<String> useridList = new ArrayList<>();
                                    useridList.add(userid);
                                    corpUserMap.put(corpid, useridList);
                                }
                            }
                        }
                    }
                    // 对每个不同的企业微信发送消息
                    if (CollectionUtil.isNotEmpty(corpUserMap)) {
                        for (Map.Entry<String, List<String>> entry : corpUserMap.entrySet()) {
                            // Each corp key resolves to its own WeCom settings. The corp id and
                            // agent id used for sending come from those settings, not from the map
                            // key.
                            WeComModel weComModel = wxCpConfiguration.getWeComModel(entry.getKey());
                            String corpId = weComModel.getQyhCorpId();
                            Integer agentId = Integer.valueOf(weComModel.getQyhAgentId());
                            // Joins only this corp's user ids, so the invalid users in each result
                            // refer to a single corp.
                            String touser = StringUtils.join(entry.getValue(), "|");
                            WxCpMessageSendResult result;
                            try {
                                // 调用发送消息方法
                                result = postMessageSend(taskMsgContent, corpId, agentId, touser);
                            } catch (WxErrorException e) {
                                e.printStackTrace();
                                // A failed corp call becomes a SEND_EXCEPTION result listing all
                                // of that corp's ids as invalid, so only that corp's receivers
                                // fail.
                                result = new WxCpMessageSendResult();
                                result.setErrCode(ErrCodeEnum.SEND_EXCEPTION.getCode());
                                result.setInvalidUser(touser);
                                result.setErrMsg(e.getMessage());
                            }

                            System.out.println("~·~发送消息：" + corpId + result);
                            // Results are stored per corp id; a second entry under the same corp
                            // id replaces the first.
                            resultMap.put(corpId, result);
                        }
                    }
                } else {
                    // 获取所有第三方应用的企业微信配置
                    Map<String, WeComModel> weComModels = wxCpConfiguration.getWeComModels();
                    for(WeComModel weComModel : weComModels.values()) {
                        // 对每个企业微信发送消息@ALL
                        String corpId = weComModel.getQyhCorpId();
                        Integer agentId = Integer.valueOf(weComModel.getQyhAgentId());
                        WxCpMessageSendResult result=null;

                        try {
                            // 调用发送消息方法
                            result = postMessageSend(taskMsgContent, corpId, agentId, "@all");
                        } catch (WxErrorException e) {
                            e.printStackTrace();
                            result = new WxCpMessageSendResult();
                            result.setErrCode(ErrCodeEnum.SEND_EXCEPTION.getCode());
                            List<String> userIds = receiveList.stream().map(r -> r.getReceiveUserId()).collect(Collectors.toList());
                            String touser = StringUtils.join(userIds, "|");
                            result.setInvalidUser(touser);
                            result.setErrMsg(e.getMessage());
                        }
                        System.out.println("~·~发送消息@all：" + corpId + result);
                        resultMap.put(corpId, result);
                    }
                }

                //收集发送成功或失败的结果,并更新工单接收人状态
                if (CollectionUtil.isNotEmpty(resultMap)){
                    // Called only when at least one corp was sent to; unbound receivers and
                    // receivers without a userid are failed separately below.
                    wxCpSendMessageResult(isAgain, taskMsgContent, useridNotNullList,
                            thirdUseridNotNullList, resultMap, currentUserInfo);
                }
                if (CollectionUtil.isNotEmpty(useridNullList)) {
                    String errMsg = isAgain ? "重发失败：" : "下发失败：";
                    errMsg += "third无userid";
                    // Receivers whose binding has no WeCom userid fail with the
                    // third-has-no-userid text.
                    mcTaskMsgReceiveService.updateByList(isAgain, useridNullList, EnabledMarkEnum.FAIL.getCode(), errMsg, currentUserInfo);
                }
            }
            // Covers receivers with an empty id and those whose binding row is gone.
            if (CollectionUtil.isNotEmpty(thirdNullList)) {
                String errMsg = isAgain ? "重发失败：" : "下发失败：";
                // Failure text is the resend or send prefix plus the no-third-binding text.
                errMsg += "无third绑定数据";
                //更新工单接收人状态
                mcTaskMsgReceiveService.updateByList(isAgain, thirdNullList, EnabledMarkEnum.FAIL.getCode(), errMsg, currentUserInfo);
            }
        }
        // Runs after every status update and even when receiveList was empty, using the list
        // BlacklistUtil returned before the grouping.
        if (CollectionUtil.isNotEmpty(receiveBlacklist)){
            //加入黑名单
            mcTaskMsgReceiveService.updateBlacklist(receiveBlacklist, currentUserInfo);
        }

    }


    /**
     * 发送自定义消息
     */
    public WxCpMessageSendResult postMessageSend(McTaskMsgContentEntity taskMsgContent,
                                                 String corpId, Integer agentId, String touser) throws WxErrorException {
        if (ObjectUtil.isEmpty(taskMsgContent) || StringUtils.isEmpty(corpId) || StringUtils.isEmpty(touser)) {
            log.error("~·~·~·~执行 企业微信应用消息post下发，content 或 corpId企业id 或 touser为空~·~·~·~");
        }
        // Picks the client that matches the given corp id and agent id.
        WxCpService corpService = wxCpConfiguration.getCpService(corpId, agentId);
        // A blank content type falls back to a plain text message.
        String contentType = StringUtils.isNotEmpty(taskMsgContent.getContentType()) ? taskMsgContent.getContentType() : ContentTypeEnum.TEXT_MSG.getCode();
        // 标题
        String title = taskMsgContent.getTitle();
        // 内容
        String content = taskMsgContent.getContent();
        // 链接地址
        String linkUrl = taskMsgContent.getLinkUrl();

        // Text messages carry only the content; title and link are not used.
        if (ContentTypeEnum.TEXT_MSG.getCode().equals(contentType)) {
            //文本消息
            WxCpMessage message = WxCpMessage.TEXT().toUser(touser).content(content).build();

            return corpService.getMessageService().send(message);
        } else if (ContentTypeEnum.LINK_MSG.getCode().equals(contentType)) {
            //文本卡片消息
            WxCpMessage message = WxCpMessage.TEXTCARD().toUser(touser).description(content).url(linkUrl).title(title).build();

            // Text cards combine title, content as description, and link URL.
            return corpService.getMessageService().send(message);
        } else if (ContentTypeEnum.IMG_TEXT_MSG.getCode().equals(contentType)) {
            // 图文消息
            NewArticle article1 = new NewArticle();
            // A news message holds exactly one article built from the link, picture URL, content
            // and title.
            article1.setUrl(linkUrl);
            article1.setPicUrl(taskMsgContent.getPicUrl());
            article1.setDescription(content);
            article1.setTitle(title);

            WxCpMessage message =
                    WxCpMessage
                            .NEWS()
                            .toUser(touser)
                            .addArticle(article1)
                            .build();

            // Every branch that sends returns the API result, which carries the message id and any
            // invalid users.
            return corpService.getMessageService().send(message);
        } else {
            // Unknown content types send nothing and return an empty result with no invalid users,
            // so every caller records each receiver as delivered.
            return new WxCpMessageSendResult();
        }
    }


    /**
     * 企业微信消息下发 数据保存
     */
    public void wxCpSendMessageResult(boolean isAgain, McTaskMsgContentEntity taskMsgContent,
                                      List<McTaskMsgReceiveEntity> receiveList, List<SynThirdInfoEntity> thirdInfoList,
                                      Map<String, WxCpMessageSendResult> resultMap, UserInfo currentUserInfo) {
        // All bound receivers with a userid are marked successful first; the loop below then
        // overwrites the ones any corp rejected.
        if (CollectionUtil.isNotEmpty(receiveList)) {
            String errMsg = isAgain ? "重发成功：" : "下发成功：";
            mcTaskMsgReceiveService.updateByList(isAgain, receiveList, EnabledMarkEnum.SUCCESS.getCode(), errMsg, currentUserInfo);
        }
        // 将发送失败的接收人更新为失败状态
        if (CollectionUtil.isNotEmpty(resultMap)){
            for (Map.Entry<String, WxCpMessageSendResult> entry : resultMap.entrySet()) {
                // Each entry is one corp's result, whether it came from the API or was built after
                // an exception.
                WxCpMessageSendResult result = entry.getValue();
                if (ObjectUtil.isNotEmpty(result) && CollectionUtil.isNotEmpty(result.getInvalidUserList())) {
                    List<String> invalidUserList = result.getInvalidUserList();
                    // Invalid WeCom ids map to bindings by thirdObjectId, and the bindings then
                    // map to receive records by binding id. Example: corp c1 rejects u3, the
                    // binding with thirdObjectId u3 has id R7, so the record with receive id R7
                    // becomes FAIL.
                    List<SynThirdInfoEntity> invalidThirdList = thirdInfoList.stream().filter(r -> invalidUserList.contains(r.getThirdObjectId())).collect(Collectors.toList());
                    List<McTaskMsgReceiveEntity> list = receiveList.stream().filter(r -> invalidThirdList.stream().map(e -> e.getId()).collect(Collectors.toList()).contains(r.getReceiveUserId())).collect(Collectors.toList());
                    if (CollectionUtil.isNotEmpty(list)) {
                        String errMsg = isAgain ? "重发失败：" : "下发失败：";
                        // SEND_EXCEPTION marks a result built after an exception, so its text is
                        // the exception message; any other code gets the invalid-userid text.
                        if (result.getErrCode() == ErrCodeEnum.SEND_EXCEPTION.getCode()) {
                            errMsg += result.getErrMsg();
                        } else {
                            errMsg += "不合法的userid";
                        }
                        mcTaskMsgReceiveService.updateByList(isAgain, list, EnabledMarkEnum.FAIL.getCode(), errMsg, currentUserInfo);
                    }
                }
            }
        }
    }


    /**
     * 互联企业消息【非系统用户】下发
     */
    public void sendLinkedCorpMessageNonSystemUser(WeComModel weComModel, boolean isAgain,
                                                McTaskMsgContentEntity taskMsgContent, List<McTaskMsgReceiveEntity> receiveListS, UserInfo currentUserInfo) {
        // Logs only; an empty converted list then skips the send below.
        if (ObjectUtil.isEmpty(taskMsgContent) || CollectionUtil.isEmpty(receiveListS)) {
            log.error("~·~·~·~调用了 互联企业微信消息【非系统用户】下发，但message content为空 或 接收人列表为空~·~·~·~");
        }
        List<McTaskMsgReceiveEntity> receiveList = JsonUtil.getJsonToList(receiveListS, McTaskMsgReceiveEntity.class);

        if (CollectionUtil.isNotEmpty(receiveList)) {
            String qyhCorpId = weComModel.getQyhCorpId();
            // Agent id must be numeric text for Integer.valueOf.
            Integer qyhAgentId = Integer.valueOf(weComModel.getQyhAgentId());
            // Receive ids are sent as they stand as the linked-corp user list.
            String[] toUsers = receiveList.stream().map(t -> t.getReceiveUserId()).collect(Collectors.toList()).toArray(new String[0]);
            WxCpLinkedCorpMessageSendResult result;
            try {
                // 调用发送消息方法
                result = postLinkedCorpMessageSend(taskMsgContent, qyhCorpId, qyhAgentId, false, toUsers);
            } catch (WxErrorException e) {
                e.printStackTrace();
                result = new WxCpLinkedCorpMessageSendResult();
                // The linked-corp result stores its code as a Long, hence the conversion from the
                // enum's code.
                result.setErrcode(Long.valueOf(ErrCodeEnum.SEND_EXCEPTION.getCode()));
                // All targeted ids are listed as invalid, so the failure step below fails the
                // whole batch.
                result.setInvalidUser(toUsers);
                result.setErrmsg(e.getMessage());
            }

            String errMsg = isAgain ? "重发成功：" : "下发成功：";
            if (CollectionUtil.isNotEmpty(receiveList)) {
                // Every receiver is marked successful before the rejected ones are overwritten
                // below.
                mcTaskMsgReceiveService.updateByList(isAgain, receiveList, EnabledMarkEnum.SUCCESS.getCode(), errMsg, currentUserInfo);
            }

            if (ObjectUtil.isNotEmpty(result)) {
                String[] invalidUser = result.getInvalidUser();
                // An empty invalid array means all receivers keep their success status.
                if (ObjectUtil.isNotEmpty(invalidUser) && invalidUser.length != 0) {
                    List<String> invalidUserList = Arrays.asList(invalidUser);
                    List<McTaskMsgReceiveEntity> list = receiveList.stream().filter(r -> invalidUserList.contains(r.getReceiveUserId())).collect(Collectors.toList());
                    if (CollectionUtil.isNotEmpty(list)) {
                        errMsg = isAgain ? "重发失败：" : "下发失败：";
                        // The Long code is narrowed with intValue so it can be compared to the
                        // enum code.
                        if (ErrCodeEnum.SEND_EXCEPTION.getCode() == result.getErrcode().intValue()) {
                            errMsg += result.getErrmsg();
                        } else {
                            errMsg += "不合法的userid";
                        }
                        // Overwrites the earlier success status for the rejected receive ids only.
                        mcTaskMsgReceiveService.updateByList(isAgain, list, EnabledMarkEnum.FAIL.getCode(), errMsg, currentUserInfo);
                    }
                }
            }
        }
    }

    /**
     * 互联企业消息下发
     */
    public void sendLinkedCorpMessage(boolean isAgain, McTaskMsgContentEntity taskMsgContent,
                                      List<McTaskMsgReceiveEntity> receiveListS, UserInfo currentUserInfo) {
        if (ObjectUtil.isEmpty(taskMsgContent) || CollectionUtil.isEmpty(receiveListS)) {
            // Logs only; processing continues on the converted list.
            log.error("~·~·~·~调用了 互联企业微信消息下发，但message content为空 或 接收人列表为空~·~·~·~");
        }
        List<McTaskMsgReceiveEntity> receiveList = JsonUtil.getJsonToList(receiveListS, McTaskMsgReceiveEntity.class);
        Boolean toUserIdAll = false;
        // 筛选黑名单接收人
        List<McTaskMsgReceiveEntity> receiveBlacklist = BlacklistUtil.receiveListFilter(receiveList);
        // Receivers split into the same three binding groups as in sendMessage.
        if (CollectionUtil.isNotEmpty(receiveList)) {
            //筛选出ThirdId为空的
            List<McTaskMsgReceiveEntity> thirdNullList = receiveList.stream().filter(r -> StringUtils.isEmpty(r.getReceiveUserId())).collect(Collectors.toList());
            //筛选出ThirdId不为空的
            List<McTaskMsgReceiveEntity> thirdNotNullList = receiveList.stream().filter(r -> StringUtils.isNotEmpty(r.getReceiveUserId())).collect(Collectors.toList());
            //ThirdId不为空的，查询第三方关联表synThirdInfo，筛选出 第三方账号id为空的
            List<String> thirdInfoIds = thirdNotNullList.stream().map(r -> r.getReceiveUserId()).collect(Collectors.toList());
            if(CollectionUtil.isNotEmpty(thirdInfoIds)) {
                // Bindings are fetched by id; ids without a row join the no-binding group below.
                List<SynThirdInfoEntity> thirdInfoList = synThirdInfoService.listByIds(thirdInfoIds);
                // 绑定数据已不存在的接收人，同无third绑定数据
                List<String> thirdIds = thirdInfoList.stream().map(SynThirdInfoEntity::getId).collect(Collectors.toList());
                thirdNullList.addAll(thirdNotNullList.stream().filter(r -> !thirdIds.contains(r.getReceiveUserId())).collect(Collectors.toList()));

                List<SynThirdInfoEntity> thirdUseridNullList = thirdInfoList.stream().filter(r -> StringUtils.isEmpty(r.getThirdObjectId())).collect(Collectors.toList());
                List<McTaskMsgReceiveEntity> useridNullList = thirdNotNullList.stream().filter(r -> thirdUseridNullList.stream().map(e -> e.getId()).collect(Collectors.toList()).contains(r.getReceiveUserId())).collect(Collectors.toList());
                //ThirdId不为空的，查询第三方关联表synThirdInfo，筛选出 第三方账号id不为空的
                List<SynThirdInfoEntity> thirdUseridNotNullList = thirdInfoList.stream().filter(r -> StringUtils.isNotEmpty(r.getThirdObjectId())).collect(Collectors.toList());
                // Bound receivers that have a WeCom userid; they get their status only through
                // wxCpLinkedCorpSendMessageResult.
                List<McTaskMsgReceiveEntity> useridNotNullList = thirdNotNullList.stream().filter(r -> thirdUseridNotNullList.stream().map(e -> e.getId()).collect(Collectors.toList()).contains(r.getReceiveUserId())).collect(Collectors.toList());

                // Uses the first WeCom configuration in the map's iteration order for every
                // receiver, regardless of each binding's corp id.
                Map<String, WeComModel> weComModels = wxCpConfiguration.getWeComModels();
                Optional<WeComModel> firstValue = weComModels.values().stream().findFirst();
                // If no configuration exists, or the first one has the linked-corp flag off,
                // nothing is sent and the bound receivers with a userid get no status update here.
                if(firstValue.isPresent() && firstValue.get().getIsLinkedCorp()) {
                    String qyhCorpId = firstValue.get().getQyhCorpId();
                    Integer qyhAgentId = Integer.valueOf(firstValue.get().getQyhAgentId());
                    WxCpLinkedCorpMessageSendResult result;
                    if (!toUserIdAll) {
                        // Every bound userid goes into a single call, unlike sendMessage, which
                        // splits its sends by corp.
                        String[] toUsers = thirdUseridNotNullList.stream().map(t -> t.getThirdObjectId()).collect(Collectors.toList()).toArray(new String[0]);
                        try {
                            // 调用发送消息方法
                            result = postLinkedCorpMessageSend(taskMsgContent, qyhCorpId, qyhAgentId, toUserIdAll, toUsers);
                        } catch (WxErrorException e) {
                            e.printStackTrace();
                            result = new WxCpLinkedCorpMessageSendResult();
                            result.setErrcode(Long.valueOf(ErrCodeEnum.SEND_EXCEPTION.getCode()));
                            // An exception makes every targeted userid invalid, so all bound
                            // receivers end up failed with the exception message.
                            result.setInvalidUser(toUsers);
                            result.setErrmsg(e.getMessage());
                        }
                    } else {
                        try {
                            // 调用发送消息方法
                            result = postLinkedCorpMessageSend(taskMsgContent, qyhCorpId, qyhAgentId, toUserIdAll, null);
                        } catch (WxErrorException e) {
                            e.printStackTrace();
                            result = new WxCpLinkedCorpMessageSendResult();
                            result.setErrcode(Long.valueOf(ErrCodeEnum.SEND_EXCEPTION.getCode()));
                            String[] toUsers = receiveList.stream().map(r -> r.getReceiveUserId()).collect(Collectors.toList()).toArray(new String[0]);
                            result.setInvalidUser(toUsers);
                            result.setErrmsg(e.getMessage());
                        }
                    }
                    //收集发送成功或失败的结果,并更新工单接收人状态
                    if (ObjectUtil.isNotEmpty(result)){
                        // Skipped when postLinkedCorpMessageSend returned null for an unknown
                        // content type, which leaves those receivers without any update.
                        wxCpLinkedCorpSendMessageResult(isAgain, taskMsgContent, useridNotNullList,
                                thirdUseridNotNullList, result, currentUserInfo);
                    }
                }
                if (CollectionUtil.isNotEmpty(useridNullList)) {
                    String errMsg = isAgain ? "重发失败：" : "下发失败：";
                    errMsg += "third无userid";
                    // Bound receivers whose binding lacks a userid fail with the
                    // third-has-no-userid text.
                    mcTaskMsgReceiveService.updateByList(isAgain, useridNullList, EnabledMarkEnum.FAIL.getCode(), errMsg, currentUserInfo);
                }
            }
            // Receivers with an empty id or no binding row fail with the no-binding text.
            if (CollectionUtil.isNotEmpty(thirdNullList)) {
                String errMsg = isAgain ? "重发失败：" : "下发失败：";
                errMsg += "无third绑定数据";
                //更新工单接收人状态
                mcTaskMsgReceiveService.updateByList(isAgain, thirdNullList, EnabledMarkEnum.FAIL.getCode(), errMsg, currentUserInfo);
            }
        }
        // Blacklisted receivers are flagged last, even when receiveList was empty.
        if (CollectionUtil.isNotEmpty(receiveBlacklist)){
            //加入黑名单
            mcTaskMsgReceiveService.updateBlacklist(receiveBlacklist, currentUserInfo);
        }
    }


    /**
     * 调用发送消息方法
     */
    public WxCpLinkedCorpMessageSendResult postLinkedCorpMessageSend(McTaskMsgContentEntity taskMsgContent,
                                                 String corpId, Integer agentId, Boolean isToAll, String[] toUsers) throws WxErrorException {
        // Logs only; a null taskMsgContent would then fail at the content-type read below.
        if (ObjectUtil.isEmpty(taskMsgContent) || StringUtils.isEmpty(corpId)) {
            log.error("~·~·~·~执行 互联企业微信应用消息post下发，但message info 或 corpId企业id 为空~·~·~·~");
        }
        // The client is chosen by corp id and agent id, as in postMessageSend.
        WxCpService corpService = wxCpConfiguration.getCpService(corpId, agentId);
        // A blank content type defaults to text.
        String contentType = StringUtils.isNotEmpty(taskMsgContent.getContentType()) ? taskMsgContent.getContentType() : ContentTypeEnum.TEXT_MSG.getCode();
        // 标题
        String title = taskMsgContent.getTitle();
        // 内容
        String content = taskMsgContent.getContent();
        // 链接地址
        String linkUrl = taskMsgContent.getLinkUrl();

        // Text messages are sent with isSafe false; toUsers may be null when isToAll is true.
        if (ContentTypeEnum.TEXT_MSG.getCode().equals(contentType)) {
            //文本消息
            WxCpLinkedCorpMessage message = WxCpLinkedCorpMessage.builder()
                    .msgType("text")
                    .toUsers(toUsers)
                    .isToAll(isToAll)
                    .isSafe(false)
                    .content(content)
                    .build();
            // Goes through the linked-corp endpoint of the message service rather than the plain
            // send used by postMessageSend.
            return corpService.getMessageService().sendLinkedCorpMessage(message);
        } else if (ContentTypeEnum.LINK_MSG.getCode().equals(contentType)) {
            //文本卡片消息
            WxCpLinkedCorpMessage message = WxCpLinkedCorpMessage.builder()
                    .msgType("textcard")
                    .toUsers(toUsers)
                    .isToAll(isToAll)
                    .title(title)
                    .description(content)
                    .url(linkUrl)
                    .build();
            // The text card takes the title, content as description, and link URL.
            return corpService.getMessageService().sendLinkedCorpMessage(message);
        } else if (ContentTypeEnum.IMG_TEXT_MSG.getCode().equals(contentType)) {
            // 图文消息
            WxCpLinkedCorpMessage message = WxCpLinkedCorpMessage.builder()
                    .msgType("news")
                    .toUsers(toUsers)
                    .isToAll(isToAll)
                    .articles(Lists.newArrayList(NewArticle.builder()
                            .title(title)
                            .description(content)
                            .url(linkUrl)
                            .picUrl(taskMsgContent.getPicUrl())
                            .build()))
                    .build();
            // Returns the API result, whose invalid-user array drives the failure updates.
            return corpService.getMessageService().sendLinkedCorpMessage(message);
        } else {
            // Unknown content types return null, unlike postMessageSend. sendLinkedCorpMessage
            // then skips result handling entirely, while sendLinkedCorpMessageNonSystemUser keeps
            // its earlier success marks.
            return null;
        }
    }


    /**
     * 互联企业消息下发 数据保存
     */
    public void wxCpLinkedCorpSendMessageResult(boolean isAgain, McTaskMsgContentEntity taskMsgContent,
                                      List<McTaskMsgReceiveEntity> receiveList, List<SynThirdInfoEntity> thirdInfoList,
                                      WxCpLinkedCorpMessageSendResult result, UserInfo currentUserInfo) {
        // Bound receivers are marked successful before rejected ones are overwritten, so the order
        // of the two updates matters.
        if (CollectionUtil.isNotEmpty(receiveList)) {
            String errMsg = isAgain ? "重发成功：" : "下发成功：";
            mcTaskMsgReceiveService.updateByList(isAgain, receiveList, EnabledMarkEnum.SUCCESS.getCode(), errMsg, currentUserInfo);
        }
        // 将发送失败的接收人更新为失败状态
        if (ObjectUtil.isNotEmpty(result)){
            // The linked-corp result exposes invalid users as an array, not a '|'-separated
            // string.
            String[] invalidUser = result.getInvalidUser();
            if (ObjectUtil.isNotEmpty(invalidUser) && invalidUser.length != 0) {
                List<String> invalidUserList = Arrays.asList(invalidUser);
                // Invalid userids map to bindings by thirdObjectId and then to receive records by
                // binding id. Example: if u2 is rejected and its binding id is R2, the record with
                // receive id R2 fails.
                List<SynThirdInfoEntity> invalidThirdList = thirdInfoList.stream().filter(r -> invalidUserList.contains(r.getThirdObjectId())).collect(Collectors.toList());
                List<McTaskMsgReceiveEntity> list = receiveList.stream().filter(r -> invalidThirdList.stream().map(e -> e.getId()).collect(Collectors.toList()).contains(r.getReceiveUserId())).collect(Collectors.toList());
                if (CollectionUtil.isNotEmpty(list)) {
                    String errMsg = isAgain ? "重发失败：" : "下发失败：";
                    // SEND_EXCEPTION signals a result built after an exception, so the failure
                    // text is its message; any other code gets the invalid-userid text.
                    if (ErrCodeEnum.SEND_EXCEPTION.getCode() == result.getErrcode().intValue()) {
                        errMsg += result.getErrmsg();
                    } else {
                        errMsg += "不合法的userid";
                    }
                    // Overwrites the success status set above for the rejected records only.
                    mcTaskMsgReceiveService.updateByList(isAgain, list, EnabledMarkEnum.FAIL.getCode(), errMsg, currentUserInfo);
                }
            }
        }
    }

}
