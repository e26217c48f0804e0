package com.zalmevik.features.feed.main.feed.picfeed;

import org.jetbrains.annotations.Nullable;

/**
 * Reports playback for a feed item by id, which may be null: started, stopped, and progress
 * against playable duration.
 */
public interface OnItemPlayStateListener {

    void onPlaying(@Nullable String feedId);

    void onStopped(@Nullable String feedId);

    void onProgress(@Nullable String feedId, long progress, long playableDuration);

}
