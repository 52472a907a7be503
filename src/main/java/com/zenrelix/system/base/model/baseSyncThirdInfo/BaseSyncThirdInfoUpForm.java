/*
 * Update form for a third-party sync record, bound from JSON using the same field names that the
 * list view writes.
 */
package com.zenrelix.system.base.model.baseSyncThirdInfo;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * Unlike the list view, the two time fields are plain Strings with no JsonFormat. Jackson binds
 * whatever text is sent, with no pattern or time zone applied, and nothing here converts that text
 * to a date.
 */
@Data
public class BaseSyncThirdInfoUpForm  {

    /**
     * 主键
     */
    private String id;

    /**
     * 租户id
     */
    @JsonProperty("cropId")
    private String cropId;

    /**
     * 第三方类型
     */
    @JsonProperty("thirdType")
    private String thirdType;

    /**
     * 数据类型
     */
    @JsonProperty("dataType")
    private String dataType;

    /**
     * 系统对象主键
     */
    @JsonProperty("systemObjectId")
    private String systemObjectId;

    /**
     * 第三方对象主键
     */
    @JsonProperty("thirdObjectId")
    private String thirdObjectId;

    /**
     * 同步状态
     */
    @JsonProperty("synState")
    private String synState;

    /**
     * 说明
     */
    @JsonProperty("description")
    private String description;

    /**
     * 创建时间
     */
    @JsonProperty("creatorTime")
    private String creatorTime;

    /**
     * 创建人
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * 最后修改时间
     */
    @JsonProperty("lastModifyTime")
    private String lastModifyTime;

    /**
     * 最后修改人
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;

}
