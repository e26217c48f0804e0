/*
 * Gson-mapped notification message: who sent it, a numeric type code, two time values, text, a
 * link, and the chirp or comment it refers to. The nested SenderInfo describes a user and is used
 * for the sender and for the authors inside ChirpInfo and CmtInfo. CmtInfo points to its own type
 * through replyTo. The accessors wrap the public fields and add no logic.
 */
package com.zalmevik.features.social.chirper.module.message.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.features.social.chirper.data.model.ChirpAtParam;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class ChirpMessageItem extends BaseItem {

    /**
     * The empty-string default lets an id be compared without a null check when the JSON leaves it
     * out; an explicit JSON null still replaces it.
     */
    @SerializedName("msgId")
    public String msgId = "";

    @SerializedName("type")
    public int msgType = 0;

    /**
     * Kept as the text the server sends, while readTime is a number; only createTime has a setter.
     */
    @SerializedName("createTime")
    public String createTime;

    @SerializedName("readTime")
    public long readTime;

    @SerializedName("senderInfo")
    public SenderInfo senderInfo;

    @SerializedName("content")
    public String content = "";

    @SerializedName("link")
    public String link;

    @SerializedName("cmtInfo")
    public CmtInfo cmtInfo;

    @SerializedName("chirpInfo")
    public ChirpInfo chirpInfo;

    @SerializedName("showReplyBtn")
    public boolean showReplyBtn;

    public int getMsgType() {
        return msgType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getMsgId() {
        return this.msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    /**
     * Short user record that is used for the sender here and for the author inside ChirpInfo and
     * CmtInfo.
     */
    public static class SenderInfo extends BaseItem {
        @SerializedName("userId")
        public String userId;

        @SerializedName("headUrl")
        public String headUrl;

        @SerializedName("nickName")
        public String nickName;

        @SerializedName("followStatus")
        public int followStatus;

        @SerializedName("userType")
        public int userType;
    }

    /**
     * The chirp a message refers to. Unlike the list in CmtInfo, userAtMarkInfos has no
     * initializer, so it is null when the JSON leaves it out.
     */
    public static class ChirpInfo extends BaseItem {
        @SerializedName("authorInfo")
        public SenderInfo authorInfo;

        @SerializedName("itemId")
        public String itemId;

        @SerializedName("content")
        public String content;

        @SerializedName("userAtMarkInfos")
        public List<ChirpAtParam> userAtMarkInfos;
    }

    /**
     * The comment a message refers to. replyTo holds the comment it answers in the same shape, so
     * a reply chain nests as deep as the JSON goes.
     */
    public static class CmtInfo extends BaseItem {
        @SerializedName("cmtId")
        public String cmtId;

        @SerializedName("itemId")
        public String itemId;

        @SerializedName("content")
        public String content;

        @SerializedName("replyTo")
        public CmtInfo replyTo;

        @SerializedName("authorInfo")
        public SenderInfo authorInfo;

        /**
         * Starts as an empty list, so callers can iterate without a null check when the JSON
         * leaves it out.
         */
        @SerializedName("userAtMarkInfos")
        public List<ChirpAtParam> userAtMarkInfos = new ArrayList<>();
    }
}
