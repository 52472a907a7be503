/*
 * Pushes the system's departments and users to WeCom through the WxJava client and records each
 * attempt in a sync table keyed by system object id. Each create, update and delete method follows
 * the same path. It resolves the corpId (passed in, taken from the sync record of the top
 * organization in the department's id tree, or for deletes from the existing record) and loads
 * that corp's WeComModel. It goes on only when sync is enabled (batch calls force it on) and the
 * corp is not linked. WeCom is then read through the agent WxCpService and written through the
 * corp-level one, and check helpers compare sync records with live WeCom data to choose between
 * create and update. Outcomes go back in a JSONObject whose code entry signals success, with text
 * under msg or error.
 */
package com.zenrelix.system.external.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.lang.Validator;
import cn.hutool.core.util.ObjectUtil;

import com.alibaba.fastjson.JSONObject;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.model.external.bean.WeComModel;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.system.external.config.mutil.WxCpConfiguration;
import com.zenrelix.system.external.service.SynPushToThirdQyService;
import com.zenrelix.system.message.entity.SynThirdInfoEntity;
import com.zenrelix.system.message.service.SynThirdInfoService;
import com.zenrelix.system.message.util.SynThirdConsts;
import com.zenrelix.system.permission.entity.OrganizeEntity;
import com.zenrelix.system.permission.entity.PositionEntity;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.entity.UserRelationEntity;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.system.permission.service.PositionService;
import com.zenrelix.system.permission.service.UserRelationService;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import me.chanjar.weixin.common.error.WxErrorException;
import me.chanjar.weixin.cp.api.WxCpService;
import me.chanjar.weixin.cp.bean.Gender;
import me.chanjar.weixin.cp.bean.WxCpDepart;
import me.chanjar.weixin.cp.bean.WxCpUser;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Isolation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring bean whose only fields are injected services, so no state is kept between calls; per-call
 * data lives in local variables and the returned JSONObject.
 */
@Component
public class SynPushToThirdQyServiceImpl implements SynPushToThirdQyService {
    /**
     * Reads and writes the sync records that tie a system department or user id to its WeCom id,
     * corpId, sync state and description.
     */
    @Autowired
    private SynThirdInfoService synThirdInfoService;
    /**
     * Maps a corpId to its WeComModel settings and to the WxCpService clients; a null from any of
     * these lookups is handled as missing configuration.
     */
    @Autowired
    WxCpConfiguration wxCpConfiguration;
    /**
     * Loads a user's department and the full entities of the user's organizations.
     */
    @Autowired
    private OrganizeService organizeService;
    /**
     * Used only to turn the user's position id into the title sent to WeCom.
     */
    @Autowired
    private PositionService positionService;
    /**
     * Supplies every organization a user belongs to, not only the user's main organizeId.
     */
    @Autowired
    private UserRelationService userRelationService;
    /**
     * Creates one system department in WeCom and inserts a sync record for the attempt. The parent
     * must already be synced and present in the live WeCom list, unless the department is a
     * top-level company. The Chinese and English names must also differ. The WeCom department id
     * returned by the create call is stored as the record's third object id.
     */
    @Override
    public JSONObject createDepartmentSysToQy(UserInfo currentUser, boolean isBatch, OrganizeEntity deptEntity, String corpId) {
        // Starts empty. When corpId has to be looked up, the lookup result replaces it, and that
        // result's error text feeds the record if no corpId is found.
        JSONObject retMsg = new JSONObject();
        // Prefix added to every description so records show which operation produced them.
        String deptFlag = "创建：";
        // 上级部门是否同步(true 已同步，false 未同步)
        boolean isDeptDiff = true;
        // 创建部门操作成功，返回企业微信部门的ID
        String thirdObjId = "";
        // Stays SYN_STATE_NO for configuration outcomes. An empty department list, an unsynced
        // parent or a WeCom error turn it to FAIL, and a created department turns it to OK.
        Integer synState = SynThirdConsts.SYN_STATE_NO;
        String description = "";
        // An explicit corpId wins; otherwise the corp comes from the sync record of the first id
        // in the department's organizeIdTree.
        if(StringUtils.isEmpty(corpId)){
            retMsg = getOrganizeCorpid(deptEntity.getOrganizeIdTree(), deptFlag);
            // The lookup stores the id under the key cropId, spelled that way. On failure corpId
            // stays empty and the else branch at the end records the lookup's error text.
            if(retMsg.getBoolean("code")){
                corpId = retMsg.getString("cropId");
            }
        }
        if(StringUtils.isNotEmpty(corpId)){
            // Null means no configuration is registered for this corp; the attempt is still
            // recorded, with state NO and code false.
            WeComModel weComModel = wxCpConfiguration.getWeComModel(corpId);
            if(weComModel == null){
                synState = SynThirdConsts.SYN_STATE_NO;
                description = String.format("[%s]未找到对应corpId=[%s]的配置", deptFlag, corpId);
                retMsg.put("code", false);
                retMsg.put("msg", description);
            }else{
                // 是否企业微信同步
                int qyhIsSyn = isBatch ? 1 :weComModel.getQyhIsSynOrg();
                // Pushing happens only when sync is enabled (a batch call always counts as
                // enabled) and the corp is not a linked corp; otherwise the disabled branch below
                // applies.
                boolean isLinkedCorp = weComModel.getIsLinkedCorp();
                // 企业号同步是否启用
                if(qyhIsSyn == 1 && !isLinkedCorp){
                    // 获取应用agentId
                    String agentId = weComModel.getQyhAgentId();

                    // Two clients are used: the corp-level client performs the create and the
                    // agent client reads the department list.
                    WxCpService wxCorpService = wxCpConfiguration.getCorpService(corpId);
                    // agentId must parse as an integer. The parse sits outside the try, so a
                    // non-numeric value ends the call with NumberFormatException and no record is
                    // saved.
                    WxCpService wxCpService = wxCpConfiguration.getCpService(corpId,Integer.valueOf(agentId));
                    if(wxCorpService != null && wxCpService != null ){
                        try {
                            // Passing null as the id asks for the whole department tree, which is
                            // the list the parent's WeCom id is checked against.
                            List<WxCpDepart> departList = wxCpService.getDepartmentService().list(null);
                            // An empty tree is treated as a failed fetch, and nothing is sent to
                            // WeCom.
                            if(departList == null || departList.size() == 0){
                                synState = SynThirdConsts.SYN_STATE_FAIL;
                                description = String.format("[%s]获取企业微信部门列表接口数据为空", deptFlag);
                                retMsg.put("code", false);
                                retMsg.put("msg", description);
                            }else {
                                WxCpDepart depart = new WxCpDepart();
                                // fullName becomes the display name and enCode the English name;
                                // checkCnEnName later rejects the pair when they are equal.
                                depart.setName(deptEntity.getFullName());
                                depart.setEnName(deptEntity.getEnCode());
                                // The parent check is skipped only for a top-level company, which
                                // needs both category company and parentId -1. For example, a
                                // department with parentId -1 but another category is still
                                // checked, and it fails unless a sync record exists for parent id
                                // -1.
                                if( !"company".equals(deptEntity.getCategory()) || ! "-1".equals(deptEntity.getParentId())){
                                    // 查询上级部门是否同步,如果没同步不让同步数据
                                    SynThirdInfoEntity parentSynThirdInfo = synThirdInfoService.getInfoBySysObjId(SynThirdConsts.THIRD_TYPE_QY, SynThirdConsts.DATA_TYPE_ORG, deptEntity.getParentId());
                                    // 检查上级部门是否同步
                                    retMsg = checkDepartmentSysToQy(parentSynThirdInfo, departList);
                                    // retMsg is replaced here, so keys from the corpId lookup are
                                    // dropped. code is true only when the parent has a sync record
                                    // with a non-empty WeCom id that also appears in departList.
                                    isDeptDiff = retMsg.getBoolean("code");
                                    if(isDeptDiff) {
                                        // The parent's stored WeCom id must be numeric text; a
                                        // top-level company gets no parent id at all.
                                        depart.setParentId(Long.valueOf(parentSynThirdInfo.getThirdObjectId()));
                                    }
                                }
                                // sortCode must be set, because it is unboxed here. A smaller sort
                                // code gives a larger order value: sortCode 10 gives 999999990 and
                                // sortCode 20 gives 999999980.
                                depart.setOrder(1000000000L - deptEntity.getSortCode());

                                // isDeptDiff stays true for a top-level company, so only a failed
                                // parent check reaches this branch.
                                if(!isDeptDiff){
                                    synState = SynThirdConsts.SYN_STATE_FAIL;
                                    description = deptFlag + "上级部门无对应的企业微信ID";
                                    retMsg.put("code", false);
                                    retMsg.put("error", description);
                                }else{
                                    // On a name clash this helper itself inserts a FAIL record
                                    // with opType add and returns code false.
                                    retMsg = checkCnEnName(
                                            depart.getName(),
                                            depart.getEnName(),
                                            "add",
                                            null,
                                            currentUser,
                                            corpId,
                                            SynThirdConsts.THIRD_TYPE_QY,
                                            SynThirdConsts.DATA_TYPE_ORG,
                                            deptEntity.getId(),
                                            thirdObjId,
                                            deptFlag);
                                    // Returning here skips the final saveSynThirdInfoEntity, so a
                                    // name clash leaves one record rather than two.
                                    if(! retMsg.getBoolean("code")){
                                        //不走下面，就在这return了
                                        return retMsg;
                                    }
                                    // The only write to WeCom in this method; the id it returns
                                    // becomes the third object id saved below.
                                    Long departId = wxCorpService.getDepartmentService().create(depart);
                                    thirdObjId = String.valueOf(departId);
                                    synState = SynThirdConsts.SYN_STATE_OK;
                                    description = deptFlag + "同步成功";
                                    // Success text is stored under error, while configuration
                                    // failures use msg, so a caller reading the text needs to
                                    // check both keys.
                                    retMsg.put("code", true);
                                    retMsg.put("error", description);
                                }
                            }
                        } catch(WxErrorException e) {
                            // A WeCom API error is caught and recorded as FAIL with WeCom's own
                            // message, and the sync record is still written below.
                            synState = SynThirdConsts.SYN_STATE_FAIL;
                            description = deptFlag + e.getError().getErrorMsg();
                            retMsg.put("code", false);
                            retMsg.put("error", description);
                        }
                    }else{
                        // Either client missing counts as missing configuration: state NO, code
                        // false and no WeCom call.
                        synState = SynThirdConsts.SYN_STATE_NO;
                        description = String.format("[%s]未找到对应corpId=[%s]、agentId=[%s]的配置", deptFlag, corpId, agentId);
                        retMsg.put("code", false);
                        retMsg.put("msg", description);
                    }
                }else{
                    // Disabled sync or a linked corp is reported with code true, state NO and
                    // retDeptId 0; a record is still inserted below.
                    synState = SynThirdConsts.SYN_STATE_NO;
                    description = deptFlag + "系统未设置单条同步";
                    retMsg.put("code", true);
                    retMsg.put("error", description);
                    retMsg.put("retDeptId", "0");
                }
            }
        }else{
            // corpId could not be resolved, so the description is the lookup's error text and the
            // record below is saved with the unresolved corpId.
            description = retMsg.getString("error");
        }
        // Always inserts a new record (opType add with no existing entity), whatever the outcome.
        // Only the name-clash return above bypasses it, because that path has already inserted
        // one.
        saveSynThirdInfoEntity("add",
                null,
                currentUser,
                corpId,
                SynThirdConsts.THIRD_TYPE_QY,
                SynThirdConsts.DATA_TYPE_ORG,
                deptEntity.getId(),
                thirdObjId,
                synState,
                description);
        return retMsg;
    }

