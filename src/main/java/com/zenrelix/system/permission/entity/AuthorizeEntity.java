package com.zenrelix.system.permission.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.util.Date;

import lombok.Data;

/**
 * 操作权限
 */
@Data
@TableName("base_authorize")
public class AuthorizeEntity {

    /**
     * 主键
     */
    @TableId("ID")
    private String id;

    /**
     * 项目类型（resource 为数据权限方案）
     */
    @TableField("ITEM_TYPE")
    private String itemType;

    /**
     * 项目主键
     */
    @TableField("ITEM_ID")
    private String itemId;

    /**
     * 对象类型（Role）
     */
    @TableField("OBJECT_TYPE")
    private String objectType;

    /**
     * 对象主键
     */
    @TableField("OBJECT_ID")
    private String objectId;

    /**
     * 排序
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
}
