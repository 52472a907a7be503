package com.zenrelix.system.msgcenter.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.system.msgcenter.entity.McMessageReceiveEntity;

/**
 * 消息接收记录
 */
public interface McMessageReceiveMapper extends BaseMapper<McMessageReceiveEntity> {
}
