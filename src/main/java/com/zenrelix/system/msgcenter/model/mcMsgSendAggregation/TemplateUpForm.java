package com.zenrelix.system.msgCenter.model.mcMsgSendAggregation;

import com.zenrelix.system.msgCenter.model.mcMsgSendTemplate.McMsgSendTemplateModel;
import com.zenrelix.system.msgCenter.model.mcMsgTemplate.McMsgTemplateUpForm;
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
