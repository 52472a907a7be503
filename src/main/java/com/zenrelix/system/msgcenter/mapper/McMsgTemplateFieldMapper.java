package com.zenrelix.system.msgCenter.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.system.msgCenter.entity.McMsgTemplateFieldEntity;

/**
 * 模板字段集合
 *
 */
public interface McMsgTemplateFieldMapper extends BaseMapper<McMsgTemplateFieldEntity> {

}
