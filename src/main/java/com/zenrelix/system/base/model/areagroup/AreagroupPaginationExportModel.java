/*
 * Carries the paging fields inherited from Pagination plus export filters for area groups; Lombok
 * @Data generates accessors, equals, hashCode and toString.
 */
package com.zenrelix.system.base.model.areagroup;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class AreagroupPaginationExportModel extends Pagination {
    private String selectKey;

    private String json;

    private String dataType;


    private String organizeId;

    private String fullName;

    private String encode;

}
