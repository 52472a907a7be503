/*
 * Saves one template-based message and one unread receive record per user in a single transaction,
 * with the template's placeholders filled from parameters.
 */
package com.zenrelix.system.msgcenter.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.system.msgcenter.constant.CommonConsts;
import com.zenrelix.system.msgcenter.entity.McMessageTemplateEntity;
import com.zenrelix.system.msgcenter.entity.MessageEntity2;
import com.zenrelix.system.msgcenter.entity.MessageReceiveEntity2;
import com.zenrelix.system.msgcenter.mapper.MessageMapper2;
import com.zenrelix.system.msgcenter.service.MessageReceiveService2;
import com.zenrelix.system.msgcenter.service.MessageService2;
import org.apache.commons.text.StringSubstitutor;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 消息记录
 */
@Service
public class MessageService2Impl extends ServiceImpl<MessageMapper2, MessageEntity2> implements MessageService2 {

    @Autowired
    private MessageReceiveService2 messageReceiveService2;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void sentTemplateMessage(List<String> toUserIds, Integer type, McMessageTemplateEntity template, Map<String, String> bodyText, Map<String, String> parameters) {
        // 模板标题、内容中的 {参数} 替换为参数值
        StringSubstitutor strSubstitutor = new StringSubstitutor(parameters, "{", "}");
        MessageEntity2 message = new MessageEntity2();
        message.setId(RandomUtil.uuId());
        message.setType(type);
        // Placeholders use braces. For example, the title 'Order {no}' with no=A1 becomes 'Order
        // A1', and a key missing from parameters stays as written.
        message.setTitle(strSubstitutor.replace(template.getTitle()));
        message.setBodyText(strSubstitutor.replace(template.getContent()));
        message.setTemplateId(template.getId());
        // toUserIds must not be null, because String.join runs before anything is saved. An empty
        // list stores an empty string and creates no receive records.
        message.setToUserIds(String.join(CommonConsts.PART_COMMA, toUserIds));
        message.setEnabledMark(1);
        this.save(message);
        List<MessageReceiveEntity2> receiveList = new ArrayList<>();
        // Each id in toUserIds gets its own record, duplicates included, and every record holds
        // the same bodyText serialized to JSON.
        for (String userId : toUserIds) {
            MessageReceiveEntity2 receive = new MessageReceiveEntity2();
            receive.setId(RandomUtil.uuId());
            receive.setMessageId(message.getId());
            receive.setUserId(userId);
            receive.setIsRead(CommonConsts.NOT_READ);
            receive.setBodyText(JsonUtil.getObjectToString(bodyText));
            receiveList.add(receive);
        }
        // Batch-saves all the receive records in the same transaction as the message.
        messageReceiveService2.saveBatch(receiveList);
    }
}
