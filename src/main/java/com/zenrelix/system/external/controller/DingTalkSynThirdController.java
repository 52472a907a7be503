/*
 * Exposes four POST endpoints, scoped by the corpId path segment, that copy organizations and
 * users between the local permission tables and a DingTalk directory in either direction. Every
 * endpoint first resolves the tenant's app credentials and an access token, and returns a failure
 * result if either is missing. Local-to-remote syncs delete remote records whose link row points
 * at a missing or soft-deleted local record, then create or update each local record depending on
 * whether a link row exists. Remote-to-local syncs walk the department tree breadth-first from
 * department 1, can narrow it by a comma-separated name filter, and hand the results to
 * DIngTalkStream for upsert.
 */
package com.zenrelix.system.external.controller;

import cn.hutool.core.collection.CollectionUtil;

import com.alibaba.fastjson.JSONObject;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.exception.DingTalkError;
import com.zenrelix.common.exception.DingTalkErrorException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.treeutil.SumTree;
import com.zenrelix.common.util.treeutil.newtreeutil.TreeDotUtils;
import com.zenrelix.system.base.model.dingding.DingDeptModel;
import com.zenrelix.system.base.model.dingding.DingUserModel;
import com.zenrelix.system.external.config.mutil.DingTalkConfiguration;
import com.zenrelix.system.external.listener.DIngTalkStream;
import com.zenrelix.system.external.util.DingTalkSynUtil;
import com.zenrelix.system.message.entity.SynThirdInfoEntity;
import com.zenrelix.system.message.model.message.OraganizeListVO;
import com.zenrelix.system.message.service.SynThirdDingTalkService;
import com.zenrelix.system.message.service.SynThirdInfoService;
import com.zenrelix.system.message.util.SynThirdConsts;
import com.zenrelix.system.message.util.SynThirdTotal;
import com.zenrelix.system.msgcenter.model.message.MyDingTalkModel;
import com.zenrelix.system.permission.entity.OrganizeEntity;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.model.organize.OrganizeModel;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.system.permission.service.UserService;
import com.dingtalk.api.DefaultDingTalkClient;
import com.dingtalk.api.DingTalkClient;
import com.dingtalk.api.request.OapiV2DepartmentGetRequest;
import com.dingtalk.api.request.OapiV2DepartmentListsubRequest;
import com.dingtalk.api.request.OapiV2UserListRequest;
import com.dingtalk.api.response.OapiV2DepartmentGetResponse;
import com.dingtalk.api.response.OapiV2DepartmentListsubResponse;
import com.dingtalk.api.response.OapiV2UserListResponse;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.tags.Tag;

import java.text.ParseException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;
import java.util.Set;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Tag(name = "阿里钉钉通讯录信息同步")
@RestController
@RequestMapping("/api/external/dingTalk/{corpId}/{appId}")
@Slf4j
public class DingTalkSynThirdController {

    /**
     * Each remote call is tried up to MAX_RETRY times, with a RETRY_SLEEP_MILLIS pause after every
     * unsuccessful attempt. A call that keeps failing therefore waits about 3 x 500 ms before the
     * caller raises a DingTalkErrorException.
     */
    private static final int MAX_RETRY = 3;
    private static final long RETRY_SLEEP_MILLIS = 500L;

    @Autowired
    private UserProvider userProvider;

    /**
     * Holds the link rows that map local object ids to remote ones. Its list calls take no corpId,
     * so every caller filters the rows by tenant itself. It also supplies the totals that the
     * endpoints return on success.
     */
    @Autowired
    private SynThirdInfoService synThirdInfoService;

    @Autowired
    private SynThirdDingTalkService synThirdDingTalkService;

    /**
     * Resolves the per-corpId model that holds the client id, the secret and the display name. A
     * null model means the tenant is not configured, and every endpoint then returns a failure
     * before any remote call.
     */
    @Autowired
    private DingTalkConfiguration dingTalkConfiguration;

    @Autowired
    private OrganizeService organizeService;

    @Autowired
    private UserService userService;

    /**
     * Performs the local writes for the remote-to-local endpoints, covering both department
     * batches and single users.
     */
    @Autowired
    private DIngTalkStream dIngTalkStream;



