package com.zenrelix.system.message.util;

/**
 * 第三方同步常量
 */
public class SynThirdConsts {

    /**
     * 第三方类型：企业微信
     */
    public static final String THIRD_TYPE_QY = "1";

    /**
     * 第三方类型：钉钉
     */
    public static final String THIRD_TYPE_DING = "2";

    /**
     * 数据类型：组织
     */
    public static final String DATA_TYPE_ORG = "1";

    /**
     * 数据类型：用户
     */
    public static final String DATA_TYPE_USER = "2";

    /**
     * 同步状态：同步成功
     */
    public static final Integer SYN_STATE_OK = 1;

    /**
     * 同步状态：同步失败
     */
    public static final Integer SYN_STATE_FAIL = 2;
}
