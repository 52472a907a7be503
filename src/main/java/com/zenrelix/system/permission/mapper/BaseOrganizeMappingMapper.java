package com.zenrelix.system.permission.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.system.permission.entity.BaseOrganizeMappingEntity;

/**
 * 组织扩展信息
 */
public interface BaseOrganizeMappingMapper extends BaseMapper<BaseOrganizeMappingEntity> {

}