    /**
     * Pushes this tenant's local organizations to the remote directory. It runs a delete pass over
     * stale links first, then walks an ordered create-or-update pass over the tenant's
     * organizations.
     */
    @Operation(summary = "本地所有组织信息(包含公司和部门)同步到钉钉")
    @PostMapping("/synAllOrganizeSysToDing")
    public ActionResult synAllOrganizeSysToDing(@PathVariable("corpId") String corpId, @PathVariable("appId") String appId){
        JSONObject retMsg = new JSONObject();
        MyDingTalkModel dingTalkModel = dingTalkConfiguration.getDingTalkModel(corpId);
        if (dingTalkModel == null) {
            return ActionResult.fail("未找到钉钉配置 corpId=" + corpId);
        }
        String appKey = dingTalkModel.getClientId();
        String appSecret = dingTalkModel.getClientSecrent();
        // Local records carry no corpId, so they are matched to the tenant by comparing their
        // description field with this value. The value is the configured name trimmed of
        // surrounding spaces, or the corpId itself when no name is configured.
        String enterpriseName = StringUtils.isNull(dingTalkModel.getName()) ? corpId : dingTalkModel.getName().trim();
        try {
            //获取钉钉的access_token
            JSONObject tokenObject = DingTalkSynUtil.getAccessToken(appKey, appSecret);
            // getBoolean returns a boxed value; if the key were absent, the unboxing would throw,
            // and the catch below would turn that into a failure result.
            if (!tokenObject.getBoolean("code")) {
                return ActionResult.fail("获取钉钉的access_token失败");
            }
            String access_token = tokenObject.getString("access_token");
            //获取与钉钉关联的组织信息数据
            List<SynThirdInfoEntity> synThirdInfoList = synThirdInfoService.getList(SynThirdConsts.THIRD_TYPE_DING, SynThirdConsts.DATA_TYPE_ORG);
            //获取本地的组织列表
            List<OrganizeEntity> organizeList = organizeService.getList();
            // 仅同步当前租户的关联与数据，避免误删其他租户
            synThirdInfoList = synThirdInfoList.stream().filter(t -> Objects.equals(corpId, t.getCropId())).toList();
            List<OrganizeEntity> organizeAllForEnterprise = organizeList.stream()
                    .filter(t -> Objects.equals(enterpriseName, t.getDescription()))
                    .toList();
            //将数据整合成树形图
            List<OrganizeModel> organizeModelList = JsonUtil.getJsonToList(organizeAllForEnterprise,OrganizeModel.class);
            // The tenant's flat organization list is turned into a forest so that it can be
            // flattened again in tree order. The VO copy keeps only the fields that the flattening
            // step reads.
            List<SumTree<OrganizeModel>> trees = TreeDotUtils.convertListToTreeDot(organizeModelList);
            List<OraganizeListVO> listVO = JsonUtil.getJsonToList(trees,OraganizeListVO.class);
            //将树形图拆成一维数组
            List<OrganizeEntity> listByOrder = new ArrayList<>();
            // Each root entity is appended before the helper walks its subtree into the same list,
            // so every branch in listByOrder starts with its root.
            loop:
            for(OraganizeListVO organizeVo : listVO){
                // A root whose id has no matching local entity is skipped together with its whole
                // subtree, so those organizations are neither created nor updated.
                OrganizeEntity entity = organizeAllForEnterprise.stream().filter(t->t.getId().equals(organizeVo.getId())).findFirst().orElse(null);
                if(entity==null) {
                    continue loop;
                }
                listByOrder.add(entity);
                DingTalkSynUtil.getOrganizeTreeToList(organizeVo,organizeAllForEnterprise,listByOrder);
            }
            /*不一致则删除*/
            //依据数据关联表查找钉钉的组织在本地数据库中是否存在，不存在或已删除的话，在钉钉中删除该与钉钉关联的组织
            for (SynThirdInfoEntity synThirdInfoEntity:synThirdInfoList) {
                OrganizeEntity local = organizeAllForEnterprise.stream()
                        .filter(t -> Objects.equals(t.getId(), synThirdInfoEntity.getSystemObjectId()))
                        .findFirst()
                        .orElse(null);
                // A local record that still exists but has deleteMark 1 is treated the same as one
                // that is gone.
                if (local == null || isDeleted(local)) {
                    retMsg = synThirdDingTalkService.deleteDepartmentSysToDing(true,synThirdInfoEntity.getSystemObjectId(),access_token);
                }
            }
            /*向钉钉同步组织（不进行下级递推），有则更新，无则新增*/
            synThirdInfoList = synThirdInfoService.getList(SynThirdConsts.THIRD_TYPE_DING, SynThirdConsts.DATA_TYPE_ORG);
            synThirdInfoList = synThirdInfoList.stream().filter(t -> Objects.equals(corpId, t.getCropId())).toList();
            for(OrganizeEntity organizeEntity:listByOrder){
                // One matching link row is enough to choose the update path; with none, the
                // organization is created.
                if(synThirdInfoList.stream().filter(t->t.getSystemObjectId().equals(organizeEntity.getId())).count()>0){ //存在则更新
                    retMsg = synThirdDingTalkService.updateDepartmentSysToDing(true,organizeEntity,access_token);
                }else{ //不存在则新增
                    retMsg = synThirdDingTalkService.createDepartmentSysToDing(true,organizeEntity,access_token);
                }
            }
        } catch (Exception e) {
            // Any exception aborts the remaining steps and is reported through its toString.
            // Remote changes made before the exception are not rolled back.
            return ActionResult.fail(e.toString());
        }
        // getSynTotal receives only the third-party type and the data type, with no corpId.
        SynThirdTotal synThirdTotal = synThirdInfoService.getSynTotal(SynThirdConsts.THIRD_TYPE_DING, SynThirdConsts.DATA_TYPE_ORG);
        return ActionResult.success(synThirdTotal);
    }

