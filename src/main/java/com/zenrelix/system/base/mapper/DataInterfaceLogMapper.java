package com.zenrelix.system.base.mapper;

import com.zenrelix.common.base.mapper.SuperMapper;
import com.zenrelix.system.base.entity.DataInterfaceLogEntity;

/**
 * 数据接口调用日志
 *
 */
public interface DataInterfaceLogMapper extends SuperMapper<DataInterfaceLogEntity> {


}
