package com.zenrelix.system.permission.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.system.permission.entity.AuthorizeEntity;

/**
 * 操作权限
 */
public interface AuthorizeMapper extends BaseMapper<AuthorizeEntity> {
}
