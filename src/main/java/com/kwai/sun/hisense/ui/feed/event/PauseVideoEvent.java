/*
 * Carries the feed ID of one feed item, stored unchanged by the constructor in a public field.
 */
package com.kwai.sun.hisense.ui.feed.event;

public class PauseVideoEvent {
    public String feedId;
    public PauseVideoEvent(String feedId) {
        this.feedId = feedId;
    }
}
