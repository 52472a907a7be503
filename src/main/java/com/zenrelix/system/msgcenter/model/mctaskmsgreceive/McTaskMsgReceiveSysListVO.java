/*
 * Holds one received-message row for a list view, combining the delivery record (channel, user
 * ids, send, resend and read tracking) with the message content fields. Lombok generates the
 * accessors, and Jackson uses them to write the JSON.
 */
package com.zenrelix.system.msgcenter.model.mctaskmsgreceive;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field below.
 */
@Data
public class McTaskMsgReceiveSysListVO {
    private String id;
    @JsonProperty("channelType")
    private String channelType;
    @JsonProperty("sysUserId")
    private String sysUserId;
    @JsonProperty("receiveUserId")
    private String receiveUserId;
    @JsonProperty("enabledMark")
    private String enabledMark;
    /**
     * Written as text in the given pattern in GMT+8, whatever the server's default zone. The same
     * holds for againTime and readTime.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JsonProperty("sendTime")
    private Date sendTime;
    @JsonProperty("sendUserId")
    private String sendUserId;
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JsonProperty("againTime")
    private Date againTime;
    @JsonProperty("againUserId")
    private String againUserId;
    /**
     * Boxed Integer, so an unset count comes out as JSON null rather than 0. The same holds for
     * the other Integer fields.
     */
    @JsonProperty("autoAgainNum")
    private Integer autoAgainNum;
    @JsonProperty("autoAgainMaxNum")
    private Integer autoAgainMaxNum;
    @JsonProperty("isRead")
    private String isRead;
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JsonProperty("readTime")
    private Date readTime;
    @JsonProperty("readCount")
    private Integer readCount;
    @JsonProperty("description")
    private String description;
    @JsonProperty("msgId")
    private String msgId;
    @JsonProperty("taskCode")
    private String taskCode;
    @JsonProperty("sendCode")
    private String sendCode;
    @JsonProperty("customKey")
    private String customKey;
    @JsonProperty("contentId")
    private String contentId;
    @JsonProperty("contentType")
    private String contentType;
    @JsonProperty("title")
    private String title;
    @JsonProperty("content")
    private String content;
    @JsonProperty("linkUrl")
    private String linkUrl;
    @JsonProperty("picUrl")
    private String picUrl;
}
