/*
 * Adds a list of template list views and a business list view to the inherited send list view.
 * Equality ignores inherited fields because callSuper is false.
 */
package com.zenrelix.system.msgcenter.model.mcMsgSendAggregation;

import com.zenrelix.system.msgcenter.model.mcbusiness.McBusinessListVO;
import com.zenrelix.system.msgcenter.model.mcmsgsend.McMsgSendListVO;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

/**
 * 消息聚合发送模板
 *
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class McMsgSendAggregationListVO extends McMsgSendListVO {
    @JsonProperty("templateList")
    private List<TemplateListVO> templateList;
    @JsonProperty("business")
    private McBusinessListVO business;
}
