package com.zenrelix.system.msgcenter.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.system.msgcenter.entity.MessageReceiveEntity2;

/**
 * 消息接收记录
 */
public interface MessageReceiveMapper2 extends BaseMapper<MessageReceiveEntity2> {
}
