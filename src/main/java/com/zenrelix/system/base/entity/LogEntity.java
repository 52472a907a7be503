package com.zenrelix.system.base.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.util.Date;

import lombok.Data;

/**
 * 系统日志
 */
@Data
@TableName("BASE_LOG")
public class LogEntity {

    /**
     * 主键
     */
    @TableId("ID")
    private String id;

    /**
     * 分类：1-登录日志，5-请求日志
     */
    @TableField("CATEGORY")
    private Integer category;

    /**
     * 说明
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
}
