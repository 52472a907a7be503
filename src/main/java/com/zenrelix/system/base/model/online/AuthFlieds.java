/*
 * Lombok generates getters, setters, equals, hashCode and a builder, and fields left unset on the
 * builder stay null.
 */
package com.zenrelix.system.base.model.online;

import lombok.Builder;
import lombok.Data;

/**
 * 权限字段
 */
@Data
@Builder
public class AuthFlieds {

    private String id;
    private String fullName;
    private Boolean status;
    private String encode;
    private Integer rule;
    private String keyName;
    /**
     * The builder method keeps the field's capital letter and is named AuthCondition.
     */
    private String AuthCondition;
}
