/*
 * Adds template filter fields and a menu id to the inherited paging parameters, with accessors
 * generated by Lombok.
 */
package com.zenrelix.system.msgcenter.model.mcMessageTemplate;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class McMessageTemplatePagination extends Pagination {
    private String enCode;
    private String fullName;
    private Integer enabledMark;
    //公司
    private String companyId;
    private String companyName;

    private String menuId;
}
