package com.zenrelix.system.msgCenter.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.system.msgCenter.entity.McBusinessEntity;

/**
 * 消息业务集合
 *
 */
public interface McBusinessMapper extends BaseMapper<McBusinessEntity> {

}
