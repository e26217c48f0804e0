/*
 * An event type with no fields, carrying nothing beyond its class.
 */
package com.zalmevik.features.feed.main.barrage.module.feed.comment.event;

public final class WhaleCloseCommentEvent {
    public WhaleCloseCommentEvent() {
    }
}
