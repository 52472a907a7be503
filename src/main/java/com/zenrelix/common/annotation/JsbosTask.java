package com.zenrelix.common.annotation;

import org.springframework.core.annotation.AliasFor;
import org.springframework.scheduling.annotation.Scheduled;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 定时任务：标注的方法按 cron 定时执行（未写 cron 时每天零点执行）
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Scheduled
public @interface JsbosTask {

    /**
     * 任务名称
     */
    String fullName();

    /**
     * 任务说明
     */
    String description() default "";

    /**
     * 执行时间
     */
    @AliasFor(annotation = Scheduled.class)
    String cron() default "0 0 0 * * ?";
}
