/*
 * MyBatis-Plus mapper giving inherited CRUD operations over database link entities.
 */
package com.zenrelix.system.base.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.common.database.model.entity.DbLinkEntity;

public interface DbLinkMapper extends BaseMapper<DbLinkEntity> {
}
