/*
 * Playback event constants, each able to hold one attached tag object that setTag sets and returns
 * for chaining.
 */
package com.kwai.sun.hisense.ui.detail.event;

/**
 * 播放事件
 */
public enum PlayEvent {
    NETWORK_MOBILE_PLAY,
    NETWORK_MOBILE_PAUSE,
    MANUAL_PAUSE_CHANGED,
    ;

    /**
     * Enum constants are singletons, so this tag is shared by every user of the constant and stays
     * until it is overwritten.
     */
    private Object mTag;

    public PlayEvent setTag(Object tag) {
        mTag = tag;
        return this;
    }

    public Object getTag() {
        return mTag;
    }
}
