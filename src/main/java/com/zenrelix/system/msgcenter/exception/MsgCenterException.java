/*
 * Checked message-center exception that carries only a message, so callers must catch or declare
 * it.
 */
package com.zenrelix.system.msgcenter.exception;

/**
 * 消息中心异常
 */
public class MsgCenterException extends Exception {

    public MsgCenterException(String message) {
        super(message);
    }
}
