/*
 * Names a source connection, a target connection and a table; validation rejects any of the three
 * if it is blank.
 */
package com.zenrelix.system.base.model.dbsync;

import javax.validation.constraints.NotBlank;

import lombok.Data;

@Data
public class DbSyncForm {
    @NotBlank(message = "必填")
    private String dbConnectionFrom;
    @NotBlank(message = "必填")
    private String dbConnectionTo;
    @NotBlank(message = "必填")
    private String dbTable;
}
