/*
 * Pairs an item id with an isTop flag, both held as mutable public fields.
 */
package com.zalmevik.feed.main.detail.event;

public class VideoPinTopEvent {
    public String itemId;
    public boolean isTop;

    public VideoPinTopEvent(String itemId, boolean isTop) {
        this.itemId = itemId;
        this.isTop = isTop;
    }
}