    /**
     * Mirrors the organization push for users: a delete pass over stale links, then a
     * create-or-update pass over the tenant's users, with no ordering step because users form no
     * tree.
     */
    @Operation(summary = "本地所有用户信息同步到钉钉")
    @PostMapping("/synAllUserSysToDing")
    public ActionResult synAllUserSysToDing(@PathVariable("corpId") String corpId, @PathVariable("appId") String appId) throws ParseException {
        JSONObject retMsg = new JSONObject();
        MyDingTalkModel dingTalkModel = dingTalkConfiguration.getDingTalkModel(corpId);
        if (dingTalkModel == null) {
            return ActionResult.fail("未找到钉钉配置 corpId=" + corpId);
        }
        String appKey = dingTalkModel.getClientId();
        String appSecret = dingTalkModel.getClientSecrent();
        String enterpriseName = StringUtils.isNull(dingTalkModel.getName()) ? corpId : dingTalkModel.getName().trim();
        try {
            JSONObject tokenObject = DingTalkSynUtil.getAccessToken(appKey, appSecret);
            if (!tokenObject.getBoolean("code")) {
                return ActionResult.fail("获取钉钉的access_token失败");
            }
            String access_token = tokenObject.getString("access_token");
            //获取与钉钉关联的用户数据
            List<SynThirdInfoEntity> synThirdInfoList = synThirdInfoService.getList(SynThirdConsts.THIRD_TYPE_DING, SynThirdConsts.DATA_TYPE_USER);
            //获取本地的用户列表
            List<UserEntity> userList = userService.getList();
            // 仅同步当前租户的关联与数据
            synThirdInfoList = synThirdInfoList.stream().filter(t -> Objects.equals(corpId, t.getCropId())).toList();
            // Users are scoped to the tenant by the same description-equals-name rule used for
            // organizations.
            List<UserEntity> userAllForEnterprise = userList.stream()
                    .filter(t -> Objects.equals(enterpriseName, t.getDescription()))
                    .toList();

            /*不一致则删除*/
            //依据数据关联表查找钉钉的用户在本地数据库中是否存在，不存在或已删除的话，在钉钉中删除该与钉钉关联的用户
            for (SynThirdInfoEntity synThirdInfoEntity:synThirdInfoList) {
                UserEntity local = userAllForEnterprise.stream()
                        .filter(t -> Objects.equals(t.getId(), synThirdInfoEntity.getSystemObjectId()))
                        .findFirst()
                        .orElse(null);
                // Soft-deleted users (deleteMark 1) are removed remotely just like users missing
                // from the local list.
                if (local == null || isDeleted(local)) {
                    retMsg = synThirdDingTalkService.deleteUserSysToDing(true,synThirdInfoEntity.getSystemObjectId(),access_token);
                }
            }
            /*向钉钉同步用户（不进行下级递推）*/
            for(UserEntity userEntity:userAllForEnterprise){
                // No link row for the user's id means a create call; one or more link rows mean an
                // update call.
                if(synThirdInfoList.stream().filter(t->t.getSystemObjectId().equals(userEntity.getId())).count()==0){ //不存在新增
                    retMsg = synThirdDingTalkService.createUserSysToDing(true,userEntity,access_token);
                }else{ //已存在则更新
                    retMsg = synThirdDingTalkService.updateUserSysToDing(true,userEntity,access_token);
                }
            }
        } catch (Exception e) {
            return ActionResult.fail(e.toString());
        }
        SynThirdTotal synThirdTotal = synThirdInfoService.getSynTotal(SynThirdConsts.THIRD_TYPE_DING, SynThirdConsts.DATA_TYPE_USER);
        return ActionResult.success(synThirdTotal);
    }

    /**
     * Objects.equals compares the boxed mark with 1, so a null deleteMark counts as not deleted
     * rather than throwing.
     */
    private static boolean isDeleted(OrganizeEntity entity) {
        return entity != null && Objects.equals(entity.getDeleteMark(), 1);
    }

    private static boolean isDeleted(UserEntity entity) {
        return entity != null && Objects.equals(entity.getDeleteMark(), 1);
    }

