/*
 * Channel send states carrying Integer codes 0, 1 and 2, returned by getCode.
 */
package com.zenrelix.system.msgcenter.enums;

/**
 * 渠道消息发送状态
 */
public enum EnabledMarkEnum {
    // 待发送
    WAIT(0),
    // 发送成功
    SUCCESS(1),
    // 发送失败
    FAIL(2);

    private final Integer code;

    EnabledMarkEnum(Integer code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }
}
