package com.zenrelix.system.msgcenter.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.util.Date;

import lombok.Data;

/**
 * 业务下发消息内容
 */
@Data
@TableName("MC_TASK_MSG_CONTENT")
public class McTaskMsgContentEntity {

    /**
     * 主键
     */
    @TableId("ID")
    private String id;

    /**
     * 任务消息id
     */
    @TableField("MSG_ID")
    private String msgId;

    /**
     * 发送配置模板id
     */
    @TableField("TEMPLATE_ID")
    private String templateId;

    /**
     * 消息模板id
     */
    @TableField("MSG_TEMPLATE_ID")
    private String msgTemplateId;

    /**
     * 账号id
     */
    @TableField("MSG_ACCOUNT_ID")
    private String msgAccountId;

    /**
     * 渠道类型
     */
    @TableField("CHANNEL_TYPE")
    private String channelType;

    /**
     * 消息内容类型
     */
    @TableField("CONTENT_TYPE")
    private String contentType;

    /**
     * 标题
     */
    @TableField("TITLE")
    private String title;

    /**
     * 内容
     */
    @TableField("CONTENT")
    private String content;

    /**
     * 跳转链接
     */
    @TableField("LINK_URL")
    private String linkUrl;

    /**
     * 图片链接
     */
    @TableField("PIC_URL")
    private String picUrl;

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
}
