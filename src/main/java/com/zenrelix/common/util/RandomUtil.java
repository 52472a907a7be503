package com.zenrelix.common.util;

import cn.hutool.core.util.IdUtil;

/**
 * 主键生成
 */
public class RandomUtil {

    /**
     * 生成主键（雪花算法）
     */
    public static String uuId() {
        // Snowflake ids are numeric strings that grow with time.
        return IdUtil.getSnowflakeNextIdStr();
    }
}
