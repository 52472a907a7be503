/*
 * Holds a message-receipt update request that Jackson binds from JSON, with Lombok supplying
 * accessors.
 */
package com.zenrelix.system.msgcenter.model.mcMessageReceive;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over all fields.
 */
@Data
public class McMessageReceiveUpForm {
    /**
     * With no annotation, Jackson still maps this field to the JSON key "id".
     */
    private String id;
    @JsonProperty("taskCode")
    private String taskCode;
    @JsonProperty("messageId")
    private String messageId;
    @JsonProperty("channelType")
    private String channelType;
    @JsonProperty("receiveUserId")
    private String receiveUserId;
    @JsonProperty("enabledMark")
    private String enabledMark;
    /**
     * Times stay plain strings and are not parsed or validated here.
     */
    @JsonProperty("sendTime")
    private String sendTime;
    @JsonProperty("sendUserId")
    private String sendUserId;
    @JsonProperty("againTime")
    private String againTime;
    @JsonProperty("againUserId")
    private String againUserId;
    @JsonProperty("isRead")
    private String isRead;
    @JsonProperty("readTime")
    private String readTime;
    /**
     * Boxed, so an omitted count stays null rather than zero.
     */
    @JsonProperty("readCount")
    private Integer readCount;
    @JsonProperty("remark")
    private String remark;
}
