/*
 * Declares what a host offers for a barrage tied to one FeedInfo: binding a feed and views,
 * showing with a list position and a listener, hiding and releasing, and reading back the bound
 * feed, listener and anchor view.
 */
package app.feed.barrage;

import android.view.View;

import com.zalmevik.components.feed.common.model.FeedInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FeedBarrageHost {

    void attachView(@Nullable View view);

    void bindFeed(@Nullable FeedInfo feedInfo);

    @Nullable
    FeedInfo getFeedInfo();

    @Nullable
    FeedBarrageListener getListener();

    void hide();

    void release();

    void setAnchorView(@NotNull View view);

    void setListener(@Nullable FeedBarrageListener feedBarrageListener);

    void show(@NotNull FeedInfo feedInfo, int position, @Nullable FeedBarrageListener feedBarrageListener, @Nullable View view);

    @Nullable
    View getAnchorView();
}
