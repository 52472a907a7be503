/*
 * Holds a message template's JSON body, including its audit and delete fields as strings and its
 * nested template fields.
 */
package com.zenrelix.system.msgcenter.model.mcmsgtemplate;

import com.zenrelix.system.msgcenter.model.mcmsgtemplatefield.McMsgTemplateFieldModel;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;

@Data
public class McMsgTemplateUpForm {
    /**
     * Has no annotation, so Jackson binds it by its accessor name "id".
     */
    private String id;
    /**
     * Each annotation repeats its field name, so renaming a field in Java keeps its JSON key.
     */
    @JsonProperty("fullName")
    private String fullName;
    @JsonProperty("enCode")
    private String enCode;
    @JsonProperty("templateType")
    private String templateType;
    @JsonProperty("messageSource")
    private String messageSource;
    @JsonProperty("messageType")
    private String messageType;
    /**
     * Boxed Integer, so a missing sortCode stays null rather than zero.
     */
    @JsonProperty("sortCode")
    private Integer sortCode;
    @JsonProperty("enabledMark")
    private String enabledMark;
    @JsonProperty("description")
    private String description;
    @JsonProperty("title")
    private String title;
    @JsonProperty("content")
    private String content;
    @JsonProperty("templateCode")
    private String templateCode;
    @JsonProperty("wxSkip")
    private String wxSkip;
    @JsonProperty("xcxAppId")
    private String xcxAppId;
    @JsonProperty("subscriberType")
    private String subscriberType;
    @JsonProperty("creatorTime")
    private String creatorTime;
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    @JsonProperty("lastModifyTime")
    private String lastModifyTime;
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;
    @JsonProperty("deleteTime")
    private String deleteTime;
    @JsonProperty("deleteUserId")
    private String deleteUserId;
    @JsonProperty("deleteMark")
    private String deleteMark;
    /**
     * Stays null when the JSON omits fieldList; each element binds as a McMsgTemplateFieldModel.
     */
    @JsonProperty("fieldList")
    private List<McMsgTemplateFieldModel> fieldList;
}
