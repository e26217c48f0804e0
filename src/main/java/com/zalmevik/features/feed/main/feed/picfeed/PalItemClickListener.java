package com.zalmevik.features.feed.main.feed.picfeed;

import com.zalmevik.components.feed.common.model.FeedInfo;
import com.kwai.hisense.framework.model.feed.BaseFeedInfo;
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Callback contract for item actions where most methods take a non-null BaseFeedInfo, while
 * onFollow needs the narrower FeedInfo plus an optional animation view. onPlayClick also hands
 * over an OnItemPlayStateListener, so whoever starts playback can send playing, stopped and
 * progress updates back to the item that asked.
 */
public interface PalItemClickListener {
    /**
     * 跳转详情页
     *
     * @param feedInfo
     */
    void onItemClick(@NotNull BaseFeedInfo feedInfo);

    /**
     * 播放视频
     *
     * @param feedInfo
     * @param playStateListener 监听播放状态
     */
    void onPlayClick(@NotNull BaseFeedInfo feedInfo, @NotNull OnItemPlayStateListener playStateListener);

    /**
     * 举报
     *
     * @param feedInfo
     */
    void onReportClick(@NotNull BaseFeedInfo feedInfo);

    /**
     * 跳转回复界面
     *
     * @param feedInfo
     */
    void onResponseClick(@NotNull BaseFeedInfo feedInfo);

    /**
     * 关注
     *
     * @param feedInfo
     */
    void onFollow(@NotNull FeedInfo feedInfo, @Nullable KwaiLottieAnimationView kwaiLottieAnimationView);
}
