package com.zenrelix.system.base.model.basemoduleapplication;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class BaseModuleApplicationUpForm {
    private @JsonProperty("encode")
    String encode;
    private @JsonProperty("type")
    String type;
    private @JsonProperty("fullName")
    String fullName;
    private @JsonProperty("urlAddress")
    String urlAddress;
    private @JsonProperty("category")
    String category;
    private @JsonProperty("icon")
    String icon;
    private @JsonProperty("linkTarget")
    String linkTarget;
    private @JsonProperty("description")
    String description;
    private @JsonProperty("sortCode")
    String sortCode;
    private @JsonProperty("enabledMark")
    Integer enabledMark;
}
