/*
 * Mapper for dictionary data entities, inheriting all its operations from SuperMapper.
 */
package com.zenrelix.system.base.mapper;

import com.zenrelix.common.base.mapper.SuperMapper;
import com.zenrelix.system.base.entity.DictionaryDataEntity;

public interface DictionaryDataMapper extends SuperMapper<DictionaryDataEntity> {

}
