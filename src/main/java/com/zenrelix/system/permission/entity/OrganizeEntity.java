package com.zenrelix.system.permission.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.util.Date;

import lombok.Data;

/**
 * 组织机构
 */
@Data
@TableName("base_organize")
public class OrganizeEntity {

    /**
     * 主键
     */
    @TableId("ID")
    private String id;

    /**
     * 机构上级
     */
    @TableField("PARENT_ID")
    private String parentId;

    /**
     * 机构分类（company 公司，department 部门）
     */
    @TableField("CATEGORY")
    private String category;

    /**
     * 机构编号
     */
    @TableField("EN_CODE")
    private String enCode;

    /**
     * 机构名称
     */
    @TableField("FULL_NAME")
    private String fullName;

    /**
     * 机构简称
     */
    @TableField("SHORT_NAME")
    private String shortName;

    /**
     * 主管
     */
    @TableField("MANAGER_ID")
    private String managerId;

    /**
     * 父级组织（逗号分隔的上级id链）
     */
    @TableField("ORGANIZE_ID_TREE")
    private String organizeIdTree;

    /**
     * 扩展属性
     */
    @TableField("PROPERTY_JSON")
    private String propertyJson;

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
