/*
 * Event telling whether an item, identified by id, is public.
 */
package com.kwai.sun.hisense.ui.detail.event;

public class VideoPrivacyEvent {
    public String itemId;
    public boolean isPublic;

    public VideoPrivacyEvent(String itemId, boolean isPublic) {
        this.itemId = itemId;
        this.isPublic = isPublic;
    }
}
