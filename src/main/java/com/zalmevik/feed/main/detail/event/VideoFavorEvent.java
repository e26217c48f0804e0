/*
 * Carries an item id, its favor flag and a favorite count, of which only the count is final.
 */
package com.zalmevik.feed.main.detail.event;

public class VideoFavorEvent {
    public String itemId;
    public boolean isFavor;
    public final long favoriteCount;

    public VideoFavorEvent(String itemId, boolean isFavor, long favoriteCount) {
        this.itemId = itemId;
        this.isFavor = isFavor;
        this.favoriteCount = favoriteCount;
    }
}
