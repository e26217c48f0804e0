package com.kwai.annotation;

/**
 * 拥有该注解的类及其public成员不会被混淆
 */
public @interface KeepClassWithPublicMembers {
}
