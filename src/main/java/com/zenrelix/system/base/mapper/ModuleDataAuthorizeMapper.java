package com.zenrelix.system.base.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.system.base.entity.ModuleDataAuthorizeEntity;

/**
 * 数据权限字段
 *
 */
public interface ModuleDataAuthorizeMapper extends BaseMapper<ModuleDataAuthorizeEntity> {
}
