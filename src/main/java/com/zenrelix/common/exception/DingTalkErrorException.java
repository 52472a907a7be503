/*
 * Checked exception wrapping a DingTalkError; its message is the error's errorMsg, and getError
 * exposes the error code.
 */
package com.zenrelix.common.exception;

import lombok.Getter;

/**
 * 钉钉接口调用异常
 */
@Getter
public class DingTalkErrorException extends Exception {

    private final DingTalkError error;

    public DingTalkErrorException(DingTalkError error) {
        super(error.getErrorMsg());
        this.error = error;
    }
}
