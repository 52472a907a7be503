/*
 * Holds one business record bound from JSON, with audit fields and a nested keyword list; Lombok's
 * @Data generates the accessors, equals, hashCode and toString that Jackson and callers rely on.
 */
package com.zenrelix.system.msgcenter.model.mcbusiness;

import com.zenrelix.system.msgcenter.model.mcbusinesskeyword.McBusinessKeywordModel;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;

@Data
public class McBusinessUpForm {

    private String id;

    @JsonProperty("category")
    private String category;

    @JsonProperty("fullName")
    private String fullName;

    @JsonProperty("enCode")
    private String enCode;

    @JsonProperty("enabledMark")
    private String enabledMark;

    @JsonProperty("description")
    private String description;

    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * Timestamps stay plain strings, so binding does no date parsing or format check.
     */
    @JsonProperty("creatorTime")
    private String creatorTime;

    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;

    @JsonProperty("lastModifyTime")
    private String lastModifyTime;

    @JsonProperty("deleteUserId")
    private String deleteUserId;

    @JsonProperty("deleteTime")
    private String deleteTime;

    @JsonProperty("deleteMark")
    private String deleteMark;

    @JsonProperty("companyId")
    private String companyId;

    /**
     * Each element binds as a McBusinessKeywordModel; an absent key leaves the list null rather
     * than empty.
     */
    @JsonProperty("keywordList")
    private List<McBusinessKeywordModel> keywordList;
}
