package com.zenrelix.system.msgcenter.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.system.msgcenter.entity.McMessageEntity;

/**
 * 消息内容
 */
public interface McMessageMapper extends BaseMapper<McMessageEntity> {
}
