/*
 * Pairs an item id with an isPublic flag, both held as mutable public fields.
 */
package com.zalmevik.feed.main.detail.event;

public class VideoPrivacyEvent {
    public String itemId;
    public boolean isPublic;

    public VideoPrivacyEvent(String itemId, boolean isPublic) {
        this.itemId = itemId;
        this.isPublic = isPublic;
    }
}
