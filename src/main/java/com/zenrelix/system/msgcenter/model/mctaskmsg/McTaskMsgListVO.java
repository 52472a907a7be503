/*
 * Holds one task-message row for list output: the sending task and template codes, the template
 * name, the business and custom keys, and the receiver type, users and departments. It also
 * carries the retry count, enabled flag, description and audit fields. Lombok generates the
 * accessors, and Jackson writes each field under its declared name.
 */
package com.zenrelix.system.msgcenter.model.mctaskmsg;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

import lombok.Data;

/**
 * Both Date fields are written and read as yyyy-MM-dd HH:mm:ss in GMT+8, so an instant of 00:30
 * UTC shows as 08:30:00 on the same day. id and sendName take default names from their getters.
 */
@Data
public class McTaskMsgListVO{
    /**
     * id
     */
    private String id;

    /**
     * 所属待办(发送任务)
     */
    @JsonProperty("taskCode")
    private String taskCode;

    /**
     * 消息模板
     */
    @JsonProperty("sendCode")
    private String sendCode;

    /**
     * 模板名称
     */
    private String sendName;

    /**
     * 业务标识
     */
    @JsonProperty("businessKey")
    private String businessKey;

    /**
     * 接受者类型
     */
    @JsonProperty("toType")
    private String toType;

    /**
     * 接受者
     */
    @JsonProperty("toUserIds")
    private String toUserIds;

    /**
     * 接受者部门
     */
    @JsonProperty("toDeptIds")
    private String toDeptIds;

    /**
     * 自定义标识
     */
    @JsonProperty("customKey")
    private String customKey;

    /**
     * 重试次数
     */
    @JsonProperty("autoAgainMaxNum")
    private Integer autoAgainMaxNum;

    /**
     * 有效标志
     */
    @JsonProperty("enabledMark")
    private String enabledMark;

    /**
     * 描述
     */
    @JsonProperty("description")
    private String description;

    /**
     * 创建时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JsonProperty("creatorTime")
    private Date creatorTime;

    /**
     * 创建用户
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * 修改时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JsonProperty("lastModifyTime")
    private Date lastModifyTime;

    /**
     * 修改用户
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;
}
