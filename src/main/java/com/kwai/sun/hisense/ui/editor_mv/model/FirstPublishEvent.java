/*
 * A field-less event object whose only content is its type.
 */
package com.kwai.sun.hisense.ui.editor_mv.model;

/**
 * 第一次发布作品事件
 */
public class FirstPublishEvent {

    public FirstPublishEvent() {

    }
}
