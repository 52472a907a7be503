/*
 * Strips ../ and ..\ repeatedly until none remain; "..././" becomes "../" and then "", and null
 * passes through unchanged.
 */
package com.zenrelix.common.util;

/**
 * 路径过滤
 */
public class XSSEscape {

    /**
     * 去掉路径中的上级目录跳转（反复去除，直到不再含有）
     */
    public static String escapePath(String path) {
        String escaped = path;
        while (escaped != null && (escaped.contains("../") || escaped.contains("..\\"))) {
            escaped = escaped.replace("../", "").replace("..\\", "");
        }
        return escaped;
    }
}
