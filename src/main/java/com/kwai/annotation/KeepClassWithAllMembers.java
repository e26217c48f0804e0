package com.kwai.annotation;

/**
 * 拥有该注解的类及其所有成员不会被混淆
 */
public @interface KeepClassWithAllMembers {
}
