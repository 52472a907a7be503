/*
 * Pushes local organizations and users to DingTalk through its v2 open API and records each
 * outcome in the sync mapping table. Create and update entry points share one save path that picks
 * a create or update call by whether a DingTalk id is already mapped, so a create on an
 * already-mapped object becomes an update. The corpId recorded is resolved from the entity's
 * description, which holds a company name, via the configured DingTalk apps. Parents must be
 * synced before children and departments before users, since each save looks up the parent's or
 * department's mapping and records an error instead of calling DingTalk when it is missing.
 */
package com.zenrelix.system.message.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.system.external.config.mutil.DingTalkConfiguration;
import com.zenrelix.system.external.util.DingTalkSynUtil;
import com.zenrelix.system.message.entity.SynThirdInfoEntity;
import com.zenrelix.system.message.service.SynThirdDingTalkService;
import com.zenrelix.system.message.service.SynThirdInfoService;
import com.zenrelix.system.message.util.SynThirdConsts;
import com.zenrelix.system.msgcenter.model.message.MyDingTalkModel;
import com.zenrelix.system.permission.entity.OrganizeEntity;
import com.zenrelix.system.permission.entity.UserEntity;
import com.dingtalk.api.DefaultDingTalkClient;
import com.dingtalk.api.request.OapiV2DepartmentCreateRequest;
import com.dingtalk.api.request.OapiV2DepartmentDeleteRequest;
import com.dingtalk.api.request.OapiV2DepartmentUpdateRequest;
import com.dingtalk.api.request.OapiV2UserCreateRequest;
import com.dingtalk.api.request.OapiV2UserDeleteRequest;
import com.dingtalk.api.request.OapiV2UserUpdateRequest;
import com.dingtalk.api.response.OapiV2DepartmentCreateResponse;
import com.dingtalk.api.response.OapiV2UserCreateResponse;
import com.taobao.api.ApiException;
import com.taobao.api.TaobaoRequest;
import com.taobao.api.TaobaoResponse;

import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 本地组织、用户同步到钉钉
 */
@Service
public class SynThirdDingTalkServiceImpl implements SynThirdDingTalkService {

    @Autowired
    private SynThirdInfoService synThirdInfoService;

    /**
     * Source of the configured DingTalk apps, used only to map a company name to a corpId.
     */
    @Autowired
    private DingTalkConfiguration dingTalkConfiguration;

    /**
     * Same path as update: an existing mapping turns this into an update call.
     */
    @Override
    public JSONObject createDepartmentSysToDing(boolean isBatch, OrganizeEntity deptEntity, String accessToken) throws ApiException {
        return saveDepartmentSysToDing(deptEntity, accessToken);
    }

    @Override
    public JSONObject updateDepartmentSysToDing(boolean isBatch, OrganizeEntity deptEntity, String accessToken) throws ApiException {
        return saveDepartmentSysToDing(deptEntity, accessToken);
    }

    @Override
    public JSONObject deleteDepartmentSysToDing(boolean isBatch, String id, String accessToken) throws ApiException {
        return deleteSysToDing(SynThirdConsts.DATA_TYPE_ORG, id, accessToken);
    }

    @Override
    public JSONObject createUserSysToDing(boolean isBatch, UserEntity userEntity, String accessToken) throws ApiException {
        return saveUserSysToDing(userEntity, accessToken);
    }

    @Override
    public JSONObject updateUserSysToDing(boolean isBatch, UserEntity userEntity, String accessToken) throws ApiException {
        return saveUserSysToDing(userEntity, accessToken);
    }

    @Override
    public JSONObject deleteUserSysToDing(boolean isBatch, String id, String accessToken) throws ApiException {
        return deleteSysToDing(SynThirdConsts.DATA_TYPE_USER, id, accessToken);
    }

