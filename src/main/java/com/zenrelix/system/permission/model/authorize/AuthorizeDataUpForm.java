/*
 * Form carrying an object type plus string arrays for button, module, resource and form; Lombok
 * supplies accessors.
 */
package com.zenrelix.system.permission.model.authorize;

import lombok.Data;

/**
 * 功能名称: AuthorizeForm表单
 */
@Data
public class AuthorizeDataUpForm {
    private String objectType;
    private String[] button;
    private String[] module;
    private String[] resource;
    private String[] form;
}
