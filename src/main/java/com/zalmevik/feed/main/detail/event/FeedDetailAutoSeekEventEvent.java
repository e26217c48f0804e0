/*
 * Holds a single position value, set by the constructor and left mutable.
 */
package com.zalmevik.feed.main.detail.event;

public class FeedDetailAutoSeekEventEvent {
    public long position;

    public FeedDetailAutoSeekEventEvent(long position) {
        this.position = position;
    }
}
