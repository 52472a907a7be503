/*
 * Request body that extends the inherited send form with a list of template forms and a business
 * form. Jackson binds these to the keys templateList and business.
 */
package com.zenrelix.system.msgcenter.model.mcMsgSendAggregation;

import com.zenrelix.system.msgcenter.model.mcbusiness.McBusinessUpForm;
import com.zenrelix.system.msgcenter.model.mcmsgsend.McMsgSendUpForm;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

@Data
public class McMsgSendAggregationUpForm extends McMsgSendUpForm {

    @JsonProperty("templateList")
    private List<TemplateUpForm> templateList;

    @JsonProperty("business")
    private McBusinessUpForm business;

}
