/*
 * MyBatis-Plus CRUD mapper for data interface entities, annotated @Mapper for MyBatis mapper
 * scanning.
 */
package com.zenrelix.system.base.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.system.base.entity.DataInterfaceEntity;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface DataInterfaceMapper extends BaseMapper<DataInterfaceEntity> {

}