    /**
     * Pulls the whole remote department tree into local storage, or only the named departments
     * plus their ancestors. This method has no catch, so exceptions from the token call or the
     * department listing reach the caller.
     */
    @Operation(summary = "钉钉所有组织信息(包含公司和部门)同步到本地")
    @PostMapping("/synDingToAllOrganizeSys")
    public ActionResult synDingToAllOrganizeSys(@PathVariable("corpId") String corpId,
                                                @PathVariable("appId") String appId,
                                                @RequestBody(required = false) JSONObject params,
                                                @RequestParam(value = "filter", required = false) String filterParam) throws Exception {
        log.info("开始同步钉钉组织信息到本地 corpId={} appId={}", corpId, appId);
        MyDingTalkModel dingTalkModel = dingTalkConfiguration.getDingTalkModel(corpId);
        if (dingTalkModel == null) {
            return ActionResult.fail("未找到钉钉配置 corpId=" + corpId);
        }
        String appKey = dingTalkModel.getClientId();
        String appSecret = dingTalkModel.getClientSecrent();
        JSONObject tokenObject = DingTalkSynUtil.getAccessToken(appKey, appSecret);
        if (!tokenObject.getBoolean("code")) {
            return ActionResult.fail("获取钉钉access_token失败");
        }
        String accessToken = tokenObject.getString("access_token");
        // A "filter" key in the JSON body takes precedence over the filter query parameter. A
        // blank value on either side ends up as no filter.
        String filterRaw = normalizeFilter(params, filterParam);
        Set<String> filterNames = parseNameList(filterRaw);
        // parseNameList returns null only for a null or malformed input, so a non-null raw value
        // paired with a null set means the format was rejected.
        if (filterRaw != null && filterNames == null) {
            return ActionResult.fail("筛选参数格式不正确，应为：部门1,部门2,部门3");
        }
        List<DingDeptModel> allDeptList = listAllDepartmentV2(accessToken);
        if (CollectionUtil.isEmpty(allDeptList)) {
            return ActionResult.fail("未拉取到钉钉组织数据");
        }
        // Every requested name must equal some remote department name after trimming, or nothing
        // is written. For example, filter "A,B" against remote departments A and C fails and
        // reports B.
        if (filterNames != null && !filterNames.isEmpty()) {
            Set<String> allNames = new HashSet<>();
            for (DingDeptModel d : allDeptList) {
                if (d != null && d.getName() != null) {
                    allNames.add(d.getName().trim());
                }
            }
            Set<String> missing = new HashSet<>(filterNames);
            missing.removeAll(allNames);
            if (!missing.isEmpty()) {
                return ActionResult.fail("未找到以下部门：" + String.join(",", missing));
            }
        }

        // With no filter, or a filter that parses to an empty set, the full breadth-first list is
        // used; otherwise the list is narrowed to the matches and their ancestor chains.
        List<DingDeptModel> syncDeptList = (filterNames == null || filterNames.isEmpty())
                ? allDeptList
                : filterDeptWithAncestors(allDeptList, filterNames);
        return dIngTalkStream.upsertDepartmentsFromDingTalk(syncDeptList, corpId, dingTalkModel.getName());
    }

