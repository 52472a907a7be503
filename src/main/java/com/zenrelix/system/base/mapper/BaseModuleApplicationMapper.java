package com.zenrelix.system.base.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.system.base.entity.BaseModuleApplicationEntity;

/**
 *  地图档案多应用域关联
 */
public interface BaseModuleApplicationMapper extends BaseMapper<BaseModuleApplicationEntity> {

}
