/*
 * List-row view that extends the inherited template list item with one extra field for the
 * configuration ID.
 */
package com.zenrelix.system.msgcenter.model.mcMsgSendAggregation;

import com.zenrelix.system.msgcenter.model.mcmsgtemplate.McMsgTemplateListVO;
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
