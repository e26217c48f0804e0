/*
 * Groups two event payloads that FavorPresenter subscribes to. FavorPresenter copies the liked
 * flag and count from FavorStateUpdateEvent into the feed whose id matches. For
 * DoubleClickAnimEvent it uses the feed and touch point to centre the favor animation.
 */
package com.zalmevik.feed.main.detail.model;

import android.graphics.Point;

import com.zalmevik.components.feed.common.model.FeedInfo;

public class FeedDetailEvent {

    public static class FavorStateUpdateEvent {
        public String mFeedId;
        public boolean mLiked;
        public long mLikeCount;
        public boolean mNeedAnim;
        /**
         * The constructor does not set this field, so it stays null unless a sender assigns it.
         */
        public Throwable exception;

        public FavorStateUpdateEvent(String feedId, boolean liked, long likeCount, boolean needAnim) {
            mFeedId = feedId;
            mLiked = liked;
            mLikeCount = likeCount;
            mNeedAnim = needAnim;
        }
    }

    public static class DoubleClickAnimEvent {
        public FeedInfo mFeed;
        public Point mPoint;
        public Throwable exception;

        public DoubleClickAnimEvent(FeedInfo feed, Point point) {
            mFeed = feed;
            mPoint = point;
        }
    }
}
