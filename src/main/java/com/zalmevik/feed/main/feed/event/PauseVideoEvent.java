/*
 * Event object holding a single feed id, set at construction.
 */
package com.zalmevik.feed.main.feed.event;

public class PauseVideoEvent {
    public String feedId;
    public PauseVideoEvent(String feedId){
        this.feedId = feedId;
    }
}
