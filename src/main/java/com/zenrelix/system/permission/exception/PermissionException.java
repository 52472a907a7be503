/*
 * Checked permission exception holding only a message; it extends Exception directly, not
 * BaseException.
 */
package com.zenrelix.system.permission.exception;

public class PermissionException extends Exception {

    public PermissionException(String message) {
        super(message);
    }

}
