package com.zenrelix.system.permission.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.common.base.Pagination;
import com.zenrelix.system.base.exception.BaseException;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.system.permission.exception.PermissionException;
import com.zenrelix.system.permission.entity.AuthorizeEntity;
import com.zenrelix.system.permission.entity.RoleEntity;
import com.zenrelix.system.permission.model.position.PosConModel;
import com.zenrelix.system.permission.model.role.RolePagination;
import com.zenrelix.system.permission.model.role.RoleUpForm;

import java.util.List;
import java.util.Map;

/**
 * 角色接口类
 *
 */
public interface RoleService extends IService<RoleEntity> {

    /**
     * getList has five overloads. Calling getList(null) does not compile, because the String and
     * RolePagination forms both match, so the argument must be cast.
     */
    List<RoleEntity> getList();

    /**
     * 获取角色列表
     *
     * @param withMenu 是否带有菜单权限
     * @return
     */
    List<RoleEntity> getList(String withMenu);

    List<RoleEntity> getGlobalList();

    List<RoleEntity> getListByUserId(String userId);

    /**
     * Returns whole role entities; getAllRoleIdsByUserIdAndOrgId below takes the same user and
     * organization ids but returns only role ids.
     */
    List<RoleEntity> getListByUserIdAndOrgId(String userId, String organizeId);

    /**
     * There is no user parameter, so the user comes from the calling context. The overload below
     * also takes a tenant id.
     */
    List<String> getRoleIdsByCurrentUser();

    List<String> getRoleIdsByCurrentUser(String tenantId);

    List<String> getAllRoleIdsByUserIdAndOrgId(String userId, String orgId);

    RoleEntity getInfo(String id);

    List<RoleEntity> getListByIds(List<String> role);

    RoleEntity getInfoByFullName(String fullName);

    List<RoleEntity> getCurRolesByOrgId(String organizeId);

    List<RoleEntity> getRolesByOrgId(String organizeId);

    String getBindInfo(String id, List<String> key);

    List<RoleEntity> getList(RolePagination rolePagination);

    /**
     * 获取岗位列表
     *
     * @param page 关键字
     * @return
     */
    List<RoleEntity> getListByDataPermission(RolePagination page);

    /**
     * 获取岗位列表
     *
     * @param page 关键字
     * @return
     */
    List<RoleEntity> getListPositionDataPermission(RolePagination page);

    /**
     * 获取角色列表通过编码
     *
     * @param enCode
     * @return
     */
    List<RoleEntity> getListByEnCode(String enCode);

    /**
     * 角色名称查重
     *
     * @param fullName 名称
     * @param id       主键值
     * @return
     */
    Boolean isExistByFullName(String fullName, String id);

    /**
     * 岗位名称查重
     *
     * @param fullName       岗位名称
     * @param id             主键值
     * @param organizeIdTree 组织结构id
     * @return
     */
    Boolean isExistByFullName(String fullName, String id, String organizeIdTree);

    /**
     * 角色编码查重
     *
     * @param enCode 编码
     * @param id     主键值
     * @return
     */
    Boolean isExistByEnCode(String enCode, String id);

    /**
     * 新建
     *
     * @param roleEntity 实体对象
     * @return
     */
    void create(RoleEntity roleEntity);

    /**
     * 添加岗位
     *
     * @param roleUpForm 添加字段
     * @param tenantId   租户编码
     * @return
     */
    void copyRole(RoleUpForm roleUpForm, String tenantId) throws BaseException;

    /**
     * 添加岗位与组织关系
     *
     * @param organizeIds 多个组织
     * @param roleId      关联岗位id
     * @param thisType    修改类型
     * @return
     */
    Boolean createOrganizeRoleRelation(List<List<String>> organizeIds, String roleId, Integer thisType);

    /**
     * 修改岗位
     *
     * @param id          主键值
     * @param roleUpForm  修改对象
     * @return
     */
    Boolean update(String id, RoleUpForm roleUpForm) throws PermissionException, DataException, DataException;

    /**
     * 修改岗位
     *
     * @param id     主键值
     * @param entity 修改对象
     * @return
     */
    Boolean update(String id, RoleEntity entity);

    /**
     * Unlike update(String, RoleEntity), this form takes no separate id, so any key must come from
     * the entity itself.
     */
    Boolean update(RoleEntity entity);

    /**
     * 修改岗位名称重复验证
     *
     * @param id         主键值
     * @param roleUpForm 判定对象
     * @return
     */
    int updateVerify(String id, RoleUpForm roleUpForm) throws PermissionException, DataException, PermissionException;

    /**
     * 删除
     *
     * @param entity 实体对象
     * @return
     */
    void delete(RoleEntity entity);

    /**
     * 获取授权列表通过id
     *
     * @param menuId 菜单id
     * @return
     */
    List<AuthorizeEntity> getListBymenuId(String menuId);

    /**
     * 获取角色详情通过编码
     *
     * @param enCode
     * @return
     */
    RoleEntity getByEnCode(String enCode);

    /**
     * 获取是否启用列表集合
     *
     * @param isEnable 禁用启用
     * @return
     */
    List<RoleEntity> getList(boolean isEnable, String keyword, Integer category);

    /**
     * 获取详情集合通过id 禁用启用
     *
     * @param ids      主键值
     * @param roleName 角色名称
     * @param isEnable 禁用启用
     * @return
     */
    List<RoleEntity> getListByIds(List<String> ids, String roleName, boolean isEnable);

    /**
     * Pagination comes before the id list here, but after it in getList(List, Pagination,
     * boolean). Check the order when switching between them.
     */
    List<RoleEntity> getListByIds(Pagination pagination, List<String> ids);

    Map<String, Object> getRoleMap();

    Map<String, Object> getRoleNameAndIdMap();

    /**
     * Adds an isEnable argument that the no-argument form above does not take.
     */
    Map<String, Object> getRoleNameAndIdMap(boolean isEnable);

    /**
     * There is no organization parameter, so the organization comes from the calling context,
     * unlike getCurRolesByOrgId(String).
     */
    List<RoleEntity> getCurRolesByOrgId();

    List<RoleEntity> getList(List<String> ids, Pagination pagination, boolean isEnable);

    Map<String, Integer> roleUserCount();

    List<RoleEntity> getUserRoles(String organizeId);

    void linkUpdate(String id, PosConModel vo);
}
