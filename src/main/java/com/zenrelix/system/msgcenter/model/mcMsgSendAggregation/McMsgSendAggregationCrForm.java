/*
 * Extends the inherited send create form with a list of template forms and a business form, so one
 * JSON request body can carry all three together.
 */
package com.zenrelix.system.msgcenter.model.mcMsgSendAggregation;

import com.zenrelix.system.msgcenter.model.mcbusiness.McBusinessCrForm;
import com.zenrelix.system.msgcenter.model.mcmsgsend.McMsgSendCrForm;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

/**
 * 消息聚合发送模板表单
 *
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class McMsgSendAggregationCrForm extends McMsgSendCrForm{
    /**
     * Bound from the JSON array templateList; it stays null when the key is absent.
     */
    @JsonProperty("templateList")
    private List<TemplateCrForm> templateList;
    @JsonProperty("business")
    private McBusinessCrForm business;
}
