package com.zenrelix.system.base.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.system.base.entity.ComFieldsEntity;

/**
 * 自定义属性（出的历史属性、编码）
 *
 */
public interface BaseComFieldsMapper extends BaseMapper<ComFieldsEntity> {
}
