package com.zenrelix.system.msgcenter.model.mcmsgtemplate;

import com.zenrelix.common.base.Pagination;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 分页模型
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class McMsgTemplatePagination extends Pagination {
    /**
     * 模板类型
     */
    private String templateType;
    /**
     * 消息类型
     */
    private String messageType;
    /**
     * 消息来源
     */
    private String messageSource;
    /**
     * 模板名称
     */
    private String fullName;
    /**
     * 模板编码
     */
    private String enCode;
    /**
     * 接收人员类型
     */
    private String subscriberType;
    /**
     * 功能id
     */
    private String menuId;
}
