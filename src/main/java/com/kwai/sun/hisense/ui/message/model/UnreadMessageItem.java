package com.kwai.sun.hisense.ui.message.model;

import com.google.gson.annotations.SerializedName;
import com.kwai.sun.hisense.util.okhttp.BaseItem;

public class UnreadMessageItem extends BaseItem {

    @SerializedName("msgCount")
    private int msgCount;

    @SerializedName("commentCount")
    private int commentCount;

    @SerializedName("likeCount")
    private int likeCount;

    @SerializedName("followCount")
    private int followCount;

    @SerializedName("notifyCount")
    private int notifyCount;

    @SerializedName("danmuCount")
    private int danmuCount;

    public int getMsgCount() {
        return msgCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getFollowCount() {
        return followCount;
    }

    public int getDanmuCount() {
        return danmuCount;
    }

    public int getNotifyCount() {
        return notifyCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public void setNotifyCount(int notifyCount) {
        this.notifyCount = notifyCount;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }

}
