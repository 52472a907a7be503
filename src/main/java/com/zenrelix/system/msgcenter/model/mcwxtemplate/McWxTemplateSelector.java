/*
 * Dropdown item for a WeChat template, holding its id, name and code.
 */
package com.zenrelix.system.msgcenter.model.mcwxtemplate;

import lombok.Data;

/**
 * 微信模板 下拉框
 */
@Data
public class McWxTemplateSelector {
    private String id;
    /**
     * 名称
     */
    private String fullName;
    /**
     * 编号
     */
    private String encode;
}
