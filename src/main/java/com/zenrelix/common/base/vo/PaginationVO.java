/*
 * Paging metadata returned to clients: current page, page size and total count.
 */
package com.zenrelix.common.base.vo;

import lombok.Data;

/**
 * 分页信息
 */
@Data
public class PaginationVO {
    private Long currentPage;
    private Long pageSize;
    private Long total;
}
