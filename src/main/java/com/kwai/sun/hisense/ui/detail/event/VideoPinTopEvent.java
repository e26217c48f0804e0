/*
 * Event telling whether an item, identified by id, is pinned to top.
 */
package com.kwai.sun.hisense.ui.detail.event;

public class VideoPinTopEvent {
    public String itemId;
    public boolean isTop;

    public VideoPinTopEvent(String itemId, boolean isTop) {
        this.itemId = itemId;
        this.isTop = isTop;
    }
}
