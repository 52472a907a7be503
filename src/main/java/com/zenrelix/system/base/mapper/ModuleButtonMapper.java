package com.zenrelix.system.base.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.system.base.entity.ModuleButtonEntity;

/**
 * 系统按钮
 *
 */
public interface ModuleButtonMapper extends BaseMapper<ModuleButtonEntity> {
}
