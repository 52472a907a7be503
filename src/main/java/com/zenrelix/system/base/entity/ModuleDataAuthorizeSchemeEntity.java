package com.zenrelix.system.base.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.util.Date;

import lombok.Data;

/**
 * 数据权限方案
 */
@Data
@TableName("BASE_MODULE_DATA_AUTHORIZE_SCHEME")
public class ModuleDataAuthorizeSchemeEntity {

    /**
     * 主键
     */
    @TableId("ID")
    private String id;

    /**
     * 方案编码
     */
    @TableField("EN_CODE")
    private String enCode;

    /**
     * 方案名称
     */
    @TableField("FULL_NAME")
    private String fullName;

    /**
     * 条件规则Json，如 [{"field":"CREATOR_USER_ID","value":"@userId"}]
     */
    @TableField("CONDITION_JSON")
    private String conditionJson;

    /**
     * 条件规则描述
     */
    @TableField("CONDITION_TEXT")
    private String conditionText;

    /**
     * 功能主键
     */
    @TableField("MODULE_ID")
    private String moduleId;

    /**
     * 描述
     */
    @TableField("DESCRIPTION")
    private String description;

    /**
     * 排序
     */
    @TableField("SORT_CODE")
    private Long sortCode;

    /**
     * 有效标志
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
