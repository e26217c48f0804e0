package com.kwai.sun.hisense.ui.message.model;

import com.google.gson.annotations.SerializedName;
import com.kwai.sun.hisense.util.okhttp.BaseItem;

public class MessageItem extends BaseItem {

    @SerializedName("type")
    private int msgType = 4;

    @SerializedName("msgId")
    private String msgId = "";

    @SerializedName("relatedSubjectId")
    private String relatedSubjectId = "";

    @SerializedName("relatedSubjectUserId")
    private String relatedSubjectUserId = "";

    @SerializedName("relatedSubjectUserName")
    private String relatedSubjectUserName = "";

    @SerializedName("relatedSubjectUserHead")
    private String relatedSubjectUserHead = "";

    @SerializedName("relatedSubjectUserMvp")
    private int relatedSubjectUserMvp = 0;

    @SerializedName("relatedSubjectUserMvpDesc")
    private String relatedSubjectUserMvpDesc = "";

    @SerializedName("relatedSubjectItemId")
    private String relatedSubjectMaterialId = "";

    @SerializedName("relatedSubjectMaterialImg")
    private String relatedSubjectMaterialImg = "";

    @SerializedName("relatedSubjectMaterialVideo")
    private String relatedSubjectMaterialVideo = "";

    @SerializedName("relatedSubjectContent")
    private String relatedSubjectContent = "";

    @SerializedName("relatedSubjectUrl")
    private String relatedSubjectUrl = "";

    @SerializedName("followStatus")
    private int followStatus = 0;

    @SerializedName("createTime")
    private String createTime = "";

    @SerializedName("coins")
    private int coins=0;

    public boolean isOfficial() {
        return 4 == msgType || 7 == msgType;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getRelatedSubjectId() {
        return relatedSubjectId;
    }

    public void setRelatedSubjectId(String relatedSubjectId) {
        this.relatedSubjectId = relatedSubjectId;
    }

    public String getRelatedSubjectUserId() {
        return relatedSubjectUserId;
    }

    public void setRelatedSubjectUserId(String relatedSubjectUserId) {
        this.relatedSubjectUserId = relatedSubjectUserId;
    }

    public String getRelatedSubjectUserName() {
        return relatedSubjectUserName;
    }

    public void setRelatedSubjectUserName(String relatedSubjectUserName) {
        this.relatedSubjectUserName = relatedSubjectUserName;
    }

    public String getRelatedSubjectUserHead() {
        return relatedSubjectUserHead;
    }

    public void setRelatedSubjectUserHead(String relatedSubjectUserHead) {
        this.relatedSubjectUserHead = relatedSubjectUserHead;
    }

    public int getRelatedSubjectUserMvp() {
        return relatedSubjectUserMvp;
    }

    public void setRelatedSubjectUserMvp(int relatedSubjectUserMvp) {
        this.relatedSubjectUserMvp = relatedSubjectUserMvp;
    }

    public String getRelatedSubjectUserMvpDesc() {
        return relatedSubjectUserMvpDesc;
    }

    public void setRelatedSubjectUserMvpDesc(String relatedSubjectUserMvpDesc) {
        this.relatedSubjectUserMvpDesc = relatedSubjectUserMvpDesc;
    }

    public String getRelatedSubjectMaterialId() {
        return relatedSubjectMaterialId;
    }

    public void setRelatedSubjectMaterialId(String relatedSubjectMaterialId) {
        this.relatedSubjectMaterialId = relatedSubjectMaterialId;
    }

    public String getRelatedSubjectMaterialImg() {
        return relatedSubjectMaterialImg;
    }

    public void setRelatedSubjectMaterialImg(String relatedSubjectMaterialImg) {
        this.relatedSubjectMaterialImg = relatedSubjectMaterialImg;
    }

    public String getRelatedSubjectMaterialVideo() {
        return relatedSubjectMaterialVideo;
    }

    public void setRelatedSubjectMaterialVideo(String relatedSubjectMaterialVideo) {
        this.relatedSubjectMaterialVideo = relatedSubjectMaterialVideo;
    }

    public String getRelatedSubjectContent() {
        return relatedSubjectContent;
    }

    public void setRelatedSubjectContent(String relatedSubjectContent) {
        this.relatedSubjectContent = relatedSubjectContent;
    }

    public String getRelatedSubjectUrl() {
        return relatedSubjectUrl;
    }

    public void setRelatedSubjectUrl(String relatedSubjectUrl) {
        this.relatedSubjectUrl = relatedSubjectUrl;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }
}
