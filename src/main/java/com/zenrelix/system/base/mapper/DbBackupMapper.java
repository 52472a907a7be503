package com.zenrelix.system.base.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.system.base.entity.DbBackupEntity;

/**
 * 数据备份表
 *
 */
public interface DbBackupMapper extends BaseMapper<DbBackupEntity> {
}
