/*
 * Jackson binds a JSON request body for a user's module entry into this form, and Lombok's @Data
 * generates accessors, equals, hashCode and toString.
 */
package com.zenrelix.system.base.model.basemoduleoffen;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;

@Data
public class BaseModuleOffenCrForm {

    @JsonProperty("moduleId")
    private String moduleId;

    /**
     * Kept beside the single moduleId so one request can carry several module ids; nothing here
     * links the two.
     */
    @JsonProperty("moduleIdList")
    private List<String> moduleIdList;

    @JsonProperty("userId")
    private String userId;

    @JsonProperty("fullName")
    private String fullName;

    @JsonProperty("urlAddress")
    private String urlAddress;

    @JsonProperty("encode")
    private String encode;

    @JsonProperty("icon")
    private String icon;

    @JsonProperty("iconbackgroundcolor")
    private String iconbackgroundcolor;

    @JsonProperty("type")
    private String type;

    @JsonProperty("propertyjson")
    private String propertyjson;

    @JsonProperty("linktarget")
    private String linktarget;

}
