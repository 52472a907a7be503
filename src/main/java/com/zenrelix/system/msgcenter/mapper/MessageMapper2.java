package com.zenrelix.system.msgcenter.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.system.msgcenter.entity.MessageEntity2;

/**
 * 消息记录
 */
public interface MessageMapper2 extends BaseMapper<MessageEntity2> {
}
