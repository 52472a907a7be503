/*
 * Spring bean holding three configuration values injected as strings by @Value; Lombok @Data
 * generates their accessors.
 */
package com.zenrelix.system.base.util;

import lombok.Data;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Data
@Component
public class Props {


    @Value("${config.MultiTenancyUrl}")
    private   String portUrl;


    @Value("${spring.profiles.active}")
    private    String active;

    /**
     * The Redis database index, kept as text rather than a number.
     */
    @Value("${spring.data.redis.database}")
    private  String dnName;


}
