/*
 * Binds file-storage settings from the config.* properties; startup fails if any of them is
 * absent, because none has a default.
 */
package com.zenrelix.common.config;

import cn.hutool.core.io.FileUtil;
import lombok.Data;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 文件目录等配置
 */
@Data
@Component
public class ConfigValueUtil {

    /**
     * 临时文件目录
     */
    @Value("${config.temporaryFilePath}")
    private String temporaryFilePath;

    /**
     * 系统文件目录
     */
    @Value("${config.systemFilePath}")
    private String systemFilePath;

    /**
     * 文件存储方式
     */
    @Value("${config.fileType}")
    private String fileType;

    /**
     * Lombok skips the getter it would otherwise generate here; each call creates the directory,
     * and any missing parents, before returning the path.
     */
    public String getTemporaryFilePath() {
        FileUtil.mkdir(temporaryFilePath);
        return temporaryFilePath;
    }
}
