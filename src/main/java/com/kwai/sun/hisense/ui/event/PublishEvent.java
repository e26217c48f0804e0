package com.kwai.sun.hisense.ui.event;

/**
 * 发布成功，FeedFragment监听，跳转到关注列表
 */
public class PublishEvent {
}
