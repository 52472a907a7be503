package com.zenrelix.system.msgcenter.model;

import lombok.Data;

/**
 * 短信配置（系统配置 base_sys_config 中的键值）
 */
@Data
public class MySmsModel {
    /**
     * 阿里云 AccessKeyId
     */
    private String aliAccessKey;
    /**
     * 阿里云 AccessKeySecret
     */
    private String aliSecret;
    /**
     * 腾讯云 SecretId
     */
    private String tencentSecretId;
    /**
     * 腾讯云 SecretKey
     */
    private String tencentSecretKey;
}
