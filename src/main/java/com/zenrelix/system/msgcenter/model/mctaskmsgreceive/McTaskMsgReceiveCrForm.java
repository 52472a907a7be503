package com.zenrelix.system.msgcenter.model.mctaskmsgreceive;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 *待发送消息用户附件表
 */
@Data
public class McTaskMsgReceiveCrForm {
    /**
    * 消息模板id
    **/
    @JsonProperty("msgId")
    private String msgId;

    /**
    * 模板ID
    **/
    @JsonProperty("templateId")
    private String templateId;

    /**
    * 消息模板ID
    **/
    @JsonProperty("msgTemplateId")
    private String msgTemplateId;

    /**
    * 模板账户ID
    **/
    @JsonProperty("msgAccountId")
    private String msgAccountId;

    /**
    * 消息内容表
    **/
    @JsonProperty("contentId")
    private String contentId;

    /**
    * 渠道类型
    **/
    @JsonProperty("channelType")
    private String channelType;

    /**
    * 系统用户ID
    **/
    @JsonProperty("sysUserId")
    private String sysUserId;

    /**
    * 接收用户
    **/
    @JsonProperty("receiveUserId")
    private String receiveUserId;

    /**
    * 发送状态
    **/
    @JsonProperty("enabledMark")
    private String enabledMark;

    /**
    * 发送时间
    **/
    @JsonProperty("sendTime")
    private String sendTime;

    /**
    * 发送用户
    **/
    @JsonProperty("sendUserId")
    private String sendUserId;

    /**
    * 再次发送时间
    **/
    @JsonProperty("againTime")
    private String againTime;

    /**
    * 再次发送用户
    **/
    @JsonProperty("againUserId")
    private String againUserId;

    /**
    * 自动重发次数
    **/
    @JsonProperty("autoAgainNum")
    private Integer autoAgainNum;

    /**
    * 最大自动重发次数
    **/
    @JsonProperty("autoAgainMaxNum")
    private Integer autoAgainMaxNum;

    /**
    * 是否已读
    **/
    @JsonProperty("isRead")
    private String isRead;

    /**
    * 已读时间
    **/
    @JsonProperty("readTime")
    private String readTime;

    /**
    * 阅读次数
    **/
    @JsonProperty("readCount")
    private Integer readCount;

    /**
    * 描述
    **/
    @JsonProperty("description")
    private String description;

    /**
    * 创建时间
    **/
    @JsonProperty("creatorTime")
    private String creatorTime;

    /**
    * 创建用户
    **/
    @JsonProperty("creatorUserId")
    private String creatorUserId;

}
