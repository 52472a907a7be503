/*
 * Holds the filters for a paged message-account query (source category, name, code and enabled
 * status) on top of the inherited paging fields, with Lombok-generated accessors and equality that
 * includes the parent's fields.
 */
package com.zenrelix.system.msgcenter.model.mcmsgaccount;

import com.zenrelix.common.base.Pagination;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 分页获取
 */
@EqualsAndHashCode(callSuper = true)
@Data
public class McMsgAccountPagination extends Pagination {
    /**
     * 消息来源
     */
    private String category;

    /**
     * 名称
     */
    private String fullName;

    /**
     * 编号
     */
    private String enCode;

    /**
     * 状态
     */
    private Integer enabledMark;

    private String menuId;
}
