/*
 * Event holding an item id and whether that item is now pinned to the top.
 */
package com.zalmevik.components.feed.common.event;

/**
 * 视频置顶状态发生变化
 */

public class DrabeFenVideoPinTopEvent {
    public String itemId;
    public boolean isTop;

    public DrabeFenVideoPinTopEvent(String itemId, boolean isTop) {
        this.itemId = itemId;
        this.isTop = isTop;
    }
}
