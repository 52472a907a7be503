package com.zenrelix.system.base.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.util.Date;

import lombok.Data;

/**
 * 系统应用
 */
@Data
@TableName("BASE_MODULE_APPLICATION")
public class BaseModuleApplicationEntity {

    /**
     * 主键
     */
    @TableId("ID")
    private String id;

    /**
     * 编码
     */
    @TableField("ENCODE")
    private String encode;

    /**
     * 类型
     */
    @TableField("TYPE")
    private String type;

    /**
     * 名称
     */
    @TableField("FULL_NAME")
    private String fullName;

    /**
     * Url地址
     */
    @TableField("URL_ADDRESS")
    private String urlAddress;

    /**
     * 分类
     */
    @TableField("CATEGORY")
    private String category;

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
     * 说明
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
