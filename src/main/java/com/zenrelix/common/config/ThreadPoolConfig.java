/*
 * Provides the Executor bean named threadPoolExecutor: 4 core and 8 maximum threads, with names
 * starting zenrelix-.
 */
package com.zenrelix.common.config;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;

import java.util.concurrent.Executor;

/**
 * 线程池
 */
@Configuration
public class ThreadPoolConfig {

    @Bean
    public Executor threadPoolExecutor() {
        ThreadPoolTaskExecutor executor = new ThreadPoolTaskExecutor();
        executor.setCorePoolSize(4);
        executor.setMaxPoolSize(8);
        // Threads beyond the 4 core ones start only after 1000 tasks are queued; with 8 threads
        // busy and the queue full, new submissions are rejected.
        executor.setQueueCapacity(1000);
        executor.setThreadNamePrefix("zenrelix-");
        executor.initialize();
        return executor;
    }
}
