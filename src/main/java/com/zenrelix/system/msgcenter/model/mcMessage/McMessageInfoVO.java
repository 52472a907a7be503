package com.zenrelix.system.msgcenter.model.mcMessage;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 消息内容 详情
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class McMessageInfoVO extends McMessageListVO {

    /**
     * 消息模板名称
     */
    @JsonProperty("templateName")
    private String templateName;
}
