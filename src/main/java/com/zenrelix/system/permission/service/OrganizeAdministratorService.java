/*
 * Extends the MyBatis-Plus IService for organization administrator entities with lookups by user,
 * organization or id, plus create, update and delete.
 */
package com.zenrelix.system.permission.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.system.permission.entity.OrganizeAdministratorEntity;

import java.util.List;

/**
 * 系统组件-组织管理员
 */
public interface OrganizeAdministratorService extends IService<OrganizeAdministratorEntity> {

    /**
     * Overloads the inherited IService getOne with a user id and organization id pair.
     */
    OrganizeAdministratorEntity getOne(String userId, String organizeId);

    List<OrganizeAdministratorEntity> getOrganizeAdministratorEntity(String userId);

    void create(OrganizeAdministratorEntity entity);

    boolean update(String organizeId, OrganizeAdministratorEntity entity);

    void delete(OrganizeAdministratorEntity entity);

    OrganizeAdministratorEntity getInfo(String id);

    OrganizeAdministratorEntity getInfoByOrganizeId(String id);

}
