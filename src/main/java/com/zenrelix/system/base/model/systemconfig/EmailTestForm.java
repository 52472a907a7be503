/*
 * Collects mail account and server settings for a test request. Bean Validation rejects a blank
 * account, password or host, or a null port, each with the same 必填 message. ssl carries no
 * constraint, so it stays optional.
 */
package com.zenrelix.system.base.model.systemconfig;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

@Data
public class EmailTestForm {
    /**
     * 邮箱地址
     */
    @ApiModelProperty(value = "邮箱地址")
    @NotBlank(message = "必填")
    private String account;
    /**
     * 邮箱密码
     */
    @ApiModelProperty(value = "邮箱密码")
    @NotBlank(message = "必填")
    private String password;
    /**
     * POP3服务
     */
    @ApiModelProperty(value = "POP3服务")
    @NotBlank(message = "必填")
    private String pop3Host;
    /**
     * POP3端口
     */
    @ApiModelProperty(value = "POP3端口")
    @NotNull(message = "必填")
    private Integer pop3Port;
    /**
     * SMTP服务
     */
    @ApiModelProperty(value = "SMTP服务")
    @NotBlank(message = "必填")
    private String smtpHost;
    /**
     * SMTP端口
     */
    @ApiModelProperty(value = "SMTP端口")
    @NotNull(message = "必填")
    private Integer smtpPort;
    /**
     * ssl登录
     */
    @ApiModelProperty(value = "ssl登录")
    private String ssl;
}
