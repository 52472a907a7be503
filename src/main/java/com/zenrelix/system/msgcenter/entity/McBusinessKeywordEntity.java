/*
 * Maps one row of MC_BUSINESS_KEYWORD through MyBatis-Plus column bindings, with Lombok generating
 * accessors, equals, hashCode and toString. creatorTime and creatorUserId are marked for fill on
 * insert only, so a registered fill handler supplies them when a row is created and leaves them
 * alone on update.
 */
package com.zenrelix.system.msgcenter.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.util.Date;

import lombok.Data;

@Data
@TableName("MC_BUSINESS_KEYWORD")
public class McBusinessKeywordEntity {

    /**
     * 主键
     */
    @TableId("ID")
    private String id;

    /**
     * 业务字段
     */
    @TableField("BUSINESS_CODE")
    private String businessCode;

    /**
     * 名称
     */
    @TableField("FULL_NAME")
    private String fullName;

    /**
     * 编码
     */
    @TableField("EN_CODE")
    private String enCode;

    /**
     * 示例
     */
    @TableField("EXAMPLE")
    private String example;

    /**
     * 是否可以删除
     */
    @TableField("closable")
    private String closable;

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
