package com.kwai.modules.middleware.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 优先级
 */
@Inherited
// 可以被继承
@Retention(RetentionPolicy.RUNTIME)
// 在运行时存在
@Target(ElementType.TYPE)
// 注解可以是类，接口或者枚举
public @interface Priority {
    /**
     * 优先级值
     */
    int value() default 0;
}
