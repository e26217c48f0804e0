/*
 * Carries whether one target user is followed, plus an optional numeric follow status.
 */
package com.kwai.sun.hisense.ui.event;

public class FollowEvent {
    public String mTargetUserId;
    public boolean isFollowed;
    /**
     * Stays -1 unless setFollowStatus is called.
     */
    public int followStatus = -1;

    public FollowEvent(String targetId, boolean followed) {
        mTargetUserId = targetId;
        isFollowed = followed;
    }

    /**
     * Returns this, so it can be chained onto the constructor.
     */
    public FollowEvent setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
        return this;
    }
}
