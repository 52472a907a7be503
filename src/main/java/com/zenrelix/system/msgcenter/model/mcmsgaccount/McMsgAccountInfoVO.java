/*
 * Holds a single message account as plain data that Jackson reads from and writes to JSON. Its
 * fields cover several kinds of sending channel side by side: SMTP mail settings, an SMS provider
 * with signature and region, app and enterprise identifiers, webhook settings, and login and
 * server settings. Sorting, status, description, creation and change audit fields, and a tenant id
 * follow these. It has no behaviour of its own, so which fields apply to a given account is
 * decided by the code that fills or reads it. On deserialization, any field missing from the JSON
 * stays null, including the boxed smtpPort and sortCode.
 */
package com.zenrelix.system.msgcenter.model.mcmsgaccount;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode, toString and a no-argument constructor from
 * every field here, so adding a field adds it to all of them. Each JSON key matches its field
 * name, so renaming a field alone leaves the key unchanged. Both dates use the pattern yyyy-MM-dd
 * HH:mm:ss in GMT+8 when read and when written. A creation instant at 00:30 UTC is therefore
 * written as 08:30 that day.
 */
@Data
public class McMsgAccountInfoVO {
    /**
     * 主键
     */
    @JsonProperty("id")
    private String id;

    /**
     * 消息账号分类
     */
    @JsonProperty("category")
    private String category;

    /**
     * 消息账号名称
     */
    @JsonProperty("fullName")
    private String fullName;

    /**
     * 消息账号编码
     */
    @JsonProperty("enCode")
    private String enCode;

    /**
     * 发件人昵称（通道）
     */
    @JsonProperty("addressorName")
    private String addressorName;

    /**
     * SMTP服务器（通道）
     */
    @JsonProperty("smtpServer")
    private String smtpServer;

    /**
     * SMTP端口号（通道）
     */
    @JsonProperty("smtpPort")
    private Integer smtpPort;

    /**
     * SSL链接（通道）
     */
    @JsonProperty("sslLink")
    private String sslLink;

    /**
     * SMTP用户名（通道）
     */
    @JsonProperty("smtpUser")
    private String smtpUser;

    /**
     * SMTP密码（通道）
     */
    @JsonProperty("smtpPassword")
    private String smtpPassword;

    /**
     * 短信服务商（通道）
     */
    @JsonProperty("channel")
    private String channel;

    /**
     * 短信默认签名
     */
    @JsonProperty("smsSignature")
    private String smsSignature;

    /**
     * appid（通道）
     */
    @JsonProperty("appId")
    private String appId;

    /**
     * appsecret（通道）
     */
    @JsonProperty("appSecret")
    private String appSecret;

    /**
     * 终端节点（通道）
     */
    @JsonProperty("endPoint")
    private String endPoint;

    /**
     * SDK appid（通道）
     */
    @JsonProperty("sdkAppId")
    private String sdkAppId;

    /**
     * key（通道）
     */
    @JsonProperty("appKey")
    private String appKey;

    /**
     * 地域名称（通道）
     */
    @JsonProperty("zoneName")
    private String zoneName;

    /**
     * 地域参数（通道）
     */
    @JsonProperty("zoneParam")
    private String zoneParam;

    /**
     * 企业ID（通道）
     */
    @JsonProperty("enterpriseId")
    private String enterpriseId;

    /**
     * 应用ID（通道）
     */
    @JsonProperty("agentId")
    private String agentId;

    /**
     * WebhookType（通道）
     */
    @JsonProperty("webhookType")
    private String webhookType;

    /**
     * Webhook地址（通道）
     */
    @JsonProperty("webhookAddress")
    private String webhookAddress;

    /**
     * 审批模板类型（通道）
     */
    @JsonProperty("approveType")
    private String approveType;

    /**
     * 密钥（通道）
     */
    @JsonProperty("bearer")
    private String bearer;

    /**
     * 上线状态（通道）
     */
    @JsonProperty("programState")
    private String programState;

    /**
     * 用户名（通道）
     */
    @JsonProperty("userName")
    private String userName;

    /**
     * 密码（通道）
     */
    @JsonProperty("password")
    private String password;

    /**
     * 服务器地址（通道）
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
     * 描述
     */
    @JsonProperty("description")
    private String description;

    /**
     * 创建时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JsonProperty("creatorTime")
    private Date creatorTime;

    /**
     * 创建用户
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * 修改时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JsonProperty("lastModifyTime")
    private Date lastModifyTime;

    /**
     * 修改用户
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;

    /**
     * 多租户ID
     */
    @JsonProperty("companyId")
    private String companyId;

}
