/*
 * Gson model of one entry in a message list, with nested models for the comment, feed item,
 * button, gift and band details attached to it. The integer type field decides what kind of
 * message it is: isAt, isComment, isPraise and isOfficial each test it against a fixed set of
 * codes, and no code appears in two sets.
 */
package com.zalmevik.features.social.message.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.component.component.emoji.model.EmotionPackage;
import com.zalmevik.framework.common.model.feed.LikeStyleInfo;
import com.zalmevik.framework.common.model.feed.ThumbnailInfo;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.zalmevik.framework.common.model.userinfo.FollowMsgExtInfo;
import com.zalmevik.framework.common.model.userinfo.LikeMsgExtInfo;
import com.zalmevik.framework.common.model.userinfo.SenderInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class MessageItemV3 extends BaseItem {
    @SerializedName("createTime")
    public String createTime;
    public String showDay;
    public String showMonth;
    public String showYear;
    @SerializedName("content")
    public String content = "";
    @SerializedName("template")
    public String template = "";
    /**
     * The JSON key is "userInfos"; this list is separate from the single senderInfo field further
     * down.
     */
    @SerializedName("userInfos")
    public List<SenderInfo> senderInfoList = new ArrayList<>();
    /**
     * Defaults to 0, which none of the type predicates below accepts.
     */
    @SerializedName("type")
    public int msgType = 0;
    @SerializedName("cmtInfo")
    public CmtInfo cmtInfo;
    @SerializedName("link")
    public String link;
    @SerializedName("buttonInfo")
    public MsgButtonInfo msgButtonInfo;

    @SerializedName("followMsgExtInfo")
    public FollowMsgExtInfo followMsgExtInfo;
    @SerializedName("giftReplyInfo")
    public GiftTokenInfo giftInfo;
    public boolean isCurrentYear;
    @SerializedName("bandInfo")
    public BriefBandInfo briefBandInfo;
    @SerializedName("likeMsgExtInfo")
    public LikeMsgExtInfo likeMsgExtInfo;
    /**
     * An absent msgId key leaves "" here rather than null.
     */
    @SerializedName("msgId")
    public String msgId = "";
    @SerializedName("feedInfo")
    public MsgFeedInfo msgFeedInfo;
    @SerializedName("readTime")
    public long readTime;
    @SerializedName("senderInfo")
    public SenderInfo senderInfo;
    public ThumbnailInfo thumbnailInfo;

    public String getCreateTime() {
        return createTime;
    }

    public LikeMsgExtInfo getLikeMsgExtInfo() {
        return likeMsgExtInfo;
    }

    public String getMsgId() {
        return msgId;
    }

    public int getMsgType() {
        return msgType;
    }

    /**
     * True for types 22, 23 and 24; PatchProxy answers instead whenever it returns something other
     * than its sentinel.
     */
    public boolean isAt() {
        Object o = PatchProxy.apply(null, this, MessageItemV3.class, "3");
        if (o != PatchProxyResult.class) {
            return (Boolean) o;
        }
        return getMsgType() == 22 || getMsgType() == 23 || getMsgType() == 24;
    }

    public boolean isComment() {
        Object o = PatchProxy.apply(null, this, MessageItemV3.class, "1");
        if (o != PatchProxyResult.class) {
            return (Boolean) o;
        }
        // Comment types are 3, 6 and 16; for example a msgType of 6 returns true here and false
        // from the other three predicates.
        return getMsgType() == 3 || getMsgType() == 6 || getMsgType() == 16;
    }

    /**
     * Unlike the other predicates this one reads the field directly and never consults PatchProxy;
     * official types are 4 and 7.
     */
    public boolean isOfficial() {
        int msgType = this.msgType;
        return 4 == msgType || 7 == msgType;
    }

    public boolean isPraise() {
        Object o = PatchProxy.apply(null, this, MessageItemV3.class, "2");
        if (o != PatchProxyResult.class) {
            return (Boolean) o;
        }
        // Praise covers four types: 1, 2, 9 and 15.
        return getMsgType() == 1 || getMsgType() == 9 || getMsgType() == 2 || getMsgType() == 15;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    /**
     * Nested Gson model for an action button: label, integer type, disable flag and target URL.
     */
    public static class MsgButtonInfo extends BaseItem {
        @SerializedName("buttonText")
        public String buttonText;
        @SerializedName("buttonType")
        public int buttonType;
        @SerializedName("disableClick")
        public boolean disableClick;
        @SerializedName("linkUrl")
        public String linkUrl;
    }

    /**
     * Nested Gson model for a band and one member action on it, with the join-apply time and share
     * user ID kept as longs.
     */
    public static class BriefBandInfo extends BaseItem {
        @SerializedName("bandHeadUrl")
        public String bandHeadUrl;
        @SerializedName("bandId")
        public String bandId;
        @SerializedName("bandName")
        public String bandName;
        @SerializedName("levelIcon")
        public String levelIcon;
        @SerializedName("memberActionType")
        public int memberActionType;
        @SerializedName("memberApplyJoinTime")
        public long memberApplyJoinTime;
        @SerializedName("memberShareUserId")
        public long memberShareUserId;
    }

    /**
     * Nested Gson model for a gift reply: icon, reply token and svga value.
     */
    public static class GiftTokenInfo extends BaseItem {
        @SerializedName("icon")
        public String icon;
        @SerializedName("replyToken")
        public String replyToken;
        @SerializedName("svga")
        public String svga;
    }

    /**
     * Nested Gson model for a comment; replyTo holds another CmtInfo, so replies nest as deep as
     * the JSON goes.
     */
    public static class CmtInfo extends BaseItem {
        /**
         * Values for tabType: 1 comment, 2 barrage.
         */
        public static final int TAB_TYPE_BARRAGE = 2;
        public static final int TAB_TYPE_COMMENT = 1;
        @SerializedName("cmtId")
        public String cmtId;
        @SerializedName("content")
        public String content;
        @SerializedName("danmuSource")
        public int danmuSource;
        @SerializedName("headphone")
        public boolean headphone;
        @SerializedName("itemId")
        public String itemId;
        @SerializedName("liked")
        public boolean liked;
        @SerializedName("replyTo")
        public CmtInfo replyTo;
        public EmotionPackage.EmotionInfo stickerInfo;
        @SerializedName("tabType")
        public int tabType;
        @SerializedName("replyGift")
        public boolean replyGift = false;
    }

    /**
     * Nested Gson model for the feed item a message points at, with media URLs, text and an
     * integer item type.
     */
    public static class MsgFeedInfo extends BaseItem {
        @SerializedName("audioUrl")
        public String audioUrl;
        @SerializedName("cid")
        public String cid;
        @SerializedName("coverUrl")
        public String coverUrl;
        @SerializedName("itemId")
        public String itemId;
        @SerializedName("itemType")
        public int itemType;
        public LikeStyleInfo likeStyleInfo;
        @SerializedName("llsid")
        public String llsid;
        @SerializedName("summary")
        public String summary;
        @SerializedName("title")
        public String title;
        @SerializedName("videoUrl")
        public String videoUrl;

        /**
         * Only itemType 1 counts; 0, left by an absent key, does not.
         */
        public boolean isUserWorkType() {
            return itemType == 1;
        }
    }
}
