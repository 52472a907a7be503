package com.zenrelix.system.base.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.system.base.entity.ModuleColumnEntity;

/**
 * 功能列表字段
 *
 */
public interface ModuleColumnMapper extends BaseMapper<ModuleColumnEntity> {
}
