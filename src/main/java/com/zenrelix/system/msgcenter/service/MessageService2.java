package com.zenrelix.system.msgcenter.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.system.msgcenter.entity.McMessageTemplateEntity;
import com.zenrelix.system.msgcenter.entity.MessageEntity2;

import java.util.List;
import java.util.Map;

/**
 * 消息记录
 */
public interface MessageService2 extends IService<MessageEntity2> {

    /**
     * 新增消息
     *
     * @param toUserIds
     * @param type
     * @param template
     * @param bodyText
     * @param parameters
     */
    void sentTemplateMessage(List<String> toUserIds, Integer type, McMessageTemplateEntity template, Map<String, String> bodyText, Map<String, String> parameters);
}
