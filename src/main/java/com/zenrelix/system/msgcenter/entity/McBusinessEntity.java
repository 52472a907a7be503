/*
 * Maps one row of the MC_BUSINESS table to a MyBatis-Plus entity, with Lombok's @Data generating
 * accessors, equals, hashCode and toString. Each field is bound to its column by an explicit name,
 * and the creator and last-modify audit fields are marked for automatic fill.
 */
package com.zenrelix.system.msgcenter.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.util.Date;

import lombok.Data;

@Data
@TableName("MC_BUSINESS")
public class McBusinessEntity {

    @TableId("ID")
    private String id;

    @TableField("CATEGORY")
    private String category;
    @TableField("FULL_NAME")
    private String fullName;
    @TableField("EN_CODE")
    private String enCode;
    @TableField("SORT_CODE")
    private Long sortCode;
    @TableField("ENABLED_MARK")
    private Integer enabledMark;
    @TableField("DESCRIPTION")
    private String description;

    /**
     * Filled only on insert, so later updates leave the creator fields as first written.
     */
    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;

    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;

    /**
     * INSERT_UPDATE fill sets these on insert and again on every update.
     */
    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.INSERT_UPDATE)
    private Date lastModifyTime;

    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.INSERT_UPDATE)
    private String lastModifyUserId;

    /**
     * The delete fields have no fill setting, so they hold only what code assigns to them.
     */
    @TableField("DELETE_TIME")
    private Date deleteTime;

    @TableField("DELETE_USER_ID")
    private String deleteUserId;
    @TableField("DELETE_MARK")
    private Integer deleteMark;
    @TableField("COMPANY_ID")
    private String companyId;
}
