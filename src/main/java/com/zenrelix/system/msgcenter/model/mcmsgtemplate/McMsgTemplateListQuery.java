/*
 * Holds filter criteria for listing templates, combined with the paging settings it inherits.
 */
package com.zenrelix.system.msgcenter.model.mcmsgtemplate;

import com.zenrelix.common.base.Pagination;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * callSuper makes equals and hashCode include Pagination's own result, so two queries with equal
 * filters but different pages compare unequal.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class McMsgTemplateListQuery extends Pagination {

    /**
     * 模板类型
     */
    private String templateType;

    private String messageType;

    private String messageSource;

    private String fullName;

    /**
     * 编码
     */
    private String enCode;

    /**
     * 接收者类型
     */
    private String subscriberType;

    /**
     * 菜单参数的id
     */
    private String menuId;

}
