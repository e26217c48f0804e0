/*
 * Contract through which the presenter pushes the play state and the newly selected feed item.
 */
package com.kwai.sun.hisense.ui.main.audio;

import com.kwai.sun.hisense.ui.detail.model.PlaybackInfo;
import com.kwai.sun.hisense.ui.feed.model.FeedInfo;

public interface QuickControlView {

    void updatePlayingStatus(boolean playing);

    void updateFeed(FeedInfo feedInfo, PlaybackInfo playbackInfo);
}
