/*
 * Describes one keyword entry, binding four JSON keys to fields with Lombok-generated accessors.
 */
package com.zenrelix.system.msgcenter.model.mcbusinesskeyword;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@Data
public class McBusinessKeywordModel {

    @JsonProperty("fullName")
    private String fullName;

    @JsonProperty("enCode")
    private String enCode;

    @JsonProperty("example")
    private String example;

    /**
     * Boxed Boolean, so an absent key stays null, distinct from false.
     */
    @JsonProperty("closable")
    private Boolean closable;
}
