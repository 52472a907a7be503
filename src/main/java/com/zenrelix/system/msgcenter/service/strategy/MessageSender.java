package com.zenrelix.system.msgcenter.service.strategy;

import com.zenrelix.common.base.UserInfo;
import com.zenrelix.system.msgcenter.entity.McTaskMsgContentEntity;
import com.zenrelix.system.msgcenter.entity.McTaskMsgReceiveEntity;
import com.zenrelix.system.msgcenter.model.mcmsgsendtemplate.McMsgSendTemplateModel;
import com.zenrelix.system.msgcenter.service.context.SendMessageContext;

import java.util.List;

/**
 * 消息发送接口
 * 
 * 用于发送不同消息渠道（短信、公众号等）的消息
 *
 */
public interface MessageSender {

    /**
     * 发送消息
     * @param isAgain 是否重新发送
     * @param toType 接收类型（4-非系统用户）
     * @param sendTemplate 发送模板模型
     * @param taskMsgContent 消息内容实体
     * @param receiveList 接收人列表
     * @param currentUserInfo 当前用户信息
     */
    void send(boolean isAgain, String toType, McMsgSendTemplateModel sendTemplate, McTaskMsgContentEntity taskMsgContent, 
              List<McTaskMsgReceiveEntity> receiveList, UserInfo currentUserInfo);

    /**
     * SendMessageService calls only this overload. It carries the same six values as the other
     * send method, bundled into one SendMessageContext.
     */
    void send(SendMessageContext context);
}
