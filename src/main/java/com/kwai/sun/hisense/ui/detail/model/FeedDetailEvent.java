/*
 * Two event payload types: a favor state update with a feed id, liked flag, like count and
 * animation flag, and a double-click animation carrying a feed and a screen point. Each also has
 * an exception field that the constructors leave null.
 */
package com.kwai.sun.hisense.ui.detail.model;

import android.graphics.Point;

import com.kwai.sun.hisense.ui.feed.model.FeedInfo;

public class FeedDetailEvent {

    public static class FavorStateUpdateEvent {

        public String mFeedId;
        public boolean mLiked;
        public long mLikeCount;
        public boolean mNeedAnim;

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
