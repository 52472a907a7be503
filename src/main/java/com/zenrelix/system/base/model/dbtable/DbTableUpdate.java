/*
 * Adds the prior table name to a create request.
 */
package com.zenrelix.system.base.model.dbtable;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 修改表
 *
 */
@EqualsAndHashCode(callSuper = true)
@Data
public class DbTableUpdate extends DbTableCreate {

    /**
     * 原表名
     */
    private String oldTable;

    /**
     * Runs the create setup and keeps the form's current table name as the old table name.
     */
    public void initUpdate(String dbLinkId) {
        this.oldTable = super.initCreate(dbLinkId);
    }
}
