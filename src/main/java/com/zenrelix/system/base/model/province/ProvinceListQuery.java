/*
 * Query parameters for a paged province list; the annotation makes equals and hashCode also call
 * Pagination's versions.
 */
package com.zenrelix.system.base.model.province;

import com.zenrelix.common.base.Pagination;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper=true)
@Data
public class ProvinceListQuery extends Pagination {
    private String enCode;
    private String fullName;
    private String parentId;
    private String quickQuery;
    private String type;
    private String menuId;
}
