/*
 * Carries the settings for one DingTalk account: identifiers, credentials, login URLs and sync
 * options. Every field is set through Lombok-generated setters, with no validation or defaults.
 */
package com.zenrelix.system.msgcenter.model.message;

import lombok.Data;

/**
 * 钉钉接口对象
 *
 */
@Data
public class MyDingTalkModel {

    private String accountConfigId;

    /** 名称*/
    private String name;

    private String corpId;

    private String apiToken;

    private String appId;

    private String agentId;

    private String clientId;

    /**
     * Lombok builds getClientSecrent and setClientSecrent from this field name, so callers must
     * use that exact spelling.
     */
    private String clientSecrent;

    /** 扫码登陆*/
    private String dingComputerUrl;

    /** 移动端登陆*/
    private String dingMobileUrl;

    /** 同步机构上级*/
    private String orgParent;
    
    /** 同步机构*/
    private Integer dingSynIsSynOrg;
    
    /** 同步用户*/
    private Integer dingSynIsSynUser;
}
