/*
 * Holds one row of a message-template list. Lombok @Data generates the getters, setters, equals,
 * hashCode and toString, and Serializable lets the whole object be serialized.
 */
package com.zenrelix.system.msgcenter.model.mcMessageTemplate;

import com.fasterxml.jackson.annotation.JsonIgnore;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;

@Data
public class McMessageTemplateListVO implements Serializable {

    @ApiModelProperty("主键")
    private String id;

    @ApiModelProperty("消息类型")
    private String category;

    @ApiModelProperty("模板名称")
    private String fullName;

    private String creatorUserId;

    private Date creatorTime;

    private Date lastModifyTime;

    private String noticeMethod;

    private String title;

    private String content;

    private Integer enabledMark;

    private String enCode;

    @JsonIgnore
    private Integer isStationLetter;

    @JsonIgnore
    private Integer isEmail;

    @JsonIgnore
    private Integer isWecom;

    @JsonIgnore
    private Integer isDingTalk;

    @JsonIgnore
    private Integer isSms;

    @JsonIgnore
    private Integer isWxMiniapp;

    @JsonIgnore
    private Integer isWxMp;
}
