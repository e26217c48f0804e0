package com.kwai.modules.network.retrofit.retry;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 重试配置
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface RetryPolicy {
    /**
     * 最大重试次数，默认不重试
     */
    int maxRetries() default 0;

    /**
     * 重试间隔时间 默认2秒
     */
    int delaySeconds() default 2;
}
