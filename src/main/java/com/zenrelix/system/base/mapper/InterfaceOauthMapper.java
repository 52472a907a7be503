package com.zenrelix.system.base.mapper;

import com.zenrelix.common.base.mapper.SuperMapper;
import com.zenrelix.system.base.entity.InterfaceOauthEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 * 接口授权
 *
 */
@Mapper
public interface InterfaceOauthMapper extends SuperMapper<InterfaceOauthEntity> {

}
