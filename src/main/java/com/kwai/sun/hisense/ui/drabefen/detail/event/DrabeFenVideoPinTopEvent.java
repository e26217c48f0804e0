/*
 * Carries an item id and whether that item is now pinned to the top, as an event object.
 */
package com.kwai.sun.hisense.ui.drabefen.detail.event;

public class DrabeFenVideoPinTopEvent {
    public boolean isTop;
    public String itemId;

    public DrabeFenVideoPinTopEvent(String itemId, boolean isTop) {
        this.itemId = itemId;
        this.isTop = isTop;
    }
}
