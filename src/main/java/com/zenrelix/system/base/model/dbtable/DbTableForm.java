/*
 * Binds the table identity a client sends: a current name and a description, both required to be
 * non-blank, plus an optional new name that DbTableCreate reads back after JSON conversion.
 */
package com.zenrelix.system.base.model.dbtable;

import io.swagger.v3.oas.annotations.media.Schema;

import javax.validation.constraints.NotBlank;

import lombok.Data;

@Data
public class DbTableForm {
    /**
     * 表名
     */
    @NotBlank(message = "必填")
    @Schema(description = "表名")
    private String table;

    /**
     * 表说明
     */
    @NotBlank(message = "必填")
    @Schema(description = "表说明")
    private String tableName;

    /**
     * 新表名
     */
    @Schema(description = "新表名")
    private String newTable;
}
