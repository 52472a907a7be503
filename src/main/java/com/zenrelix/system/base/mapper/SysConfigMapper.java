package com.zenrelix.system.base.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.system.base.entity.SysConfigEntity;

/**
 * 基础设置
 *
 */
public interface SysConfigMapper extends BaseMapper<SysConfigEntity> {
}
