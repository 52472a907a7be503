package com.zenrelix.system.base.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.system.base.entity.BaseVersionEntity;

/**
 * 基础数据版本表
 *
 */
public interface BaseVersionMapper extends BaseMapper<BaseVersionEntity> {
}
