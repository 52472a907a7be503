/*
 * Maps one row of table MC_MSG_SEND_TEMPLATE through MyBatis-Plus, linking a send configuration to
 * a third-party template and an account configuration for a given message type, with Lombok
 * generating the accessors. The creator fields are tagged for filling on insert, and the
 * last-modify fields on both insert and update; MyBatis-Plus fills them only when a registered
 * meta-object handler supplies the values. The delete time, delete user and delete mark fields
 * carry no fill strategy, so callers set them directly.
 */
package com.zenrelix.system.msgcenter.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.util.Date;

import lombok.Data;

/**
 * 消息发送配置模板
 *
 */
@Data
@TableName("MC_MSG_SEND_TEMPLATE")
public class McMsgSendTemplateEntity {
    /**
     * 主键
     */
    @TableId("ID")
    private String id;

    /**
     * 消息发送配置主键
     */
    @TableField("SEND_CONFIG_ID")
    private String sendConfigId;


    /**
     * 消息类型（字典）
     */
    @TableField("MESSAGE_TYPE")
    private String messageType;

    /**
     * 第三方模板主键
     */
    @TableField("TEMPLATE_ID")
    private String templateId;

    /**
     * 企业账户设置主键
     */
    @TableField("ACCOUNT_CONFIG_ID")
    private String accountConfigId;

    /**
     * 说明
     */
    @TableField("DESCRIPTION")
    private String description;

    /**
     * 是否可用
     */
    @TableField("ENABLED_MARK")
    private Integer enabledMark;

    /**
     * 排序码
     */
    @TableField("SORT_CODE")
    private Long sortCode;

    /**
     * 创建时间
     */
    @TableField(value = "CREATOR_TIME",fill = FieldFill.INSERT)
    private Date creatorTime;

    /**
     * 首次发布人
     */
    @TableField(value = "CREATOR_USER_ID",fill = FieldFill.INSERT)
    private String creatorUserId;

    /**
     * 更新时间
     */
    @TableField(value ="LAST_MODIFY_TIME" ,fill = FieldFill.INSERT_UPDATE)
    private Date lastModifyTime;

    /**
     * 重新修改人
     */
    @TableField(value = "LAST_MODIFY_USER_ID",fill = FieldFill.INSERT_UPDATE)
    private String lastModifyUserId;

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

    /**
     * 删除标记
     */
    @TableField("DELETE_MARK")
    private Integer deleteMark;

    /**
     * Has no fill strategy, unlike the audit fields, so the caller must set the company before
     * saving, or the column is written as given.
     */
    @TableField("COMPANY_ID")
    private String companyId;
}
