/*
 * Holds a feed list, a selected index, a playback position and a playing flag, and checks that
 * they point at a playable entry. isValid guards every access to the list, and getCurrentFeed
 * reuses it, so it returns null rather than throwing for a bad index or an incomplete entry.
 */
package com.kwai.sun.hisense.ui.detail.model;

import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.components.feed.common.model.FeedItems;
import com.velbeno.utility.StringUtils;

public class AudioInfo2 {

    public FeedItems videoItems;

    public int index;

    public int currentPosition;

    public boolean isPlaying;

    public AudioInfo2(FeedItems videoItems, int index, int currentPosition, boolean isPlaying) {
        this.videoItems = videoItems;
        this.index = index;
        this.currentPosition = currentPosition;
        this.isPlaying = isPlaying;
    }

    public boolean isValid() {

        // Rejects a null or empty list, negative values and an index past the end; e.g. a list of
        // 3 with index 3 fails here, before get is reached.
        if (null == videoItems ||
                videoItems.list == null || videoItems.list.isEmpty()
                || index < 0 || currentPosition < 0 || index >= videoItems.list.size())
            return false;

        FeedInfo feedInfo = videoItems.list.get(index);

        // The entry must also have video info, a non-empty item id and a non-empty video url.
        if (feedInfo != null && feedInfo.getVideoInfo() != null && !StringUtils.isEmpty((CharSequence) feedInfo.getItemId()) && !StringUtils.isEmpty((CharSequence) feedInfo.getVideoInfo().getUrl()))
            return true;
        else
            return false;
    }

    /**
     * 获取当前视频对应的FeedInfo
     */
    public FeedInfo getCurrentFeed() {
        if (isValid()) {
            return videoItems.list.get(index);
        }
        return null;
    }

    @Override
    public String toString() {
        // videoItems may be null here, as in isValid, which tolerates null.
        return "AudioInfo{" +
                "videoItems=" + (videoItems == null ? "null" : videoItems.getSize()) +
                ", index=" + index +
                ", currentPosition=" + currentPosition +
                ", isPlaying=" + isPlaying +
                '}';
    }
}
