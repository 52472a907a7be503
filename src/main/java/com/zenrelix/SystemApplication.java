/*
 * Boots the Spring Boot service, scanning beans under com.zenrelix and registering the MyBatis
 * mapper interfaces found in mapper packages at any depth under com.zenrelix.system.
 */
package com.zenrelix;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * 系统服务启动类
 */
@SpringBootApplication(scanBasePackages = "com.zenrelix")
@MapperScan("com.zenrelix.system.**.mapper")
public class SystemApplication {

    public static void main(String[] args) {
        SpringApplication.run(SystemApplication.class, args);
    }
}
