package com.zenrelix.system.message.service;

import com.alibaba.fastjson.JSONObject;
import com.zenrelix.system.permission.entity.OrganizeEntity;
import com.zenrelix.system.permission.entity.UserEntity;
import com.taobao.api.ApiException;

/**
 * 本地组织、用户同步到钉钉，结果记入同步表（base_sync_third_info，第三方类型 2）；
 * 各方法返回 code（是否成功）与 msg（说明）
 */
public interface SynThirdDingTalkService {

    /**
     * 部门同步到钉钉：新增
     *
     * @param isBatch     是否批量同步
     * @param deptEntity  本地组织
     * @param accessToken 钉钉 access_token
     */
    JSONObject createDepartmentSysToDing(boolean isBatch, OrganizeEntity deptEntity, String accessToken) throws ApiException;

    /**
     * 部门同步到钉钉：更新
     */
    JSONObject updateDepartmentSysToDing(boolean isBatch, OrganizeEntity deptEntity, String accessToken) throws ApiException;

    /**
     * 部门同步到钉钉：删除钉钉部门及其同步记录
     *
     * @param id 本地组织主键
     */
    JSONObject deleteDepartmentSysToDing(boolean isBatch, String id, String accessToken) throws ApiException;

    /**
     * 用户同步到钉钉：新增
     */
    JSONObject createUserSysToDing(boolean isBatch, UserEntity userEntity, String accessToken) throws ApiException;

    /**
     * 用户同步到钉钉：更新
     */
    JSONObject updateUserSysToDing(boolean isBatch, UserEntity userEntity, String accessToken) throws ApiException;

    /**
     * 用户同步到钉钉：删除钉钉用户及其同步记录
     *
     * @param id 本地用户主键
     */
    JSONObject deleteUserSysToDing(boolean isBatch, String id, String accessToken) throws ApiException;
}
