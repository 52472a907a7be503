package com.zenrelix.common.util;

/**
 * 字符串工具类（与 StringUtils 同一实现）
 */
public class StringUtil extends StringUtils {
}
