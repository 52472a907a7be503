/*
 * Pairs one page of rows with its PaginationVO for paged responses.
 */
package com.zenrelix.common.base.vo;

import lombok.Data;

import java.util.List;

/**
 * 分页列表
 */
@Data
public class PageListVO<T> {
    private List<T> list;
    private PaginationVO pagination;
}
