/*
 * Checked workflow exception holding only a message; it extends Exception directly, not
 * BaseException.
 */
package com.zenrelix.system.base.exception;

/**
 * 工作流异常类
 *
 */
public class WorkFlowException extends Exception {


    public WorkFlowException(String message) {
        super(message);
    }

}
