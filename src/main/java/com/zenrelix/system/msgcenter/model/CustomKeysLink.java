package com.zenrelix.system.msgcenter.model;

import lombok.Data;

import java.util.Map;

/**
 * 自定义链接参数
 *
 */
@Data
public class CustomKeysLink {

    /**
     * pc端跳转地址
     */
    private String pcUrl;

    /**
     * 手机跳转地址
     */
    private String appUrl;

    /**
     * 跳转终端(WEB:web端,APP:手机,OTHER:其他)
     */
    private String termType;

    /**
     * 跳转终端描述
     */
    private String termTypeDesc;

    /**
     * 作为跳转参数、满足date、dataInfo的参数
     */
    private Map<String,String> otherKey;

}
