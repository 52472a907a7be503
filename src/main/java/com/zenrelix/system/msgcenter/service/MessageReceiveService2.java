package com.zenrelix.system.msgcenter.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.system.msgcenter.entity.MessageReceiveEntity2;

/**
 * 消息接收记录
 */
public interface MessageReceiveService2 extends IService<MessageReceiveEntity2> {


    /**
     * 获取
     *
     * @param id
     * @return
     */
    MessageReceiveEntity2 getOneByMessageId(String id);

}
