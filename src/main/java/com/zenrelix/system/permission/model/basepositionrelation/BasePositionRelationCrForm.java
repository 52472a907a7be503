/*
 * Request form that binds one position relation record from JSON: position key, object type and
 * value, record key, sort code, creation time and creating user.
 */
package com.zenrelix.system.permission.model.basepositionrelation;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

import lombok.Data;

/**
 * Lombok generates the getters and setters Jackson binds through, plus equals, hashCode and
 * toString over all seven fields.
 */
@Data
public class BasePositionRelationCrForm {
    /**
     * 岗位主键
     */
    @JsonProperty("positionId")
    private String positionId;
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
     * 主键
     */
    @JsonProperty("id")
    private String id;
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
    /**
     * 创建用户
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;
}
