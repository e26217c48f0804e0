/*
 * Enum of behaviour events whose constants each carry one mutable tag; setTag returns the constant
 * so calls can be chained.
 */
package com.zalmevik.feed.main.detail.event;

public enum BehaviorEvent {
    DOUBLE_CLICK_FAVOR,
    CONFIGURATION_CHANGED;

    /**
     * Each enum constant is a single shared instance, so a tag set by one sender stays visible to
     * every holder until it is replaced.
     */
    public Object mTag;

    public Object getTag() {
        return mTag;
    }

    public BehaviorEvent setTag(Object tag) {
        mTag = tag;
        return this;
    }
}
