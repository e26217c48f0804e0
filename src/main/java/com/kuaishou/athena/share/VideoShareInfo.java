/*
 * Describes a video to share by its path, and sets the type to VIDEO. ShareChannel.share answers
 * VIDEO with a not-supported toast. setFeedVideoInfo marks the object as a feed video in
 * extraInfo.
 */
package com.kuaishou.athena.share;

import com.kwai.robust.PatchProxy;

public class VideoShareInfo extends ShareInfo {
    public String tag;
    public String m2uExtraInfo;
    public String mVideoPath;
    public boolean goHomeAfterPost;

    public VideoShareInfo(String path) {
        mVideoPath = path;
        type = Type.VIDEO;
    }

    public String getM2uExtraInfo() {
        return m2uExtraInfo;
    }

    public String getTag() {
        return tag;
    }

    public String getVideoPath() {
        return mVideoPath;
    }

    public boolean isGoHomeAfterPost() {
        return goHomeAfterPost;
    }

    /**
     * The id goes under item_id and "feed_video" under type. After this, isFeedType is true, and a
     * successful share posts FeedShareSucceedEvent with this id instead of a toast.
     */
    public void setFeedVideoInfo(String id) {
        if (PatchProxy.applyVoidOneRefs(id, this, VideoShareInfo.class, "1")) {
            return;
        }
        extraInfo.put(EXTRA_ITEM_ID, id);
        extraInfo.put(EXTRA_TYPE, TYPE_FEED_VIDEO);
    }

    public void setGoHomeAfterPost(boolean goHomeAfterPost) {
        this.goHomeAfterPost = goHomeAfterPost;
    }

    public void setM2uExtraInfo(String m2uExtraInfo) {
        this.m2uExtraInfo = m2uExtraInfo;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
