package com.zenrelix.system.msgcenter.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.system.msgcenter.entity.McBusinessEntity;

/**
 * 消息业务集合
 *
 */
public interface McBusinessMapper extends BaseMapper<McBusinessEntity> {

}
