/*
 * Maps one row of MC_SMS_TEMPLATE through MyBatis-Plus: SMS platform code, app id, signature,
 * template id and parameter JSON, endpoint, region, and the enable, audit and deletion columns.
 * Each field names its column explicitly, so renaming a column means changing the annotation, not
 * the field. Creator fields are marked for auto-fill on insert and last-modify fields on update
 * only, so a newly inserted row leaves the modify columns unset.
 */
package com.zenrelix.system.msgcenter.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * Lombok derives accessors from field names, so the ENCODE column is reached through getEnCode
 * here; implementing Serializable lets instances go through Java serialization.
 */
@Data
@TableName("MC_SMS_TEMPLATE")
public class McSmsTemplateEntity implements Serializable {

    /**
     * id
     */
    @TableId("ID")
    private String id;

    /**
     * 实例名称
     */
    @TableField("FULL_NAME")
    private String fullName;

    /**
     * 编号
     */
    @TableField("ENCODE")
    private String enCode;

    /**
     * 短信平台
     */
    @TableField("COMPANY")
    private Integer company;

    /**
     * AppId
     */
    @TableField("APP_ID")
    private String appId;

    /**
     * 短信签名
     */
    @TableField("SIGN_CONTENT")
    private String signContent;

    /**
     * 模板编号
     */
    @TableField("TEMPLATE_ID")
    private String templateId;

    /**
     * 模板参数
     */
    @TableField("TEMPLATE_JSON")
    private String templateJson;

    /**
     * 访问地址
     */
    @TableField("ENDPOINT")
    private String endpoint;

    /**
     * 区域
     */
    @TableField("REGION")
    private String region;

    /**
     * 有效标识
     */
    @TableField("ENABLED_MARK")
    private Integer enabledMark;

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
     * 删除标志
     */
    @TableField("DELETE_MARK")
    private Integer deleteMark;

    /**
     * 删除时间
     */
    @TableField("DELETE_TIME")
    private Date deleteTime;

    /**
     * 删除用户
     */
    @TableField("DELETE_USER_ID")
    private String deleteUserId;

}
