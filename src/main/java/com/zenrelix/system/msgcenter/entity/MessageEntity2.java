package com.zenrelix.system.msgcenter.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.util.Date;

import lombok.Data;

/**
 * 消息记录
 */
@Data
@TableName("base_message")
public class MessageEntity2 {

    /**
     * 主键
     */
    @TableId("ID")
    private String id;

    /**
     * 类别（1 公告，2 消息，3 模板测试消息）
     */
    @TableField("TYPE")
    private Integer type;

    /**
     * 标题
     */
    @TableField("TITLE")
    private String title;

    /**
     * 正文
     */
    @TableField("BODY_TEXT")
    private String bodyText;

    /**
     * 消息模板主键
     */
    @TableField("TEMPLATE_ID")
    private String templateId;

    /**
     * 收件用户
     */
    @TableField("TO_USER_IDS")
    private String toUserIds;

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
}
