/*
 * Event object for a feed's like state, like count and animation flag. The constructor stores its
 * videoId argument as mFeedId, and exception stays null unless assigned.
 */
package com.zalmevik.features.social.chirper.module.detail.event;

public class FavorStateUpdateEvent {
    public String mFeedId;
    public boolean mLiked;
    public long mLikeCount;
    public boolean mNeedAnim;
    public Throwable exception;

    public FavorStateUpdateEvent(String videoId, boolean liked, long likeCount, boolean enableAnim) {
        mFeedId = videoId;
        mLiked = liked;
        mLikeCount = likeCount;
        mNeedAnim = enableAnim;
    }
}
