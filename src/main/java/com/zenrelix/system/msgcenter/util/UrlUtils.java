/*
 * Appends query parameters to a link, URL-encoding each value as UTF-8.
 */
package com.zenrelix.system.msgcenter.util;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * 链接工具类
 */
public class UrlUtils {

    /**
     * 链接后追加参数
     */
    public static String addParameter(String url, Map<String, Object> params) {
        StringBuilder sb = new StringBuilder(url == null ? "" : url);
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // The first parameter gets ? unless the text already has one, and later ones get &.
            // For example, page with {a:"x y"} gives page?a=x+y, and a null value is written as
            // null.
            sb.append(sb.indexOf("?") < 0 ? "?" : "&").append(entry.getKey()).append("=")
                    .append(URLEncoder.encode(String.valueOf(entry.getValue()), StandardCharsets.UTF_8));
        }
        return sb.toString();
    }
}
