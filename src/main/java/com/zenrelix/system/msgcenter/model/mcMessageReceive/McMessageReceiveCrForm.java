/*
 * Carries one message receipt record as JSON input, covering its receiver, first and last push
 * details and read state. Every field is a string except the read count, so times arrive as text.
 */
package com.zenrelix.system.msgcenter.model.mcMessageReceive;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * Each JsonProperty pins the JSON key to the field name, so binding does not depend on Lombok
 * getter names such as getIsRead. readCount is an Integer and stays null when the key is absent.
 */
@Data
public class McMessageReceiveCrForm {

    /**
     * 业务类型
     */
    @JsonProperty("taskCode")
    private String taskCode;

    /**
     * 内容id
     */
    @JsonProperty("messageId")
    private String messageId;

    /**
     * 通道类型
     */
    @JsonProperty("channelType")
    private String channelType;

    /**
     * 接收人
     */
    @JsonProperty("receiveUserId")
    private String receiveUserId;

    /**
     * 有效标识
     */
    @JsonProperty("enabledMark")
    private String enabledMark;

    /**
     * 首次推送时间
     */
    @JsonProperty("sendTime")
    private String sendTime;

    /**
     * 首次推送用户id
     */
    @JsonProperty("sendUserId")
    private String sendUserId;

    /**
     * 最后推送时间
     */
    @JsonProperty("againTime")
    private String againTime;

    /**
     * 最后推送用户id
     */
    @JsonProperty("againUserId")
    private String againUserId;

    /**
     * 是否已读
     */
    @JsonProperty("isRead")
    private String isRead;

    /**
     * 阅读时间
     */
    @JsonProperty("readTime")
    private String readTime;

    /**
     * 阅读次数
     */
    @JsonProperty("readCount")
    private Integer readCount;

    /**
     * 备注
     */
    @JsonProperty("remark")
    private String remark;
}
