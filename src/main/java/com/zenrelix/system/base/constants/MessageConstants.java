/*
 * Holds two fixed strings used as codes for a message template.
 */
package com.zenrelix.system.base.constants;

public class MessageConstants {

    public static final String MESSAGE_TEMPLATE_TASKCODE = "系统版本升级通知";

    public static final String MESSAGE_TEMPLATE_SENDCODE = "Version";
}
