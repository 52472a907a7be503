package com.zenrelix.system.base.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.system.base.entity.ModuleDataAuthorizeSchemeEntity;

/**
 * 数据权限方案
 *
 */
public interface ModuleDataAuthorizeSchemeMapper extends BaseMapper<ModuleDataAuthorizeSchemeEntity> {
}
