package com.zenrelix.system.msgcenter.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.util.Date;

import lombok.Data;

/**
 * 消息接收记录
 */
@Data
@TableName("base_message_receive")
public class MessageReceiveEntity2 {

    /**
     * 主键
     */
    @TableId("ID")
    private String id;

    /**
     * 消息主键
     */
    @TableField("MESSAGE_ID")
    private String messageId;

    /**
     * 用户主键
     */
    @TableField("USER_ID")
    private String userId;

    /**
     * 是否阅读（0 未读，1 已读）
     */
    @TableField("IS_READ")
    private Integer isRead;

    /**
     * 阅读时间
     */
    @TableField("READ_TIME")
    private Date readTime;

    /**
     * 阅读次数
     */
    @TableField("READ_COUNT")
    private Integer readCount;

    /**
     * 消息内容数据
     */
    @TableField("BODY_TEXT")
    private String bodyText;
}
