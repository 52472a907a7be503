/*
 * Shapes one sync record for JSON output, with Lombok @Data generating accessors. Unlike the form
 * type, it adds an id and types both time fields as Date.
 */
package com.zenrelix.system.base.model.baseSyncThirdInfo;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

import lombok.Data;

@Data
public class BaseSyncThirdInfoInfoVO{
    @JsonProperty("id")
    private String id;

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
     * Written as yyyy-MM-dd HH:mm:ss in the GMT+8 zone, so an instant at 01:30 UTC appears as
     * 09:30:00. Text in that pattern is parsed back the same way.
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
