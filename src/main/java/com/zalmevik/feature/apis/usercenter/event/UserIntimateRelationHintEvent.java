package com.zalmevik.feature.apis.usercenter.event;

/**
 * 提示用户进行过一次亲密关系设置
 */
public final class UserIntimateRelationHintEvent {}