    /**
     * 部门同步到钉钉：同步表中已有钉钉部门ID时更新，否则新增；顶级组织挂在钉钉根部门（1）下，其余挂在已同步的上级部门下
     */
    private JSONObject saveDepartmentSysToDing(OrganizeEntity deptEntity, String accessToken) throws ApiException {
        // Lookups here go by local id without a corpId, so the mapping is found whichever company
        // it was recorded under.
        SynThirdInfoEntity synThirdInfo = synThirdInfoService.getInfoBySysObjId(SynThirdConsts.THIRD_TYPE_DING, SynThirdConsts.DATA_TYPE_ORG, deptEntity.getId());
        String dingDeptId = synThirdInfo == null ? null : synThirdInfo.getThirdObjectId();
        // corpId may be null when no app matches the description; it is only recorded in the
        // mapping, while the API call uses the passed access token.
        String corpId = getCorpId(deptEntity.getDescription());
        SynThirdInfoEntity parentInfo = synThirdInfoService.getInfoBySysObjId(SynThirdConsts.THIRD_TYPE_DING, SynThirdConsts.DATA_TYPE_ORG, deptEntity.getParentId());
        // Example: parentId -1 maps to DingTalk root department 1; a parent mapped to 12345 gives
        // 12345; an unmapped parent gives null and the sync stops below with an error record.
        String parentDingId = "-1".equals(deptEntity.getParentId()) ? "1" : parentInfo == null ? null : parentInfo.getThirdObjectId();
        if (StringUtils.isEmpty(parentDingId)) {
            // The existing DingTalk id is kept in the record so a later retry still updates rather
            // than creates.
            return saveSynThirdInfo(synThirdInfo, SynThirdConsts.DATA_TYPE_ORG, corpId, deptEntity.getId(), dingDeptId, "上级部门未同步到钉钉");
        }
        TaobaoResponse response;
        if (StringUtils.isEmpty(dingDeptId)) {
            OapiV2DepartmentCreateRequest request = new OapiV2DepartmentCreateRequest();
            request.setName(deptEntity.getFullName());
            request.setParentId(Long.valueOf(parentDingId));
            request.setOrder(deptEntity.getSortCode());
            OapiV2DepartmentCreateResponse createResponse = execute("/topapi/v2/department/create", request, accessToken);
            // On a failed create the DingTalk id stays null, so the next attempt creates again.
            dingDeptId = createResponse.isSuccess() ? String.valueOf(createResponse.getResult().getDeptId()) : null;
            response = createResponse;
        } else {
            OapiV2DepartmentUpdateRequest request = new OapiV2DepartmentUpdateRequest();
            // Long.valueOf throws NumberFormatException if a stored id is not numeric.
            request.setDeptId(Long.valueOf(dingDeptId));
            request.setName(deptEntity.getFullName());
            request.setParentId(Long.valueOf(parentDingId));
            request.setOrder(deptEntity.getSortCode());
            response = execute("/topapi/v2/department/update", request, accessToken);
        }
        // A null error marks success, which saveSynThirdInfo below turns into code true; otherwise
        // the API's message is recorded as the failure reason.
        return saveSynThirdInfo(synThirdInfo, SynThirdConsts.DATA_TYPE_ORG, corpId, deptEntity.getId(), dingDeptId, response.isSuccess() ? null : response.getMsg());
    }

    /**
     * 用户同步到钉钉：同步表中已有钉钉用户ID时更新，否则新增；所属组织须已同步
     */
    private JSONObject saveUserSysToDing(UserEntity userEntity, String accessToken) throws ApiException {
        SynThirdInfoEntity synThirdInfo = synThirdInfoService.getInfoBySysObjId(SynThirdConsts.THIRD_TYPE_DING, SynThirdConsts.DATA_TYPE_USER, userEntity.getId());
        String dingUserId = synThirdInfo == null ? null : synThirdInfo.getThirdObjectId();
        String corpId = getCorpId(userEntity.getDescription());
        SynThirdInfoEntity deptInfo = synThirdInfoService.getInfoBySysObjId(SynThirdConsts.THIRD_TYPE_DING, SynThirdConsts.DATA_TYPE_ORG, userEntity.getOrganizeId());
        // A user is pushed only when its organization has a DingTalk id; a missing one records an
        // error without calling DingTalk.
        if (deptInfo == null || StringUtils.isEmpty(deptInfo.getThirdObjectId())) {
            return saveSynThirdInfo(synThirdInfo, SynThirdConsts.DATA_TYPE_USER, corpId, userEntity.getId(), dingUserId, "所属组织未同步到钉钉");
        }
        TaobaoResponse response;
        if (StringUtils.isEmpty(dingUserId)) {
            OapiV2UserCreateRequest request = new OapiV2UserCreateRequest();
            request.setName(userEntity.getRealName());
            request.setMobile(userEntity.getMobilePhone());
            request.setEmail(userEntity.getEmail());
            // Only the organization's mapped department id is sent as the department list.
            request.setDeptIdList(deptInfo.getThirdObjectId());
            OapiV2UserCreateResponse createResponse = execute("/topapi/v2/user/create", request, accessToken);
            // The userid DingTalk assigns is stored; on failure it stays null so the next attempt
            // creates again.
            dingUserId = createResponse.isSuccess() ? createResponse.getResult().getUserid() : null;
            response = createResponse;
        } else {
            OapiV2UserUpdateRequest request = new OapiV2UserUpdateRequest();
            request.setUserid(dingUserId);
            request.setName(userEntity.getRealName());
            request.setMobile(userEntity.getMobilePhone());
            request.setEmail(userEntity.getEmail());
            request.setDeptIdList(deptInfo.getThirdObjectId());
            response = execute("/topapi/v2/user/update", request, accessToken);
        }
        return saveSynThirdInfo(synThirdInfo, SynThirdConsts.DATA_TYPE_USER, corpId, userEntity.getId(), dingUserId, response.isSuccess() ? null : response.getMsg());
    }

