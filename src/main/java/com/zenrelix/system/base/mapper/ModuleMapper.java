package com.zenrelix.system.base.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.system.base.entity.ModuleEntity;

/**
 * 系统菜单
 *
 */
public interface ModuleMapper extends BaseMapper<ModuleEntity> {
}
