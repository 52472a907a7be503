package com.zenrelix.system.base.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 功能模块
 *
 */
@Data
@TableName("BASE_MODULE")
public class ModuleEntity implements Serializable {
    /**
     * 主键
     */
    @TableId("ID")
    private String id;

    /**
     * 上级id
     */
    @TableField("PARENT_ID")
    private String parentId = "0";

    /**
     * 所有上级模块
     */
    @TableField("PARENT_IDS")
    private String parentIds;

    /**
     * 类型
     */
    @TableField("TYPE")
    private Integer type;

    /**
     * 名称
     */
    @TableField("FULL_NAME")
    private String fullName;

    /**
     * 编码
     */
    @TableField("ENCODE")
    private String enCode;

    /**
     * Url地址
     */
    @TableField("URL_ADDRESS")
    private String urlAddress;

    /**
     * 操作授权
     */
    @TableField("IS_BUTTON_AUTHORIZE")
    private Integer isButtonAuthorize;

    /**
     * 列表授权
     */
    @TableField("IS_COLUMN_AUTHORIZE")
    private Integer isColumnAuthorize;

    /**
     * 数据授权
     */
    @TableField("IS_DATA_AUTHORIZE")
    private Integer isDataAuthorize;

    /**
     * 表单授权
     */
    @TableField("IS_FORM_AUTHORIZE")
    private Integer isFormAuthorize;

    /**
     * 自动属性
     */
    @TableField("PROPERTY_JSON")
    private String propertyJson;

    /**
     * 说明
     */
    @TableField("DESCRIPTION")
    private String description;

    /**
     * 图标
     */
    @TableField("ICON")
    private String icon;

    /**
     * 连接方式
     */
    @TableField("LINK_TARGET")
    private String linkTarget;

    /**
     * 功能分类
     */
    @TableField("CATEGORY")
    private String category;

    /**
     * 菜单id
     */
    @TableField("MODULE_ID")
    private String moduleId;

    /**
     * 排序
     */
    @TableField("SORT_CODE")
    private Long sortCode;

    /**
     * 有效标志
     */
    @TableField("ENABLED_MARK")
    private Integer enabledMark = 0;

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
     * 最后修改时间
     */
    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.UPDATE)
    private Date lastModifyTime;

    /**
     * 最后修改用户
     */
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.UPDATE)
    private String lastModifyUserId;

    /**
     * 删除标记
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
