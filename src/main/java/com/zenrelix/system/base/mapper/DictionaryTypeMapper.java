/*
 * Mapper for dictionary type entities, inheriting all its operations from SuperMapper.
 */
package com.zenrelix.system.base.mapper;

import com.zenrelix.common.base.mapper.SuperMapper;
import com.zenrelix.system.base.entity.DictionaryTypeEntity;

public interface DictionaryTypeMapper extends SuperMapper<DictionaryTypeEntity> {

}
