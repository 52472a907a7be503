/*
 * Carries the fields of an update request for a template record as plain strings, bound from JSON
 * by Jackson, with accessors, equals, hashCode and toString generated by Lombok's @Data.
 */
package com.zenrelix.system.msgcenter.model.mcwxtemplate;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class McWxTemplateUpForm {
    private String id;

    @JsonProperty("fullName")
    private String fullName;

    @JsonProperty("encode")
    private String encode;

    @JsonProperty("channelType")
    private String channelType;

    @JsonProperty("appid")
    private String appid;

    @JsonProperty("templateId")
    private String templateId;

    @JsonProperty("templateJson")
    private String templateJson;

    @JsonProperty("templateType")
    private String templateType;

    @JsonProperty("enabledMark")
    private String enabledMark;

    @JsonProperty("creatorTime")
    private String creatorTime;

    @JsonProperty("creatorUserId")
    private String creatorUserId;

    @JsonProperty("lastModifyTime")
    private String lastModifyTime;

    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;

}
