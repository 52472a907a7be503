/*
 * Checked exception for data errors that carries only a message.
 */
package com.zenrelix.common.exception;

/**
 * 数据异常
 */
public class DataException extends Exception {

    public DataException(String message) {
        super(message);
    }
}
