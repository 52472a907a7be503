package com.zenrelix.system.msgcenter.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.util.Date;

import lombok.Data;

/**
 * 消息模板
 */
@Data
@TableName("MC_MSG_TEMPLATE")
public class McMsgTemplateEntity {

    /**
     * 主键
     */
    @TableId("ID")
    private String id;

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
     * 模板类型
     */
    @TableField("TEMPLATE_TYPE")
    private String templateType;

    /**
     * 消息源id
     */
    @TableField("MESSAGE_SOURCE")
    private String messageSource;

    /**
     * 消息类型
     */
    @TableField("MESSAGE_TYPE")
    private String messageType;

    /**
     * 排序码
     */
    @TableField("SORT_CODE")
    private Integer sortCode;

    /**
     * 状态
     */
    @TableField("ENABLED_MARK")
    private Integer enabledMark;

    /**
     * 模板描述
     */
    @TableField("DESCRIPTION")
    private String description;

    /**
     * 消息标题（{关键字编码} 为业务参数）
     */
    @TableField("TITLE")
    private String title;

    /**
     * 消息内容
     */
    @TableField("CONTENT")
    private String content;

    /**
     * 模板编码（短信、公众号等渠道上的模板）
     */
    @TableField("TEMPLATE_CODE")
    private String templateCode;

    /**
     * 跳转方式
     */
    @TableField("WX_SKIP")
    private String wxSkip;

    /**
     * 小程序appid
     */
    @TableField("XCX_APP_ID")
    private String xcxAppId;

    /**
     * 接收者类型
     */
    @TableField("SUBSCRIBER_TYPE")
    private String subscriberType;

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
