/*
 * Holds the fields of a message receive record as Jackson binds them from JSON, with each key
 * pinned to the field's own name; it has no logic, so any checking or conversion happens wherever
 * the form is consumed.
 */
package com.zenrelix.system.msgcenter.model.mctaskmsgreceive;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field below.
 */
@Data
public class McTaskMsgReceiveUpForm {
    /**
     * Without an annotation, Jackson still maps this field to the key "id" through Lombok's getId
     * and setId.
     */
    private String id;
    @JsonProperty("msgId")
    private String msgId;
    @JsonProperty("templateId")
    private String templateId;
    @JsonProperty("msgTemplateId")
    private String msgTemplateId;
    @JsonProperty("msgAccountId")
    private String msgAccountId;
    @JsonProperty("contentId")
    private String contentId;
    @JsonProperty("channelType")
    private String channelType;
    @JsonProperty("sysUserId")
    private String sysUserId;
    @JsonProperty("receiveUserId")
    private String receiveUserId;
    @JsonProperty("enabledMark")
    private String enabledMark;
    /**
     * Times stay as raw strings; nothing here parses them or checks their format.
     */
    @JsonProperty("sendTime")
    private String sendTime;
    @JsonProperty("sendUserId")
    private String sendUserId;
    @JsonProperty("againTime")
    private String againTime;
    @JsonProperty("againUserId")
    private String againUserId;
    /**
     * Integer rather than int, so a key absent from the JSON leaves null instead of 0.
     */
    @JsonProperty("autoAgainNum")
    private Integer autoAgainNum;
    @JsonProperty("autoAgainMaxNum")
    private Integer autoAgainMaxNum;
    /**
     * Being a String, this gets a getIsRead accessor from Lombok, and the annotation fixes the
     * JSON key as "isRead".
     */
    @JsonProperty("isRead")
    private String isRead;
    @JsonProperty("readTime")
    private String readTime;
    @JsonProperty("readCount")
    private Integer readCount;
    @JsonProperty("description")
    private String description;
    @JsonProperty("creatorTime")
    private String creatorTime;
    @JsonProperty("creatorUserId")
    private String creatorUserId;
}
