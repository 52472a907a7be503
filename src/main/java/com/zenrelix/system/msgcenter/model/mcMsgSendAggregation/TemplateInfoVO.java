/*
 * Detail view that extends the inherited template info with a send-enabled flag and the linked
 * send-template models. It uses the same JSON keys as the create and update forms.
 */
package com.zenrelix.system.msgcenter.model.mcMsgSendAggregation;

import com.zenrelix.system.msgcenter.model.mcmsgsendtemplate.McMsgSendTemplateModel;
import com.zenrelix.system.msgcenter.model.mcmsgtemplate.McMsgTemplateInfoVO;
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