    /**
     * Returns the root department followed by every descendant in breadth-first order. For
     * example, 1 has children 2 and 3 and 2 has child 4, which yields 1, 2, 3, 4. Any failed page
     * aborts the whole listing with a DingTalkErrorException.
     */
    private List<DingDeptModel> listAllDepartmentV2(String accessToken) throws Exception {
        List<DingDeptModel> result = new ArrayList<>();
        // The loop below records only the children returned for each queued id, so department 1 is
        // fetched on its own to put it at the head of the list.
        DingDeptModel rootDept = getRootDepartment(accessToken);
        if (rootDept != null) {
            result.add(rootDept);
        }
        Queue<Long> deptQueue = new LinkedList<>();
        deptQueue.add(1L);
        // One client bound to the listsub endpoint is reused for every queued department id.
        DingTalkClient client = new DefaultDingTalkClient(DingTalkSynUtil.getDingTalkApiUrl() + "/topapi/v2/department/listsub");
        while (!deptQueue.isEmpty()) {
            Long parentDeptId = deptQueue.poll();
            OapiV2DepartmentListsubRequest request = new OapiV2DepartmentListsubRequest();
            request.setDeptId(parentDeptId);
            OapiV2DepartmentListsubResponse response = null;
            // The loop stops at the first successful response; otherwise the last response, which
            // may be null, is kept for the check below.
            for (int i = 1; i <= MAX_RETRY; i++) {
                response = client.execute(request, accessToken);
                if (response != null && response.isSuccess()) {
                    break;
                }
                Thread.sleep(RETRY_SLEEP_MILLIS);
            }
            // The remote error code is narrowed with Math.toIntExact, which throws
            // ArithmeticException if the code does not fit in an int.
            if (response == null || !response.isSuccess()) {
                DingTalkError error = response == null
                        ? DingTalkError.newBuilder().setErrorCode(-1).setErrorMsg("钉钉接口无响应").build()
                        : DingTalkError.newBuilder()
                        .setErrorCode(Math.toIntExact(response.getErrcode()))
                        .setErrorMsg("拉取部门失败，deptId：" + parentDeptId + " err：" + response.getErrmsg())
                        .build();
                throw new DingTalkErrorException(error);
            }
            List<OapiV2DepartmentListsubResponse.DeptBaseResponse> deptList = response.getResult();
            // A department with no children contributes nothing and enqueues nothing, which is how
            // each branch ends.
            if (CollectionUtil.isEmpty(deptList)) {
                continue;
            }
            for (OapiV2DepartmentListsubResponse.DeptBaseResponse dept : deptList) {
                DingDeptModel model = new DingDeptModel();
                // Ids are kept as strings because the filter and tree code compare them as map
                // keys, for example "1" for the root.
                model.setDept_id(String.valueOf(dept.getDeptId()));
                model.setParent_id(String.valueOf(dept.getParentId()));
                model.setName(dept.getName());
                result.add(model);
                // Each child is queued so that its own children are fetched later, which gives the
                // level-by-level order of the result.
                deptQueue.add(dept.getDeptId());
            }
        }
        return result;
    }

    /**
     * Delegates to the internal method with the filter already resolved from the body or the query
     * parameter.
     */
    @Operation(summary = "钉钉所有用户同步到本地（全组织）")
    @PostMapping("/synDingToAllUserSys")
    public ActionResult synDingToAllUserSys(@PathVariable("corpId") String corpId,
                                            @PathVariable("appId") String appId,
                                            @RequestBody(required = false) JSONObject params,
                                            @RequestParam(value = "filter", required = false) String filterParam) throws Exception {
        return synDingToAllUserSysInternal(corpId, appId, normalizeFilter(params, filterParam));
    }

    /**
     * Without a filter, every user of every department is upserted once. With a name filter,
     * matching users are first collected across departments, and they are written only if every
     * requested name was found.
     */
    private ActionResult synDingToAllUserSysInternal(String corpId, String appId, String filterRaw) throws Exception {
        log.info("开始同步钉钉所有用户到本地 corpId={} appId={}", corpId, appId);
        MyDingTalkModel dingTalkModel = dingTalkConfiguration.getDingTalkModel(corpId);
        if (dingTalkModel == null) {
            return ActionResult.fail("未找到钉钉配置 corpId=" + corpId);
        }
        String appKey = dingTalkModel.getClientId();
        String appSecret = dingTalkModel.getClientSecrent();
        JSONObject tokenObject = DingTalkSynUtil.getAccessToken(appKey, appSecret);
        if (!tokenObject.getBoolean("code")) {
            return ActionResult.fail("获取钉钉access_token失败");
        }
        String accessToken = tokenObject.getString("access_token");

        Set<String> filterNames = parseNameList(filterRaw);
        if (filterRaw != null && filterNames == null) {
            return ActionResult.fail("筛选参数格式不正确，应为：用户1,用户2,用户3");
        }

        List<DingDeptModel> allDeptList = listAllDepartmentV2(accessToken);
        if (CollectionUtil.isEmpty(allDeptList)) {
            return ActionResult.fail("未获取到钉钉部门数据");
        }

        // Department 1 is added explicitly, though it is already in the list, so the set covers
        // the root. Being a HashSet, it has no defined iteration order, so which department first
        // yields a given user is not fixed.
        Set<Long> deptIdSet = new HashSet<>();
        // 全公司：包含根部门(1)与所有部门
        deptIdSet.add(1L);
        for (DingDeptModel dept : allDeptList) {
            deptIdSet.add(Long.valueOf(dept.getDept_id()));
        }

        // Collection is kept apart from writing, so a filter naming one unknown user leaves the
        // local store untouched.
        if (filterNames != null && !filterNames.isEmpty()) {
            // 先汇总+去重，再检查是否全部找到；全部找到后立刻跳过后续部门
            Set<String> foundNames = new HashSet<>();
            List<DingUserModel> toSync = new ArrayList<>();
            Set<String> dedupKey = new HashSet<>();
            for (Long deptId : deptIdSet) {
                collectUsersByDept(deptId, accessToken, filterNames, toSync, foundNames, dedupKey);
                // Stops fetching further departments once every requested name has been seen at
                // least once. Users with the same name in later departments are then not
                // collected.
                if (foundNames.containsAll(filterNames)) {
                    break;
                }
            }
            Set<String> missing = new HashSet<>(filterNames);
            missing.removeAll(foundNames);
            if (!missing.isEmpty()) {
                return ActionResult.fail("未找到以下用户：" + String.join(",", missing));
            }
            for (DingUserModel u : toSync) {
                dIngTalkStream.upsertUserFromDingTalk(u, corpId, dingTalkModel.getName());
            }
        } else {
            // The shared synced set spans all departments, so a user who belongs to several
            // departments is upserted only on the first encounter.
            Set<String> synced = new HashSet<>();
            for (Long deptId : deptIdSet) {
                syncUsersByDept(deptId, accessToken, corpId, synced, null, dingTalkModel.getName());
            }
        }

        // The user totals come from getSynTotal with the user data type; no corpId is passed.
        SynThirdTotal synThirdTotal = synThirdInfoService.getSynTotal(SynThirdConsts.THIRD_TYPE_DING, SynThirdConsts.DATA_TYPE_USER);
        return ActionResult.success(synThirdTotal);
    }

