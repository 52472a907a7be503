package com.zenrelix.system.msgcenter.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.util.Date;

import lombok.Data;

/**
 * 业务下发任务
 */
@Data
@TableName("MC_TASK_MSG")
public class McTaskMsgEntity {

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
     * 发送配置编码
     */
    @TableField("SEND_CODE")
    private String sendCode;

    /**
     * 业务主键（json）
     */
    @TableField("BUSINESS_KEY")
    private String businessKey;

    /**
     * 接收类型（4 非系统用户）
     */
    @TableField("TO_TYPE")
    private String toType;

    /**
     * 接收人
     */
    @TableField("TO_USER_IDS")
    private String toUserIds;

    /**
     * 接收部门
     */
    @TableField("TO_DEPT_IDS")
    private String toDeptIds;

    /**
     * 自定义key
     */
    @TableField("CUSTOM_KEY")
    private String customKey;

    /**
     * 自动重发最大次数
     */
    @TableField("AUTO_AGAIN_MAX_NUM")
    private Integer autoAgainMaxNum;

    /**
     * 状态（1 已保存，2 接收表已保存）
     */
    @TableField("ENABLED_MARK")
    private Integer enabledMark;

    /**
     * 说明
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
