/*
 * Thin wrappers over Hutool's DateUtil, written with its full package name because it shares this
 * class's name; formatting and parsing use the JVM default time zone.
 */
package com.zenrelix.common.util;

import cn.hutool.core.date.TimeInterval;

import java.util.Date;

/**
 * 日期工具类
 */
public class DateUtil {

    /**
     * 当前时间 yyyy-MM-dd HH:mm:ss
     */
    public static String getNow() {
        return dateFormat(new Date());
    }

    /**
     * 当前时间按格式输出
     */
    public static String dateNow(String pattern) {
        return cn.hutool.core.date.DateUtil.format(new Date(), pattern);
    }

    /**
     * 日期转 yyyy-MM-dd HH:mm:ss
     */
    public static String dateFormat(Date date) {
        return cn.hutool.core.date.DateUtil.formatDateTime(date);
    }

    /**
     * 时间戳转 yyyy-MM-dd
     */
    public static String daFormatYmd(long time) {
        // time is in epoch milliseconds, so 86400000 gives 1970-01-02 when the default zone is
        // UTC.
        return cn.hutool.core.date.DateUtil.formatDate(new Date(time));
    }

    /**
     * yyyy-MM-dd HH:mm:ss 转日期
     */
    public static Date stringToDate(String str) {
        return cn.hutool.core.date.DateUtil.parseDateTime(str);
    }

    /**
     * 计时器
     */
    public static TimeInterval timer() {
        // The returned interval starts timing when it is created; read the elapsed time from it
        // later.
        return new TimeInterval();
    }
}
