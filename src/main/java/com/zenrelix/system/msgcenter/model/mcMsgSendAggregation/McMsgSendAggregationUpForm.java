package com.zenrelix.system.msgCenter.model.mcMsgSendAggregation;

import com.zenrelix.system.msgCenter.model.mcBusiness.McBusinessUpForm;
import com.zenrelix.system.msgCenter.model.mcMsgSend.McMsgSendUpForm;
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
