/*
 * Dropdown item for a message template, holding its id, name, code and category, with Lombok
 * generating accessors, equals and toString.
 */
package com.zenrelix.system.msgcenter.model.mcMessageTemplate;

import lombok.Data;

/**
 * 消息模板 下拉框
 */
@Data
public class McMessageTemplateSelector {
    private String id;
    /**
     * 模板名称
     */
    private String fullName;
    /**
     * 模板编码
     */
    private String enCode;
    /**
     * 类型
     */
    private String category;
}
