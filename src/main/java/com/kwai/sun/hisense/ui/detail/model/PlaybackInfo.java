/*
 * Snapshot of playback over a feed list: the item index, the position within that item, and
 * whether it is playing. Call hasValidItem before using the snapshot to check that it points at a
 * real item.
 */
package com.kwai.sun.hisense.ui.detail.model;

import com.kwai.sun.hisense.ui.feed.model.FeedInfo;
import com.kwai.sun.hisense.ui.feed.model.FeedItems;
import com.velbeno.utility.StringUtils;

public class PlaybackInfo {
    public FeedItems feedItems;

    public int index;

    public int currentPosition;

    public boolean playing;

    public PlaybackInfo(FeedItems feedItems, int index, int currentPosition, boolean playing) {
        this.feedItems = feedItems;
        this.index = index;
        this.currentPosition = currentPosition;
        this.playing = playing;
    }

    /**
     * Returns true only when the list is non-empty, index is within 0..size-1, the position is not
     * negative, and the item there has a non-empty id. For example, a list of 3 with index 3 gives
     * false.
     */
    public boolean hasValidItem() {
        if (feedItems == null || feedItems.list == null || feedItems.list.isEmpty()) {
            return false;
        }
        if (index < 0 || currentPosition < 0 || index >= feedItems.list.size()) {
            return false;
        }
        FeedInfo feedInfo = feedItems.list.get(index);
        return feedInfo != null && !StringUtils.isEmpty(feedInfo.getItemId());
    }

    @Override
    public String toString() {
        return "AudioInfo{" +
                "videoItems=" + feedItems +
                ", index=" + index +
                ", currentPosition=" + currentPosition +
                ", isPlaying=" + playing +
                '}';
    }
}
