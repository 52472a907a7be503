/*
 * Carries the request body for creating a message channel account, with one flat set of fields
 * that serves every channel kind. Jackson binds each incoming JSON key to the field of the same
 * name. The fields fall into groups: mail settings (SMTP host, port, SSL flag, user, password,
 * sender name), SMS provider settings (channel, signature, app and SDK identifiers, keys,
 * endpoint, zone), enterprise messaging and webhook settings, a bearer token, in-site message
 * credentials, and shared ordering, enablement, description, audit and company fields. Nothing
 * here checks which group applies to a given category, so fields that a channel does not use
 * simply stay null.
 */
package com.zenrelix.system.msgcenter.model.mcmsgaccount;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over all fields, which lets
 * Jackson fill the object through the setters. Every field is a String or an Integer wrapper, so a
 * key missing from the JSON leaves its field null instead of 0 or false. For example, a mail
 * account sent without "smtpPort" ends up with smtpPort null, and any code that reads the port
 * must handle that null before unboxing it.
 */
@Data
public class McMsgAccountCrForm {
    /**
     * 类别
     */
    @JsonProperty("category")
    private String category;

    /**
     * 消息渠道帐户名称
     */
    @JsonProperty("fullName")
    private String fullName;

    /**
     * 消息渠道帐户编码
     */
    @JsonProperty("enCode")
    private String enCode;

    /**
     * 邮件渠道 寄件人名称
     */
    @JsonProperty("addressorName")
    private String addressorName;

    /**
     * 邮件渠道 SMTP服务器
     */
    @JsonProperty("smtpServer")
    private String smtpServer;

    /**
     * 邮件渠道 SMTP端口
     */
    @JsonProperty("smtpPort")
    private Integer smtpPort;

    /**
     * 邮件渠道 SSL链接
     */
    @JsonProperty("sslLink")
    private String sslLink;

    /**
     * 邮件渠道 SMTP用户
     */
    @JsonProperty("smtpUser")
    private String smtpUser;

    /**
     * 邮件渠道 SMTP密码
     */
    @JsonProperty("smtpPassword")
    private String smtpPassword;

    /**
     * 短信渠道 SDK渠道
     */
    @JsonProperty("channel")
    private String channel;

    /**
     * 短信渠道 短信签名
     */
    @JsonProperty("smsSignature")
    private String smsSignature;

    /**
     * 短信渠道 AppId
     */
    @JsonProperty("appId")
    private String appId;

    /**
     * 消息渠道帐户 secretId
     */
    @JsonProperty("appSecret")
    private String appSecret;

    /**
     * 短信渠道 短信服务器地址
     */
    @JsonProperty("endPoint")
    private String endPoint;

    /**
     * 短信渠道 应用Id
     */
    @JsonProperty("sdkAppId")
    private String sdkAppId;

    /**
     * 短信渠道 应用key
     */
    @JsonProperty("appKey")
    private String appKey;

    /**
     * 短信渠道 区域
     */
    @JsonProperty("zoneName")
    private String zoneName;

    /**
     * 短信渠道 服务器地址
     */
    @JsonProperty("zoneParam")
    private String zoneParam;

    /**
     * 企业微信渠道 企业id
     */
    @JsonProperty("enterpriseId")
    private String enterpriseId;

    /**
     * 企业微信渠道 应用id
     */
    @JsonProperty("agentId")
    private String agentId;

    /**
     * 企业微信渠道 webhook服务类别
     */
    @JsonProperty("webhookType")
    private String webhookType;

    /**
     * 企业微信渠道 webhook服务器地址
     */
    @JsonProperty("webhookAddress")
    private String webhookAddress;

    /**
     * 企业微信渠道 模板类型
     */
    @JsonProperty("approveType")
    private String approveType;

    /**
     * 赛邮渠道Bearer
     */
    @JsonProperty("bearer")
    private String bearer;

    /**
     * 站内信渠道用户名
     */
    @JsonProperty("userName")
    private String userName;

    /**
     * 站内信渠道密码
     */
    @JsonProperty("password")
    private String password;

    /**
     * 站内信渠道服务器地址
     */
    @JsonProperty("address")
    private String address;

    /**
     * true 催办 直接查看
     */
    @JsonProperty("programState")
    private String programState;

    /**
     * 排序码
     */
    @JsonProperty("sortCode")
    private Integer sortCode;

    /**
     * 有效标志
     */
    @JsonProperty("enabledMark")
    private String enabledMark;

    /**
     * 描述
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
     * 组织id
     */
    @JsonProperty("companyId")
    private String companyId;
}
