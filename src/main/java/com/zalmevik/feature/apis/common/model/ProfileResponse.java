/*
 * Gson model of a profile page response: author details, counters, a feed list with its paging
 * cursor and llsid, and many flags and sub-objects. Several fields accept both a newer and an
 * older JSON key through alternate names. getFeedInfos, getDanmuFeedInfos and getLikeFeedInfos all
 * return the same feedInfos list. getHasFirstPayRebate derives its answer from payEntryText.
 * Fields without @SerializedName are matched by their Java names.
 */
package com.zalmevik.feature.apis.common.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.framework.common.model.UserPageBanner;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.zalmevik.framework.common.model.userinfo.AuthorDrabeFenInfo;
import com.zalmevik.framework.common.model.userinfo.EditTaskInfo;
import com.zalmevik.framework.common.model.userinfo.PhotoWall;
import com.zalmevik.framework.common.model.userinfo.User;
import com.zalmevik.framework.common.model.userinfo.UserRelationStickerInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.List;

public class ProfileResponse extends BaseItem {
    /**
     * Gson accepts "userInfo" or "authorInfo" for this field. If both keys appear, the one read
     * last in the JSON wins.
     */
    @SerializedName(alternate = "authorInfo", value = "userInfo")
    public AuthorDetailInfo authorInfo;

    public boolean canModifyShowId;

    /**
     * Either "publishVideoCnt" or "totalPublished" fills this int. If neither key is present, it
     * stays 0.
     */
    @SerializedName(alternate = "totalPublished", value = "publishVideoCnt")
    public int totalPublished;

    @SerializedName(alternate = "totalLiked", value = "likeVideoCnt")
    public int totalLiked;

    @SerializedName(alternate = "totalPublishDanmuCnt", value = "publishDanmuCnt")
    public int totalPublishDanmuCnt;

    /**
     * These counters read short keys that differ from the field names, for example "rsvGiftCnt"
     * into receiveGiftCount, and no alternate key is accepted.
     */
    @SerializedName(value = "rsvGiftCnt")
    public int receiveGiftCount;

    @SerializedName(value = "rsvLikeCnt")
    public int receiveLikeCount;

    @SerializedName("rsvDanmuCnt")
    public int receiveDanmuCount;

    @SerializedName("footprintUnreadCnt")
    public int footprintUnreadCount;

    public List<FeedInfo> getFeedInfos() {
        return feedInfos;
    }

    /**
     * nextCursor, llsid and the other unannotated fields need JSON keys spelled exactly like the
     * field names.
     */
    public String nextCursor;

    public boolean realNameVerifyForAgeUpdate;

    public UserSignInResponse signInTask;

    public List<User> chirpers;

    public String llsid;

    public String getLlsid() {
        return llsid;
    }

    public String getNextCursor() {
        return nextCursor;
    }

    public AuthorDetailInfo getAuthorInfo() {
        return authorInfo;
    }

    /**
     * One list backs all three feed getters; nothing in this class separates danmu, liked or
     * published feeds.
     */
    @SerializedName("feedInfos")
    public List<FeedInfo> feedInfos;

    @SerializedName("liveRemindStatus")
    public int liveRemindStatus;

    @SerializedName("ownerRoomId")
    public String ownerRoomId;

    @SerializedName("viewedNewProtocol")
    public boolean viewedNewProtocol;

    @SerializedName("payEntryText")
    public String payEntryText;

    @SerializedName("showKaraGuideCard")
    public boolean showKaraGuideCard;

    @SerializedName("showNewKaraGuideCard")
    public boolean showNewKaraGuideCard;

    @SerializedName("userState")
    public String userState;

    @SerializedName("notifyUpdateNameHead")
    public boolean notifyUpdateNameHead;

    @SerializedName("barInfo")
    public UserPageBanner banner;

    @SerializedName("needUpdateUserInfo")
    public boolean needUpdateUserInfo;

    public EditTaskInfo profileEditTaskInfo;

    /**
     * The field name differs from its key "photoWall", so renaming the field does not affect
     * parsing.
     */
    @SerializedName("photoWall")
    public PhotoWall mPhotoWall;

    @SerializedName("companionStickerInfo")
    public UserRelationStickerInfo companionStickerInfo;

    public CreatorGrowth creatorGrowth;

    @SerializedName("bandRecruiting")
    public AuthorDrabeFenInfo bandRecruiting;

    public String thirdNickName;
    public String thirdHeadUrl;

    public int chirpMsgUnreadCnt;

    @SerializedName("showCntBonusInfo")
    public ShowCntBonusInfo showCntBonusInfo;

    public String getThirdNickName() {
        return thirdNickName;
    }

    public void setThirdNickName(String thirdNickName) {
        this.thirdNickName = thirdNickName;
    }

    public String getThirdHeadUrl() {
        return thirdHeadUrl;
    }

    public void setThirdHeadUrl(String thirdHeadUrl) {
        this.thirdHeadUrl = thirdHeadUrl;
    }

    public void setNextCursor(String nextCursor) {
        this.nextCursor = nextCursor;
    }

    /**
     * Returns feedInfos, the same list that getFeedInfos and getLikeFeedInfos return.
     */
    public List<FeedInfo> getDanmuFeedInfos() {
        return feedInfos;
    }

    public List<FeedInfo> getLikeFeedInfos() {
        return feedInfos;
    }

    public boolean isCanModifyShowId() {
        return canModifyShowId;
    }

    public void setCanModifyShowId(boolean canModifyShowId) {
        this.canModifyShowId = canModifyShowId;
    }

    public void setLlsid(String llsid) {
        this.llsid = llsid;
    }

    public void setAuthorInfo(AuthorDetailInfo authorInfo) {
        this.authorInfo = authorInfo;
    }

    /**
     * Two flags parsed from "showCntBonusInfo"; each defaults to false when its key is missing.
     */
    public static class ShowCntBonusInfo extends BaseItem {
        @SerializedName("shouldRequestBonusDetail")
        public boolean shouldRequestBonusDetail;

        @SerializedName("shouldRequestBonusPush")
        public boolean shouldRequestBonusPush;
    }

    public boolean getHasFirstPayRebate() {
        // Robust hot-patch hook
        Object proxyResult = PatchProxy.apply(null, this, ProfileResponse.class, "1");
        if (proxyResult != PatchProxyResult.class) {
            return (Boolean) proxyResult;
        }
        // True for any non-empty text; null and "" give false. A patch result, when present, is
        // returned instead.
        return !TextUtils.isEmpty(payEntryText);
    }
}
