/*
 * Callbacks a barrage host reports through: touch status and interception, feed clicks, panel
 * visibility, comment recording, voice barrage changes, view actions and per-feed state changes.
 * onInterceptTouch is the only callback that returns a value, a boolean decision for the given
 * feed and view.
 */
package app.feed.barrage;

import android.view.View;

import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.event.ViewActionEvent;
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FeedBarrageListener {
    void onTouchStatus(int status);

    void onFeedClick(@NotNull FeedInfo feedInfo);

    boolean onInterceptTouch(@NotNull FeedInfo feedInfo, @Nullable View view);

    void onPanelVisibilityChanged(boolean visible);

    void onCommentRecordEnable(boolean enable);

    void onVoiceBarrageChanged(@Nullable VoiceBarrage voiceBarrage);

    void onViewAction(@NotNull ViewActionEvent<Object> viewActionEvent);

    void onBarrageStateChanged(@NotNull FeedInfo feedInfo, int state, boolean enabled);
}
