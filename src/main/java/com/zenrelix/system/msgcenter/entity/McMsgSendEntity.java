/*
 * Maps one row of MC_MSG_SEND, a send record with its code, task code, template type, source and
 * status, through MyBatis-Plus column bindings and Lombok-generated accessors. The audit fields
 * differ in fill policy. Creator fields are filled on insert, and last-modify fields on both
 * insert and update. Delete time, user and mark have no fill, so callers must set them themselves.
 */
package com.zenrelix.system.msgcenter.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.util.Date;

import lombok.Data;

/**
 * enabledMark, sortCode and deleteMark use wrapper types, so an unset value stays null rather than
 * defaulting to zero.
 */
@Data
@TableName("MC_MSG_SEND")
public class McMsgSendEntity {

    /**
     * 发送信息主键
     */
    @TableId("ID")
    private String id;

    /**
     * 发送信息名称
     */
    @TableField("FULL_NAME")
    private String fullName;

    /**
     * 发送信息编码
     */
    @TableField("EN_CODE")
    private String enCode;

    /**
     * 功能ID
     */
    @TableField("TASK_CODE")
    private String taskCode;

    /**
     * 模板类型
     */
    @TableField("TEMPLATE_TYPE")
    private String templateType;

    /**
     * 消息来源
     */
    @TableField("MESSAGE_SOURCE")
    private String messageSource;

    /**
     * 描述
     */
    @TableField("DESCRIPTION")
    private String description;

    /**
     * 有效标志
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
    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.INSERT_UPDATE)
    private Date lastModifyTime;

    /**
     * 修改用户
     */
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.INSERT_UPDATE)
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
     * 是否删除
     */
    @TableField("DELETE_MARK")
    private Integer deleteMark;
}
