package com.zenrelix.system.message.service.impl;

import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.system.external.config.mutil.WxCpConfiguration;
import com.zenrelix.system.message.entity.SynThirdInfoEntity;
import com.zenrelix.system.message.service.SynThirdInfoService;
import com.zenrelix.system.message.service.SynThirdQyService;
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
     * 第三方类型：企业微信
     */
    private static final int THIRD_TYPE_QY = 1;
    /**
     * 数据类型：组织、用户
     */
    private static final int DATA_TYPE_ORG = 1;
    private static final int DATA_TYPE_USER = 2;
    /**
     * 企业微信错误码：成员不存在、部门不存在
     */
    private static final int USER_NOT_FOUND = 60111;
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
        SynThirdInfoEntity synInfo = getSynInfo(corpId, DATA_TYPE_USER, userId);
        WxCpUser wxCpUser;
        try {
            wxCpUser = wxCpConfiguration.getCorpService(corpId).getUserService().getById(userId);
        } catch (WxErrorException e) {
            markDeleted(e, USER_NOT_FOUND, userService, synInfo);
            return;
        }
        UserEntity userEntity = synInfo == null ? null : userService.getInfo(synInfo.getSystemObjectId());
        if (userEntity == null) {
            userEntity = new UserEntity();
            userEntity.setId(RandomUtil.uuId());
        }
        userEntity.setAccount(wxCpUser.getUserId());
        userEntity.setRealName(wxCpUser.getName());
        userEntity.setMobilePhone(wxCpUser.getMobile());
        userEntity.setEmail(wxCpUser.getEmail());
        userEntity.setGender(wxCpUser.getGender() == null ? null : Integer.valueOf(wxCpUser.getGender().getCode()));
        // 主部门已同步时对应本系统组织
        SynThirdInfoEntity orgSynInfo = getSynInfo(corpId, DATA_TYPE_ORG, wxCpUser.getMainDepartment());
        if (orgSynInfo != null) {
            userEntity.setOrganizeId(orgSynInfo.getSystemObjectId());
        }
        userEntity.setEnabledMark(Integer.valueOf(1).equals(wxCpUser.getStatus()) ? 1 : 0);
        userEntity.setDeleteMark(0);
        userService.saveOrUpdate(userEntity);
        saveSynInfo(synInfo, corpId, DATA_TYPE_USER, userEntity.getId(), userId);
    }

    @Override
    public void synQyToOrganizeSys(String deptId, String corpId) throws WxErrorException {
        SynThirdInfoEntity synInfo = getSynInfo(corpId, DATA_TYPE_ORG, deptId);
        WxCpDepart depart;
        try {
            depart = wxCpConfiguration.getCorpService(corpId).getDepartmentService().get(Long.valueOf(deptId));
        } catch (WxErrorException e) {
            markDeleted(e, DEPT_NOT_FOUND, organizeService, synInfo);
            return;
        }
        OrganizeEntity organizeEntity = synInfo == null ? null : organizeService.getById(synInfo.getSystemObjectId());
        if (organizeEntity == null) {
            organizeEntity = new OrganizeEntity();
            organizeEntity.setId(RandomUtil.uuId());
            organizeEntity.setCategory("department");
        }
        organizeEntity.setFullName(depart.getName());
        // 上级部门已同步时对应本系统组织，否则为顶级
        SynThirdInfoEntity parentSynInfo = getSynInfo(corpId, DATA_TYPE_ORG, String.valueOf(depart.getParentId()));
        organizeEntity.setParentId(parentSynInfo == null ? "-1" : parentSynInfo.getSystemObjectId());
        organizeEntity.setEnabledMark(1);
        organizeEntity.setDeleteMark(0);
        organizeService.saveOrUpdate(organizeEntity);
        saveSynInfo(synInfo, corpId, DATA_TYPE_ORG, organizeEntity.getId(), deptId);
    }

    /**
     * 企业微信答对象已不存在时，已同步的本地行标记删除；其余错误照常抛出
     */
    private <T> void markDeleted(WxErrorException e, int notFoundCode, IService<T> service, SynThirdInfoEntity synInfo) throws WxErrorException {
        if (e.getError().getErrorCode() != notFoundCode) {
            throw e;
        }
        if (synInfo != null) {
            service.update(new UpdateWrapper<T>().eq("ID", synInfo.getSystemObjectId()).set("DELETE_MARK", 1).set("DELETE_TIME", new Date()));
        }
    }

    /**
     * 企业微信对象的同步记录，没有时为 null
     */
    private SynThirdInfoEntity getSynInfo(String corpId, int dataType, String thirdObjectId) {
        return synThirdInfoService.lambdaQuery()
                .eq(SynThirdInfoEntity::getCropId, corpId)
                .eq(SynThirdInfoEntity::getThirdType, THIRD_TYPE_QY)
                .eq(SynThirdInfoEntity::getDataType, dataType)
                .eq(SynThirdInfoEntity::getThirdObjectId, thirdObjectId)
                .last("limit 1").one();
    }

    /**
     * 新建或更新同步记录
     */
    private void saveSynInfo(SynThirdInfoEntity synInfo, String corpId, int dataType, String systemObjectId, String thirdObjectId) {
        if (synInfo == null) {
            synInfo = new SynThirdInfoEntity();
            synInfo.setId(RandomUtil.uuId());
            synInfo.setCropId(corpId);
            synInfo.setThirdType(THIRD_TYPE_QY);
            synInfo.setDataType(dataType);
            synInfo.setThirdObjectId(thirdObjectId);
        }
        synInfo.setSystemObjectId(systemObjectId);
        // 同步成功
        synInfo.setSynState(1);
        synThirdInfoService.saveOrUpdate(synInfo);
    }
}
