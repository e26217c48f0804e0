/*
 * Two behavior signals, each holding a mutable tag that is shared by every user of that constant.
 */
package com.zalmevik.features.feed.main.detail.event;

public enum BehaviorEvent {
    DOUBLE_CLICK_FAVOR,
    CONFIGURATION_CHANGED,;

    public Object mTag;

    public Object getTag() {
        return mTag;
    }

    public BehaviorEvent setTag(Object tag) {
        mTag = tag;
        return this;
    }

}
