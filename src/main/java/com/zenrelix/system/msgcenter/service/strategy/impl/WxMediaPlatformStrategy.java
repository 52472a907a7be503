/*
 * Builds the content and receiver records for the WeChat official-account channel, one task
 * message and send template per call. The caller passes shared contentMap and receiveMap, which
 * this strategy fills so that later templates reuse content already built for the same channel,
 * template and account. Non-system recipients are packed directly from userSet, while system users
 * are matched to their third-party bindings for the account's app id.
 */
package com.zenrelix.system.msgcenter.service.strategy.impl;

import cn.hutool.core.util.ObjectUtil;

import com.zenrelix.system.message.entity.SynThirdInfoEntity;
import com.zenrelix.system.message.util.SynThirdConsts;
import com.zenrelix.system.msgcenter.entity.McMsgAccountEntity;
import com.zenrelix.system.msgcenter.entity.McMsgTemplateEntity;
import com.zenrelix.system.msgcenter.entity.McTaskMsgContentEntity;
import com.zenrelix.system.msgcenter.entity.McTaskMsgEntity;
import com.zenrelix.system.msgcenter.entity.McTaskMsgReceiveEntity;
import com.zenrelix.system.msgcenter.enums.ChannelTypeEnum;
import com.zenrelix.system.msgcenter.enums.ToTypeEnum;
import com.zenrelix.system.msgcenter.model.mcmsgsendtemplate.McMsgSendTemplateModel;
import com.zenrelix.system.msgcenter.service.McMsgTemplateService;
import com.zenrelix.system.msgcenter.service.context.TaskMsgReceiveMetadata;
import com.zenrelix.system.msgcenter.service.strategy.AbstractMessageChannelStrategy;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.service.UserService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 微信公众号消息策略
 * 
 * 处理微信公众号消息渠道
 *
 */
@Component
public class WxMediaPlatformStrategy extends AbstractMessageChannelStrategy {

    /**
     * Loads the message template whose fields feed the content record.
     */
    @Autowired
    private McMsgTemplateService mcMsgTemplateService;
    @Autowired
    private UserService userService;

    /**
     * Ties this strategy to the WX_MP channel code.
     */
    @Override
    public ChannelTypeEnum getChannelType() {
        return ChannelTypeEnum.WX_MP;
    }

    @Override
    public void processMessage(McTaskMsgEntity taskMsg, McMsgSendTemplateModel sendTemplate,
                              Map<String, McTaskMsgContentEntity> contentMap, 
                              Map<String, List<McTaskMsgReceiveEntity>> receiveMap, 
                              Set<String> userSet) {
        String taskMsgId = taskMsg.getId();
        String templateId = sendTemplate.getId();
        String channelType = sendTemplate.getMessageType();
        String msgTemplateId = sendTemplate.getTemplateId();
        String msgAccountId = sendTemplate.getAccountConfigId();
        
        // 获取账号信息和模板信息
        McMsgAccountEntity account = mcMsgAccountService.getInfo(sendTemplate.getAccountConfigId());
        // Account and template are read by id before any key is built; an empty account is
        // tolerated further down, where its app id is read.
        McMsgTemplateEntity msgTemplate = mcMsgTemplateService.getInfo(sendTemplate.getTemplateId());
        
        // Content is shared per channel, template and account, receivers per channel and template:
        // with type "X", template "T1" and account "A1" the keys are "XT1A1" and "XT1".
        String mpContentKey = channelType + msgTemplateId + msgAccountId;
        String mpReceiveKey = channelType + msgTemplateId;
        McTaskMsgContentEntity mpContent;
        
        // 构建或获取消息内容
        if (!contentMap.containsKey(mpContentKey)) {
            // The first template with a given content key builds and stores the content; later
            // ones reuse that same entity, so its id is what every receiver record points to.
            mpContent = getTaskMsgContentKey(templateId, channelType, taskMsg, msgTemplate, account);
            contentMap.put(mpContentKey, mpContent);
        } else {
            mpContent = contentMap.get(mpContentKey);
        }
        
        // 构建接收人列表
        if (ToTypeEnum.NON_USER.getCode().equals(taskMsg.getToType())) {
            // 非系统用户
            receiveMap.computeIfAbsent(mpContentKey, k ->
                    packNonSystemReceive(userSet, taskMsgId, templateId, channelType,
                        msgTemplateId, msgAccountId, mpContent.getId()));
        } else {
            // Unlike the non-system branch, which keeps the first list stored under the content
            // key and ignores later userSets, this branch rebuilds the list every call. Users come
            // from userSet, and their WX_MP bindings are fetched with the account's app id, or
            // with null when no account was found.
            List<UserEntity> receiveUsers = userService.getUserByIds(new ArrayList<>(userSet));
            String mpCrop = ObjectUtil.isEmpty(account) ? null : account.getAppId();
            List<SynThirdInfoEntity> mpThirdList = synThirdInfoService.getThirdInfoList(ChannelTypeEnum.WX_MP.getCode(), SynThirdConsts.DATA_TYPE_USER, mpCrop, userSet);
            List<McTaskMsgReceiveEntity> receiveList = null;
            // Any list already stored under the receive key is passed to packThirdReceive with
            // this call's users, and the returned list replaces the map entry.
            if (receiveMap.containsKey(mpReceiveKey)) {
                receiveList = receiveMap.get(mpReceiveKey);
            }
            TaskMsgReceiveMetadata metadata = TaskMsgReceiveMetadata.builder()
                    .taskMsgId(taskMsgId)
                    .templateId(templateId)
                    .channelType(channelType)
                    .msgTemplateId(msgTemplateId)
                    .msgAccountId(msgAccountId)
                    .contentId(mpContent.getId())
                    .build();
            List<McTaskMsgReceiveEntity> mpReceiveList = packThirdReceive(receiveUsers, mpThirdList, metadata, receiveList);
            receiveMap.put(mpReceiveKey, mpReceiveList);
        }
    }
}
