/*
 * Reads system configuration rows via MyBatis-Plus: the whole table, or the single row whose key
 * name matches.
 */
package com.zenrelix.system.base.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.system.base.entity.SysConfigEntity;
import com.zenrelix.system.base.mapper.SysConfigMapper;
import com.zenrelix.system.base.service.SysConfigService;
import org.springframework.stereotype.Service;

import java.util.List;

/**
 * 系统配置
 */
@Service
public class SysConfigServiceImpl extends ServiceImpl<SysConfigMapper, SysConfigEntity> implements SysConfigService {

    @Override
    public List<SysConfigEntity> getList() {
        return this.list();
    }

    @Override
    public SysConfigEntity getConfigByKeyName(String keyName) {
        QueryWrapper<SysConfigEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(SysConfigEntity::getKeyName, keyName);
        // With false, getOne does not throw when several rows share the key name; it returns the
        // first of them, and null when none match.
        return this.getOne(queryWrapper, false);
    }
}