    /**
     * Pages through one department's users with the cursor-based list call and upserts each new
     * user as it arrives. A non-null filterNames restricts the upserts to users whose trimmed name
     * is in the set; the caller passes null here.
     */
    private void syncUsersByDept(Long deptId, String accessToken, String corpId, Set<String> synced, Set<String> filterNames, String remark) throws Exception {
        DingTalkClient client = new DefaultDingTalkClient(DingTalkSynUtil.getDingTalkApiUrl() + "/topapi/v2/user/list");
        // Paging starts at cursor 0 with pages of 100 users, and the loop follows nextCursor until
        // a stop condition below returns.
        Long cursor = 0L;
        while (true) {
            OapiV2UserListRequest request = new OapiV2UserListRequest();
            request.setDeptId(deptId);
            request.setCursor(cursor);
            request.setSize(100L);
            OapiV2UserListResponse response = null;
            for (int i = 1; i <= MAX_RETRY; i++) {
                response = client.execute(request, accessToken);
                if (response != null && response.isSuccess()) {
                    break;
                }
                Thread.sleep(RETRY_SLEEP_MILLIS);
            }
            if (response == null || !response.isSuccess()) {
                DingTalkError error = response == null
                        ? DingTalkError.newBuilder().setErrorCode(-1).setErrorMsg("钉钉接口无响应").build()
                        : DingTalkError.newBuilder()
                        .setErrorCode(Math.toIntExact(response.getErrcode()))
                        .setErrorMsg("拉取用户列表失败，deptId=" + deptId + " err：" + response.getErrmsg())
                        .build();
                throw new DingTalkErrorException(error);
            }
            OapiV2UserListResponse.PageResult pageResult = response.getResult();
            if (pageResult == null || CollectionUtil.isEmpty(pageResult.getList())) {
                return;
            }
            for (OapiV2UserListResponse.ListUserResponse user : pageResult.getList()) {
                if (user == null) {
                    continue;
                }
                // A JSON round-trip maps the SDK user object onto DingUserModel by matching
                // property names; fields with no counterpart are dropped.
                DingUserModel model = JSONObject.parseObject(JSONObject.toJSONString(user), DingUserModel.class);
                if (model == null) {
                    continue;
                }
                if (filterNames != null && !filterNames.isEmpty()) {
                    if (model.getName() == null || !filterNames.contains(model.getName().trim())) {
                        continue;
                    }
                }
                // The dedup key is the unionid when present, falling back to the userid. A user
                // with neither is skipped entirely.
                String key = StringUtils.isNotNull(model.getUnionid()) ? model.getUnionid() : model.getUserid();
                if (StringUtils.isNull(key) || synced.contains(key)) {
                    continue;
                }
                synced.add(key);
                // When the model carries no departmentId, the first entry of its department id
                // list is used. For example, a dept_id_list of [5, 9] gives "5".
                if (StringUtils.isNull(model.getDepartmentId()) && CollectionUtil.isNotEmpty(model.getDept_id_list())) {
                    model.setDepartmentId(String.valueOf(model.getDept_id_list().get(0)));
                }
                dIngTalkStream.upsertUserFromDingTalk(model, corpId, remark);
            }
            // Paging ends when hasMore is not TRUE, when no next cursor is given, or when the next
            // cursor equals the current one. The last check keeps a repeated cursor from looping
            // forever.
            if (!Boolean.TRUE.equals(pageResult.getHasMore())) {
                return;
            }
            Long nextCursor = pageResult.getNextCursor();
            if (nextCursor == null || Objects.equals(nextCursor, cursor)) {
                return;
            }
            cursor = nextCursor;
        }
    }

