package com.kuaishou.athena.share.model;

/**
 * Posted on the EventBus when a work has been shared; carries the shared item's id ("null" when
 * the share named none).
 */
public class FeedShareSucceedEvent {
    public final String itemId;

    public FeedShareSucceedEvent(String itemId) {
        this.itemId = itemId;
    }
}
