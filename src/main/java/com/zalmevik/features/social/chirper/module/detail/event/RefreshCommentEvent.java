/*
 * Event object with no fields; its type alone is the signal.
 */
package com.zalmevik.features.social.chirper.module.detail.event;

public class RefreshCommentEvent {
    public RefreshCommentEvent() {
    }
}
