/*
 * Event holding an item id and whether that video is now public.
 */
package com.zalmevik.components.feed.common.event;

/**
 * 视频公开状态发生变化
 */

public class VideoPrivacyEvent {
    public String itemId;
    public boolean isPublic;

    public VideoPrivacyEvent(String itemId, boolean isPublic) {
        this.itemId = itemId;
        this.isPublic = isPublic;
    }
}
