/*
 * Holds a message account's settings as a JSON request body, with one flat set of fields for every
 * account kind the field comments name: SMTP mail, SMS, enterprise WeChat, webhook and an API with
 * token, user name and password. Lombok's @Data generates the getters, setters, equals, hashCode
 * and toString, and Jackson binds each JSON key to the field whose @JsonProperty carries that same
 * name. Every field is a reference type with no default, so any key missing from the request
 * leaves its field null. smtpPort and sortCode are Integer rather than int for this reason, while
 * the time fields stay Strings with no date parsing.
 */
package com.zenrelix.system.msgcenter.model.mcmsgaccount;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * 消息账户
 */
@Data
public class McMsgAccountUpForm {

    private  String id;

    /**
     * 消息类型
     */
    @JsonProperty("category")
    private String category;

    /**
     * 账户名称
     */
    @JsonProperty("fullName")
    private String fullName;

    /**
     * 发件人名称
     */
    @JsonProperty("addressorName")
    private String addressorName;

    /**
     * 账户编码
     */
    @JsonProperty("enCode")
    private String enCode;

    /**
     * smtp地址
     */
    @JsonProperty("smtpServer")
    private String smtpServer;

    /**
     * smtp-port
     */
    @JsonProperty("smtpPort")
    private Integer smtpPort;

    /**
     * SSL安全链接
     */
    @JsonProperty("sslLink")
    private String sslLink;

    /**
     * smtp用户名
     */
    @JsonProperty("smtpUser")
    private String smtpUser;

    /**
     * smtp密码
     */
    @JsonProperty("smtpPassword")
    private String smtpPassword;

    /**
     * 短信信道
     */
    @JsonProperty("channel")
    private String channel;

    /**
     * 短信签名
     */
    @JsonProperty("smsSignature")
    private String smsSignature;

    /**
     * appId
     */
    @JsonProperty("appId")
    private String appId;

    /**
     * appId密钥
     */
    @JsonProperty("appSecret")
    private String appSecret;

    /**
     * 接入地址
     */
    @JsonProperty("endPoint")
    private String endPoint;

    /**
     * sdkAppId
     */
    @JsonProperty("sdkAppId")
    private String sdkAppId;

    /**
     * app认证密钥
     */
    @JsonProperty("appKey")
    private String appKey;

    /**
     * 区域名称
     */
    @JsonProperty("zoneName")
    private String zoneName;

    /**
     * 区域参数
     */
    @JsonProperty("zoneParam")
    private String zoneParam;

    /**
     * 企业微信企业ID
     */
    @JsonProperty("enterpriseId")
    private String enterpriseId;

    /**
     * 企业微信(应用ID)
     */
    @JsonProperty("agentId")
    private String agentId;

    /**
     * webhook类型
     */
    @JsonProperty("webhookType")
    private String webhookType;

    /**
     * webhook地址
     */
    @JsonProperty("webhookAddress")
    private String webhookAddress;

    /**
     * 审批方式
     */
    @JsonProperty("approveType")
    private String approveType;

    /**
     * 令牌
     */
    @JsonProperty("bearer")
    private String bearer;

    /**
     * 调用程序状态
     */
    @JsonProperty("programState")
    private String programState;

    /**
     * 用户名
     */
    @JsonProperty("userName")
    private String userName;

    /**
     * 密码
     */
    @JsonProperty("password")
    private String password;

    /**
     * 接口地址
     */
    @JsonProperty("address")
    private String address;

    /**
     * 排序码
     */
    @JsonProperty("sortCode")
    private Integer sortCode;

    /**
     * 状态
     */
    @JsonProperty("enabledMark")
    private String enabledMark;

    /**
     * 说明
     */
    @JsonProperty("description")
    private String description;

    /**
     * 创建时间
     */
    @JsonProperty("creatorTime")
    private String creatorTime;

    /**
     * 创建用户
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * 最后修改时间
     */
    @JsonProperty("lastModifyTime")
    private String lastModifyTime;

    /**
     * 最后修改用户
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;

    /**
     * 公司id
     */
    @JsonProperty("companyId")
    private String companyId;
}
