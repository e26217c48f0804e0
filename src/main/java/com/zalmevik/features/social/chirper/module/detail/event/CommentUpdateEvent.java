/*
 * Event object carrying a total count; the constructor leaves videoId null, so it must be set
 * separately.
 */
package com.zalmevik.features.social.chirper.module.detail.event;

public class CommentUpdateEvent {
    public long totalCount;
    public String videoId;

    public CommentUpdateEvent(long totalCount) {
        this.totalCount = totalCount;
    }
}
