/*
 * Holds one sync record's fields as bound from JSON: Jackson maps each key named in @JsonProperty
 * to a String field, and Lombok @Data generates the getters, setters, equals, hashCode and
 * toString.
 */
package com.zenrelix.system.base.model.baseSyncThirdInfo;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * 同步第三方对应信息表
 */
@Data
public class BaseSyncThirdInfoCrForm {
    @JsonProperty("cropId")
    private String cropId;

    @JsonProperty("thirdType")
    private String thirdType;

    @JsonProperty("dataType")
    private String dataType;

    @JsonProperty("systemObjectId")
    private String systemObjectId;

    @JsonProperty("thirdObjectId")
    private String thirdObjectId;

    @JsonProperty("synState")
    private String synState;

    @JsonProperty("description")
    private String description;

    /**
     * Both time fields stay plain strings here, so binding applies no date pattern or time zone.
     */
    @JsonProperty("creatorTime")
    private String creatorTime;

    @JsonProperty("creatorUserId")
    private String creatorUserId;

    @JsonProperty("lastModifyTime")
    private String lastModifyTime;

    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;

}
