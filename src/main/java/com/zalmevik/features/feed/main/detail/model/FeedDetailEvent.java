/*
 * Holds two event payloads that FeedFavorHelper posts on EventBus. One is a like-state change for
 * a feed id; the other is a double-click animation at a screen point.
 */
package com.zalmevik.features.feed.main.detail.model;

import android.graphics.Point;

import com.zalmevik.components.feed.common.model.FeedInfo;

public class FeedDetailEvent {

    public static class FavorStateUpdateEvent {
        public String mFeedId;
        public boolean mLiked;
        public long mLikeCount;
        /**
         * FeedFavorHelper sets this to true only when the change came without a tap point.
         */
        public boolean mNeedAnim;
        /**
         * The constructor never sets this, so it stays null unless assigned afterwards.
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
        public Point mPoint;
        public FeedInfo mFeed;

        public Throwable exception;

        public DoubleClickAnimEvent(FeedInfo feed, Point point) {
            mFeed = feed;
            mPoint = point;
        }
    }
}