    /**
     * Uses the same paging as syncUsersByDept but writes nothing. It appends users whose trimmed
     * name is in filterNames to toSync, and records each matched name in foundNames for the
     * caller's completeness check.
     */
    private void collectUsersByDept(Long deptId, String accessToken, Set<String> filterNames, List<DingUserModel> toSync, Set<String> foundNames, Set<String> dedupKey) throws Exception {
        // Without names there is nothing to match, so no remote call is made.
        if (filterNames == null || filterNames.isEmpty()) {
            return;
        }
        DingTalkClient client = new DefaultDingTalkClient(DingTalkSynUtil.getDingTalkApiUrl() + "/topapi/v2/user/list");
        Long cursor = 0L;
        while (true) {
            OapiV2UserListRequest request = new OapiV2UserListRequest();
            request.setDeptId(deptId);
            request.setCursor(cursor);
            request.setSize(100L);
            OapiV2UserListResponse response = null;
            for (int i = 1; i <= MAX_RETRY; i++) {
                response = client.execute(request, accessToken);
                if (response != null && response.isSuccess()) {
                    break;
                }
                Thread.sleep(RETRY_SLEEP_MILLIS);
            }
            if (response == null || !response.isSuccess()) {
                DingTalkError error = response == null
                        ? DingTalkError.newBuilder().setErrorCode(-1).setErrorMsg("钉钉接口无响应").build()
                        : DingTalkError.newBuilder()
                        .setErrorCode(Math.toIntExact(response.getErrcode()))
                        .setErrorMsg("拉取用户列表失败，err：" + response.getErrmsg())
                        .build();
                throw new DingTalkErrorException(error);
            }
            OapiV2UserListResponse.PageResult pageResult = response.getResult();
            if (pageResult == null || CollectionUtil.isEmpty(pageResult.getList())) {
                return;
            }
            for (OapiV2UserListResponse.ListUserResponse user : pageResult.getList()) {
                if (user == null) {
                    continue;
                }
                DingUserModel model = JSONObject.parseObject(JSONObject.toJSONString(user), DingUserModel.class);
                if (model == null) {
                    continue;
                }
                if (model.getName() == null) {
                    continue;
                }
                String nameTrim = model.getName().trim();
                if (!filterNames.contains(nameTrim)) {
                    continue;
                }
                String key = StringUtils.isNotNull(model.getUnionid()) ? model.getUnionid() : model.getUserid();
                if (StringUtils.isNull(key) || dedupKey.contains(key)) {
                    continue;
                }
                dedupKey.add(key);
                // foundNames holds each name once, but two different users sharing a name are both
                // collected because their dedup keys differ.
                foundNames.add(nameTrim);
                if (StringUtils.isNull(model.getDepartmentId()) && CollectionUtil.isNotEmpty(model.getDept_id_list())) {
                    model.setDepartmentId(String.valueOf(model.getDept_id_list().get(0)));
                }
                toSync.add(model);
            }
            if (!Boolean.TRUE.equals(pageResult.getHasMore())) {
                return;
            }
            Long nextCursor = pageResult.getNextCursor();
            if (nextCursor == null || Objects.equals(nextCursor, cursor)) {
                return;
            }
            cursor = nextCursor;
        }
    }

    /**
     * Fetches department 1 and returns it with the fixed id "1" and the parent "0". If the
     * response has no name, "Root" is used as the name.
     */
    private DingDeptModel getRootDepartment(String accessToken) throws Exception {
        DingTalkClient client = new DefaultDingTalkClient(DingTalkSynUtil.getDingTalkApiUrl() + "/topapi/v2/department/get");
        OapiV2DepartmentGetRequest request = new OapiV2DepartmentGetRequest();
        request.setDeptId(1L);
        OapiV2DepartmentGetResponse response = null;
        for (int i = 1; i <= MAX_RETRY; i++) {
            response = client.execute(request, accessToken);
            if (response != null && response.isSuccess()) {
                break;
            }
            Thread.sleep(RETRY_SLEEP_MILLIS);
        }
        if (response == null || !response.isSuccess()) {
            DingTalkError error = response == null
                    ? DingTalkError.newBuilder().setErrorCode(-1).setErrorMsg("钉钉接口无响应").build()
                    : DingTalkError.newBuilder()
                    .setErrorCode(Math.toIntExact(response.getErrcode()))
                    .setErrorMsg("拉取根部门失败，deptId：" + request.getDeptId() + " err：" + response.getErrmsg())
                    .build();
            throw new DingTalkErrorException(error);
        }
        OapiV2DepartmentGetResponse.DeptGetResponse dept = response.getResult();
        DingDeptModel model = new DingDeptModel();
        model.setDept_id("1");
        model.setParent_id("0");
        model.setName(dept != null && dept.getName() != null ? dept.getName() : "Root");
        return model;
    }