    /**
     * Pushes changes of a department to WeCom. It reads the department's sync record first and
     * runs the same parent check as create. It then uses checkDepartmentSysToQy on that record to
     * choose between creating the department in WeCom and updating it by its stored id. Creation
     * happens when the record is missing, has no WeCom id, or points at an id WeCom no longer
     * lists.
     */
    @Override
    public JSONObject updateDepartmentSysToQy(UserInfo currentUser,boolean isBatch, OrganizeEntity deptEntity, String corpId) {
        JSONObject retMsg = new JSONObject();
        String deptFlag = "更新：";
        // 上级部门是否同步(true 已同步，false 未同步)
        boolean isDeptDiff = true;
        // Decides the final save: upd rewrites the existing record and add inserts a new one. The
        // branches below switch it as they delete or keep the old record.
        String opType = "upd";
        Integer synState = SynThirdConsts.SYN_STATE_NO;
        String description = "";
        // 查询部门是否同步
        SynThirdInfoEntity synThirdInfoEntity = synThirdInfoService.getInfoBySysObjId(
                SynThirdConsts.THIRD_TYPE_QY,
                SynThirdConsts.DATA_TYPE_ORG,
                deptEntity.getId());

        // Carries the currently stored WeCom id, so an attempt that fails before any push saves
        // the record with its id unchanged.
        String thirdObjId = ObjectUtil.isNotEmpty(synThirdInfoEntity) ? synThirdInfoEntity.getThirdObjectId() : "";
        // Holds the record passed to checkCnEnName for its own save: null when that save must
        // insert, and the existing record when it must update.
        SynThirdInfoEntity synThirdInfoPara = new SynThirdInfoEntity();
        if(StringUtils.isEmpty(corpId)){
            retMsg = getOrganizeCorpid(deptEntity.getOrganizeIdTree(), deptFlag);
            if (retMsg.getBoolean("code")) {
                corpId = retMsg.getString("cropId");
            }
        }
        if(StringUtils.isNotEmpty(corpId)) {
            WeComModel weComModel = wxCpConfiguration.getWeComModel(corpId);
            if(weComModel == null){
                synState = SynThirdConsts.SYN_STATE_NO;
                description = String.format("[%s]未找到对应corpId=[%s]的配置", deptFlag, corpId);
                retMsg.put("code", false);
                retMsg.put("msg", description);
            }else {
                // 是否企业微信同步
                int qyhIsSyn = isBatch ? 1 :weComModel.getQyhIsSynOrg();
                boolean isLinkedCorp = weComModel.getIsLinkedCorp();
                // 企业号同步是否启用
                if(qyhIsSyn == 1 && !isLinkedCorp){
                    // 获取应用agentId
                    String agentId = weComModel.getQyhAgentId();

                    WxCpService wxCorpService = wxCpConfiguration.getCorpService(corpId);
                    WxCpService wxCpService = wxCpConfiguration.getCpService(corpId,Integer.valueOf(agentId));
                    if(wxCorpService != null && wxCpService != null ){
                        try {
                            //获取最新的企业微信通讯录内的部门信息
                            List<WxCpDepart> departList = wxCpService.getDepartmentService().list(null);
                            if(departList == null || departList.size() == 0){
                                synState = SynThirdConsts.SYN_STATE_FAIL;
                                description = String.format("[%s]获取企业微信部门列表接口数据为空", deptFlag);
                                retMsg.put("code", false);
                                retMsg.put("msg", description);
                            }else {
                                WxCpDepart depart = new WxCpDepart();
                                //组装请求的最新部门信息
                                depart.setName(deptEntity.getFullName());
                                depart.setEnName(deptEntity.getEnCode());
                                // Unlike create, any department whose parentId is -1 skips the
                                // parent check here, whatever its category.
                                if( ! "-1".equals(deptEntity.getParentId())){//部门都有上级
                                    // 查询上级部门是否同步
                                    SynThirdInfoEntity parentSynThirdInfo = synThirdInfoService.getInfoBySysObjId(SynThirdConsts.THIRD_TYPE_QY, SynThirdConsts.DATA_TYPE_ORG, deptEntity.getParentId());
                                    // 检查上级部门是否同步
                                    retMsg = checkDepartmentSysToQy(parentSynThirdInfo, departList);
                                    isDeptDiff = retMsg.getBoolean("code");
                                    if(isDeptDiff) {
                                        depart.setParentId(Long.valueOf(parentSynThirdInfo.getThirdObjectId()));
                                    }
                                }
                                depart.setOrder(1000000000L - deptEntity.getSortCode());//请求信息组装完成

                                if(!isDeptDiff){
                                    synState = SynThirdConsts.SYN_STATE_FAIL;
                                    description = deptFlag + "上级部门无对应的企业微信ID";
                                    retMsg.put("code", false);
                                    retMsg.put("error", description);
                                }else{
                                    // 检查企业微信部门是否存在  部门存在:0;部门不存在:1;同步表中部门对应的企业微信ID为空:2,部门未同步到企业微信:3
                                    retMsg = checkDepartmentSysToQy(synThirdInfoEntity, departList);
                                    // A found department yields code true with an empty flag; only
                                    // failures carry flag 1, 2 or 3.
                                    if(! retMsg.getBoolean("code")){//各种异常
                                        String flag = retMsg.getString("flag");
                                        // 不存在，新增
                                        if("1".equals(flag) || "3".equals(flag)){
                                            // Flag 1 means the record points at a department WeCom
                                            // no longer lists, so the stale record is deleted
                                            // before a fresh one is inserted.
                                            if("1".equals(flag)) {
                                                //清除第三方无效的脏数据
                                                synThirdInfoService.delete(synThirdInfoEntity);
                                            }
                                            // opType add makes the final save insert.
                                            // synThirdInfoEntity still references the deleted
                                            // record, which the add branch of
                                            // saveSynThirdInfoEntity ignores.
                                            opType  = "add";
                                            // Null makes checkCnEnName's own save insert instead
                                            // of updating the record that was just deleted.
                                            synThirdInfoPara = null;
                                            thirdObjId = "";
                                            retMsg = checkCnEnName(
                                                    depart.getName(),
                                                    depart.getEnName(),
                                                    opType,
                                                    synThirdInfoPara,
                                                    currentUser,
                                                    corpId,
                                                    SynThirdConsts.THIRD_TYPE_QY,
                                                    SynThirdConsts.DATA_TYPE_ORG,
                                                    deptEntity.getId(),
                                                    thirdObjId,
                                                    deptFlag);
                                            if(! retMsg.getBoolean("code")){
                                                //不走下面，就在这return了
                                                return retMsg;
                                            }
                                            // The department is created anew, so the id WeCom
                                            // assigns replaces any stale id in the new record.
                                            Long departId = wxCorpService.getDepartmentService().create(depart);
                                            thirdObjId = String.valueOf(departId);
                                            synState = SynThirdConsts.SYN_STATE_OK;
                                            description = deptFlag + "同步成功";
                                            retMsg.put("code", true);
                                            retMsg.put("error", description);
                                        }
                                        // 同步表中企业微信ID为空，新增部门到企业微信
                                        if("2".equals(flag)){
                                            // Flag 2: the record exists without a WeCom id, so the
                                            // department is created in WeCom and that same record
                                            // is updated with the new id.
                                            opType = "upd";
                                            synThirdInfoPara = synThirdInfoEntity;
                                            thirdObjId = "";
                                            retMsg = checkCnEnName(
                                                    depart.getName(),
                                                    depart.getEnName(),
                                                    "upd",
                                                    synThirdInfoPara,
                                                    currentUser,
                                                    corpId,
                                                    SynThirdConsts.THIRD_TYPE_QY,
                                                    SynThirdConsts.DATA_TYPE_ORG,
                                                    deptEntity.getId(),
                                                    thirdObjId,
                                                    deptFlag);
                                            if(! retMsg.getBoolean("code")){
                                                //不走下面，就在这return了
                                                return retMsg;
                                            }
                                            Long departId = wxCorpService.getDepartmentService().create(depart);
                                            thirdObjId = String.valueOf(departId);
                                            synState = SynThirdConsts.SYN_STATE_OK;
                                            description = deptFlag + "同步成功";
                                            retMsg.put("code", true);
                                            retMsg.put("error", description);
                                        }
                                    }else{
                                        // 检查中英文名称
                                        opType = "upd";
                                        // Normal path: the record's WeCom id was found in
                                        // departList, so the department is updated in place under
                                        // that id.
                                        synThirdInfoPara = synThirdInfoEntity;
                                        thirdObjId = synThirdInfoEntity.getThirdObjectId();
                                        retMsg = checkCnEnName(
                                                depart.getName(),
                                                depart.getEnName(),
                                                "upd",
                                                synThirdInfoPara,
                                                currentUser,
                                                corpId,
                                                SynThirdConsts.THIRD_TYPE_QY,
                                                SynThirdConsts.DATA_TYPE_ORG,
                                                deptEntity.getId(),
                                                thirdObjId,
                                                deptFlag);
                                        if(! retMsg.getBoolean("code")){
                                            //不走下面，就在这return了
                                            return retMsg;
                                        }
                                        // 正常，更新部门到企业微信
                                        Long departId = Long.valueOf(synThirdInfoEntity.getThirdObjectId());
                                        // Setting the id makes the request target the existing
                                        // WeCom department; the id is parsed from the record and
                                        // must be numeric.
                                        depart.setId(departId);
                                        //执行部门更新操作流程
                                        wxCorpService.getDepartmentService().update(depart);
                                        thirdObjId = String.valueOf(departId);
                                        synState = SynThirdConsts.SYN_STATE_OK;
                                        description = deptFlag + "同步成功";
                                        retMsg.put("code", true);
                                        retMsg.put("error", description);
                                    }
                                }
                            }
                        } catch(WxErrorException e) {
                            // A WeCom error on any path is recorded as FAIL. On the stale-record
                            // path the old record is already deleted and opType is add, so the
                            // final save inserts a new record.
                            synState = SynThirdConsts.SYN_STATE_FAIL;
                            description = deptFlag + e.getError().getErrorMsg();
                            retMsg.put("code", false);
                            retMsg.put("error", description);
                        }
                    }else{
                        synState = SynThirdConsts.SYN_STATE_NO;
                        description = String.format("[%s]未找到对应corpId=[%s]、agentId=[%s]的配置", deptFlag, corpId, agentId);
                        retMsg.put("code", false);
                        retMsg.put("msg", description);
                    }
                }else{
                    synState = SynThirdConsts.SYN_STATE_NO;
                    description = deptFlag + "系统未设置单条同步";
                    retMsg.put("code", true);
                    retMsg.put("error", description);
                    retMsg.put("retDeptId", "0");
                }
            }
        }else{
            description = retMsg.getString("error");
        }
        // The upd branch of saveSynThirdInfoEntity writes into the passed entity, so without an
        // existing record the save must fall back to add.
        if(ObjectUtil.isEmpty(synThirdInfoEntity)){
            opType = "add";
        }
        // Runs for every outcome except the early returns after checkCnEnName, which have already
        // saved.
        saveSynThirdInfoEntity(opType, synThirdInfoEntity, currentUser, corpId, SynThirdConsts.THIRD_TYPE_QY, SynThirdConsts.DATA_TYPE_ORG, deptEntity.getId(), thirdObjId, synState, description);
        return retMsg;
    }

