/*
 * MyBatis-Plus mapper giving inherited generic CRUD for AreagroupEntity, with no added queries.
 */
package com.zenrelix.system.base.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.system.base.entity.AreagroupEntity;

public interface AreagroupMapper extends BaseMapper<AreagroupEntity> {
}