    /**
     * Body value first, query parameter second. A body that holds "filter" with whitespace only
     * does not fall back to the query and yields null after trimming. A body "filter" whose value
     * is null does fall back to the query.
     */
    private static String normalizeFilter(JSONObject params, String filterParam) {
        String filter = null;
        if (params != null && params.containsKey("filter")) {
            filter = params.getString("filter");
        }
        if (filter == null) {
            filter = filterParam;
        }
        if (filter == null) {
            return null;
        }
        String trimmed = filter.trim();
        return trimmed.isEmpty() ? null : trimmed;
    }

    /**
     * 按名称过滤部门，并自动补全祖先链（保证组织树形完整）
     */
    private static List<DingDeptModel> filterDeptWithAncestors(List<DingDeptModel> allDeptList, Set<String> names) {
        // Builds an id index and a parent-to-children index in one pass. Entries without an id are
        // ignored, and a missing parent id is filed under "0".
        Map<String, DingDeptModel> byId = new HashMap<>();
        Map<String, List<String>> childrenByParentId = new HashMap<>();
        for (DingDeptModel dept : allDeptList) {
            if (dept == null || dept.getDept_id() == null) {
                continue;
            }
            byId.put(dept.getDept_id(), dept);
            String parentId = dept.getParent_id() == null ? "0" : dept.getParent_id();
            childrenByParentId.computeIfAbsent(parentId, k -> new ArrayList<>()).add(dept.getDept_id());
        }

        Set<String> include = new HashSet<>();
        // 树根始终包含
        include.add("1");
        for (DingDeptModel dept : allDeptList) {
            if (dept == null || dept.getDept_id() == null || dept.getName() == null) {
                continue;
            }
            if (names.contains(dept.getName().trim())) {
                include.add(dept.getDept_id());
            }
        }
        // 补齐祖先链
        for (String deptId : new ArrayList<>(include)) {
            String cur = deptId;
            int guard = 0;
            while (cur != null && !Objects.equals(cur, "0") && !Objects.equals(cur, "1") && guard++ < 1000) {
                DingDeptModel dept = byId.get(cur);
                if (dept == null) {
                    break;
                }
                String parent = dept.getParent_id();
                if (parent == null || Objects.equals(parent, "0")) {
                    break;
                }
                if (!include.add(parent)) {
                    // parent 已存在，继续向上走，确保祖先链完整
                    cur = parent;
                    continue;
                }
                cur = parent;
            }
        }

        // The output is rebuilt by a breadth-first walk from "1" over the children index, so each
        // included department follows its parent. Departments that cannot be reached from "1" are
        // never emitted, even if they matched a name.
        List<DingDeptModel> result = new ArrayList<>();
        DingDeptModel root = byId.get("1");
        if (root != null) {
            result.add(root);
        }

        Deque<String> queue = new ArrayDeque<>();
        queue.add("1");
        Set<String> visited = new HashSet<>();
        visited.add("1");
        while (!queue.isEmpty()) {
            String parent = queue.poll();
            List<String> children = childrenByParentId.get(parent);
            if (children == null) {
                continue;
            }
            for (String childId : children) {
                // visited guards against an id listed under more than one parent, so no department
                // is processed or emitted twice.
                if (!visited.add(childId)) {
                    continue;
                }
                // Excluded departments are still queued, so the walk can pass through them to
                // reach included descendants; only the append is gated by include.
                queue.add(childId);
                if (include.contains(childId)) {
                    DingDeptModel dept = byId.get(childId);
                    if (dept != null) {
                        result.add(dept);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Returns null for null input or a malformed list, an empty set for blank input, and otherwise
     * the trimmed distinct names. Full-width commas count as separators, so "Sales， HR " gives
     * {"Sales", "HR"}.
     */
    private static Set<String> parseNameList(String raw) {
        if (raw == null) {
            return null;
        }
        String s = raw.trim();
        if (s.isEmpty()) {
            return Collections.emptySet();
        }
        String normalized = s.replace('，', ',');
        // Each segment must be non-empty, so "a,,b", ",a" and "a," are rejected as malformed.
        if (!normalized.matches("^[^,]+(\\s*,\\s*[^,]+)*$")) {
            return null;
        }
        // Splitting also removes spaces around commas. A segment of spaces only, as in "a, ,b",
        // passes the pattern but becomes an empty string, which the loop drops.
        String[] arr = normalized.split("\\s*,\\s*");
        Set<String> names = new HashSet<>();
        for (String name : arr) {
            String n = name.trim();
            if (!n.isEmpty()) {
                names.add(n);
            }
        }
        return names;
    }

}
