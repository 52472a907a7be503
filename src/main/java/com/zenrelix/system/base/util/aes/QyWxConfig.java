package com.zenrelix.system.base.util.aes;

import lombok.Data;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 企业微信回调配置（单企业，application.yml 的 qywx）
 */
@Data
@Component
public class QyWxConfig {

    /**
     * 企业ID
     */
    @Value("${qywx.corpid}")
    private String corpid;

    /**
     * 回调 Token
     */
    @Value("${qywx.token}")
    private String token;

    /**
     * 回调 EncodingAESKey
     */
    @Value("${qywx.encodingAESKey}")
    private String encodingAESKey;
}
