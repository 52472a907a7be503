/*
 * List row for a position relation, pairing the raw position and object keys with display fields
 * for names, code, role type and organization, plus sort code and creation time.
 */
package com.zenrelix.system.permission.model.basepositionrelation;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

import lombok.Data;

@Data
public class BasePositionRelationListVO {
    private String id;

    /**
     * 岗位主键
     */
    @JsonProperty("positionId")
    private String positionId;

    @JsonProperty("positionName")
    private String positionName;

    /**
     * 类型
     */
    @JsonProperty("objectType")
    private String objectType;

    /**
     * 类型值
     */
    @JsonProperty("objectId")
    private String objectId;

    /**
     * 类型值名称
     */
    @JsonProperty("objectIdName")
    private String objectIdName;

    /**
     * Each of these four fields has only its JSON name, which matches the field name, so the key
     * shown is the field name itself.
     */
    @JsonProperty("enCode")
    private String enCode;

    @JsonProperty("roleType")
    private String roleType;

    @JsonProperty("organizeId")
    private String organizeId;

    @JsonProperty("organizeInfo")
    private String organizeInfo;

    /**
     * 排序码
     */
    @JsonProperty("sortCode")
    private Long sortCode;

    /**
     * 创建时间
     */
    @JsonProperty("creatorTime")
    private Date creatorTime;
}