    /**
     * 删除钉钉部门或用户，成功后删除同步记录，失败时记下原因
     */
    private JSONObject deleteSysToDing(String dataType, String id, String accessToken) throws ApiException {
        SynThirdInfoEntity synThirdInfo = synThirdInfoService.getInfoBySysObjId(SynThirdConsts.THIRD_TYPE_DING, dataType, id);
        // Only a mapped DingTalk id triggers an API call; without one the record, if any, is just
        // removed.
        if (synThirdInfo != null && StringUtils.isNotEmpty(synThirdInfo.getThirdObjectId())) {
            TaobaoResponse response;
            // dataType picks the endpoint: the organization type deletes a department, any other
            // value deletes a user.
            if (SynThirdConsts.DATA_TYPE_ORG.equals(dataType)) {
                OapiV2DepartmentDeleteRequest request = new OapiV2DepartmentDeleteRequest();
                request.setDeptId(Long.valueOf(synThirdInfo.getThirdObjectId()));
                response = execute("/topapi/v2/department/delete", request, accessToken);
            } else {
                OapiV2UserDeleteRequest request = new OapiV2UserDeleteRequest();
                request.setUserid(synThirdInfo.getThirdObjectId());
                response = execute("/topapi/v2/user/delete", request, accessToken);
            }
            if (!response.isSuccess()) {
                // On failure the mapping is kept with the error so the delete can be retried; its
                // stored corpId is reused because no entity is passed in.
                return saveSynThirdInfo(synThirdInfo, dataType, synThirdInfo.getCropId(), id, synThirdInfo.getThirdObjectId(), response.getMsg());
            }
        }
        // Reaching here means the DingTalk delete succeeded or was not needed, so a missing record
        // also reports success.
        if (synThirdInfo != null) {
            synThirdInfoService.removeById(synThirdInfo.getId());
        }
        JSONObject retMsg = new JSONObject();
        retMsg.put("code", true);
        retMsg.put("msg", "删除成功");
        return retMsg;
    }

    /**
     * 记录同步结果，返回 code（是否成功）与 msg（说明）
     */
    private JSONObject saveSynThirdInfo(SynThirdInfoEntity entity, String dataType, String corpId, String sysObjId, String thirdObjId, String error) {
        entity = synThirdInfoService.saveSynThirdInfo(entity, SynThirdConsts.THIRD_TYPE_DING, dataType, corpId, sysObjId, thirdObjId, error);
        JSONObject retMsg = new JSONObject();
        // code depends only on whether an error was given; msg is the description saveSynThirdInfo
        // stored on the record.
        retMsg.put("code", error == null);
        retMsg.put("msg", entity.getDescription());
        return retMsg;
    }

    /**
     * 组织、用户所属公司（其 DESCRIPTION 为公司名称）的钉钉 corpId，与同步接口按公司名称取数据的规则相同
     */
    private String getCorpId(String companyName) {
        // Each app's trimmed name is compared with the description, falling back to its corpId
        // when StringUtils.isNull holds for the name; a description North Branch matches an app
        // named with surrounding spaces. The first match wins and no match gives null.
        return dingTalkConfiguration.getDingTalkModels().stream()
                .filter(t -> Objects.equals(companyName, StringUtils.isNull(t.getName()) ? t.getCorpId() : t.getName().trim()))
                .map(MyDingTalkModel::getCorpId).findFirst().orElse(null);
    }

    private <T extends TaobaoResponse> T execute(String path, TaobaoRequest<T> request, String accessToken) throws ApiException {
        // A new client per call, built on the static base URL from DingTalkSynUtil plus the
        // endpoint path; the access token is passed as the session argument.
        return new DefaultDingTalkClient(DingTalkSynUtil.getDingTalkApiUrl() + path).execute(request, accessToken);
    }
}
