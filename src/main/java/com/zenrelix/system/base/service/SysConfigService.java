package com.zenrelix.system.base.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.system.base.entity.SysConfigEntity;
import com.zenrelix.system.base.exception.BaseException;

import java.util.List;

/**
 * 系统配置
 */
public interface SysConfigService extends IService<SysConfigEntity> {

    /**
     * 全部配置
     */
    List<SysConfigEntity> getList();

    /**
     * 按键名取配置，没有时为 null
     */
    SysConfigEntity getConfigByKeyName(String keyName) throws BaseException;
}
