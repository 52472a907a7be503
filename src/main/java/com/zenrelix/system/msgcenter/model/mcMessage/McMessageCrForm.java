package com.zenrelix.system.msgcenter.model.mcMessage;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 消息内容 新建
 */
@Data
public class McMessageCrForm {

    /**
     * 业务系统
     */
    @JsonProperty("taskCode")
    private String taskCode;

    /**
     * 消息类型
     */
    @JsonProperty("msgType")
    private String msgType;

    /**
     * 消息模板编码
     */
    @JsonProperty("templateCode")
    private String templateCode;

    /**
     * 模板参数（json）
     */
    @JsonProperty("parameterMap")
    private String parameterMap;

    /**
     * 定制参数
     */
    @JsonProperty("customMap")
    private String customMap;

    /**
     * 接收者
     */
    @JsonProperty("toUserIds")
    private String toUserIds;

    /**
     * 接收者的部门
     */
    @JsonProperty("toDeptIds")
    private String toDeptIds;

    /**
     * 标题
     */
    @JsonProperty("title")
    private String title;

    /**
     * 摘要描述
     */
    @JsonProperty("description")
    private String description;

    /**
     * 正文
     */
    @JsonProperty("content")
    private String content;

    /**
     * 内容类型
     */
    @JsonProperty("contentType")
    private String contentType;

    /**
     * 详情链接
     */
    @JsonProperty("detailUrl")
    private String detailUrl;

    /**
     * 图片链接
     */
    @JsonProperty("picUrl")
    private String picUrl;

    /**
     * 消息状态
     */
    @JsonProperty("enabledMark")
    private String enabledMark;

    /**
     * 备注描述
     */
    @JsonProperty("remark")
    private String remark;
}
