package com.zenrelix.system.msgcenter.model.mcmsgtemplatefield;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * 模板关键字段
 *
 */
@Data
public class McMsgTemplateFieldModel {
    /**
     * 第三方字段
     */
    @JsonProperty("thirdField")
    private String thirdField;
    /**
     * 关键字
     */
    @JsonProperty("keywordCode")
    private String keywordCode;
    /**
     * 是否标题
     */
    @JsonProperty("isTitle")
    private String isTitle;
}
