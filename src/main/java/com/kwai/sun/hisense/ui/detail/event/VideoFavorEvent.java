/*
 * Event carrying an item's favorite flag and its favorite count; the count is final once
 * constructed.
 */
package com.kwai.sun.hisense.ui.detail.event;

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
