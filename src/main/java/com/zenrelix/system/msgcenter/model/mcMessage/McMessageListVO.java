package com.zenrelix.system.msgcenter.model.mcMessage;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

/**
 * 消息中心
 */
@Data
public class McMessageListVO {
    /**
     * 主键
     */
    private String id;

    /**
     * 任务标识
     */
    @JsonProperty("taskCode")
    private String taskCode;

    /**
     * 消息应用类型
     */
    @JsonProperty("msgType")
    private String msgType;

    /**
     * 模版编码
     */
    @JsonProperty("templateCode")
    private String templateCode;

    /**
     * 参数数据
     */
    @JsonProperty("parameterMap")
    private String parameterMap;

    /**
     * 设置自定义参数
     */
    @JsonProperty("customMap")
    private String customMap;

    /**
     * 消息接收人员
     */
    @JsonProperty("toUserIds")
    private String toUserIds;

    /**
     * 消息接收组织
     */
    @JsonProperty("toDeptIds")
    private String toDeptIds;

    /**
     * 标题
     */
    @JsonProperty("title")
    private String title;

    /**
     * 摘要
     */
    @JsonProperty("description")
    private String description;

    /**
     * 内容
     */
    @JsonProperty("content")
    private String content;

    /**
     * 内容展现方式
     */
    @JsonProperty("contentType")
    private String contentType;

    /**
     * 详情Url
     */
    @JsonProperty("detailUrl")
    private String detailUrl;

    /**
     * 配图
     */
    @JsonProperty("picUrl")
    private String picUrl;

    /**
     * 有效标志
     */
    @JsonProperty("enabledMark")
    private String enabledMark;

    /**
     * 创建用户
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * 创建用户
     */
    @JsonProperty("creatorUser")
    private String creatorUser;

    /**
     * 创建时间
     */
    @JsonProperty("creatorTime")
    private Date creatorTime;

    /**
     * 创建时间（格式化）
     */
    @JsonProperty("creatorTimeFormat")
    private String creatorTimeFormat;

    /**
     * 修改用户
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;

    /**
     * 修改用户
     */
    @JsonProperty("lastModifyUser")
    private String lastModifyUser;

    /**
     * 修改时间
     */
    @JsonProperty("lastModifyTime")
    private Date lastModifyTime;

    /**
     * 修改时间（格式化）
     */
    @JsonProperty("lastModifyTimeFormat")
    private String lastModifyTimeFormat;

    /**
     * 描述
     */
    @JsonProperty("remark")
    private String remark;
}
