package com.zalmevik.features.feed.main.feed.picfeed;

import android.graphics.Point;

import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView;

/**
 * Callback contract an item uses to report user actions to its host; every action passes the
 * item's FeedInfo except onPlayClick, which passes nothing, and onPauseClick, which passes only a
 * feed id.
 */
public interface OnItemClickListener {
    void onPlayClick();

    void onShare(FeedInfo feedInfo);

    void onFavor(FeedInfo feedInfo, Point point);

    void onReport(FeedInfo feedInfo);

    void onMore(FeedInfo feedInfo);

    void onReviewClick(FeedInfo mFeedInfo,int position,int subPosition);

    void onFollow(FeedInfo feedInfo, KwaiLottieAnimationView likeBtn);

    void onBannerDelete(FeedInfo feedInfo);

    void onBarragePkgClick(FeedInfo feedInfo);

    void onPauseClick(String feedId);

    /**
     * 播单主图点击
     */
    void onPhotoClick(FeedInfo mFeedInfo);
}
