package com.zenrelix.common.util;

import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * 请求工具类
 */
public class ServletUtils {

    /**
     * 当前请求的请求头，不在请求中时为 null
     */
    public static String getHeader(String name) {
        // Null outside a request thread, for example in scheduled tasks or in the thread pool.
        ServletRequestAttributes attributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
        return attributes == null ? null : attributes.getRequest().getHeader(name);
    }
}
