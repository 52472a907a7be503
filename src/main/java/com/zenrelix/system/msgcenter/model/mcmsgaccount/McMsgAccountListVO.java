/*
 * Holds one message account record as a flat set of fields that Jackson maps to and from JSON,
 * with each JSON name fixed by @JsonProperty so that renaming a Java field leaves the wire name
 * unchanged. The fields cover several channel kinds side by side (SMTP mail settings, SMS channel
 * and signature, app ids and keys, enterprise and agent ids, webhook type and address, user name
 * and password), and nothing here checks which ones are filled for a given category. Five
 * credential fields (smtpPassword, appSecret, appKey, bearer, password) are WRITE_ONLY: Jackson
 * reads them from incoming JSON but leaves them out when it writes this object, so JSON output
 * built from it never contains them. The two timestamps are written as text in the pattern
 * yyyy-MM-dd HH:mm:ss in the GMT+8 zone; for example an instant at 02:00 UTC prints as 10:00 the
 * same day, and incoming text in that form is parsed back in the same zone.
 */
package com.zenrelix.system.msgcenter.model.mcmsgaccount;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString from every field here, and
 * Jackson goes through those accessors; smtpPort and sortCode are Integer, so a value missing from
 * the JSON stays null instead of becoming 0.
 */
@Data
public class McMsgAccountListVO {

    /**
     * 主键
     */
    private String id;

    /**
     * 消息账户类型
     */
    @JsonProperty("category")
    private String category;

    /**
     * 消息账户名称
     */
    @JsonProperty("fullName")
    private String fullName;

    /**
     * 编码
     */
    @JsonProperty("enCode")
    private String enCode;

    /**
     * 发件人名称
     */
    @JsonProperty("addressorName")
    private String addressorName;

    /**
     * SMTP地址
     */
    @JsonProperty("smtpServer")
    private String smtpServer;

    /**
     * SMTP端口
     */
    @JsonProperty("smtpPort")
    private Integer smtpPort;

    /**
     * SSL链接
     */
    @JsonProperty("sslLink")
    private String sslLink;

    /**
     * SMTP用户
     */
    @JsonProperty("smtpUser")
    private String smtpUser;

    /**
     * SMTP密码
     */
    @JsonProperty(value = "smtpPassword", access = JsonProperty.Access.WRITE_ONLY)
    private String smtpPassword;

    /**
     * 短信通道
     */
    @JsonProperty("channel")
    private String channel;

    /**
     * 短信签名
     */
    @JsonProperty("smsSignature")
    private String smsSignature;

    /**
     * AppId
     */
    @JsonProperty("appId")
    private String appId;

    /**
     * AppSecret
     */
    @JsonProperty(value = "appSecret", access = JsonProperty.Access.WRITE_ONLY)
    private String appSecret;

    /**
     * 终端节点
     */
    @JsonProperty("endPoint")
    private String endPoint;

    /**
     * SDK AppId
     */
    @JsonProperty("sdkAppId")
    private String sdkAppId;

    /**
     * AppKey
     */
    @JsonProperty(value = "appKey", access = JsonProperty.Access.WRITE_ONLY)
    private String appKey;

    /**
     * 地域名称
     */
    @JsonProperty("zoneName")
    private String zoneName;

    /**
     * 地域参数
     */
    @JsonProperty("zoneParam")
    private String zoneParam;

    /**
     * 企业ID
     */
    @JsonProperty("enterpriseId")
    private String enterpriseId;

    /**
     * 应用ID
     */
    @JsonProperty("agentId")
    private String agentId;

    /**
     * 地址类型
     */
    @JsonProperty("webhookType")
    private String webhookType;

    /**
     * Webhook地址
     */
    @JsonProperty("webhookAddress")
    private String webhookAddress;

    /**
     * 类型
     */
    @JsonProperty("approveType")
    private String approveType;

    /**
     * Bearer
     */
    @JsonProperty(value = "bearer", access = JsonProperty.Access.WRITE_ONLY)
    private String bearer;

    /**
     * 程序状态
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
    @JsonProperty(value = "password", access = JsonProperty.Access.WRITE_ONLY)
    private String password;

    /**
     * 地址
     */
    @JsonProperty("address")
    private String address;

    /**
     * 排序码
     */
    @JsonProperty("sortCode")
    private Integer sortCode;

    /**
     * 启用标记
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
     * 所属公司
     */
    @JsonProperty("companyId")
    private String companyId;

}
