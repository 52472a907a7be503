/*
 * Static helpers for DingTalk sync: a Spring-injected base URL held in a static field, a token
 * request against it, and a depth-first flattening of an organization tree. The static URL is set
 * only once Spring has created this component, so static calls need that bean created first.
 */
package com.zenrelix.system.external.util;

import com.alibaba.fastjson.JSONObject;
import com.zenrelix.system.message.model.message.OraganizeListVO;
import com.zenrelix.system.permission.entity.OrganizeEntity;
import com.dingtalk.api.DefaultDingTalkClient;
import com.dingtalk.api.request.OapiGettokenRequest;
import com.dingtalk.api.response.OapiGettokenResponse;
import com.taobao.api.ApiException;

import java.util.List;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 钉钉通讯录同步工具
 */
@Component
public class DingTalkSynUtil {

    /**
     * 钉钉接口地址（config.dingTalkApiUrl）
     */
    private static String dingTalkApiUrl;

    @Value("${config.dingTalkApiUrl}")
    public void setDingTalkApiUrl(String dingTalkApiUrl) {
        DingTalkSynUtil.dingTalkApiUrl = dingTalkApiUrl;
    }

    public static String getDingTalkApiUrl() {
        return dingTalkApiUrl;
    }

    /**
     * 获取钉钉的 access_token：code 为是否成功，access_token 为令牌
     */
    public static JSONObject getAccessToken(String appKey, String appSecret) throws ApiException {
        OapiGettokenRequest request = new OapiGettokenRequest();
        request.setAppkey(appKey);
        request.setAppsecret(appSecret);
        request.setHttpMethod("GET");
        OapiGettokenResponse response = new DefaultDingTalkClient(dingTalkApiUrl + "/gettoken").execute(request);
        JSONObject retMsg = new JSONObject();
        // code carries the response's isSuccess flag, and access_token is whatever the response
        // holds.
        retMsg.put("code", response.isSuccess());
        retMsg.put("access_token", response.getAccessToken());
        return retMsg;
    }

    /**
     * 将组织树拆成一维数组：下级紧跟在上级之后
     */
    public static void getOrganizeTreeToList(OraganizeListVO organizeVo, List<OrganizeEntity> organizeList, List<OrganizeEntity> listByOrder) {
        // A null children list ends the recursion; the root itself is never added, only its
        // descendants.
        if (organizeVo.getChildren() == null) {
            return;
        }
        for (OraganizeListVO child : organizeVo.getChildren()) {
            // Children with no matching entity are skipped but their subtrees are still walked.
            // Example: root over A, A over B and C, yields A, B, C.
            organizeList.stream().filter(t -> t.getId().equals(child.getId())).findFirst().ifPresent(listByOrder::add);
            getOrganizeTreeToList(child, organizeList, listByOrder);
        }
    }
}
