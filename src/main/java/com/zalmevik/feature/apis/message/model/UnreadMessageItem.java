/*
 * Holds unread counters per message category, each an int filled by Gson from a JSON key. Getters
 * and setters exist only for the follow, total, comment, like and notify counts; the other counts
 * are read as public fields.
 */
package com.zalmevik.feature.apis.message.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UnreadMessageItem implements Serializable {
    /**
     * A key missing from the payload leaves its count at 0, so zero cannot tell an absent count
     * apart from an empty one.
     */
    @SerializedName(value = "atCount")
    public int atCount;

    @SerializedName(value = "bandCount")
    public int bandCount;

    @SerializedName(value = "danmuCount")
    public int danmuCount;

    @SerializedName(value = "chatCount")
    public int chatCount;

    @SerializedName(value = "commentCount")
    public int commentCount;

    @SerializedName(value = "followCount")
    public int followCount;

    @SerializedName(value = "giftCount")
    public int giftCount;

    @SerializedName(value = "likeCount")
    public int likeCount;

    /**
     * This count is read from the key feedsTotal, not momentCount, so trace it in JSON under
     * feedsTotal.
     */
    @SerializedName(value = "feedsTotal")
    public int momentCount;

    @SerializedName(value = "notifyCount")
    public int notifyCount;

    /**
     * msgCount comes from the interactTotal key, so it is whatever total the server sends, not a
     * sum of the counts above.
     */
    @SerializedName(value = "interactTotal")
    public int msgCount;

    // 这个标记仅用于记录 onlyInTotal 的数量逻辑；
    public int onlyInTotalCount;

    public int getFollowCount() {
        return followCount;
    }

    public int getMsgCount() {
        return msgCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getNotifyCount() {
        return notifyCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setNotifyCount(int notifyCount) {
        this.notifyCount = notifyCount;
    }
}
