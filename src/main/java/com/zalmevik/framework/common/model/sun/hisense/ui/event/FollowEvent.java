/*
 * Carries a follow-state change for one target user id; followStatus stays -1 unless
 * setFollowStatus is called, and that setter returns the same event so calls can be chained.
 */
package com.zalmevik.framework.common.model.sun.hisense.ui.event;

public class FollowEvent {
    public boolean isFollowed;
    public String mTargetUserId;
    public int followStatus = -1;

    public FollowEvent(String mTargetUserId, boolean isFollowed) {
        this.mTargetUserId = mTargetUserId;
        this.isFollowed = isFollowed;
    }

    public FollowEvent setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
        return this;
    }
}
