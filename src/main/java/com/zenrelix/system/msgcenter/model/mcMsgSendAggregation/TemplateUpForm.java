/*
 * Template entry nested in the aggregation form's templateList. It adds a send-enabled flag and
 * the linked send-template models to the inherited template update fields, under the same JSON
 * keys.
 */
package com.zenrelix.system.msgcenter.model.mcMsgSendAggregation;

import com.zenrelix.system.msgcenter.model.mcmsgsendtemplate.McMsgSendTemplateModel;
import com.zenrelix.system.msgcenter.model.mcmsgtemplate.McMsgTemplateUpForm;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

@Data
public class TemplateUpForm extends McMsgTemplateUpForm {

    @JsonProperty("sendEnabledMark")
    private String sendEnabledMark;

    @JsonProperty("sendTemplateList")
    private List<McMsgSendTemplateModel> sendTemplateList;
}
