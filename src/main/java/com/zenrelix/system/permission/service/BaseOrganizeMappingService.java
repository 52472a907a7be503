/*
 * Service contract for BaseOrganizeMappingEntity records, inheriting generic MyBatis-Plus IService
 * CRUD operations and declaring none of its own.
 */
package com.zenrelix.system.permission.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.system.permission.entity.BaseOrganizeMappingEntity;

public interface BaseOrganizeMappingService extends IService<BaseOrganizeMappingEntity> {

}
