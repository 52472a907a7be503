package com.zenrelix.system.msgcenter.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.util.Date;

import lombok.Data;

/**
 * 消息内容
 */
@Data
@TableName("MC_MESSAGE")
public class McMessageEntity {

    /**
     * 主键
     */
    @TableId("ID")
    private String id;

    /**
     * 业务系统
     */
    @TableField("TASK_CODE")
    private String taskCode;

    /**
     * 消息类型
     */
    @TableField("MSG_TYPE")
    private String msgType;

    /**
     * 消息模板编码
     */
    @TableField("TEMPLATE_CODE")
    private String templateCode;

    /**
     * 模板参数
     */
    @TableField("PARAMETER_MAP")
    private String parameterMap;

    /**
     * 定制参数
     */
    @TableField("CUSTOM_MAP")
    private String customMap;

    /**
     * 接收者
     */
    @TableField("TO_USER_IDS")
    private String toUserIds;

    /**
     * 接收者的部门
     */
    @TableField("TO_DEPT_IDS")
    private String toDeptIds;

    /**
     * 标题
     */
    @TableField("TITLE")
    private String title;

    /**
     * 摘要描述
     */
    @TableField("DESCRIPTION")
    private String description;

    /**
     * 正文
     */
    @TableField("CONTENT")
    private String content;

    /**
     * 内容类型
     */
    @TableField("CONTENT_TYPE")
    private String contentType;

    /**
     * 详情链接
     */
    @TableField("DETAIL_URL")
    private String detailUrl;

    /**
     * 图片链接
     */
    @TableField("PIC_URL")
    private String picUrl;

    /**
     * 消息状态（1 待发送，2 已发送）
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
     * 备注描述
     */
    @TableField("REMARK")
    private String remark;
}
