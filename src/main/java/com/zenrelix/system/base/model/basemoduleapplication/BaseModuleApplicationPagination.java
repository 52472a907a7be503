/*
 * List query filters for system applications, added on top of the keyword and paging parameters;
 * sortCode is a String here although the entity stores it as Long.
 */
package com.zenrelix.system.base.model.basemoduleapplication;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class BaseModuleApplicationPagination extends Pagination {
    /**
     * 编码
     */
    private String encode;
    /**
     * 名称
     */
    private String fullName;
    /**
     * 分类
     */
    private String category;
    /**
     * 图标
     */
    private String icon;
    /**
     * 连接方式
     */
    private String linkTarget;
    /**
     * 说明
     */
    private String description;
    /**
     * 排序
     */
    private String sortCode;
    /**
     * 有效标志
     */
    private Integer enabledMark;
}
