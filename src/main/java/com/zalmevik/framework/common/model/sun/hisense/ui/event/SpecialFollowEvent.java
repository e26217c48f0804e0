/*
 * Mirrors FollowEvent field for field, with followStatus defaulting to -1 and a setter that
 * returns this, but as a separate class that type checks can tell apart.
 */
package com.zalmevik.framework.common.model.sun.hisense.ui.event;

public class SpecialFollowEvent {
    public boolean isFollowed;
    public String mTargetUserId;
    public int followStatus = -1;

    public SpecialFollowEvent(String mTargetUserId, boolean isFollowed) {
        this.mTargetUserId = mTargetUserId;
        this.isFollowed = isFollowed;
    }

    public SpecialFollowEvent setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
        return this;
    }
}
