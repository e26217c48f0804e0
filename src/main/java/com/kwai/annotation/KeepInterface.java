package com.kwai.annotation;

/**
 * 添加该注解的接口不会被混淆
 */
public @interface KeepInterface {
}
