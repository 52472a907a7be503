package com.zenrelix.system.msgCenter.model.mcMsgSendAggregation;

import com.zenrelix.system.msgCenter.model.mcMsgTemplate.McMsgTemplateListVO;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class TemplateListVO extends McMsgTemplateListVO {

    /**
     * 配置ID
     */
    @JsonProperty("accountConfigId")
    private String accountConfigId;

}
