/*
 * Shared base for channel strategies. It builds the content row that one task message sends on a
 * channel, and the WAIT receive records that point to that row. Subclasses name their channel
 * through getChannelType and use the injected account and sync-info services. The content row is
 * built first, and its id goes into the receive metadata. As a result, every receive record in a
 * group carries the same contentId, which McTaskMsgReceiveServiceImpl later groups by.
 */
package com.zenrelix.system.msgcenter.service.strategy;

import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.system.message.entity.SynThirdInfoEntity;
import com.zenrelix.system.message.service.SynThirdInfoService;
import com.zenrelix.system.msgcenter.constant.CommonConsts;
import com.zenrelix.system.msgcenter.entity.McMsgAccountEntity;
import com.zenrelix.system.msgcenter.entity.McMsgTemplateEntity;
import com.zenrelix.system.msgcenter.entity.McTaskMsgContentEntity;
import com.zenrelix.system.msgcenter.entity.McTaskMsgEntity;
import com.zenrelix.system.msgcenter.entity.McTaskMsgReceiveEntity;
import com.zenrelix.system.msgcenter.enums.ChannelTypeEnum;
import com.zenrelix.system.msgcenter.enums.ContentTypeEnum;
import com.zenrelix.system.msgcenter.enums.EnabledMarkEnum;
import com.zenrelix.system.msgcenter.service.McMsgAccountService;
import com.zenrelix.system.msgcenter.service.context.TaskMsgReceiveMetadata;
import com.zenrelix.system.permission.entity.UserEntity;
import org.apache.commons.text.StringSubstitutor;
import org.springframework.beans.factory.annotation.Autowired;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * 消息渠道策略：构建各渠道的消息内容与接收记录
 */
public abstract class AbstractMessageChannelStrategy implements MessageChannelStrategy {

    @Autowired
    protected McMsgAccountService mcMsgAccountService;
    @Autowired
    protected SynThirdInfoService synThirdInfoService;

    /**
     * 策略处理的渠道
     */
    public abstract ChannelTypeEnum getChannelType();

    /**
     * 消息内容：消息模板的标题、内容中 {关键字编码} 换成业务参数 businessKey 的值
     */
    protected McTaskMsgContentEntity getTaskMsgContent(String templateId, String channelType, McTaskMsgEntity taskMsg,
                                                       McMsgTemplateEntity msgTemplate, McMsgAccountEntity account) {
        // businessKey is JSON text. For example, {"orderNo":"A1"} turns the title 'Order
        // {orderNo}' into 'Order A1', and a placeholder whose key is absent stays as written.
        Map<String, Object> businessKey = JsonUtil.stringToMap(taskMsg.getBusinessKey());
        StringSubstitutor strSubstitutor = new StringSubstitutor(businessKey, "{", "}");
        McTaskMsgContentEntity content = new McTaskMsgContentEntity();
        content.setId(RandomUtil.uuId());
        content.setMsgId(taskMsg.getId());
        content.setTemplateId(templateId);
        content.setChannelType(channelType);
        // The content type is always plain text here, whatever the channel.
        content.setContentType(ContentTypeEnum.TEXT_MSG.getCode());
        // Without a message template, the title and content stay null, but the content still gets
        // its own id and links.
        if (msgTemplate != null) {
            content.setMsgTemplateId(msgTemplate.getId());
            content.setTitle(strSubstitutor.replace(msgTemplate.getTitle()));
            content.setContent(strSubstitutor.replace(msgTemplate.getContent()));
        }
        // A missing account leaves the account id null.
        content.setMsgAccountId(account == null ? null : account.getId());
        return content;
    }

    /**
     * 消息内容（按渠道+模板+账号区分的内容）
     */
    protected McTaskMsgContentEntity getTaskMsgContentKey(String templateId, String channelType, McTaskMsgEntity taskMsg,
                                                          McMsgTemplateEntity msgTemplate, McMsgAccountEntity account) {
        // Returns exactly what getTaskMsgContent builds; because the method is protected, a
        // subclass may override it.
        return getTaskMsgContent(templateId, channelType, taskMsg, msgTemplate, account);
    }

    /**
     * 非系统用户的接收记录：接收人即渠道账号（手机号、userid 等）
     */
    protected List<McTaskMsgReceiveEntity> packNonSystemReceive(Collection<String> userSet, String taskMsgId, String templateId,
                                                                String channelType, String msgTemplateId, String msgAccountId, String contentId) {
        // Every record from one call shares this metadata, so all of them carry the same task,
        // send template, channel, message template, account and content ids.
        TaskMsgReceiveMetadata metadata = TaskMsgReceiveMetadata.builder().taskMsgId(taskMsgId).templateId(templateId)
                .channelType(channelType).msgTemplateId(msgTemplateId).msgAccountId(msgAccountId).contentId(contentId).build();
        // Builds one record per value, with sysUserId left null. A List with repeated values gives
        // repeated records.
        return userSet.stream().map(u -> newReceive(metadata, null, u, null)).collect(Collectors.toList());
    }

    /**
     * 第三方渠道的接收记录：接收人为用户绑定的第三方账号，未绑定的记下未绑定；已有的记录（同渠道同模板）在前
     */
    protected List<McTaskMsgReceiveEntity> packThirdReceive(List<UserEntity> receiveUsers, List<SynThirdInfoEntity> thirdList,
                                                            TaskMsgReceiveMetadata metadata, List<McTaskMsgReceiveEntity> receiveList) {
        // The given list is copied, so the caller's list is never changed; a null list starts an
        // empty one.
        List<McTaskMsgReceiveEntity> list = receiveList == null ? new ArrayList<>() : new ArrayList<>(receiveList);
        // Sync records are keyed by system user id. When an id repeats, the first record wins,
        // which keeps toMap from throwing.
        Map<String, SynThirdInfoEntity> thirdMap = thirdList.stream()
                .collect(Collectors.toMap(SynThirdInfoEntity::getSystemObjectId, Function.identity(), (a, b) -> a));
        for (UserEntity user : receiveUsers) {
            SynThirdInfoEntity third = thirdMap.get(user.getId());
            String thirdObjectId = third == null ? null : third.getThirdObjectId();
            // An unbound user still gets a WAIT record, with a null or empty receive user id and
            // the unbound note. For example, users U1 and U2, with only U1 bound to w1 and one
            // existing record, give three records: the existing one, U1 with receive id w1, and U2
            // marked unbound.
            list.add(newReceive(metadata, user.getId(), thirdObjectId, StringUtils.isEmpty(thirdObjectId) ? "用户未绑定第三方账号" : null));
        }
        return list;
    }

    /**
     * Each call makes a fresh id, starts the record at WAIT and unread, and may leave the
     * description null.
     */
    private McTaskMsgReceiveEntity newReceive(TaskMsgReceiveMetadata metadata, String sysUserId, String receiveUserId, String description) {
        McTaskMsgReceiveEntity receive = new McTaskMsgReceiveEntity();
        receive.setId(RandomUtil.uuId());
        receive.setMsgId(metadata.getTaskMsgId());
        receive.setTemplateId(metadata.getTemplateId());
        receive.setMsgTemplateId(metadata.getMsgTemplateId());
        receive.setMsgAccountId(metadata.getMsgAccountId());
        receive.setContentId(metadata.getContentId());
        receive.setChannelType(metadata.getChannelType());
        receive.setSysUserId(sysUserId);
        receive.setReceiveUserId(receiveUserId);
        receive.setEnabledMark(EnabledMarkEnum.WAIT.getCode());
        receive.setIsRead(CommonConsts.NOT_READ);
        receive.setDescription(description);
        return receive;
    }
}
