package com.zenrelix.system.base.mapper;

import com.zenrelix.common.base.mapper.SuperMapper;
import com.zenrelix.system.base.entity.DataInterfaceUserEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 * 数据接口调用者
 *
 */
@Mapper
public interface DataInterfaceUserMapper extends SuperMapper<DataInterfaceUserEntity> {

}
