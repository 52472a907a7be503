/*
 * Jackson binds a JSON request body tying a user to a bsbNum, with @Data supplying accessors.
 */
package com.zenrelix.system.base.model.baseuserbsb;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@Data
public class BaseUserBsbCrForm {

    @JsonProperty("userId")
    private String userId;

    @JsonProperty("bsbNum")
    private String bsbNum;

    @JsonProperty("description")
    private String description;

    @JsonProperty("enabledMark")
    private String enabledMark;

    /**
     * Held as a plain string, so no date parsing or format check happens here.
     */
    @JsonProperty("creatorTime")
    private String creatorTime;

}
