package com.zenrelix.system.msgcenter.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.util.Date;

import lombok.Data;

/**
 * 业务下发消息接收记录
 */
@Data
@TableName("MC_TASK_MSG_RECEIVE")
public class McTaskMsgReceiveEntity {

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
     * 消息内容id
     */
    @TableField("CONTENT_ID")
    private String contentId;

    /**
     * 渠道类型
     */
    @TableField("CHANNEL_TYPE")
    private String channelType;

    /**
     * 系统用户id
     */
    @TableField("SYS_USER_ID")
    private String sysUserId;

    /**
     * 接收用户（手机号、同步表id等）
     */
    @TableField("RECEIVE_USER_ID")
    private String receiveUserId;

    /**
     * 发送状态（0 待发送，1 成功，2 失败）
     */
    @TableField("ENABLED_MARK")
    private Integer enabledMark;

    /**
     * 发送时间
     */
    @TableField("SEND_TIME")
    private Date sendTime;

    /**
     * 发送用户
     */
    @TableField("SEND_USER_ID")
    private String sendUserId;

    /**
     * 重发时间
     */
    @TableField("AGAIN_TIME")
    private Date againTime;

    /**
     * 重发用户
     */
    @TableField("AGAIN_USER_ID")
    private String againUserId;

    /**
     * 自动重发次数
     */
    @TableField("AUTO_AGAIN_NUM")
    private Integer autoAgainNum;

    /**
     * 自动重发最大次数
     */
    @TableField("AUTO_AGAIN_MAX_NUM")
    private Integer autoAgainMaxNum;

    /**
     * 是否已读
     */
    @TableField("IS_READ")
    private Integer isRead;

    /**
     * 已读时间
     */
    @TableField("READ_TIME")
    private Date readTime;

    /**
     * 阅读次数
     */
    @TableField("READ_COUNT")
    private Integer readCount;

    /**
     * 发送结果
     */
    @TableField("DESCRIPTION")
    private String description;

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
