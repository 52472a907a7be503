/*
 * Service for organization relation entities on MyBatis-Plus IService, covering lookups by
 * organization, role or object, existence checks, deletes, and operations named for choosing a
 * user's major position or organization.
 */
package com.zenrelix.system.permission.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.system.permission.exception.PermissionException;
import com.zenrelix.system.permission.entity.OrganizeRelationEntity;

import java.util.List;

/**
 * 系统组件-系统关联
 */
public interface OrganizeRelationService extends IService<OrganizeRelationEntity> {

    /**
     * Takes a list of organization ids, though the parameter name is singular.
     */
    List<OrganizeRelationEntity> getRelationListByOrganizeId(List<String> organizeId);

    List<OrganizeRelationEntity> getRelationListByRoleId(String roleId);

    List<OrganizeRelationEntity> getRelationListByRoleIdList(List<String> roleId);

    List<OrganizeRelationEntity> getRelationListByObjectIdAndType(String objectId, String objectType);

    Boolean existByObjTypeAndOrgId(String objectType, String organizeId);

    Boolean existByObejctIdAndOrgIdAndObjectType(String objectId, String organizeId, String objectType);

    List<OrganizeRelationEntity> getListByTypeAndOrgId(String organizeId, String objectType);

    Boolean deleteAllByObjectId(String objectId, String obejectType);

    /**
     * Takes the user, the organization and a current major position id, and returns a position id
     * as a String.
     */
    String autoGetMajorPositionId(String userId, String organizeId, String majorPositionId);

    String autoGetMajorOrganizeId(String userId, List<String> allOrganizeIds, String majorOrganizeId);

    void autoSetOrganize(List<String> userId);

    void autoSetPosition(List<String> userId);

    Boolean checkBasePermission(String objectId, String organizeId);

    /**
     * Only this method declares the checked PermissionException, so callers must catch or declare
     * it.
     */
    void createOraganizeRelation(String objectId, String organizeId, String objectType) throws PermissionException;
}
