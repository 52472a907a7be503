package com.zenrelix.system.msgcenter.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.util.Date;

import lombok.Data;

/**
 * 消息渠道帐户
 */
@Data
@TableName("MC_MSG_ACCOUNT")
public class McMsgAccountEntity {

    /**
     * 主键
     */
    @TableId("ID")
    private String id;

    /**
     * 类别
     */
    @TableField("CATEGORY")
    private String category;

    /**
     * 消息渠道帐户名称
     */
    @TableField("FULL_NAME")
    private String fullName;

    /**
     * 消息渠道帐户编码
     */
    @TableField("EN_CODE")
    private String enCode;

    /**
     * 邮件渠道 寄件人名称
     */
    @TableField("ADDRESSOR_NAME")
    private String addressorName;

    /**
     * 邮件渠道 SMTP服务器
     */
    @TableField("SMTP_SERVER")
    private String smtpServer;

    /**
     * 邮件渠道 SMTP端口
     */
    @TableField("SMTP_PORT")
    private Integer smtpPort;

    /**
     * 邮件渠道 SSL链接
     */
    @TableField("SSL_LINK")
    private String sslLink;

    /**
     * 邮件渠道 SMTP用户
     */
    @TableField("SMTP_USER")
    private String smtpUser;

    /**
     * 邮件渠道 SMTP密码
     */
    @TableField("SMTP_PASSWORD")
    private String smtpPassword;

    /**
     * 短信渠道 SDK渠道
     */
    @TableField("CHANNEL")
    private String channel;

    /**
     * 短信渠道 短信签名
     */
    @TableField("SMS_SIGNATURE")
    private String smsSignature;

    /**
     * 短信渠道 AppId
     */
    @TableField("APP_ID")
    private String appId;

    /**
     * 消息渠道帐户 secretId
     */
    @TableField("APP_SECRET")
    private String appSecret;

    /**
     * 短信渠道 短信服务器地址
     */
    @TableField("END_POINT")
    private String endPoint;

    /**
     * 短信渠道 应用Id
     */
    @TableField("SDK_APP_ID")
    private String sdkAppId;

    /**
     * 短信渠道 应用key
     */
    @TableField("APP_KEY")
    private String appKey;

    /**
     * 短信渠道 区域
     */
    @TableField("ZONE_NAME")
    private String zoneName;

    /**
     * 短信渠道 服务器地址
     */
    @TableField("ZONE_PARAM")
    private String zoneParam;

    /**
     * 企业微信渠道 企业id
     */
    @TableField("ENTERPRISE_ID")
    private String enterpriseId;

    /**
     * 企业微信渠道 应用id
     */
    @TableField("AGENT_ID")
    private String agentId;

    /**
     * 企业微信渠道 webhook服务类别
     */
    @TableField("WEBHOOK_TYPE")
    private String webhookType;

    /**
     * 企业微信渠道 webhook服务器地址
     */
    @TableField("WEBHOOK_ADDRESS")
    private String webhookAddress;

    /**
     * 企业微信渠道 模板类型
     */
    @TableField("APPROVE_TYPE")
    private String approveType;

    /**
     * 赛邮渠道Bearer
     */
    @TableField("BEARER")
    private String bearer;

    /**
     * true 催办 直接查看
     */
    @TableField("PROGRAM_STATE")
    private String programState;

    /**
     * 站内信渠道用户名
     */
    @TableField("USER_NAME")
    private String userName;

    /**
     * 站内信渠道密码
     */
    @TableField("PASSWORD")
    private String password;

    /**
     * 站内信渠道服务器地址
     */
    @TableField("ADDRESS")
    private String address;

    /**
     * 排序码
     */
    @TableField("SORT_CODE")
    private Integer sortCode;

    /**
     * 有效标志
     */
    @TableField("ENABLED_MARK")
    private Integer enabledMark;

    /**
     * 描述
     */
    @TableField("DESCRIPTION")
    private String description;

    /**
     * 创建时间
     */
    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;

    /**
     * 创建用户
     */
    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;

    /**
     * 修改时间
     */
    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.UPDATE)
    private Date lastModifyTime;

    /**
     * 修改用户
     */
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.UPDATE)
    private String lastModifyUserId;

    /**
     * 公司id
     */
    @TableField("COMPANY_ID")
    private String companyId;
}
