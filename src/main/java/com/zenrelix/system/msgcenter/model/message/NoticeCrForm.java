/*
 * Holds the input for sending an in-site message; title is the only field with a constraint,
 * @NotBlank, enforced only when the form is validated.
 */
package com.zenrelix.system.msgcenter.model.message;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;

/**
 * 发送站内信消息
 */
@Data
public class NoticeCrForm {
    @ApiModelProperty("内容")
    private String bodyText;

    @NotBlank(message = "必填")
    @ApiModelProperty("标题")
    private String title;

    @ApiModelProperty("接收人")
    private String toUserIds;

    @ApiModelProperty("附件")
    private String files;

    /**
     * 直接发送类型
     */
    private String sendType;

    /**
     * 直接发送id
     */
    private String sendId;
}
