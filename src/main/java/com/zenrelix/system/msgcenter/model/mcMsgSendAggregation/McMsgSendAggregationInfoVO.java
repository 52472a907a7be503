/*
 * Adds a list of template views and a business view to the inherited send info view. Because
 * callSuper is false, equals and hashCode compare only these two fields.
 */
package com.zenrelix.system.msgcenter.model.mcMsgSendAggregation;

import com.zenrelix.system.msgcenter.model.mcbusiness.McBusinessInfoVO;
import com.zenrelix.system.msgcenter.model.mcmsgsend.McMsgSendInfoVO;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

/**
 * 消息聚合发送模板信息
 *
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class McMsgSendAggregationInfoVO extends McMsgSendInfoVO{
    @JsonProperty("templateList")
    private List<TemplateInfoVO> templateList;
    @JsonProperty("business")
    private McBusinessInfoVO business;
}
