/*
 * Sends one batch of task-message receivers through the sender matched to the template's message
 * type, after packing the arguments into a SendMessageContext. The factory lookup, the context
 * build and the send share one try block, so a SendMessageException from the sender becomes a
 * status update on the receive records and does not propagate, while any other exception still
 * reaches the caller.
 */
package com.zenrelix.system.msgcenter.service.strategy;

import cn.hutool.core.collection.CollectionUtil;

import com.zenrelix.common.base.UserInfo;
import com.zenrelix.system.msgcenter.entity.McTaskMsgContentEntity;
import com.zenrelix.system.msgcenter.entity.McTaskMsgReceiveEntity;
import com.zenrelix.system.msgcenter.exception.SendMessageException;
import com.zenrelix.system.msgcenter.model.mcmsgsendtemplate.McMsgSendTemplateModel;
import com.zenrelix.system.msgcenter.service.McTaskMsgReceiveService;
import com.zenrelix.system.msgcenter.service.context.SendMessageContext;
import com.zenrelix.system.msgcenter.service.strategy.factory.MessageSenderFactory;

import java.util.List;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 消息发送服务
 * 
 * 消息发送组件，负责根据渠道类型选择对应的MessageSender进行消息发送
 * 
 */
@Slf4j
@Component
public class SendMessageService {

    /**
     * Supplies the channel-specific MessageSender; a null result means the channel type has no
     * sender and the batch is dropped with an error log.
     */
    private final MessageSenderFactory senderFactory;
    /**
     * Used only on the failure path, to record the error code and message on receive records.
     */
    private final McTaskMsgReceiveService mcTaskMsgReceiveService;

    @Autowired
    public SendMessageService(MessageSenderFactory senderFactory,
                             McTaskMsgReceiveService mcTaskMsgReceiveService) {
        this.senderFactory = senderFactory;
        this.mcTaskMsgReceiveService = mcTaskMsgReceiveService;
    }

    /**
     * 根据渠道类型发送消息
     * @param isAgain 是否重新发送
     * @param toType 接收类型（4-非系统用户）
     * @param sendTemplate 发送模板模型
     * @param taskMsgContent 消息内容实体
     * @param receiveList 接收人列表
     * @param currentUserInfo 当前用户信息
     */
    public void sendMessageByChannel(boolean isAgain, String toType, McMsgSendTemplateModel sendTemplate,
                                    McTaskMsgContentEntity taskMsgContent, List<McTaskMsgReceiveEntity> receiveList,
                                    UserInfo currentUserInfo) {
        // A null or empty list skips the sender lookup and any status update, so nothing is
        // written for it.
        if (CollectionUtil.isEmpty(receiveList)) {
            log.warn("空接收人列表");
            return;
        }

        String channelType = sendTemplate.getMessageType();
        try {
            MessageSender sender = senderFactory.getSender(channelType);
            if (sender == null) {
                log.error("不支持的渠道类型: {}", channelType);
                return;
            }

            SendMessageContext context = new SendMessageContext();
            context.setAgain(isAgain);
            context.setToType(toType);
            context.setSendTemplate(sendTemplate);
            context.setTaskMsgContent(taskMsgContent);
            context.setReceiveList(receiveList);
            context.setCurrentUser(currentUserInfo);

            // Only the context overload of MessageSender.send is called here; the six-argument
            // overload is not used by this service.
            sender.send(context);
        } catch (SendMessageException e) {
            log.error("消息发送失败 | 渠道类型: {}", channelType, e);
            // When the exception names receivers, only those are marked, so a partial failure
            // touches just them; otherwise every receiver in the batch gets the error.
            mcTaskMsgReceiveService.updateByList(isAgain, CollectionUtil.isEmpty(e.getReceiveList()) ? receiveList : e.getReceiveList(),
                    e.getErrorCode(), e.getErrorMessage(), currentUserInfo);
        }
    }
}
