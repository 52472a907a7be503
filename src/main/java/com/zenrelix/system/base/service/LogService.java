/*
 * Log service contract that adds one automatic log-deletion operation to MyBatis-Plus IService
 * CRUD on LogEntity.
 */
package com.zenrelix.system.base.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.system.base.entity.LogEntity;

/**
 * 日志
 *
 */
public interface LogService extends IService<LogEntity> {

    void autoDeleteLog();
}
