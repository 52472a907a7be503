/*
 * Pulls one member or department from the WeCom API through the WxJava corp service and writes it
 * into the local user or organize table, then records the link in the sync table. Each sync first
 * looks up the existing sync record by WeCom id. If the fetch fails with the matching not-found
 * code, the linked local row is soft-deleted. Otherwise the local entity is created or updated and
 * linked to the local organize of its main or parent department. That link is set only if the
 * department was synced earlier, so departments must be synced before their members and children
 * for the links to resolve.
 */
package com.zenrelix.system.message.service.impl;

import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.system.external.config.mutil.WxCpConfiguration;
import com.zenrelix.system.message.entity.SynThirdInfoEntity;
import com.zenrelix.system.message.service.SynThirdInfoService;
import com.zenrelix.system.message.service.SynThirdQyService;
import com.zenrelix.system.message.util.SynThirdConsts;
import com.zenrelix.system.permission.entity.OrganizeEntity;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.system.permission.service.UserService;

import java.util.Date;

import me.chanjar.weixin.common.error.WxErrorException;
import me.chanjar.weixin.cp.bean.WxCpDepart;
import me.chanjar.weixin.cp.bean.WxCpUser;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 企业微信通讯录同步到本系统：按企业微信的成员、部门新建或更新 base_user、base_organize 及其同步记录
 */
@Service
public class SynThirdQyServiceImpl implements SynThirdQyService {

    /**
     * 企业微信错误码：成员不存在、部门不存在
     */
    private static final int USER_NOT_FOUND = 60111;
    /**
     * markDeleted compares a failed fetch's error code with these codes; any other code is
     * rethrown to the caller.
     */
    private static final int DEPT_NOT_FOUND = 60123;

    @Autowired
    private WxCpConfiguration wxCpConfiguration;
    @Autowired
    private SynThirdInfoService synThirdInfoService;
    @Autowired
    private UserService userService;
    @Autowired
    private OrganizeService organizeService;

    @Override
    public void synQyToUserSys(String userId, String corpId) throws WxErrorException {
        // The sync record is read before the remote fetch so that a not-found error can still
        // reach the local row it points to.
        SynThirdInfoEntity synInfo = synThirdInfoService.getInfoByThirdObjId(SynThirdConsts.THIRD_TYPE_QY, SynThirdConsts.DATA_TYPE_USER, corpId, userId);
        WxCpUser wxCpUser;
        try {
            wxCpUser = wxCpConfiguration.getCorpService(corpId).getUserService().getById(userId);
        } catch (WxErrorException e) {
            markDeleted(e, USER_NOT_FOUND, userService, synInfo);
            return;
        }
        // If a sync record exists but its local user is gone, a new user with a new id is created,
        // and saveSynThirdInfo then points the same record at that new id.
        UserEntity userEntity = synInfo == null ? null : userService.getInfo(synInfo.getSystemObjectId());
        if (userEntity == null) {
            userEntity = new UserEntity();
            userEntity.setId(RandomUtil.uuId());
        }
        userEntity.setAccount(wxCpUser.getUserId());
        userEntity.setRealName(wxCpUser.getName());
        userEntity.setMobilePhone(wxCpUser.getMobile());
        userEntity.setEmail(wxCpUser.getEmail());
        // The gender code is parsed to Integer; a null gender clears the local value.
        userEntity.setGender(wxCpUser.getGender() == null ? null : Integer.valueOf(wxCpUser.getGender().getCode()));
        // 主部门已同步时对应本系统组织
        SynThirdInfoEntity orgSynInfo = synThirdInfoService.getInfoByThirdObjId(SynThirdConsts.THIRD_TYPE_QY, SynThirdConsts.DATA_TYPE_ORG, corpId,
                wxCpUser.getMainDepartment());
        // If the main department has no sync record, an existing user keeps its previous
        // organizeId and a new user is left without one.
        if (orgSynInfo != null) {
            userEntity.setOrganizeId(orgSynInfo.getSystemObjectId());
        }
        // Only status 1 enables the user; any other status, including null, disables it.
        userEntity.setEnabledMark(Integer.valueOf(1).equals(wxCpUser.getStatus()) ? 1 : 0);
        // Resetting the delete mark restores a user that an earlier not-found sync had
        // soft-deleted.
        userEntity.setDeleteMark(0);
        userService.saveOrUpdate(userEntity);
        synThirdInfoService.saveSynThirdInfo(synInfo, SynThirdConsts.THIRD_TYPE_QY, SynThirdConsts.DATA_TYPE_USER, corpId, userEntity.getId(), userId, null);
    }

    @Override
    public void synQyToOrganizeSys(String deptId, String corpId) throws WxErrorException {
        SynThirdInfoEntity synInfo = synThirdInfoService.getInfoByThirdObjId(SynThirdConsts.THIRD_TYPE_QY, SynThirdConsts.DATA_TYPE_ORG, corpId, deptId);
        WxCpDepart depart;
        try {
            // A non-numeric deptId throws NumberFormatException here, which is not caught by the
            // handler below.
            depart = wxCpConfiguration.getCorpService(corpId).getDepartmentService().get(Long.valueOf(deptId));
        } catch (WxErrorException e) {
            markDeleted(e, DEPT_NOT_FOUND, organizeService, synInfo);
            return;
        }
        OrganizeEntity organizeEntity = synInfo == null ? null : organizeService.getById(synInfo.getSystemObjectId());
        if (organizeEntity == null) {
            organizeEntity = new OrganizeEntity();
            organizeEntity.setId(RandomUtil.uuId());
            // The category is set only when the organize is created, so an existing row keeps its
            // category.
            organizeEntity.setCategory("department");
        }
        organizeEntity.setFullName(depart.getName());
        // 上级部门已同步时对应本系统组织，否则为顶级
        SynThirdInfoEntity parentSynInfo = synThirdInfoService.getInfoByThirdObjId(SynThirdConsts.THIRD_TYPE_QY, SynThirdConsts.DATA_TYPE_ORG, corpId,
                String.valueOf(depart.getParentId()));
        // A parent that was never synced yields "-1". A null parent id becomes the string "null",
        // which also matches no record and gives "-1".
        organizeEntity.setParentId(parentSynInfo == null ? "-1" : parentSynInfo.getSystemObjectId());
        organizeEntity.setEnabledMark(1);
        organizeEntity.setDeleteMark(0);
        organizeService.saveOrUpdate(organizeEntity);
        synThirdInfoService.saveSynThirdInfo(synInfo, SynThirdConsts.THIRD_TYPE_QY, SynThirdConsts.DATA_TYPE_ORG, corpId, organizeEntity.getId(), deptId, null);
    }

    /**
     * 企业微信答对象已不存在时，已同步的本地行标记删除；其余错误照常抛出
     */
    private <T> void markDeleted(WxErrorException e, int notFoundCode, IService<T> service, SynThirdInfoEntity synInfo) throws WxErrorException {
        // Only the given not-found code is handled; for example, error 60111 on a user fetch
        // soft-deletes, while any other error propagates.
        if (e.getError().getErrorCode() != notFoundCode) {
            throw e;
        }
        // With no sync record there is nothing local to mark, and the method returns normally.
        if (synInfo != null) {
            // Updates by raw column names on the local table only; the sync record is left
            // unchanged.
            service.update(new UpdateWrapper<T>().eq("ID", synInfo.getSystemObjectId()).set("DELETE_MARK", 1).set("DELETE_TIME", new Date()));
        }
    }
}
