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
 * LT_YUN 消息策略
 * 
 * 处理 LT_YUN 消息渠道
 *
 */
@Component
public class LTYunStrategy extends AbstractMessageChannelStrategy {

    @Autowired
    private UserService userService;
    @Autowired
    private McMsgTemplateService mcMsgTemplateService;

    @Override
    public ChannelTypeEnum getChannelType() {
        return ChannelTypeEnum.LT_YUN;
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
        String ltyKey = channelType + msgTemplateId + msgAccountId;
        McTaskMsgContentEntity contentEntity;
        
        // 构建或获取消息内容
        if (!contentMap.containsKey(ltyKey)) {
            // Content is built only the first time a key is seen, so every receive row under the
            // key points at the same content id.
            contentEntity = getTaskMsgContent(templateId, channelType, taskMsg, msgTemplate, account);
            contentMap.put(ltyKey, contentEntity);
        } else {
            contentEntity = contentMap.get(ltyKey);
        }
        
        // 构建接收人列表
        if (!receiveMap.containsKey(ltyKey)) {
            // Receivers are built only for the first template with this key, and later calls add
            // nobody even if userSet differs. For non-users the userSet entries are passed on as
            // they are, not resolved to system users.
            if (ToTypeEnum.NON_USER.getCode().equals(taskMsg.getToType())) {
                // 非系统用户
                List<McTaskMsgReceiveEntity> receiveList = packNonSystemReceive(userSet, taskMsgId, templateId, channelType, msgTemplateId, msgAccountId, contentEntity.getId());
                receiveMap.put(ltyKey, receiveList);
            } else {
                List<McTaskMsgReceiveEntity> receiveList =  new ArrayList<>();
                // One row is built per user returned, so ids that match no user produce no row.
                List<UserEntity> receiveUsers = userService.getUserByIds(new ArrayList<>(userSet));
                receiveUsers.forEach(u -> {
                    McTaskMsgReceiveEntity r = new McTaskMsgReceiveEntity();
                    r.setId(RandomUtil.uuId());
                    r.setMsgId(taskMsgId);
                    r.setTemplateId(templateId);
                    r.setMsgTemplateId(msgTemplateId);
                    r.setMsgAccountId(msgAccountId);
                    // 填充消息内容主键
                    r.setContentId(contentEntity.getId());
                    r.setChannelType(channelType);
                    // 填充接收消息用户ID
                    r.setReceiveUserId(u.getMobilePhone());
                    // 填充系统用户ID
                    r.setSysUserId(u.getId());
                    // New rows start as WAIT and unread.
                    r.setEnabledMark(EnabledMarkEnum.WAIT.getCode());
                    r.setIsRead(CommonConsts.NOT_READ);
                    r.setDescription(null);
                    receiveList.add(r);
                });
                receiveMap.put(ltyKey, receiveList);
            }
        }
    }
    
}
