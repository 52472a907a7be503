/*
 * List filters for area groups, carrying the paging fields it inherits from Pagination.
 */
package com.zenrelix.system.base.model.areagroup;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.Date;

@Data
public class AreagroupListQuery  extends Pagination {
    private String fullName;
    private String encode;
    private String organizeId;
    /**
     * A menu id travels with the filters.
     */
    private String menuId;
    private Date creatorTime;
    private String directlyOrgId;
}
