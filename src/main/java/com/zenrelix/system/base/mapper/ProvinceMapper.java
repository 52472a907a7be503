/*
 * MyBatis-Plus mapper giving inherited CRUD operations over province entities.
 */
package com.zenrelix.system.base.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.system.base.entity.ProvinceEntity;

public interface ProvinceMapper extends BaseMapper<ProvinceEntity> {
}
