package com.zalmevik.features.feed.main.feed.event;

/**
 * event: pause current playing video
 */
public class PauseVideoEvent {

    /**
     * Feed whose video should pause; it is stored exactly as passed, null included.
     */
    public String feedId;

    public PauseVideoEvent(String feedId) {
        this.feedId = feedId;
    }

}
