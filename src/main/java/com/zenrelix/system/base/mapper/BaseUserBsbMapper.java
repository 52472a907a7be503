package com.zenrelix.system.base.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.system.base.entity.BaseUserBsbEntity;

/**
 * 管网人员与维保班组关联表
 *
 */
public interface BaseUserBsbMapper extends BaseMapper<BaseUserBsbEntity> {
}