    /**
     * Removes a synced department from WeCom and drops its sync record. With no record there is
     * nothing to remove, and code true is returned. On success the record is deleted and the
     * method returns at once. Any other outcome keeps the record and updates its state and
     * description.
     */
    @Override
    public JSONObject deleteDepartmentSysToQy(UserInfo currentUser,boolean isBatch, String deptId,String corpId) {
        JSONObject retMsg = new JSONObject();
        String deptFlag = "删除：";
        // 查询部门是否同步
        SynThirdInfoEntity synThirdInfoEntity = synThirdInfoService.getInfoBySysObjId(
                SynThirdConsts.THIRD_TYPE_QY,
                SynThirdConsts.DATA_TYPE_ORG,
                deptId);
        if(ObjectUtil.isNotEmpty(synThirdInfoEntity)){
            String thirdObjId = synThirdInfoEntity.getThirdObjectId();
            Integer synState = SynThirdConsts.SYN_STATE_NO;
            String description = "";
            if(StringUtils.isEmpty(corpId)){
                // The fallback corp comes from the record itself, so no organize tree is needed
                // for deletes.
                corpId = synThirdInfoEntity.getCropId();
            }
            WeComModel weComModel = wxCpConfiguration.getWeComModel(corpId);
            if(weComModel == null){
                synState = SynThirdConsts.SYN_STATE_NO;
                description = String.format("[%s]未找到对应corpId=[%s]的配置", deptFlag, corpId);
                retMsg.put("code", false);
                retMsg.put("msg", description);
            }else {
                // 是否企业微信同步
                int qyhIsSyn = isBatch ? 1 :weComModel.getQyhIsSynOrg();
                boolean isLinkedCorp = weComModel.getIsLinkedCorp();
                // 企业号同步是否启用
                if(qyhIsSyn == 1 && !isLinkedCorp){
                    // 获取应用agentId
                    String agentId = weComModel.getQyhAgentId();

                    WxCpService wxCorpService = wxCpConfiguration.getCorpService(corpId);
                    WxCpService wxCpService = wxCpConfiguration.getCpService(corpId,Integer.valueOf(agentId));
                    if(wxCorpService != null && wxCpService != null) {
                        try {
                            // A record without a WeCom id has nothing to remove remotely, so only
                            // the local record is cleared.
                            if(StringUtils.isNotEmpty(thirdObjId)) {
                                Long departId = Long.valueOf(synThirdInfoEntity.getThirdObjectId());
                                // WeCom is called first. If it throws WxErrorException the local
                                // delete below does not run, and the record survives marked FAIL.
                                wxCorpService.getDepartmentService().delete(departId);

                                synThirdInfoService.delete(synThirdInfoEntity);
                            }else{
                                // 未关联企业微信部门ID，只清除同步记录
                                synThirdInfoService.delete(synThirdInfoEntity);
                            }
                            retMsg.put("code", true);
                            retMsg.put("msg", deptFlag + "同步成功");
                            // Returning here skips the final save, which would otherwise update a
                            // record that has just been deleted.
                            return retMsg;
                        } catch(WxErrorException e) {
                            synState = SynThirdConsts.SYN_STATE_FAIL;
                            description = deptFlag + e.getError().getErrorMsg();
                            retMsg.put("code", false);
                            retMsg.put("error", description);
                        }
                    }else{
                        synState = SynThirdConsts.SYN_STATE_NO;
                        description = String.format("[%s]未找到对应corpId=[%s]、agentId=[%s]的配置", deptFlag,corpId, agentId);
                        retMsg.put("code", false);
                        retMsg.put("msg", description);
                    }
                }else{
                    // Disabled sync or a linked corp reports code true; the record stays and is
                    // updated with state NO.
                    synState = SynThirdConsts.SYN_STATE_NO;
                    description = deptFlag + "系统未设置单条同步";
                    retMsg.put("code", true);
                    retMsg.put("error", description);
                    retMsg.put("retDeptId", "0");
                }
            }
            // 删除未成功时，记录同步状态
            saveSynThirdInfoEntity(
                    "upd",
                    synThirdInfoEntity,
                    currentUser,
                    corpId,
                    SynThirdConsts.THIRD_TYPE_QY,
                    SynThirdConsts.DATA_TYPE_ORG,
                    deptId,
                    thirdObjId,
                    synState,
                    description);
        }else{
            // No sync record means the department was never pushed, so nothing is called and the
            // result counts as success.
            retMsg.put("code", true);
            retMsg.put("msg","第三方同步信息为空");
        }
        return retMsg;
    }

