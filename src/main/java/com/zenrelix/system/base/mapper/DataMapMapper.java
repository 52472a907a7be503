package com.zenrelix.system.base.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.system.base.entity.VisualDataMapEntity;

/**
 * 接口返回映射化表
 */
public interface DataMapMapper extends BaseMapper<VisualDataMapEntity> {


}
