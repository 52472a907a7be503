/*
 * Receiver types exposed as string codes through getCode; the single constant NON_USER uses code
 * "4".
 */
package com.zenrelix.system.msgcenter.enums;

/**
 * 接收类型
 */
public enum ToTypeEnum {
    // 非系统用户（接收人即渠道账号，如手机号、企业微信 userid）
    NON_USER("4");

    private final String code;

    ToTypeEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
