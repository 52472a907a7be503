package com.zenrelix.system.permission.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.system.permission.entity.OrganizeEntity;

/**
 * 组织机构
 */
public interface OrganizeMapper extends BaseMapper<OrganizeEntity> {
}
