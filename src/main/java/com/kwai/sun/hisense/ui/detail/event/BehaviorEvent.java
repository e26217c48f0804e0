/*
 * Enum events with a settable tag; setTag returns the constant itself for chaining.
 */
package com.kwai.sun.hisense.ui.detail.event;

public enum BehaviorEvent {
    DOUBLE_CLICK_FAVOR, CONFIGURATION_CHANGED;

    private Object mTag;

    public BehaviorEvent setTag(Object tag) {
        this.mTag = tag;
        return this;
    }

    public Object getTag() {
        return mTag;
    }
}
