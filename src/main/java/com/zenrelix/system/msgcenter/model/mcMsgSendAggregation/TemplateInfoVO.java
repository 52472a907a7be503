package com.zenrelix.system.msgCenter.model.mcMsgSendAggregation;

import com.zenrelix.system.msgCenter.model.mcMsgSendTemplate.McMsgSendTemplateModel;
import com.zenrelix.system.msgCenter.model.mcMsgTemplate.McMsgTemplateInfoVO;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

@Data
public class TemplateInfoVO extends McMsgTemplateInfoVO {

    @JsonProperty("sendEnabledMark")
    private String sendEnabledMark;

    @JsonProperty("sendTemplateList")
    private List<McMsgSendTemplateModel> sendTemplateList;

}
