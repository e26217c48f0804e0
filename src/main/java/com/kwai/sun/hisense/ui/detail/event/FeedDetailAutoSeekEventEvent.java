/*
 * Event carrying one position value for an automatic seek.
 */
package com.kwai.sun.hisense.ui.detail.event;

public class FeedDetailAutoSeekEventEvent {
    public long position;

    public FeedDetailAutoSeekEventEvent(long position) {
        this.position = position;
    }
}
