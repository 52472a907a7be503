package com.zenrelix.system.msgcenter.service.strategy.impl;

import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.system.msgcenter.constant.CommonConsts;
import com.zenrelix.system.msgcenter.entity.McMsgAccountEntity;
import com.zenrelix.system.msgcenter.entity.McMsgTemplateEntity;
import com.zenrelix.system.msgcenter.entity.McTaskMsgContentEntity;
import com.zenrelix.system.msgcenter.entity.McTaskMsgEntity;
import com.zenrelix.system.msgcenter.entity.McTaskMsgReceiveEntity;
import com.zenrelix.system.msgcenter.enums.ChannelTypeEnum;
import com.zenrelix.system.msgcenter.enums.EnabledMarkEnum;
import com.zenrelix.system.msgcenter.enums.ToTypeEnum;
import com.zenrelix.system.msgcenter.model.mcmsgsendtemplate.McMsgSendTemplateModel;
import com.zenrelix.system.msgcenter.service.McMsgTemplateService;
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
 * 短信策略
 * 
 * 处理短信渠道
 *
 */
@Component
public class SmsStrategy extends AbstractMessageChannelStrategy {

    @Autowired
    private McMsgTemplateService mcMsgTemplateService;
    @Autowired
    private UserService userService;

    @Override
    public ChannelTypeEnum getChannelType() {
        return ChannelTypeEnum.SMS_MSG;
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
        // Both lookups run on every call, even when content for this key already exists.
        McMsgTemplateEntity msgTemplate = mcMsgTemplateService.getInfo(sendTemplate.getTemplateId());
        
        // The key is a plain concatenation with no separator. Send templates sharing channel,
        // message template and account share one content entity and one receive list.
        String smsKey = channelType + msgTemplateId + msgAccountId;
        McTaskMsgContentEntity smsContent;
        
        // 构建或获取消息内容
        if (!contentMap.containsKey(smsKey)) {
            // Content is built once per key with getTaskMsgContentKey, unlike LT_YUN, which calls
            // getTaskMsgContent. Every receive row under the key shares this content id.
            smsContent = getTaskMsgContentKey(templateId, channelType, taskMsg, msgTemplate, account);
            contentMap.put(smsKey, smsContent);
        } else {
            smsContent = contentMap.get(smsKey);
        }
        
        // 构建接收人列表
        if (!receiveMap.containsKey(smsKey)) {
            // Receivers are built only for the first template with this key, and later calls add
            // nobody even if userSet differs. For non-users the userSet entries are passed on as
            // they are, not resolved to system users.
            if (ToTypeEnum.NON_USER.getCode().equals(taskMsg.getToType())) {
                // 非系统用户
                List<McTaskMsgReceiveEntity> smsReceiveList = packNonSystemReceive(userSet, taskMsgId, templateId, channelType, msgTemplateId, msgAccountId, smsContent.getId());
                receiveMap.put(smsKey, smsReceiveList);
            }else {
                List<McTaskMsgReceiveEntity> smsReceiveList =  new ArrayList<>();
                // One row is built per user returned, so ids that match no user produce no row.
                List<UserEntity> receiveUsers = userService.getUserByIds(new ArrayList<>(userSet));

                receiveUsers.stream().forEach(s -> {
                    McTaskMsgReceiveEntity receiveEntity = new McTaskMsgReceiveEntity();
                    receiveEntity.setId(RandomUtil.uuId());
                    receiveEntity.setMsgId(taskMsgId);
                    receiveEntity.setTemplateId(templateId);
                    receiveEntity.setMsgTemplateId(msgTemplateId);
                    receiveEntity.setMsgAccountId(msgAccountId);
                    receiveEntity.setContentId(smsContent.getId());
                    receiveEntity.setChannelType(channelType);
                    receiveEntity.setReceiveUserId(s.getMobilePhone());
                    receiveEntity.setSysUserId(s.getId());
                    // New rows start as WAIT and unread.
                    receiveEntity.setEnabledMark(EnabledMarkEnum.WAIT.getCode());
                    receiveEntity.setIsRead(CommonConsts.NOT_READ);
                    receiveEntity.setDescription(null);
                    smsReceiveList.add(receiveEntity);
                });
                receiveMap.put(smsKey, smsReceiveList);
            }
        }
    }
}
