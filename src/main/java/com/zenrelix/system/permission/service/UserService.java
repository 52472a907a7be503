package com.zenrelix.system.permission.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.common.base.Pagination;
import com.zenrelix.common.base.vo.DownloadVO;
import com.zenrelix.common.exception.BaseException;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.exception.PermissionException;
import com.zenrelix.system.permission.entity.AuthorizeEntity;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.model.user.form.UserInfoForm;
import com.zenrelix.system.permission.model.user.form.UserUpBatchForm;
import com.zenrelix.system.permission.model.user.mod.RangeElementModel;
import com.zenrelix.system.permission.model.user.mod.UserUpBatchModel;
import com.zenrelix.system.permission.model.user.page.PaginationUser;
import com.zenrelix.system.permission.model.user.vo.UserExportVO;
import com.zenrelix.system.permission.model.user.vo.UserIdListVo;
import com.zenrelix.system.permission.model.user.vo.UserImportVO;
import com.zenrelix.system.permission.model.user.vo.UserInfoVO;
import com.zenrelix.system.permission.model.user.vo.UserListVO;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 用户管理
 *
 */
public interface UserService extends IService<UserEntity> {

    /**
     * 所有管理用户列表
     *
     * @return
     */
    List<UserEntity> getAdminList();

    /**
     * 列表
     *
     * @param page     分页
     * @param isEnable
     * @return
     */
    List<UserEntity> getList(Pagination page, String roleId, Boolean isEnable);

    /**
     * 列表
     *
     * @param pagination     分页
     * @param isEnable
     * @return
     */
    List<UserEntity> authorizeAddressGetList(PaginationUser pagination, String organizeId, Boolean isEnable);

    /**
     * 列表
     *
     * @param roleId     角色id
     * @return
     */
    List<UserEntity> getList(String roleId);

    /**
     * 列表
     *
     * @param ids
     * @return
     */
    List<UserEntity> getUserByIds(List<String> ids);

    /**
     * 列表
     *
     * @param organizeId
     * @return
     */
    List<UserEntity> getUserByOrgIds(List<String> organizeId);

    /**
     * 根据 组织id 查询当前租户下有权限的用户
     *
     * @param organizeId 组织ID
     * @param keyword    用户姓名或账号
     * @return
     */
    List<UserEntity> getListByOrganizeId(String organizeId, String keyword);

    /**
     * 全部用户列表
     *
     * @return
     */
    List<UserEntity> getList();

    /**
     * 用户名列表
     *
     * @param userNames
     * @return
     */
    List<UserEntity> getUserNameList(Set<String> userNames);

    /**
     * 根据真实姓名，获取用户
     */
    UserEntity getByRealName(String realName);

    /**
     * 根据真实姓名，获取用户
     */
    List<UserEntity> getByRealName(String realName, String account);

    /**
     * 根据组织id，查询上级组织下的管理员
     */
    List<UserIdListVo> getListByManagerId(String managerId, String fullName);

    /**
     * 获取数据
     *
     * @param id
     * @return
     */
    UserEntity getInfo(String id);

    UserInfoVO getInfoDetail(String id) throws DataException;

    /**
     * 实体
     *
     * @param account
     * @return
     */
    UserEntity getUserByAccount(String account);

    /**
     * 根据 account+password 查询当前租户下有效的用户
     *
     * @param account
     * @param password
     * @return
     */
    UserEntity getUserEntity(String account, String password, String appId);

    /**
     * 管理员
     *
     * @param ids
     * @return
     */
    Boolean setAdminListByIds(List<String> ids);

    /**
     * 账户是否存在
     *
     * @param account
     * @return
     */
    boolean isExistByAccount(String account);

    /**
     * 账户是否存在
     *
     * @param account
     * @return
     */
    boolean isExistByAccount(String account, String id);

    /**
     * 创建用户
     *
     * @param userEntity
     * @return
     */
    Boolean create(UserEntity userEntity) throws PermissionException;

