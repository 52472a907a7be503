package com.zenrelix.system.permission.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.util.Date;

import lombok.Data;

/**
 * 用户信息
 */
@Data
@TableName("base_user")
public class UserEntity {

    /**
     * 主键
     */
    @TableId("ID")
    private String id;

    /**
     * 账户
     */
    @TableField("ACCOUNT")
    private String account;

    /**
     * 姓名
     */
    @TableField("REAL_NAME")
    private String realName;

    /**
     * 快速查询
     */
    @TableField("QUICK_QUERY")
    private String quickQuery;

    /**
     * 头像
     */
    @TableField("HEAD_ICON")
    private String headIcon;

    /**
     * 性别
     */
    @TableField("GENDER")
    private Integer gender;

    /**
     * 邮箱
     */
    @TableField("EMAIL")
    private String email;

    /**
     * 手机
     */
    @TableField("MOBILE_PHONE")
    private String mobilePhone;

    /**
     * 电话
     */
    @TableField("TELE_PHONE")
    private String telePhone;

    /**
     * 工号
     */
    @TableField("CODE")
    private String code;

    /**
     * 密码
     */
    @TableField("PASSWORD")
    private String password;

    /**
     * 主管主键
     */
    @TableField("MANAGER_ID")
    private String managerId;

    /**
     * 组织主键
     */
    @TableField("ORGANIZE_ID")
    private String organizeId;

    /**
     * 岗位主键
     */
    @TableField("POSITION_ID")
    private String positionId;

    /**
     * 角色主键（多个逗号分隔）
     */
    @TableField("ROLE_ID")
    private String roleId;

    /**
     * 是否管理员
     */
    @TableField("IS_ADMINISTRATOR")
    private Integer isAdministrator;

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
