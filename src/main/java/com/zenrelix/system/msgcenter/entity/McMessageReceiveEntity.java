package com.zenrelix.system.msgcenter.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 *
 * 消息接收记录
 */
@Data
@TableName("MC_MESSAGE_RECEIVE")
public class McMessageReceiveEntity {

    /**
     * 主键
     */
    @TableId("ID")
    private String id;

    /**
     * 批次Id
     */
    @TableField("TASK_CODE")
    private String taskCode;

    /**
     * 消息id
     */
    @TableField("MESSAGE_ID")
    private String messageId;

    /**
     * 渠道id
     */
    @TableField("CHANNEL_TYPE")
    private String channelType;
    /**
     * 邮箱/手机号
     */
    @TableField("RECEIVE_USER_ID")
    private String receiveUserId;
    /**
     * 用户ID
     */
    @TableField("SYS_USER_ID")
    private String sysUserId;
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
     * 已读数
     */
    @TableField("READ_COUNT")
    private Integer readCount;

    /**
     * 备注
     */
    @TableField("REMARK")
    private String remark;

}