    Boolean createUser(UserEntity userEntity) throws PermissionException;

    /**
     * 修改数据
     *
     * @param id
     * @param userEntity
     * @return
     */
    Boolean update(String id, UserEntity userEntity) throws PermissionException;

    Boolean update(UserEntity userEntity);

    Boolean updateMangerIdByOrganizeId(String managerId, String organizeId);

    /**
     * 添加/修改
     *
     * @param id         主键
     * @param userEntity
     * @return
     */
    Boolean saveOrUpdateCommon(String id, UserEntity userEntity);

    void saveOrUpdateCommon(List<UserEntity> userEntity);

    /**
     * 删除
     *
     * @param userEntity
     * @return
     */
    void delete(UserEntity userEntity) throws Exception;

    /**
     * 删除用户并删除组织缓存和组织下的子组织
     *
     * @param userEntity
     * @return
     */
    void delete(UserEntity userEntity, String currentOrgId) throws PermissionException;

    /**
     * 删除/逻辑
     *
     * @param userEntity
     * @return
     */
    void deleteByLogical(UserEntity userEntity) throws PermissionException;

    /**
     * 设置密码
     *
     * @param userEntity
     * @return
     */
    void updatePassword(UserEntity userEntity);

    /**
     * 查询用户
     *
     * @param userId
     * @return
     */
    List<UserEntity> getUserName(List<String> userId);

    /**
     * 查询用户
     *
     * @param userIds
     * @return
     */
    List<UserEntity> getUserList(List<String> userIds);

    List<String> getListId();

    void update(UserEntity userEntity, String userId);

    boolean isSubordinate(String subordinate, String superiors);

    DownloadVO exportExcel(String organizeId, String keyword, PaginationUser pagination);

    Map<String, Object> importPreview(List<UserExportVO> excelList);

    UserImportVO importData(List<UserExportVO> excelList) throws PermissionException;

    void getOrganizeIdTree(String organize, StringBuffer organizeTreeName);

    DownloadVO exportExceptionData(List<UserExportVO> exportModelList);

    List<UserEntity> getUserName(List<String> userId, Pagination pagination);

    List<UserEntity> getListByRoleId(String roleId);

    List<UserEntity> getInfoByCode(String code);

    Boolean delCurRoleUser(List<String> ids);

    Boolean delCurUser(List<String> ids);

    List<UserEntity> getList(List<String> ids, String keyword);

    /**
     * 查询 组织下的子组织用户列表
     *
     * @param organizeId
     * @return
     */
    List<UserEntity> getListByOraganizetionId(String organizeId);

    String getDefaultPassword(String tenantId);

    List<UserEntity> getUserListByRoleId(String roleId);

    List<UserEntity> getUserListByMenuId(List<AuthorizeEntity> authorizeEntities, PaginationUser paginationUser);

    List<UserEntity> getUserDataPermissionList(PaginationUser paginationUser);

    String getUserCompanyShortName(String userId);

    String getUserCompany(String userId);

    List<UserListVO> getAuditList(PaginationUser pagination) throws BaseException;

    /**
     * 获取范围数据
     *
     * @param rangeElementId 范围元素
     * @return
     */
    Map<String, Object> getRangeElementSelected(List<RangeElementModel> rangeElementId);

    List<UserEntity> getRangeElementUserList(List<RangeElementModel> rangeElementId);

    /**
     * 查询机构树数据
     *
     * @param organizeId 组织id
     * @return
     */
    List<UserEntity> getRangeUserList(String organizeId);

    UserUpBatchModel getUpBatchModelByIds(List<String> id);

    void updateBatch(UserUpBatchForm batchForm) throws PermissionException;

    Boolean updateBySetting(UserInfoForm userInfoForm) throws PermissionException;

    Boolean delCurUser(String id, List<String> ids);

    Boolean logoutUser(String id, List<String> ids);
}
