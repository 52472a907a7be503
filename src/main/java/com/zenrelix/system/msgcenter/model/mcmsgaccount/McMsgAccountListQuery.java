/*
 * Holds filter criteria for a paged list query, adding category, name, code, enabled status and
 * menu id to the inherited paging fields.
 */
package com.zenrelix.system.msgcenter.model.mcmsgaccount;

import com.zenrelix.common.base.Pagination;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * With callSuper, equals and hashCode also compare the inherited paging fields, so queries with
 * equal filters but different pages differ.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class McMsgAccountListQuery extends Pagination {

    /**
     * 消息类型
     */
    private String category;
    /**
     * 名称
     */
    private String fullName;
    /**
     * 编码
     */
    private String enCode;
    /**
     * 状态
     */
    private Integer enabledMark;
    /**
     * 菜单id
     */
    private String menuId;
}
