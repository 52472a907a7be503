/*
 * A Lombok @Data bean that carries one message-task configuration record to and from JSON, with
 * each field bound to a property of the same name. Its two Date fields travel as "yyyy-MM-dd
 * HH:mm:ss" text.
 */
package com.zenrelix.system.msgcenter.model.mctaskmsg;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

import lombok.Data;

/**
 *
 * 消息任务配置
 *
 */
@Data
public class McTaskMsgInfoVO {
    @JsonProperty("id")
    private String id;

    @JsonProperty("taskCode")
    private String taskCode;

    @JsonProperty("sendCode")
    private String sendCode;

    @JsonProperty("sendName")
    private String sendName;

    @JsonProperty("businessKey")
    private String businessKey;

    @JsonProperty("toType")
    private String toType;

    /**
     * Recipients are held as one String, not a list, so any splitting into separate ids happens
     * outside this bean.
     */
    @JsonProperty("toUserIds")
    private String toUserIds;

    @JsonProperty("toDeptIds")
    private String toDeptIds;

    @JsonProperty("customKey")
    private String customKey;

    /**
     * Being an Integer, this can be null when the JSON omits it.
     */
    @JsonProperty("autoAgainMaxNum")
    private Integer autoAgainMaxNum;

    @JsonProperty("enabledMark")
    private String enabledMark;

    @JsonProperty("description")
    private String description;

    /**
     * The fixed GMT+8 zone means the same instant formats identically whatever the server's
     * default time zone.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JsonProperty("creatorTime")
    private Date creatorTime;

    @JsonProperty("creatorUserId")
    private String creatorUserId;

    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JsonProperty("lastModifyTime")
    private Date lastModifyTime;

    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;

}
