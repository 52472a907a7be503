/*
 * Adds export options (select key, JSON string, data type, name and code filters) to the inherited
 * paging fields, with Lombok-generated accessors and equality that includes the parent's fields.
 */
package com.zenrelix.system.msgcenter.model.mcmsgaccount;

import com.zenrelix.common.base.Pagination;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 导出字段
 */
@EqualsAndHashCode(callSuper = true)
@Data
public class McMsgAccountPaginationExportModel extends Pagination {
    /**
     * 选择key
     */
    private String selectKey;

    private String json;

    private String dataType;
    /**
     * 名称
     */
    private String fullName;
    /**
     * 编号
     */
    private String enCode;
}
