/*
 * Holds a SQL template and a database connection id, with Lombok generating accessors, equals,
 * hashCode and toString.
 */
package com.zenrelix.system.print.model.query;

import io.swagger.v3.oas.annotations.media.Schema;

import javax.validation.constraints.NotBlank;

import lombok.Data;

@Data
public class PrintDevFieldsQuery {

    /**
     * Bean validation rejects null, empty or whitespace-only values for both fields.
     */
    @NotBlank(message = "必填")
    @Schema(description = "sql语句")
    private String sqlTemplate;

    @NotBlank(message = "必填")
    @Schema(description = "连接id")
    private String dbLinkId;
}
