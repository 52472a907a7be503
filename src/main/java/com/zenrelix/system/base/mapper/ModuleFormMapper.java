package com.zenrelix.system.base.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.system.base.entity.ModuleFormEntity;

/**
 * 功能表单
 *
 */
public interface ModuleFormMapper extends BaseMapper<ModuleFormEntity> {
}
