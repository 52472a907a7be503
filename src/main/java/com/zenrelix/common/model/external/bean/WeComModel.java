package com.zenrelix.common.model.external.bean;

import lombok.Data;

/**
 * 企业微信配置
 */
@Data
public class WeComModel {
    /**
     * 消息渠道帐户id
     */
    private String accountConfigId;
    /**
     * 名称
     */
    private String name;
    /**
     * 企业id
     */
    private String qyhCorpId;
    /**
     * 通讯录 Secret
     */
    private String qyhCorpSecret;
    /**
     * 应用 AgentId
     */
    private String qyhAgentId;
    /**
     * 应用 Secret
     */
    private String qyhAgentSecret;
    /**
     * 回调 Token
     */
    private String token;
    /**
     * 回调 EncodingAESKey
     */
    private String encodingAESKey;
    /**
     * 是否互联企业
     */
    private Boolean isLinkedCorp;
    /**
     * 移动端地址
     */
    private String qyhMobileUrl;
    /**
     * 是否同步组织
     */
    private Integer qyhIsSynOrg;
    /**
     * 是否同步用户
     */
    private Integer qyhIsSynUser;
    /**
     * 同步到的上级组织
     */
    private String orgParent;
}
