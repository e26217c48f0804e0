/*
 * Runtime-retained marker for interface methods, readable by reflection, whose boolean value
 * states whether a failed request should show an error prompt; the Kotlin meta-annotations mirror
 * the Java ones.
 */
package com.zalmevik.framework.dataclick.util.okhttp;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

/**
 * 标记接口方法请求出错时是否显示错误提示
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.METHOD })
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
@kotlin.annotation.Target(allowedTargets = AnnotationTarget.FUNCTION)
public @interface ShowErrorToast {

    boolean value();
}
