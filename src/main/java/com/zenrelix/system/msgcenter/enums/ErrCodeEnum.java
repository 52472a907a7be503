/*
 * Channel error codes exposed through getCode; the single constant SEND_EXCEPTION uses -1.
 */
package com.zenrelix.system.msgcenter.enums;

/**
 * 渠道接口返回的错误码
 */
public enum ErrCodeEnum {
    // 调用接口异常（非接口返回的错误码）
    SEND_EXCEPTION(-1);

    private final int code;

    ErrCodeEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
