/*
 * Paging request parameters on top of the inherited keyword, defaulting to page 1, 20 rows and a
 * descending sort.
 */
package com.zenrelix.common.base;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

/**
 * 分页参数
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class Pagination extends Page {
    /**
     * 每页条数
     */
    private long pageSize = 20;
    /**
     * 排序类型（asc/desc）
     */
    private String sort = "desc";
    /**
     * 排序字段
     */
    private String sidx = "";
    /**
     * 当前页
     */
    private long currentPage = 1;
    /**
     * 总条数
     */
    private long total;

    /**
     * 记下总条数，返回当前页数据
     */
    public <T> List<T> setData(List<T> data, long total) {
        // Stores the total and hands the data back unchanged, so a query can record the count and
        // return its page in one statement.
        this.total = total;
        return data;
    }
}
