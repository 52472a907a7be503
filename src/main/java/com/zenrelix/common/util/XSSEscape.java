package com.zenrelix.common.util;

/**
 * 路径过滤
 */
public class XSSEscape {

    /**
     * 去掉路径中的上级目录跳转
     */
    public static String escapePath(String path) {
        return path == null ? null : path.replace("../", "").replace("..\\", "");
    }
}
