package com.zenrelix.system.msgcenter.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.system.msgcenter.entity.McMsgTemplateFieldEntity;

/**
 * 模板字段集合
 *
 */
public interface McMsgTemplateFieldMapper extends BaseMapper<McMsgTemplateFieldEntity> {

}
