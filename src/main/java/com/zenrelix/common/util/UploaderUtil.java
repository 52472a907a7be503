/*
 * Builds file download URLs by appending the URL-safe Base64 encoding of the UTF-8 file info to a
 * base path.
 */
package com.zenrelix.common.util;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * 下载地址
 */
public class UploaderUtil {

    /**
     * 文件下载地址
     *
     * @param fileName 用户id#文件名#文件类型
     */
    public static String uploaderFile(String fileName) {
        return uploaderFile("/api/file/Download?encryption=", fileName);
    }

    /**
     * 文件下载地址，文件信息编码后接在地址后
     */
    public static String uploaderFile(String url, String fileName) {
        // URL-safe Base64 keeps its padding, for example "ab" encodes to "YWI="; fileName must not
        // be null.
        return url + Base64.getUrlEncoder().encodeToString(fileName.getBytes(StandardCharsets.UTF_8));
    }
}
