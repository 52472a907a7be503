/*
 * Loads a message template by id and sends it to the given users through MessageService2, with the
 * form's parameters turned into strings.
 */
package com.zenrelix.system.msgcenter.util;

import com.zenrelix.common.exception.DataException;
import com.zenrelix.system.msgcenter.entity.McMessageTemplateEntity;
import com.zenrelix.system.msgcenter.model.message.SentMessageForm;
import com.zenrelix.system.msgcenter.service.McMessageTemplateService;
import com.zenrelix.system.msgcenter.service.MessageService2;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import java.util.HashMap;
import java.util.Map;

/**
 * 按消息模板发送站内消息
 */
@Component
public class SentMessageUtil2 {

    @Autowired
    private McMessageTemplateService mcMessageTemplateService;
    @Autowired
    private MessageService2 messageService2;

    public void sendMessage(SentMessageForm sentMessageForm) throws DataException {
        McMessageTemplateEntity template = mcMessageTemplateService.getInfo(sentMessageForm.getTemplateId());
        // An unknown template id stops the call before anything is sent.
        if (template == null) {
            throw new DataException("模板不存在");
        }
        Map<String, String> parameters = new HashMap<>();
        // Each value becomes its String.valueOf text, so 5 becomes "5", while null values stay
        // null rather than becoming "null". The parameter map itself must not be null.
        sentMessageForm.getParameterMap().forEach((k, v) -> parameters.put(k, v == null ? null : String.valueOf(v)));
        messageService2.sentTemplateMessage(sentMessageForm.getToUserIds(), sentMessageForm.getType(), template,
                sentMessageForm.getBodyText(), parameters);
    }
}
