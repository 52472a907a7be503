/*
 * Enabled-mark flag with a single constant, ENABLE, whose getCode returns 1.
 */
package com.zenrelix.common.base;

/**
 * 启用标志
 */
public enum EnabledMarkEnum {
    // 启用
    ENABLE(1);

    private final Integer code;

    EnabledMarkEnum(Integer code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }
}
