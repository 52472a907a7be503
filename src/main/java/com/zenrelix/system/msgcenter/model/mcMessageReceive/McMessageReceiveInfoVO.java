/*
 * Holds one message-receive record for JSON, with Lombok generating the accessors, equals,
 * hashCode and toString. Each field is bound to a JSON key identical to its name, so renaming a
 * Java field leaves the JSON keys unchanged.
 */
package com.zenrelix.system.msgcenter.model.mcMessageReceive;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

@Data
public class McMessageReceiveInfoVO {

    @JsonProperty("id")
    private String id;

    @JsonProperty("taskCode")
    private String taskCode;

    @JsonProperty("messageId")
    private String messageId;

    @JsonProperty("channelType")
    private String channelType;

    @JsonProperty("receiveUserId")
    private String receiveUserId;

    @JsonProperty("sysUserId")
    private String sysUserId;

    @JsonProperty("enabledMark")
    private String enabledMark;

    /**
     * Rendered as text in GMT+8 rather than the server zone, so an instant at 00:00 UTC appears as
     * "yyyy-MM-dd 08:00:00"; againTime and readTime follow the same rule.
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

    @JsonProperty("isRead")
    private String isRead;

    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JsonProperty("readTime")
    private Date readTime;

    @JsonProperty("readCount")
    private Integer readCount;

    @JsonProperty("remark")
    private String remark;

}
