/*
 * MyBatis-Plus mapper giving inherited CRUD over third-party sync info records.
 */
package com.zenrelix.system.base.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.system.message.entity.SynThirdInfoEntity;

public interface BaseSyncThirdInfoMapper extends BaseMapper<SynThirdInfoEntity> {

}
