/*
 * Turns on scheduling, which also covers methods marked @JsbosTask because that annotation carries
 * @Scheduled with cron aliased to it. Once the application is ready, it logs each cron task.
 */
package com.zenrelix.common.config;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.context.event.ApplicationReadyEvent;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.event.EventListener;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.scheduling.config.CronTask;
import org.springframework.scheduling.config.ScheduledTask;
import org.springframework.scheduling.config.ScheduledTaskHolder;

/**
 * 定时任务：开启 @JsbosTask 的调度，启动后记下每个任务及其 cron
 */
@Configuration
@EnableScheduling
public class ScheduleConfig {
    private static final Logger logger = LoggerFactory.getLogger(ScheduleConfig.class);

    @Autowired
    private ScheduledTaskHolder scheduledTaskHolder;

    /**
     * ApplicationReadyEvent fires after the context has refreshed, so the holder has registered
     * the annotated methods by the time this runs.
     */
    @EventListener(ApplicationReadyEvent.class)
    public void logTasks() {
        for (ScheduledTask task : scheduledTaskHolder.getScheduledTasks()) {
            // Fixed-rate and fixed-delay tasks are not CronTask instances, so they are not logged.
            if (task.getTask() instanceof CronTask cronTask) {
                logger.info("定时任务已启用: {} cron={}", cronTask, cronTask.getExpression());
            }
        }
    }
}
