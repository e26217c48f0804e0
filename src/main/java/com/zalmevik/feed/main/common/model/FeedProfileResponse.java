/*
 * Holds a profile page response: author details, three feed lists (works, likes, barrage), a
 * paging cursor, counters and flags. Gson's @SerializedName pins the JSON key for some fields, and
 * maps receive counts from shorter keys such as rsvLikeCnt. Accessors cover only part of the
 * fields, so the rest are read directly as public fields.
 */
package com.zalmevik.feed.main.common.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.zalmevik.framework.common.model.userinfo.AuthorDrabeFenInfo;
import com.kwai.sun.hisense.ui.mine.model.AuthorDetailInfo;

import java.util.ArrayList;
import java.util.List;

public class FeedProfileResponse extends BaseItem {
    /* 用户详细信息 */
    public AuthorDetailInfo authorInfo;

    /* 作品列表 */
    public List<FeedInfo> feedInfos;

    /* 喜欢列表 */
    public List<FeedInfo> likeFeedInfos;

    /* 弹幕列表 */
    public List<FeedInfo> danmuFeedInfos;

    /* 分页Cursor */
    public String nextCursor;

    /* 第三方登陆渠道头像 */
    public String thirdHeadUrl;

    /* 第三方登陆渠道昵称 */
    public String thirdNickName;

    /* 是否可以修改唱见ID */
    public boolean canModifyShowId;

    /* 获得的赞 */
    @SerializedName("totalLiked")
    public int totalLiked;

    /* 发布的音视频 */
    @SerializedName("totalPublished")
    public int totalPublished;

    /**
     * No comment describes it; the JSON key matches the field name exactly.
     */
    @SerializedName("totalPublishDanmuCnt")
    public int totalPublishDanmuCnt;

    /* 打开个人主页是否显示唱歌-引导区卡片 */
    @SerializedName("showKaraGuideCard")
    public boolean showKaraGuideCard;

    /* 需要刷新用户头像-昵称 */
    @SerializedName("notifyUpdateNameHead")
    public boolean notifyUpdateNameHead;

    /* 超级主唱团申请通过信息 */
    @SerializedName("bandRecruiting")
    public AuthorDrabeFenInfo bandRecruiting;

    /* KTV-注册时更新用户头像-昵称 */
    @SerializedName("updateBaseInfoOnRegister")
    public boolean updateBaseInfoOnRegister;

    public String llsid;

    /* 收到点赞数 */
    @SerializedName("rsvLikeCnt")
    public int receiveLikeCount;

    /* 收到礼物数 */
    @SerializedName("rsvGiftCnt")
    public int receiveGiftCount;

    /* 收到弹幕数 */
    @SerializedName("rsvDanmuCnt")
    public int receiveDanmuCount;

    /* 首充返利钻石数 */
    @SerializedName("firstPayRebateDiamonds")
    public int firstPayRebateDiamonds;

    /**
     * True only when the count is strictly positive: 0 gives false, 5 gives true, and a negative
     * value also gives false.
     */
    public boolean getHasFirstPayRebate() {
        return firstPayRebateDiamonds > 0;
    }

    /**
     * Both flags are primitive booleans, so they read false unless the data sets them.
     */
    public static class ShowCntBonusInfo extends BaseItem {
        @SerializedName("shouldRequestBonusDetail")
        public boolean shouldRequestBonusDetail;

        @SerializedName("shouldRequestBonusPush")
        public boolean shouldRequestBonusPush;
    }

    /**
     * An object field, so it stays null when never assigned; check it before reading its flags.
     */
    @SerializedName("showCntBonusInfo")
    public ShowCntBonusInfo showCntBonusInfo;

    public String getLlsid() {
        return llsid;
    }

    public AuthorDetailInfo getAuthorInfo() {
        return authorInfo;
    }

    public String getThirdHeadUrl() {
        return thirdHeadUrl;
    }

    public String getThirdNickName() {
        return thirdNickName;
    }

    public String getNextCursor() {
        return nextCursor;
    }

    public boolean isCanModifyShowId() {
        return canModifyShowId;
    }

    /**
     * Returns the stored list reference, not a copy, so changes made by a caller alter this
     * response's list and may be null.
     */
    public List<FeedInfo> getFeedInfos() {
        return feedInfos;
    }

    public List<FeedInfo> getDanmuFeedInfos() {
        return danmuFeedInfos;
    }

    public List<FeedInfo> getLikeFeedInfos() {
        return likeFeedInfos;
    }

    /**
     * Has no backing field: each call builds a new empty list, so anything added to it is lost on
     * the next call.
     */
    public List<FeedInfo> getCollectedFeedInfos() {
        return new ArrayList<FeedInfo>();
    }

    public void setLlsid(String llsid) {
        this.llsid = llsid;
    }

    public void setAuthorInfo(AuthorDetailInfo authorInfo) {
        this.authorInfo = authorInfo;
    }

    public void setCanModifyShowId(boolean canModifyShowId) {
        this.canModifyShowId = canModifyShowId;
    }

    /**
     * Stores the given reference as is, so the caller and this response share one list.
     */
    public void setFeedInfos(List<FeedInfo> feedInfos) {
        this.feedInfos = feedInfos;
    }

    public void setLikeFeedInfos(List<FeedInfo> likeFeedInfos) {
        this.likeFeedInfos = likeFeedInfos;
    }

    public void setDanmuFeedInfos(List<FeedInfo> danmuFeedInfos) {
        this.danmuFeedInfos = danmuFeedInfos;
    }

    /**
     * Replaces the paging cursor; null is accepted and stored unchanged.
     */
    public void setNextCursor(String nextCursor) {
        this.nextCursor = nextCursor;
    }

    public void setThirdHeadUrl(String thirdHeadUrl) {
        this.thirdHeadUrl = thirdHeadUrl;
    }

    public void setThirdNickName(String thirdNickName) {
        this.thirdNickName = thirdNickName;
    }
}
