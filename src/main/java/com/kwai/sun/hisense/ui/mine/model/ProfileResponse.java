/*
 * Gson model of a profile reply: an AuthorDetailInfo, a feed list, a photo wall, publish, like and
 * danmu counts, received counts and assorted flags. Several fields accept two JSON names through
 * alternate, so the same class parses replies that use either spelling. Fields without
 * @SerializedName (llsid, nextCursor, canModifyShowId, thirdNickName, thirdHeadUrl, banner) are
 * matched on their own Java names under Gson's default naming.
 */
package com.kwai.sun.hisense.ui.mine.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.zalmevik.framework.common.model.userinfo.AuthorDrabeFenInfo;
import com.zalmevik.framework.common.model.userinfo.PhotoWall;
import com.kwai.sun.hisense.ui.feed.model.FeedInfo;
import com.kwai.sun.hisense.ui.main.model.ReportBanner;

import java.util.List;

public class ProfileResponse extends BaseItem {

    /**
     * Reads "userInfo" and also accepts "authorInfo"; if both keys appear in one object, Gson
     * keeps the value it reads last.
     */
    @SerializedName(alternate = {"authorInfo"}, value = "userInfo")
    public AuthorDetailInfo authorInfo;

    @SerializedName("feedInfos")
    public List<FeedInfo> feedInfos;

    @SerializedName("photoWall")
    public PhotoWall mPhotoWall;

    /**
     * Primary key "publishVideoCnt" with "totalPublished" as alternate; the danmu and like counts
     * below follow the same two-name pattern.
     */
    @SerializedName(alternate = {"totalPublished"}, value = "publishVideoCnt")
    public int totalPublished;

    @SerializedName(alternate = {"totalPublishDanmuCnt"}, value = "publishDanmuCnt")
    public int totalPublishDanmuCnt;

    @SerializedName(alternate = {"totalLiked"}, value = "likeVideoCnt")
    public int totalLiked;

    @SerializedName("updateBaseInfoOnRegister")
    public boolean updateBaseInfoOnRegister;


    @SerializedName("firstPayRebateDiamonds")
    public int firstPayRebateDiamonds;


    public String llsid;
    public String nextCursor;
    public boolean canModifyShowId;

    // 第三方账号信息
    public String thirdNickName;
    public String thirdHeadUrl;

    /**
     * True only for a positive diamond count: 0, a missing key or a negative value all give false.
     */
    public boolean getHasFirstPayRebate() {
        return firstPayRebateDiamonds > 0;
    }

    public AuthorDetailInfo getAuthorInfo() {
        return authorInfo;
    }

    /**
     * getDanmuFeedInfos, getLikeFeedInfos and getFeedInfos all return the same feedInfos list, so
     * this class does not itself separate danmu, liked or published feeds.
     */
    public List<FeedInfo> getDanmuFeedInfos() {
        return feedInfos;
    }


    public List<FeedInfo> getLikeFeedInfos() {
        return feedInfos;
    }

    public void setAuthorInfo(AuthorDetailInfo authorInfo) {
        this.authorInfo = authorInfo;
    }

    public List<FeedInfo> getFeedInfos() {
        return feedInfos;
    }


    public String getLlsid() {
        return llsid;
    }

    public void setLlsid(String llsid) {
        this.llsid = llsid;
    }

    public String getNextCursor() {
        return nextCursor;
    }

    public void setNextCursor(String nextCursor) {
        this.nextCursor = nextCursor;
    }

    public boolean isCanModifyShowId() {
        return canModifyShowId;
    }

    public void setCanModifyShowId(boolean canModifyShowId) {
        this.canModifyShowId = canModifyShowId;
    }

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

    /**
     * Nested reply part with two request flags, both false when absent; the field that holds it is
     * declared just after this class.
     */
    public static class ShowCntBonusInfo extends BaseItem {


        @SerializedName("shouldRequestBonusPush")
        public boolean shouldRequestBonusPush;

        @SerializedName("shouldRequestBonusDetail")
        public boolean shouldRequestBonusDetail;

    }

    @SerializedName("showCntBonusInfo")
    public ShowCntBonusInfo showCntBonusInfo;


    @SerializedName("notifyUpdateNameHead")
    public boolean notifyUpdateNameHead;


    @SerializedName("showKaraGuideCard")
    public boolean showKaraGuideCard;


    @SerializedName("bandRecruiting")
    public AuthorDrabeFenInfo bandRecruiting;

    /**
     * The received counts map the short "rsv" keys to longer Java names, and each is 0 when
     * missing.
     */
    @SerializedName("rsvLikeCnt")
    public int receiveLikeCount;

    @SerializedName("rsvDanmuCnt")
    public int receiveDanmuCount;

    @SerializedName("rsvGiftCnt")
    public int receiveGiftCount;


    public ReportBanner banner;

}
