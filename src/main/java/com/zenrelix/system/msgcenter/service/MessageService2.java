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
     * @param fId
     * @param type
     * @param enCode
     * @param fMessage
     * @param map
     */
    void sentTemplateMessage(List<String> fId, Integer type, McMessageTemplateEntity enCode, Map<String, String> fMessage, Map<String, String> map);
}