    /**
     * Returns true only when both versions are non-empty and the parent id, full name or sort code
     * changed. The sort code counts only when both sides have one: 5 to 7 triggers, but null to 7
     * does not.
     */
    @Override
    public boolean triggeringCondition(OrganizeEntity oldDept, OrganizeEntity newDept) {
        // 判断修改前后原数据是否存在：
        // 只要有其中一个为空，那么就不满足触发条件
        if(ObjectUtil.isNotEmpty(oldDept) && ObjectUtil.isNotEmpty(newDept)) {
            // 父级部门id修改
            if(!StringUtils.equals(oldDept.getParentId(),newDept.getParentId())){
                return true;
            }
            // 部门名称修改
            if(!StringUtils.equals(oldDept.getFullName(),newDept.getFullName())){
                return true;
            }
            // 排序码修改
            if(ObjectUtil.isNotEmpty(oldDept.getSortCode()) && ObjectUtil.isNotEmpty(newDept.getSortCode()) && oldDept.getSortCode().longValue() != newDept.getSortCode().longValue()){
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only when both versions exist and their manager ids differ.
     */
    @Override
    public boolean triggeringConditionForUser(OrganizeEntity oldDept, OrganizeEntity newDept) {
        // 系统部门修改的负责人是否变化
        if(ObjectUtil.isNotEmpty(oldDept) && ObjectUtil.isNotEmpty(newDept)){
            if (!StringUtils.equals(oldDept.getManagerId(),newDept.getManagerId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null list skips the membership test, so the result only reflects whether the record exists
     * and holds a WeCom id.
     */
    public JSONObject checkDepartmentSysToQy(SynThirdInfoEntity synThirdInfoEntity){
        return checkDepartmentSysToQy(synThirdInfoEntity,null);
    }
    /**
     * Reports code true with an empty flag when the record's id is usable. It reports flag 1 when
     * that id is missing from a non-empty qyDeptList, flag 2 when the record has no WeCom id, and
     * flag 3 when there is no record. An empty or null list never produces flag 1.
     */
    public JSONObject checkDepartmentSysToQy(SynThirdInfoEntity synThirdInfoEntity, List<WxCpDepart> qyDeptList){
        JSONObject retMsg = new JSONObject();
        retMsg.put("code", true);
        retMsg.put("flag", "");
        retMsg.put("error", "");
        if(synThirdInfoEntity != null) {
            if(StringUtils.isNotEmpty(synThirdInfoEntity.getThirdObjectId())){
                // 部门存在：0;部门不存在:1;同步表中部门对应的企业微信ID为空:2
                if(CollectionUtil.isNotEmpty(qyDeptList) && qyDeptList.stream()
                        .filter(t -> t.getId().toString().equals(synThirdInfoEntity.getThirdObjectId())).count() == 0){
                    // Ids are compared as text, so WeCom id 12 matches a stored 12 but not 012.
                    retMsg.put("code", false);
                    retMsg.put("flag", "1");
                    retMsg.put("error", "企业微信不存在同步表对应的部门ID!");
                }
            }else{
                retMsg.put("code", false);
                retMsg.put("flag", "2");
                retMsg.put("error", "同步表中部门对应的企业微信ID为空!");
            }
        }else{
            retMsg.put("code", false);
            retMsg.put("flag", "3");
            retMsg.put("error", "部门未同步到企业微信!");
        }
        return retMsg;
    }

    /**
     * Rejects a department whose Chinese name equals its English name. On a clash it saves a FAIL
     * record through saveSynThirdInfoEntity with the given opType and entity and returns code
     * false, so callers must not save again. cnName must be non-null, since equals is called on
     * it.
     */
    public JSONObject checkCnEnName(
            String cnName,
            String EnName,
            String opType,
            SynThirdInfoEntity synThirdInfoEntity,
            UserInfo currentUser,
            String corpId,
            String thirdType,
            String dataType,
            String sysObjId,
            String thirdObjId,
            String deptFlag
    ){
        JSONObject retMsg = new JSONObject();
        retMsg.put("code", true);
        retMsg.put("error", "");
        // Exact comparison: Sales against sales passes, Sales against Sales is rejected.
        if(cnName.equals(EnName)){
            Integer synState = SynThirdConsts.SYN_STATE_FAIL;
            String description = deptFlag + "部门中文名称与英文名称不能相同";
            saveSynThirdInfoEntity(
                    opType,
                    synThirdInfoEntity,
                    currentUser,
                    corpId,
                    thirdType,
                    dataType,
                    sysObjId,
                    thirdObjId,
                    synState,
                    description);
            retMsg.put("code", false);
            retMsg.put("error", description);
        }
        return retMsg;
    }

    /**
     * Writes one sync record. opType add builds and inserts a new record with a generated id and
     * the current user as creator. Any other opType copies the fields onto the passed entity and
     * updates it by its id, which requires a non-null entity. sysObjId is not used in that branch,
     * so the record keeps its system object id. thirdType and dataType must parse as integers, and
     * currentUser must be non-null.
     */
    public void saveSynThirdInfoEntity(
            String opType,
            SynThirdInfoEntity synThirdInfoEntity,
            UserInfo currentUser,
            String corpId,
            String thirdType,
            String dataType,
            String sysObjId,
            String thirdObjId,
            Integer synState,
            String description
    ){
        SynThirdInfoEntity entity = new SynThirdInfoEntity();
        if( "add".equals(opType) ){
            // Each insert gets its id from RandomUtil.uuId; no lookup for an existing record of
            // the same object happens here.
            entity.setId(RandomUtil.uuId());
            entity.setCropId(corpId);
            entity.setThirdType(Integer.parseInt(thirdType));
            entity.setDataType(Integer.parseInt(dataType));
            entity.setSystemObjectId(sysObjId);
            entity.setThirdObjectId(thirdObjId);
            entity.setSynState(synState);
            entity.setDescription(description);
            entity.setCreatorUserId(currentUser.getUserId());
            entity.setLastModifyUserId(currentUser.getUserId());
            synThirdInfoService.create(entity);
        }else{
            // The passed object itself is modified, so the caller's reference shows the new state
            // after the update.
            entity = synThirdInfoEntity;
            entity.setCropId(corpId);
            entity.setThirdType(Integer.parseInt(thirdType));
            entity.setDataType(Integer.parseInt(dataType));
            entity.setThirdObjectId(thirdObjId);
            entity.setSynState(synState);
            entity.setDescription(description);
            entity.setLastModifyUserId(currentUser.getUserId());
            synThirdInfoService.update(entity.getId(), entity);
        }
    }

    /**
     * Finds a department's corp through its ancestry. organizeIdTree is comma-separated with the
     * top organization first, and that organization's sync record supplies the corp. For the tree
     * A,B,C only the record of A is read. The result holds code, an error text prefixed by
     * deptFlag, and on success the id under cropId.
     */
    public JSONObject getOrganizeCorpid(String organizeIdTree,String deptFlag){
        JSONObject retMsg = new JSONObject();
        retMsg.put("code", false);
        if(StringUtils.isNotEmpty(organizeIdTree)){
            String[] organizeIdArr = organizeIdTree.split(",");
            // split drops trailing empty strings, so a tree made only of commas gives an empty
            // array and lands in the failure branch.
            if(ObjectUtil.isNotEmpty(organizeIdArr) && organizeIdArr.length > 0){
                SynThirdInfoEntity topEntity = synThirdInfoService.getInfoBySysObjId(SynThirdConsts.THIRD_TYPE_QY, SynThirdConsts.DATA_TYPE_ORG, organizeIdArr[0]);
                if(ObjectUtil.isNotEmpty(topEntity)){
                    if(StringUtils.isNotEmpty(topEntity.getCropId())) {
                        retMsg.put("code", true);
                        retMsg.put("error", deptFlag + "获取组织所属corpid成功");
                        retMsg.put("cropId", topEntity.getCropId());
                    }else{
                        retMsg.put("code", false);
                        retMsg.put("error", deptFlag + "获取组织所属corpid失败，系统组织顶级id第三方表信息Corpid为空");
                    }
                }else{
                    retMsg.put("code", false);
                    retMsg.put("error", deptFlag + "获取组织所属corpid失败，系统组织顶级id不存在第三方表信息");
                }
            }else{
                retMsg.put("code", false);
                retMsg.put("error", deptFlag + "获取组织所属corpid失败，系统组织顶级id获取失败");
            }
        }else{
            retMsg.put("code", false);
            retMsg.put("error", deptFlag + "获取组织所属corpid失败，系统组织父级组织tree为空");
        }
        return retMsg;
    }

    /**
     * Creates one system user in WeCom and inserts a sync record for the attempt. The payload, and
     * the check that all of the user's departments are synced, come from wxCpUserCreateOrUpdate.
     * Database work runs in one READ_COMMITTED transaction, but the WeCom create is a remote call
     * that a rollback does not undo.
     */
    @Override
    @Transactional(isolation = Isolation.READ_COMMITTED)
    public JSONObject createUserSysToQy(UserInfo currentUser,boolean isBatch, UserEntity userEntity, String corpId) {
        JSONObject retMsg = new JSONObject();
        // Defaults to failure. Unlike the department methods, every non-success outcome here
        // reports code false, including disabled sync.
        retMsg.put("code", false);
        String userFlag = "创建：";
        // 创建用户操作成功，返回企业微信用户的ID
        String thirdObjId = "";
        Integer synState = SynThirdConsts.SYN_STATE_NO;
        String description = "";
        //通过用户所在部门，获取用户的企业微信corpId
        String organizeId = userEntity.getOrganizeId();
        // The user's department is needed only for its organizeIdTree when no corpId is passed,
        // and it must exist in that case.
        OrganizeEntity deptEntity = organizeService.getInfo(organizeId);
        if(StringUtils.isEmpty(corpId)){
            retMsg = getOrganizeCorpid(deptEntity.getOrganizeIdTree(), userFlag);
            if(retMsg.getBoolean("code")){
                corpId = retMsg.getString("cropId");
            }
        }
        if(StringUtils.isNotEmpty(corpId)) {
            WeComModel weComModel = wxCpConfiguration.getWeComModel(corpId);
            if(weComModel == null){
                synState = SynThirdConsts.SYN_STATE_NO;
                description = String.format("[%s]未找到对应corpId=[%s]的配置", userFlag, corpId);
                retMsg.put("code", false);
                retMsg.put("msg", description);
            }else{
                // 是否企业微信同步
                int qyhIsSyn = isBatch ? 1 : weComModel.getQyhIsSynUser();
                boolean isLinkedCorp = weComModel.getIsLinkedCorp();
                // 【企业号】同步是否启用
                if(qyhIsSyn == 1 && !isLinkedCorp){
                    // 获取应用agentId
                    String agentId = weComModel.getQyhAgentId();

                    WxCpService wxCorpService = wxCpConfiguration.getCorpService(corpId);
                    WxCpService wxCpService = wxCpConfiguration.getCpService(corpId,Integer.valueOf(agentId));
                    if(wxCorpService != null && wxCpService != null){
                        try {
                            //【重要】处理下组织架构信息，创建用户
                            retMsg = wxCpUserCreateOrUpdate(wxCpService,userEntity,retMsg,null);
                            if(retMsg.getBoolean("code")){
                                WxCpUser user = retMsg.getObject("wxCpUser",WxCpUser.class);
                                // The only write to WeCom here; a WxErrorException from it is
                                // caught below and recorded as FAIL.
                                wxCorpService.getUserService().create(user);
                                // For users the stored third object id is the WeCom userId string,
                                // which is the system account.
                                thirdObjId = user.getUserId();
                                synState = SynThirdConsts.SYN_STATE_OK;
                                description = userFlag + "同步成功";
                                retMsg.put("code", true);
                                retMsg.put("error", description);
                            }else{
                                // A rejected build, such as a bad email or an unsynced department,
                                // is recorded as FAIL with the builder's reason.
                                synState = SynThirdConsts.SYN_STATE_FAIL;
                                description = userFlag + retMsg.getString("error");
                                retMsg.put("code", false);
                                retMsg.put("error", description);
                            }
                        } catch(WxErrorException e) {
                            synState = SynThirdConsts.SYN_STATE_FAIL;
                            description = userFlag + e.getError().getErrorMsg();
                            retMsg.put("code", false);
                            retMsg.put("error", description);
                        }
                    }else{
                        synState = SynThirdConsts.SYN_STATE_NO;
                        description = String.format("[%s]未找到对应corpId=[%s]、agentId=[%s]的配置", userFlag, corpId, agentId);
                        retMsg.put("code", false);
                        retMsg.put("msg", description);
                    }
                }else{
                    synState = SynThirdConsts.SYN_STATE_NO;
                    description = userFlag + "系统未设置单条同步";
                    retMsg.put("code", false);
                    retMsg.put("error", description);
                }
            }
        }else{
            // No corpId was resolved, so the lookup's error becomes the description and synState
            // stays NO.
            description = retMsg.getString("error");
        }
        // Always inserts a new record for the attempt; this method has no early return.
        saveSynThirdInfoEntity(
                "add",
                null,
                currentUser,
                corpId,
                SynThirdConsts.THIRD_TYPE_QY,
                SynThirdConsts.DATA_TYPE_USER,
                userEntity.getId(),
                thirdObjId,
                synState,
                description);
        return retMsg;
    }

    /**
     * Builds the WxCpUser to send for a system user, or returns code false with a reason. The
     * checks run in order: email format, a non-empty WeCom department list, at least one organize
     * relation, sync records for those organizations, and every record passing
     * checkDepartmentSysToQy. When wxCpUserInfo is given, its userId, alias, avatar and external
     * fields override the local values. The method only reads from WeCom.
     */
    public JSONObject wxCpUserCreateOrUpdate(WxCpService wxCpService,  UserEntity userEntity,JSONObject retMsg,WxCpUser wxCpUserInfo)throws WxErrorException{
        WxCpUser user = new WxCpUser();
        // An empty email is allowed; only a non-empty invalid one stops the build.
        if(StringUtils.isNotEmpty(userEntity.getEmail()) && !Validator.isEmail(userEntity.getEmail())){
            retMsg.put("code", false);
            retMsg.put("error", "邮箱格式不合法！");
            retMsg.put("wxCpUser",null);
            return retMsg;
        }
        //用warpService对象里的部门服务接口，拿到企业微信所有部门
        List<WxCpDepart> departList = wxCpService.getDepartmentService().list(null);
        // The full tree is needed so that each of the user's departments can be checked against
        // live WeCom ids.
        if(CollectionUtil.isEmpty(departList)){
            retMsg.put("code", false);
            retMsg.put("error", "企业微信部门列表接口数据isEmpty");
            retMsg.put("wxCpUser",null);
            return retMsg;
        }
        //取得系统该用户的，所有归属部门
        List<String> userAllOrgIds = userRelationService.getListByUserIdAndObjType(userEntity.getId(), "Organize")
                .stream()
                .map(UserRelationEntity::getObjectId)
                .collect(Collectors.toList());
        //取得当前用户的，所在部门
        String organizeId = userEntity.getOrganizeId();
        // Every membership of type Organize counts, not just organizeId, and a user with none is
        // rejected.
        if(CollectionUtil.isEmpty(userAllOrgIds)){
            retMsg.put("code", false);
            retMsg.put("error", "成员所属部门isEmpty");
            retMsg.put("wxCpUser",null);
            return retMsg;
        }

        // 查询部门是否同步
        List<SynThirdInfoEntity> orgSynThirdList = synThirdInfoService.getListByObjId(
                Integer.valueOf("1"),
                userAllOrgIds);
        // Sync records are fetched for all of the user's organizations at once; an empty result
        // stops the build.
        if(CollectionUtil.isEmpty(orgSynThirdList)){
            retMsg.put("code", false);
            retMsg.put("error", "成员所属部门第三方同步表信息isEmpty");
            retMsg.put("wxCpUser",null);
            return retMsg;
        }

        // Stays null when the user's own organizeId has no passing sync record, and then no main
        // department is set.
        String mainDepartment = null;//所在部门对应的企业微信部门ID
        boolean orgAllSyn = true;
        String description = "";
        // 检查用户所属部门是否都已同步到企业微信
        for (SynThirdInfoEntity entity : orgSynThirdList) {
            // Every record is checked before the build fails, so the error lists all unsynced
            // departments together, for example [d1]，[err1][d2]，[err2].
            JSONObject validateRetMsg = checkDepartmentSysToQy(entity,departList);
            if(! validateRetMsg.getBoolean("code")){
                String errorMsg = validateRetMsg.getString("error");
                orgAllSyn = false;
                description += String.format("[%s]，[%s]", entity.getSystemObjectId(), errorMsg);
                continue;
            }
            if(entity.getSystemObjectId().equals(organizeId)) {
                //所在部门与用户当前部门一致，取该部门的企业微信部门ID作为主部门
                mainDepartment = entity.getThirdObjectId();
            }
        }
        if(!orgAllSyn){
            retMsg.put("code", false);
            retMsg.put("error", description);
            retMsg.put("wxCpUser",null);
            return retMsg;
        }
        // 用户所有归属部门
        List<OrganizeEntity> listAll = organizeService.getListAll(userAllOrgIds, null);
        // The arrays are sized by the sync records, not by the relations, and index i in
        // departIds, orders and isLeaderInDept refers to the same department.
        int size = orgSynThirdList.size();
        Long[] departIds = new Long[size];
        Integer[] orders = new Integer[size];
        Long sortCode = userEntity.getSortCode();
        Integer[] isLeaderInDept = new Integer[size];
        // Each department gets the same order value from the user's sort code: sortCode 20 gives
        // 999999980, and a null sort code gives 0. Each WeCom id must be numeric text.
        for(int i = 0; i < size; i++) {
            SynThirdInfoEntity thirdInfoEntity = orgSynThirdList.get(i);
            //所在部门的企业微信ID组成的数组
            departIds[i] = Long.valueOf(thirdInfoEntity.getThirdObjectId());
            Optional<OrganizeEntity> first = listAll.stream().filter(s ->
                    s.getId().equals(thirdInfoEntity.getSystemObjectId())).collect(Collectors.toList()).stream().findFirst();
            if(userEntity.getId().equals(first.get().getManagerId())){
                isLeaderInDept[i] = 1;
            }else{
                isLeaderInDept[i] = 0;
            }
            //无论是否为负责人，都写死为0
            isLeaderInDept[i] = 0;
            //用户在自己部门里的顺序
            orders[i] = ObjectUtil.isNull(sortCode) ? 0 : 1000000000 - sortCode.intValue();
        }
        // 给企业微信定义方法送值
        user.setDepartIds(departIds);
        // 主部门
        user.setMainDepartment(mainDepartment);
        user.setOrders(orders);
        // 个数必须和department一致，表示在所在的部门内是否为领导。0-否;1-是
        user.setIsLeaderInDept(isLeaderInDept);
        // Position is optional; without a matching position no title is sent.
        PositionEntity positionEntity = positionService.getInfo(userEntity.getPositionId());
        if (ObjectUtil.isNotEmpty(positionEntity)) {
            user.setPosition(positionEntity.getFullName());
        }
        // The account becomes the WeCom userId, which later becomes the sync record's third object
        // id.
        user.setUserId(userEntity.getAccount());
        user.setName(userEntity.getRealName());
        user.setAlias(userEntity.getQuickQuery());
        user.setMobile(userEntity.getMobilePhone());
        user.setEmail(userEntity.getEmail());
        // Gender must be non-null; its numeric code is passed to Gender.fromCode as text.
        user.setGender(Gender.fromCode(userEntity.getGender().toString()));
        // 座机
        user.setTelephone(userEntity.getTelePhone());
        Integer enabledMark = userEntity.getEnabledMark();
        // Any non-zero mark counts as enabled: null or 0 gives 0, while 1 or 2 gives 1.
        user.setEnable(enabledMark == null || enabledMark == 0 ? 0 : 1);
        // Two extended attributes are sent under fixed Chinese labels: the employee code and the
        // mobile phone number.
        user.addExtAttr("工号",userEntity.getCode());
        user.addExtAttr("手机号码",userEntity.getMobilePhone());
        user.setAddress(userEntity.getPostalAddress());
        // 查询直属领导是否同步,已同步则设置为直属上级
        List<SynThirdInfoEntity> synThirdInfoEntityList = synThirdInfoService.getInfoBySysObjIds(
                SynThirdConsts.THIRD_TYPE_QY,
                SynThirdConsts.DATA_TYPE_USER,
                userEntity.getManagerId(),
                false);
        // Only the first record found for the manager is used, and a manager who was never synced
        // leaves the direct leader unset.
        if(CollectionUtil.isNotEmpty(synThirdInfoEntityList)) {
            user.setDirectLeader(new String[]{synThirdInfoEntityList.get(0).getThirdObjectId()});
        }
        // Update path: values already in WeCom override the local ones, so the userId stays the
        // one WeCom knows even if the account changed.
        if(ObjectUtil.isNotEmpty(wxCpUserInfo)){
            user.setUserId(wxCpUserInfo.getUserId());
            user.setAlias(wxCpUserInfo.getAlias());
            user.setAvatarMediaId(wxCpUserInfo.getAvatarMediaId());
            user.setExternalAttrs(wxCpUserInfo.getExternalAttrs());
            user.setExternalPosition(wxCpUserInfo.getExternalPosition());
        }
        // The success text under error is informational; the callers overwrite it with their own
        // result text.
        retMsg.put("code", true);
        retMsg.put("error", "提交企业微信的用户信息封装完成");
        retMsg.put("wxCpUser", user);
        return retMsg;
    }

    /**
     * Pushes changes of a system user to WeCom. It finds the user's first sync record, builds the
     * WeCom user and lists WeCom's users. checkUserSysToQy then chooses: create when the record is
     * missing, has no id or is stale, and otherwise fetch the WeCom user, rebuild with its kept
     * fields and update. A record is then updated or inserted to match the outcome.
     */
    @Override
    @Transactional(isolation = Isolation.READ_COMMITTED)
    public JSONObject updateUserSysToQy(UserInfo currentUser,boolean isBatch, UserEntity userEntity,String corpId) {
        JSONObject retMsg = new JSONObject();
        retMsg.put("code", false);
        String userFlag = "更新：";
        String opType = "upd";
        Integer synState = SynThirdConsts.SYN_STATE_NO;
        String description = "";
        // 查询用户是否同步
        SynThirdInfoEntity synThirdInfoEntity = null;
        // Several records may match the user; only the first is used.
        List<SynThirdInfoEntity> infoBySysObjIds = synThirdInfoService.getInfoBySysObjIds(SynThirdConsts.THIRD_TYPE_QY, SynThirdConsts.DATA_TYPE_USER, userEntity.getId(),false);
        if(CollectionUtil.isNotEmpty(infoBySysObjIds)){
            synThirdInfoEntity = infoBySysObjIds.get(0);
        }
        String thirdObjId = ObjectUtil.isNotEmpty(synThirdInfoEntity) ? synThirdInfoEntity.getThirdObjectId(): "";
        String organizeId = userEntity.getOrganizeId();//用户所在部门
        // Loaded even when corpId is given, but only dereferenced when corpId must be looked up.
        OrganizeEntity deptEntity = organizeService.getInfo(organizeId);
        if(StringUtils.isEmpty(corpId)){
            retMsg = getOrganizeCorpid(deptEntity.getOrganizeIdTree(), userFlag);
            if(retMsg.getBoolean("code")){
                corpId = retMsg.getString("cropId");
            }
        }
        // An unresolved corpId is handled up front here, with code false and state NO.
        if(StringUtils.isEmpty(corpId)){
            synState = SynThirdConsts.SYN_STATE_NO;
            description = retMsg.getString("error");
            retMsg.put("code", false);
            retMsg.put("error", description);
        }else {
            WeComModel weComModel = wxCpConfiguration.getWeComModel(corpId);
            if(weComModel == null){
                synState = SynThirdConsts.SYN_STATE_NO;
                description = String.format("[%s]未找到对应corpId=[%s]的配置", userFlag, corpId);
                retMsg.put("code", false);
                retMsg.put("msg", description);
            }else{
                // 是否企业微信同步
                int qyhIsSyn = isBatch ? 1 :weComModel.getQyhIsSynUser();
                boolean isLinkedCorp = weComModel.getIsLinkedCorp();
                // 【企业号】同步是否启用
                if(qyhIsSyn == 1 && !isLinkedCorp){
                    // 获取应用agentId
                    String agentId = weComModel.getQyhAgentId();

                    WxCpService wxCorpService = wxCpConfiguration.getCorpService(corpId);
                    WxCpService wxCpService = wxCpConfiguration.getCpService(corpId,Integer.valueOf(agentId));
                    if(wxCorpService != null && wxCpService != null ) {
                        try {
                            //处理下组织架构信息，组装企业微信用户
                            retMsg = wxCpUserCreateOrUpdate(wxCpService, userEntity, retMsg, null);
                            if (retMsg.getBoolean("code")) {
                                WxCpUser wxCpUser = retMsg.getObject("wxCpUser", WxCpUser.class);
                                //获取企业微信部门1下（含子部门）的用户列表
                                Long departId = 1L;
                                boolean fetchChild = true;
                                Integer status = 0;
                                // The membership check below looks for the user only in this list,
                                // so a WeCom user outside it counts as missing.
                                List<WxCpUser> wxCpUserList = wxCpService.getUserService().listByDepartment(departId, fetchChild, status);
                                // An empty list is treated as a failed fetch, and nothing is
                                // written to WeCom.
                                if (StringUtils.isEmpty(wxCpUserList)) {
                                    synState = SynThirdConsts.SYN_STATE_FAIL;
                                    description = String.format("[%s]获取企业微信用户列表接口数据为空", userFlag);
                                    retMsg.put("code", false);
                                    retMsg.put("msg", description);
                                } else {
                                    // 检查企业微信用户是否存在  用户存在:0;用户不存在:1;同步表中用户对应的企业微信ID为空:2,用户未同步:3
                                    retMsg = checkUserSysToQy(synThirdInfoEntity, wxCpUserList);
                                    if (!retMsg.getBoolean("code")) {
                                        String flag = retMsg.getString("flag");
                                        // 不存在，新增
                                        if ("1".equals(flag) || "3".equals(flag)) {
                                            if ("1".equals(flag)) {
                                                //清除第三方无效的脏数据
                                                synThirdInfoService.delete(synThirdInfoEntity);
                                            }
                                            opType = "add";
                                            // Nulling the entity makes the final save insert a new
                                            // record instead of updating the deleted one.
                                            synThirdInfoEntity = null;
                                            thirdObjId = "";
                                            wxCorpService.getUserService().create(wxCpUser);
                                            thirdObjId = wxCpUser.getUserId();
                                            synState = SynThirdConsts.SYN_STATE_OK;
                                            description = userFlag + "同步成功";
                                            retMsg.put("code", true);
                                            retMsg.put("error", description);
                                        }
                                        // 同步表中企业微信ID为空，新增用户到企业微信
                                        if ("2".equals(flag)) {
                                            // Flag 2 keeps the existing record and fills in the
                                            // WeCom userId after the create.
                                            opType = "upd";
                                            thirdObjId = "";
                                            wxCorpService.getUserService().create(wxCpUser);
                                            thirdObjId = wxCpUser.getUserId();
                                            synState = SynThirdConsts.SYN_STATE_OK;
                                            description = userFlag + "同步成功";
                                            retMsg.put("code", true);
                                            retMsg.put("error", description);
                                        }
                                    } else {
                                        //执行一个更新用户操作流程
                                        opType = "upd";
                                        // The stored id is used as the WeCom userId for fetching
                                        // the user's current data.
                                        thirdObjId = synThirdInfoEntity.getThirdObjectId();
                                        String userId = thirdObjId;
                                        //1、查询当前用户信息
                                        WxCpUser wxCpUserInfo = wxCpService.getUserService().getById(userId);
                                        // When WeCom returns nothing, the record is saved as FAIL
                                        // and no write is made.
                                        if (ObjectUtil.isEmpty(wxCpUserInfo)) {
                                            synState = SynThirdConsts.SYN_STATE_FAIL;
                                            description = userFlag + "获取企业微信当前用户信息失败";
                                        } else {
                                            //2、处理下组织架构信息，执行更新
                                            retMsg = wxCpUserCreateOrUpdate(wxCpService, userEntity, retMsg, wxCpUserInfo);
                                            // The rebuild passes the fetched user, so its userId,
                                            // alias, avatar and external fields are kept in the
                                            // update.
                                            wxCpUser = retMsg.getObject("wxCpUser", WxCpUser.class);
                                            wxCorpService.getUserService().update(wxCpUser);
                                            thirdObjId = wxCpUser.getUserId();
                                            synState = SynThirdConsts.SYN_STATE_OK;
                                            description = userFlag + "同步成功";
                                            retMsg.put("code", true);
                                            retMsg.put("error", description);
                                        }
                                    }
                                }
                            } else {
                                synState = SynThirdConsts.SYN_STATE_FAIL;
                                description = userFlag + retMsg.getString("error");
                                retMsg.put("code", false);
                                retMsg.put("error", description);
                            }
                        } catch (WxErrorException e) {
                            synState = SynThirdConsts.SYN_STATE_FAIL;
                            // Here the description takes the whole WeCom error through toString,
                            // not only its message as in the other methods.
                            description = userFlag + e.getError().toString();
                            retMsg.put("code", false);
                            retMsg.put("error", description);
                        }
                    }else{
                        synState = SynThirdConsts.SYN_STATE_NO;
                        description = String.format("[%s]未找到对应corpId=[%s]、agentId=[%s]的配置", userFlag, corpId, agentId);
                        retMsg.put("code", false);
                        retMsg.put("msg", description);
                    }
                }else{
                    synState = SynThirdConsts.SYN_STATE_NO;
                    description = userFlag + "系统未设置单条同步";
                    retMsg.put("code", false);
                    retMsg.put("error", description);
                }
            }
        }
        // With no record left (none was found, or it was nulled after a stale record was deleted)
        // the save must insert, because the upd branch needs an entity.
        if(ObjectUtil.isEmpty(synThirdInfoEntity)){
            if(!"add".equals(opType)) {
                opType = "add";
            }
        }
        // Runs for every outcome, as this method has no early return.
        saveSynThirdInfoEntity(
                opType,
                synThirdInfoEntity,
                currentUser,
                corpId,
                SynThirdConsts.THIRD_TYPE_QY,
                SynThirdConsts.DATA_TYPE_USER,
                userEntity.getId(),
                thirdObjId,
                synState,
                description);
        return retMsg;
    }

    /**
     * Deletes a synced user from WeCom and drops its sync record, on the same pattern as
     * deleteDepartmentSysToQy. No record means code true with nothing done, and the corpId falls
     * back to the record's. Success deletes the record and returns at once, while any other
     * outcome updates the record with its state and description.
     */
    @Override
    @Transactional(isolation = Isolation.READ_COMMITTED)
    public JSONObject deleteUserSysToQy(UserInfo currentUser,boolean isBatch, String sysUserId,String corpId) {
        JSONObject retMsg = new JSONObject();
        String userFlag = "删除：";
        // 查询用户是否同步
        SynThirdInfoEntity synThirdInfoEntity = synThirdInfoService.getInfoBySysObjId(
                SynThirdConsts.THIRD_TYPE_QY,
                SynThirdConsts.DATA_TYPE_USER,
                sysUserId);
        if(ObjectUtil.isNotEmpty(synThirdInfoEntity)){
            String thirdObjId = synThirdInfoEntity.getThirdObjectId();
            Integer synState = SynThirdConsts.SYN_STATE_NO;
            String description = "";
            if(StringUtils.isEmpty(corpId)){
                corpId = synThirdInfoEntity.getCropId();
            }
            WeComModel weComModel = wxCpConfiguration.getWeComModel(corpId);
            if(weComModel == null){
                synState = SynThirdConsts.SYN_STATE_NO;
                description = String.format("[%s]未找到对应corpId=[%s]的配置", userFlag, corpId);
                retMsg.put("code", false);
                retMsg.put("msg", description);
            }else{
                // 是否企业微信同步
                int qyhIsSyn = isBatch ? 1 :weComModel.getQyhIsSynUser();
                boolean isLinkedCorp = weComModel.getIsLinkedCorp();
                // 【企业号】同步是否启用
                if(qyhIsSyn == 1 && !isLinkedCorp){
                    // 获取应用agentId
                    String agentId = weComModel.getQyhAgentId();

                    WxCpService wxCorpService = wxCpConfiguration.getCorpService(corpId);
                    WxCpService wxCpService = wxCpConfiguration.getCpService(corpId,Integer.valueOf(agentId));
                    // 开始删除
                    if( wxCorpService != null && wxCpService != null ) {
                        try {
                            if(StringUtils.isNotEmpty(thirdObjId)) {
                                String userId = thirdObjId;
                                if (StringUtils.isEmpty(userId)) {
                                    synState = SynThirdConsts.SYN_STATE_FAIL;
                                    description = userFlag + "用户UserId是isEmpty";
                                } else {
                                    final String[] userIds = {userId};
                                    // WeCom is called before the local delete. If it throws, the
                                    // record is kept and marked FAIL below.
                                    wxCorpService.getUserService().delete(userIds);

                                    synThirdInfoService.delete(synThirdInfoEntity);

                                    retMsg.put("code", true);
                                    retMsg.put("msg", userFlag + "同步成功");
                                    return retMsg;
                                }
                            }else{
                                // No WeCom id is stored, so only the local record is removed.
                                synThirdInfoService.delete(synThirdInfoEntity);
                                retMsg.put("code", true);
                                retMsg.put("msg", userFlag + "同步成功");
                                return retMsg;
                            }
                            retMsg.put("code", false);
                            retMsg.put("error", description);
                        }catch (WxErrorException e) {
                            synState = SynThirdConsts.SYN_STATE_FAIL;
                            description = userFlag + e.getError().getErrorMsg();
                            retMsg.put("code", false);
                            retMsg.put("error", description);
                        }
                    }else{
                        synState = SynThirdConsts.SYN_STATE_NO;
                        description = String.format("[%s]未找到对应corpId=[%s]、agentId=[%s]的配置", userFlag, corpId, agentId);
                        retMsg.put("code", false);
                        retMsg.put("msg", description);
                    }
                }else{
                    // Disabled sync or a linked corp reports code true; the record is kept and
                    // updated with state NO.
                    synState = SynThirdConsts.SYN_STATE_NO;
                    description = userFlag + "系统未设置单条同步";
                    retMsg.put("code", true);
                    retMsg.put("error", description);
                    retMsg.put("retDeptId", "0");
                }
            }
            // Reached when no early return happened, that is a failed deletion, missing
            // configuration or disabled sync; the record is rewritten with that outcome.
            saveSynThirdInfoEntity(
                    "upd",
                    synThirdInfoEntity,
                    currentUser,
                    corpId,
                    SynThirdConsts.THIRD_TYPE_QY,
                    SynThirdConsts.DATA_TYPE_USER,
                    sysUserId,
                    thirdObjId,
                    synState,
                    description);
        }else{
            retMsg.put("code", true);
            retMsg.put("msg","第三方同步信息为空");
        }
        return retMsg;
    }

    /**
     * Uses the same flag scheme as checkDepartmentSysToQy, for users. Code true with an empty flag
     * means the stored user id is in wxCpUserList. Flag 1 means it is not there, flag 2 means the
     * record has no id, and flag 3 means there is no record. Unlike the department check, an empty
     * list yields flag 1, and the list must be non-null whenever the record has an id.
     */
    public JSONObject checkUserSysToQy(SynThirdInfoEntity synThirdInfoEntity, List<WxCpUser> wxCpUserList){
        JSONObject retMsg = new JSONObject();
        retMsg.put("code", true);
        retMsg.put("flag","");
        retMsg.put("error", "");
        if(synThirdInfoEntity != null) {
            //取第三方ID中最后一个“/”之后的部分作为用户ID
            String thirdObjectId = synThirdInfoEntity.getThirdObjectId();
            if(StringUtils.isNotEmpty(thirdObjectId)){
                // Only the part after the last slash is compared: a stored a/b/zhang matches WeCom
                // user zhang. An id without a slash is used whole, because lastIndexOf returns -1
                // and the substring starts at 0.
                String userId = thirdObjectId.substring(thirdObjectId.lastIndexOf("/")+1);
                // 用户存在：0;用户不存在:1;同步表中用户对应的第三方ID为空:2
                if(wxCpUserList.stream().filter(t -> t.getUserId().equals(userId)).count() == 0){
                    retMsg.put("code", false);
                    retMsg.put("flag","1");
                    retMsg.put("error", "企业微信不存在同步表对应的用户ID!");
                }
            }else{
                retMsg.put("code", false);
                retMsg.put("flag","2");
                retMsg.put("error", "同步表中用户对应的第三方ID为空!");
            }
        }else{
            retMsg.put("code", false);
            retMsg.put("flag", "3");
            retMsg.put("error", "用户未同步!");
        }
        return retMsg;
    }

    /**
     * Returns true only when both versions exist and at least one compared field differs, checking
     * the fields one by one and stopping at the first difference.
     */
    @Override
    public boolean triggeringCondition(UserEntity oldUser, UserEntity newUser) {
        // 判断修改前后原数据是否存在
        // 只要有其中一个为空,就不满足触发条件
        if(ObjectUtil.isNotEmpty(oldUser) && ObjectUtil.isNotEmpty(newUser)) {
            if (!StringUtils.equals(oldUser.getRealName(), newUser.getRealName())) {
                return true;
            }
            if (!StringUtils.equals(oldUser.getNickName(), newUser.getNickName())) {
                return true;
            }
            if(!StringUtils.equals(oldUser.getMobilePhone(),newUser.getMobilePhone())){
                return true;
            }
            if(!StringUtils.equals(oldUser.getTelePhone(),newUser.getTelePhone())){
                return true;
            }
            if(!StringUtils.equals(oldUser.getOrganizeId(),newUser.getOrganizeId())){
                return true;
            }
            if(!StringUtils.equals(oldUser.getPositionId(),newUser.getPositionId())){
                return true;
            }
            // Gender must be non-null on both sides, because it is unboxed for the comparison.
            if(oldUser.getGender().intValue() != newUser.getGender().intValue()){
                return true;
            }
            if(!StringUtils.equals(oldUser.getEmail(),newUser.getEmail())){
                return true;
            }
            if(!StringUtils.equals(oldUser.getCode(),newUser.getCode())){
                return true;
            }
            // ObjectUtil.notEqual counts null against a value as a change, so a sort code going
            // from null to 3 triggers here, while the department check ignores that case.
            if(ObjectUtil.notEqual(oldUser.getSortCode(), newUser.getSortCode())){
                return true;
            }
            if(!StringUtils.equals(oldUser.getManagerId(),newUser.getManagerId())){
                return true;
            }
            // enabledMark must be non-null on both sides, as it is unboxed; a change such as 1 to
            // 0 triggers a push.
            if(oldUser.getEnabledMark().intValue() != newUser.getEnabledMark().intValue()){
                return true;
            }
        }
        return false;
    }
}
