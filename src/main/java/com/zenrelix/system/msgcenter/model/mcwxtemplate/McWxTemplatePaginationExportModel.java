/*
 * The WeChat template paging filters plus three export fields: selectKey, json and dataType.
 */
package com.zenrelix.system.msgcenter.model.mcwxtemplate;

import lombok.Data;

@Data
public class McWxTemplatePaginationExportModel extends McWxTemplatePagination {
    private String selectKey;
    private String json;
    private String dataType;
}
