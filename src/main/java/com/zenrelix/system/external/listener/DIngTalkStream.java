/*
 * Upserts DingTalk departments and users into local organizations and users, using
 * SynThirdInfoService to map each DingTalk id, scoped by corpId, to a local id. Both methods
 * follow the same steps: look up the mapping, load the local row or create one with a fresh uuid,
 * fill fields, saveOrUpdate, then pass the old mapping or null to saveSynThirdInfo so it is
 * inserted or updated. Departments must be upserted before users, because a user's organization is
 * resolved through department mappings.
 */
package com.zenrelix.system.external.listener;

import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.system.base.model.dingding.DingDeptModel;
import com.zenrelix.system.base.model.dingding.DingUserModel;
import com.zenrelix.system.message.entity.SynThirdInfoEntity;
import com.zenrelix.system.message.service.SynThirdInfoService;
import com.zenrelix.system.message.util.SynThirdConsts;
import com.zenrelix.system.message.util.SynThirdTotal;
import com.zenrelix.system.permission.entity.OrganizeEntity;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.system.permission.service.UserService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 钉钉通讯录写入本地：按同步表（base_sync_third_info）找到对应的本地组织、用户，有则更新，无则新增
 */
@Component
public class DIngTalkStream {

    @Autowired
    private OrganizeService organizeService;

    @Autowired
    private UserService userService;

    @Autowired
    private SynThirdInfoService synThirdInfoService;

    /**
     * 钉钉部门写入本地组织（上级在前）：没有上级的为公司，其余为部门；remark 为公司名称，记入组织的 DESCRIPTION
     */
    public ActionResult<SynThirdTotal> upsertDepartmentsFromDingTalk(List<DingDeptModel> deptList, String corpId, String remark) {
        // Order matters: a parent is resolved from the mapping table, so it must be written
        // earlier in this list or in an earlier run; otherwise the department is stored as a
        // company.
        for (DingDeptModel dept : deptList) {
            SynThirdInfoEntity synThirdInfo = synThirdInfoService.getInfoByThirdObjId(SynThirdConsts.THIRD_TYPE_DING, SynThirdConsts.DATA_TYPE_ORG, corpId, dept.getDept_id());
            // A mapping whose local row is gone counts as absent, so a new organization is created
            // and the stale mapping is updated to point at it.
            OrganizeEntity entity = synThirdInfo == null ? null : organizeService.getById(synThirdInfo.getSystemObjectId());
            if (entity == null) {
                entity = new OrganizeEntity();
                entity.setId(RandomUtil.uuId());
                entity.setEnabledMark(1);
                entity.setDeleteMark(0);
            }
            SynThirdInfoEntity parentInfo = synThirdInfoService.getInfoByThirdObjId(SynThirdConsts.THIRD_TYPE_DING, SynThirdConsts.DATA_TYPE_ORG, corpId, dept.getParent_id());
            OrganizeEntity parent = parentInfo == null ? null : organizeService.getById(parentInfo.getSystemObjectId());
            entity.setParentId(parent == null ? "-1" : parent.getId());
            // Example: parent tree p1,p2 and id x gives p1,p2,x; a department without a mapped
            // parent gets parentId -1 and a tree of just its own id.
            entity.setOrganizeIdTree(parent == null ? entity.getId() : parent.getOrganizeIdTree() + "," + entity.getId());
            entity.setCategory(parent == null ? "company" : "department");
            entity.setFullName(dept.getName());
            entity.setDescription(remark);
            // saveOrUpdate goes by id, so a fresh uuid inserts and a loaded row updates.
            organizeService.saveOrUpdate(entity);
            synThirdInfoService.saveSynThirdInfo(synThirdInfo, SynThirdConsts.THIRD_TYPE_DING, SynThirdConsts.DATA_TYPE_ORG, corpId, entity.getId(), dept.getDept_id(), null);
        }
        return ActionResult.success(synThirdInfoService.getSynTotal(SynThirdConsts.THIRD_TYPE_DING, SynThirdConsts.DATA_TYPE_ORG));
    }

    /**
     * 钉钉用户写入本地用户：账户为钉钉用户ID，所属组织为其主部门对应的本地组织；remark 为公司名称，记入用户的 DESCRIPTION
     */
    public void upsertUserFromDingTalk(DingUserModel model, String corpId, String remark) {
        SynThirdInfoEntity synThirdInfo = synThirdInfoService.getInfoByThirdObjId(SynThirdConsts.THIRD_TYPE_DING, SynThirdConsts.DATA_TYPE_USER, corpId, model.getUserid());
        UserEntity entity = synThirdInfo == null ? null : userService.getById(synThirdInfo.getSystemObjectId());
        if (entity == null) {
            entity = new UserEntity();
            entity.setId(RandomUtil.uuId());
            // The account is set only on creation, so later syncs keep an existing user's account.
            entity.setAccount(model.getUserid());
            entity.setEnabledMark(1);
            entity.setDeleteMark(0);
        }
        SynThirdInfoEntity deptInfo = synThirdInfoService.getInfoByThirdObjId(SynThirdConsts.THIRD_TYPE_DING, SynThirdConsts.DATA_TYPE_ORG, corpId, model.getDepartmentId());
        // An unmapped primary department clears the user's organization rather than keeping the
        // old one.
        entity.setOrganizeId(deptInfo == null ? null : deptInfo.getSystemObjectId());
        entity.setRealName(model.getName());
        entity.setMobilePhone(model.getMobile());
        entity.setEmail(model.getEmail());
        entity.setDescription(remark);
        userService.saveOrUpdate(entity);
        synThirdInfoService.saveSynThirdInfo(synThirdInfo, SynThirdConsts.THIRD_TYPE_DING, SynThirdConsts.DATA_TYPE_USER, corpId, entity.getId(), model.getUserid(), null);
    }
}
