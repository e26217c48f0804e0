/*
 * Holds one feed item as parsed by Gson from a server response. It adds counters, flags and nested
 * payloads to BaseFeedInfo for gifts, rank badges, danmu tips, duet cards, sing chains and
 * exposure guides. Counters and flags are public fields that setters also change after local
 * actions, while gift counts go through giftInfo and read as 0 when it is absent. Kind checks read
 * itemType, the raw duetFeed object or mSequencedVoiceVO rather than dedicated flags. Identity for
 * equals and hashCode is itemId plus isDraft. Several methods first ask PatchProxy for a result
 * and run their own body only when it answers PatchProxyResult.class.
 */
package com.zalmevik.components.feed.common.model;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.UserPageBanner;
import com.zalmevik.framework.common.model.feed.LikeStyleInfo;
import com.kwai.hisense.framework.model.feed.ActivityInfo;
import com.kwai.hisense.framework.model.feed.BaseFeedInfo;
import com.zalmevik.framework.common.model.gift.GiftHistoryInfo;
import com.zalmevik.framework.common.model.ktv.JalvoFenInfo;
import com.zalmevik.framework.common.model.ktv.FollowJalvoFenUser;
import com.zalmevik.framework.common.model.music.MusicInfo;
import com.zalmevik.framework.common.model.sun.hisense.ui.editor_mv.publish.display.AtParam;
import com.zalmevik.framework.common.model.sun.hisense.ui.feed.model.ForwardInfo;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.zalmevik.framework.common.model.userinfo.AuthorInfo;
import com.zalmevik.framework.common.model.userinfo.LocationInfo;
import com.zalmevik.framework.common.model.userinfo.UserFeedInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import draft.model.DraftSummary;

public class FeedInfo extends BaseFeedInfo{

    /**
     * 视频类型
     */
    public static final int TYPE_NORMAL = 1;

    /**
     * Item type codes compared against itemType; isDynamic and isUserDynamicType test the literal
     * 23, the same value as TYPE_DYNAMIC.
     */
    public static final int TYPE_DYNAMIC = 23;
    public static final int TYPE_USER = 24;
    public static final int TYPE_ROOM_USER = 27;
    public static final int TYPE_PAL = 29;
    public static final int ITEM_TYPE_BANNER = 10001;


    public MomentExtInfo momentExtInfo;
    /**
     * 是否为草稿
     */
    public boolean isDraft = false;

    public LocationInfo locationInfo;

    /**
     * Read from the JSON key showCnt rather than deliverCnt; toString prints it as deliverCnt.
     */
    @SerializedName("showCnt")
    public long deliverCnt;//投递量

    /** The editors' caption of a hand-picked work, shown on the hand-picked page in place of its own. */
    public String officialCaption;

    public long likeCnt;

    public UserFeedInfo userFeed;

    public UserPageBanner userPageBanner;

    public long cmtCnt;

    public long danmuCnt;

    public long totalReplyCnt;

    @SerializedName("shareCnt")
    public long shareCnt;


    /**
     * Stays -1 when the payload has no userScore, because Gson builds the object through its
     * no-arg constructor and keeps initializer values for keys it does not see.
     */
    public int userScore = -1;

    public boolean liked;

    public boolean collected;

    //是否是天团任务条目
    public boolean isObverexMission = false;

    public long videoFlag;

    @SerializedName("exposeId")
    public String exposeId;

    public int publicFlag;

    public DraftSummary draftInfo;

    @SerializedName("karableMusicInfo")
    public MusicInfo karableMusicInfo;

    @SerializedName("giftInfo")
    public GiftInfo giftInfo;

    /**
     * Kept as a raw JsonObject; only its duetCardType key is read here, by isDuetMatchGuideType,
     * isDuetMusicGuideType and isDuetUserGuideType.
     */
    @SerializedName("duetFeed")
    public JsonObject duetFeed;

    /**
     * Filled from duetUserHeads; any non-empty list makes isDuetFeed true.
     */
    @SerializedName("duetUserHeads")
    public List<String> duetHeadUrls;

    /** The like button's icons and tap animations for this work; null for the default ones. */
    @SerializedName("likeStyle")
    public LikeStyleInfo likeStyle;

    /** The pictures of a picture post, in order. */
    @SerializedName("imageList")
    public List<ImageInfo> imageList;

    /** The featured tab a detail page was opened from (0: none); set by the app, not the server. */
    public transient int fromFeaturedTab;

    /** One picture of a picture post and its size in px. */
    public static class ImageInfo implements java.io.Serializable {
        @SerializedName("imageUrl")
        public String imageUrl;
        @SerializedName("width")
        public int width;
        @SerializedName("height")
        public int height;
    }

    /** A work others have sung with: its duet users' heads are shown on the sing button. */
    public boolean isDuetFeed() {
        // Both a null list and an empty one count as not a duet feed.
        return duetHeadUrls != null && !duetHeadUrls.isEmpty();
    }

    @SerializedName("newbieItem")
    public boolean isNewbieItem;

    @SerializedName("pinTop")
    public boolean pinTop;

    @SerializedName("bandPinTop")
    public boolean bandPinTop;

    @SerializedName("danmuStyle")
    public int danmuStyle;

    @SerializedName("jumpTab")
    public String jumpTab;


    @SerializedName("recoReason")
    public String recoReason;

    /** A podcast album row's songs shown under it (the podcast list). */
    @SerializedName("outShowFeeds")
    public java.util.List<FeedInfo> outShowFeeds;

    @SerializedName("recoReasonType")
    public int recoReasonType;

    @SerializedName("recoUsers")
    public List<AuthorInfo> recoUsers;

    /**
     * Filled from the JSON key daoliuVo.
     */
    @SerializedName("daoliuVo")
    public FeedActivityLabel activityLabel;

    @SerializedName("userAtMarkInfos")
    public List<AtParam> userAtMarkInfos;

    @SerializedName("ksInfo")
    public KsInfo ksInfo;

    @SerializedName("solmelixInfo")
    public SolmelixFeedInfo solmelixInfo;


    /**
     * Filled from roomFeed and roomUsers; isIxreNixType does not look at these fields and tests
     * only itemType.
     */
    @SerializedName("roomFeed")
    public JalvoFenInfo ixreNixInfo;

    @SerializedName("roomUsers")
    public List<FollowJalvoFenUser> ixreNixUsers;

    @SerializedName("ksongLevel")
    public String ktvSongLevel;

    /**
     * 点歌的发布时间
     */
    @SerializedName("publishTs")
    public long publishTs;

    @SerializedName("scheduledPublishTs")
    public long scheduledPublishTs;

    /**
     * 歌曲唱的开始时间 ms
     */
    @SerializedName("singBeginMs")
    public long singBeginMs;
    /**
     * 歌曲唱的结束时间 ms
     */
    @SerializedName("singEndMs")
    public long singEndMs;

    /**
     * Mapped from danmuLayout and 0 when that key is absent.
     */
    @SerializedName("danmuLayout")
    public int layout = 0;

    /**
     * Starts as an empty list, so callers can iterate it without a null check when rankInfos is
     * missing from the payload.
     */
    @SerializedName("rankInfos")
    public List<RankInfo> rankInfoList = new ArrayList<>();

    @SerializedName("sequencedVoiceVO")
    public SingChainsVoiceVO mSequencedVoiceVO;

    public ForwardInfo forwardInfo;

    public long cacheTime;

    @SerializedName("createTimeDesc")
    public String createTimeDesc;//创建时间描述

    public boolean showSpecialFollow;//关注按钮展示特别样式

    public boolean showFootprint;

    @SerializedName("enableAudit")
//支持审核
    public boolean enableAudit;

    @SerializedName("activityInfo")
    public ActivityInfo activityInfo;


    @SerializedName("featuredStatus")
    public int featuredStatus;


    @SerializedName("showWaitingDanmu")
    public boolean showWaitingDanmu;

    /**
     * isDanmuOpen and splitOpen both default to 1 when the payload omits them.
     */
    public int isDanmuOpen = 1;

    public int splitOpen = 1;

    /**
     * Transient, so Gson neither reads nor writes it and a freshly parsed item starts with false;
     * toString still prints it.
     */
    public transient boolean hasLuckDanmuShown;//该feed的播放页面是否显示过幸运弹幕气泡

    /**
     * Set once the newbie tooltip was shown on this item's card; local state only.
     */
    public transient boolean hasTooltipsShown;

    public transient boolean isPressedInEmpty;//播放页面时，手指按在了surfaceview的空白处

    @SerializedName("danmuPanelTip")
    public  DanmuPanelTip danmuPanelTip;

    @SerializedName("danmuPoolTip")
    public DanmuPoolTip danmuPoolTip;

    @SerializedName("showCalsaVo")
    public boolean showCalsaVo;

    /**
     * 是否显示ai生成的辅助说明
     */
    @SerializedName("showAiGeneratedStatement")
    public boolean showAiGeneratedStatement;

    /**
     * 用户发送的弹幕量
     */
    @SerializedName("userDanmuCnt")
    public long userDanmuCnt;

    @SerializedName("userDanmuLikeCnt")
    public long userDanmuLikeCnt;

    @SerializedName("userFirstDanmuTime")
    public long userFirstDanmuTime;

    @SerializedName("thumbCaption")
    public String thumbCaption;

    @SerializedName("disableDownload")
    public boolean disableDownload;


    public void setDisableDownload(boolean disable) {
        disableDownload = disable;
    }

    public ExposeGuideInfo exposeGuideInfo;

    public boolean starUpParticipant;

    /**
     * 是否为跟唱合唱
     */
    public boolean isChains() {
        return mSequencedVoiceVO != null;
    }

    public boolean isSeparateProduct() {
        return false;
    }

    /**
     * 是否未完成合唱
     */
    public boolean isChainsIncomplete() {
        // When PatchProxy returns anything other than PatchProxyResult.class, that value becomes
        // the result and the body below is skipped; the same guard opens every other patched
        // method in this document.
        Object result = PatchProxy.apply(null, this, FeedInfo.class, "4");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // Any status other than 1 counts as incomplete, while a null mSequencedVoiceVO means no
        // chain and gives false.
        return mSequencedVoiceVO!= null && mSequencedVoiceVO.getStatus() != 1 ;
    }
    /**
     * 是否按照关注关系展示合唱
     */
    public boolean isChainsShowByRelationship() {
        Object result = PatchProxy.apply(null, this, FeedInfo.class, "5");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // Non-chain items are never shown by relationship, and this check also guarantees
        // mSequencedVoiceVO is non-null below.
        if (!isChains()) {
            return false;
        }
        int permitType = mSequencedVoiceVO.getPermitType();
        // authorInfo must be set on chain items, since it is dereferenced here without a null
        // check.
        int followStatus = authorInfo.getFollowStatus();
        boolean showChains = false;
        // permitType 0 shows the chain; 1 needs followStatus 3 or 4; 2 also accepts 1; any other
        // permitType shows nothing unless the override below applies.
        if (permitType == 0) {
            showChains = true;
        } else if (permitType == 1) {
            if (followStatus == 4 || followStatus == 3) {
                showChains = true;
            }
        } else if (permitType == 2) {
            if (followStatus == 4 || followStatus == 3 || followStatus == 1) {
                showChains = true;
            }
        }
        // followStatus 2 shows the chain whatever the permitType: permitType 1 with followStatus 2
        // gives true, while permitType 1 with followStatus 1 gives false.
        if (followStatus == 2) {
            showChains = true;
        }
        return showChains;
    }

    public String getOfficialCaption() {
        return officialCaption;
    }

    public boolean isDraft() {
        return isDraft;
    }

    /**
     * isDraft and itemId are both part of equals and hashCode, so changing either on an item
     * already held in a HashSet or used as a HashMap key makes it unfindable there.
     */
    public void setDraft(boolean draft) {
        isDraft = draft;
    }

    public void setDraftInfo(DraftSummary draftInfo) {
        this.draftInfo = draftInfo;
    }

    public DraftSummary getDraftInfo() {
        return draftInfo;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setDataType(int type) {
        this.dataType = type;
    }

    public void setTotalGifts(long totalGifts) {
        // Gift counts live in giftInfo, so without it these setters do nothing and the getters
        // below report 0 even right after a set.
        if(this.giftInfo != null) {
            giftInfo.totalGifts = totalGifts;
        }
    }

    public void setReceivedTrafficCnt(long receivedTrafficCnt) {
        if(this.giftInfo != null) {
            giftInfo.receivedTrafficCnt = receivedTrafficCnt;
        }
    }

    public long getTotalGifts() {
        return this.giftInfo == null ? 0L : giftInfo.totalGifts;
    }

    public long getReceivedTrafficCnt() {
        return this.giftInfo == null ? 0L : giftInfo.receivedTrafficCnt;
    }

    public String getMusicNameWithSinger() {
        Object result = PatchProxy.apply(null, this, FeedInfo.class, "3");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // Returns the caption when it is non-empty and an empty string otherwise, so the unpatched
        // path never returns null.
        if (!TextUtils.isEmpty(getCaption())) {
            return getCaption();
        }
        return "";
    }

    public long getCmtCnt() {
        return cmtCnt;
    }

    public void setTotalReplyCnt(long totalCommentCount) {
        this.totalReplyCnt = totalCommentCount;
    }

    public long getTotalReplyCnt() {
        return totalReplyCnt;
    }

    public void setCmtCnt(long cmtCnt) {
        this.cmtCnt = cmtCnt;
    }


    public void setDanmuCnt(long cnt) {
        this.danmuCnt = cnt;
    }

    public long getDanmuCnt() {
        return this.danmuCnt;
    }

    public long getLikeCnt() {
        return likeCnt;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLlsid(String llsid) {
        this.llsid = llsid;
    }

    public void setLikeCnt(long count) {
        this.likeCnt = count;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }


    public int getPublicFlag() {
        return publicFlag;
    }

    public void setPublicFlag(int publicFlag) {
        this.publicFlag = publicFlag;
    }

    public boolean isIxreNixType() {
        return itemType == 28;
    }

    public boolean isDynamic() {
        Object result = PatchProxy.apply(null, this, FeedInfo.class, "2");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // Goes through getItemType, while isUserDynamicType reads the itemType field directly;
        // both compare with 23.
        return getItemType() == 23;
    }

    @Nullable
    public List<AuthorInfo> getRecoUsers() {
        return recoUsers;
    }

    public SingChainsVoiceVO getSequencedVoiceVO() {
        return mSequencedVoiceVO;
    }

    public void setSequencedVoiceVO(SingChainsVoiceVO sequencedVoiceVO){
        mSequencedVoiceVO = sequencedVoiceVO;
    }

    public boolean isUserDynamicType() {
        return itemType == 23;
    }

    /**
     * Transient like the next two fields, so Gson skips them; the duet card id below is a fresh
     * random UUID for each new instance, including each parsed one.
     */
    public transient String kuolieFilter;

    public transient boolean notDependOnSurface = false;

    /**
     * 全局标记卡片唯一id
     */
    public transient String duetCardUuid = UUID.randomUUID().toString();

    /**
     * A duet guide card is the feed item that carries a duetFeed payload (the duet recommendation
     * feed's cards); duetCardType inside it tells match, music and user cards apart.
     */
    public boolean isDuetGuideType() {
        return duetFeed != null;
    }

    public boolean isDuetMatchGuideType() {
        Object result = PatchProxy.apply(null, this, FeedInfo.class, "6");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        if (!isDuetGuideType()) {
            return false;
        }
        // Match type is the only one that also holds when duetFeed has no duetCardType;
        // otherwise its int value must be 0. Music needs 1 and user needs 2.
        return duetFeed != null && (!duetFeed.has("duetCardType") || duetFeed.get("duetCardType").getAsInt() == 0);
    }

    public boolean isDuetMusicGuideType() {
        Object result = PatchProxy.apply(null, this, FeedInfo.class, "7");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        if (!isDuetGuideType()) {
            return false;
        }
        // Unlike the match check, a missing duetCardType gives false here; a duetFeed of
        // {"duetCardType":1} is a music card.
        return duetFeed != null && (duetFeed.has("duetCardType") && duetFeed.get("duetCardType").getAsInt() == 1);

    }

    public boolean isDuetUserGuideType() {
        Object result = PatchProxy.apply(null, this, FeedInfo.class, "8");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        if (!isDuetGuideType()) {
            return false;
        }
        // A duetCardType other than 0, 1 or 2 matches none of the three checks.
        return duetFeed != null && (duetFeed.has("duetCardType") && duetFeed.get("duetCardType").getAsInt() == 2);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        Object result = PatchProxy.applyOneRefs(obj, this, FeedInfo.class, "1");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // Equal only when isDraft agrees and itemId matches, with TextUtils.equals letting two
        // null ids match, so a draft copy never equals the published item with the same id.
        if (obj instanceof FeedInfo) {
            FeedInfo info = (FeedInfo) obj;
            return info.isDraft == isDraft && TextUtils.equals(info.itemId, itemId);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals: itemId "a" as a draft hashes to 31 * 97 + 1 = 3008,
        // and a null itemId contributes 0.
        int result = itemId != null ? itemId.hashCode() : 0;
        return 31 * result + (isDraft ? 1 : 0);
    }

    @Override
    public String toString() {
        Object result = PatchProxy.apply(null, this, FeedInfo.class, "9");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // Nested objects and lists print through their own toString, and transient UI flags such
        // as hasLuckDanmuShown and isPressedInEmpty are included.
        return "FeedInfo{itemId='" + itemId + "', itemType=" + itemType + ", publicFlag=" + publicFlag + ", caption='"
                + caption + "', deliverCnt=" + deliverCnt + ", likeCnt=" + likeCnt + ", cmtCnt=" + cmtCnt
                + ", danmuCnt=" + danmuCnt + ", totalReplyCnt=" + totalReplyCnt + ", shareCnt=" + shareCnt
                + ", userDanmuCnt=" + userDanmuCnt + ", userDanmuLikeCnt=" + userDanmuLikeCnt + ", userFirstDanmuTime="
                + userFirstDanmuTime + ", authorInfo=" + authorInfo + ", videoInfo=" + videoInfo + ", llsid='" + llsid
                + "', liked=" + liked + ", musicInfo=" + musicInfo + ", isDraft=" + isDraft + ", draftInfo=" + draftInfo
                + ", cid='" + cid + "', isNewbieItem=" + isNewbieItem + ", pinTop=" + pinTop + ", danmuStyle="
                + danmuStyle + ", recoReason='" + recoReason + "', userAtMarkInfos=" + userAtMarkInfos + ", publishTs="
                + publishTs + ", showWaitingDanmu=" + showWaitingDanmu + ", isDanmuOpen=" + isDanmuOpen + ", splitOpen="
                + splitOpen + ", hasLuckDanmuShown=" + hasLuckDanmuShown + ", isPressedInEmpty=" + isPressedInEmpty
                + ", notDependOnSurface=" + notDependOnSurface + ", layout=" + layout + ", recoUsers=" + recoUsers + "}";
    }

    /**
     * One rank badge of the item; rankType picks a TYPE_ constant, while rankInfo, briefRankInfo
     * and link hold the long text, the short text and the link for that text.
     */
    public static class RankInfo extends BaseItem {
        /**
         * 近期新发布 新发布ts没有排名
         */
        public static final int TYPE_NEW = 0;
        /**
         * 近期收听累计
         */
        public static final int TYPE_TOTAL = 1;

        /**
         * 近期收到礼物
         */
        public static final int TYPE_GIFT = 2;

        /**
         * 近期上榜
         */
        public static final int TYPE_TOTAL_LISTEN = 3;

        /**
         * 近期收到礼物
         */
        public static final int TYPE_TOTAL_GIFT = 4;

        /**
         * 近期总人气
         */
        public static final int TYPE_TOTAL_SCORE = 5;


       public boolean isMusicRank(){
            // True for TYPE_NEW, TYPE_TOTAL, TYPE_GIFT and TYPE_TOTAL_SCORE; TYPE_TOTAL_LISTEN,
            // TYPE_TOTAL_GIFT and any unknown rankType give false.
            if(rankType == TYPE_NEW || rankType == TYPE_TOTAL || rankType == TYPE_GIFT || rankType == TYPE_TOTAL_SCORE){
                return true;
            }
            return false;
       }
        /**
         *  类型 0：最新发布 1：近期收听累计 2：近期礼物 3：热门上榜 4:礼物收到总数 5:总积分即累计人气
         */
        @SerializedName("rankType")
        public int rankType;

         /*
         * 排行信息
         */
        @SerializedName("rankInfo")
        public String rankInfo;
        /**
         * 简短的排行信息
         */
        @SerializedName("briefRankInfo")
        public String briefRankInfo;

        /**
         * 文字对应的链接
         */
        @SerializedName("link")
        public String link;

    }

    /**
     * Backs getTotalGifts and getReceivedTrafficCnt on the item; giftSenders stays an empty list
     * when its key is absent.
     */
    public static class GiftInfo extends BaseItem {
        @SerializedName("totalGifts")
        public long totalGifts;
        @SerializedName("trafficEffective")
        public boolean trafficEffective;
        @SerializedName("receivedTrafficCnt")
        public long receivedTrafficCnt;

        @SerializedName("giftSenders")
        public List<GiftHistoryInfo> giftSenders = new ArrayList<>();
    }

    public static class DanmuPanelTip extends BaseItem {
        @SerializedName("text")
        public String text;

        @SerializedName("link")
        public String link;

        @SerializedName("userHeads")
        public List<String> userHeads = new ArrayList<>();
    }

    public static class DanmuPoolTip extends BaseItem {
        @SerializedName("showTip")
        public boolean showTip;

        /**
         * Field names differ from the JSON keys here: entryName reads btnText and shortLink reads
         * submitLink.
         */
        @SerializedName("btnText")
        public String entryName;

        @SerializedName("hasDanmuPkg")
        public boolean hasDanmuPkg;

        @SerializedName("userHeads")
        public List<String> userHeads = new ArrayList<>();

        @SerializedName("submitLink")
        public String shortLink;
    }

    public static class KsInfo extends BaseItem {
        @SerializedName("sharedToKs")
        public boolean sharedToKs;

        @SerializedName("shareCornerMark")
        public String shareCornerMark;

        /**
         * Has no SerializedName, so Gson matches it only by the key syncingToKs.
         */
        public boolean syncingToKs;
    }

    public static class SolmelixFeedInfo extends BaseItem {
        @SerializedName("templateReady")
        public boolean templateReady;

        @SerializedName("templateItemId")
        public String templateItemId;

        @SerializedName("templateUserId")
        public String templateUserId;

        @SerializedName("clickableRectangle")
        public Rectangle clickableRectangle;

        public static class Rectangle extends BaseItem {
            @SerializedName("x")
            public int x;

            @SerializedName("y")
            public int y;

            @SerializedName("width")
            public int width;

            @SerializedName("height")
            public int height;
        }
    }

    /**
     * Tracks progress toward a sing-count target tied to bindItemId, with a creation time that
     * ages the guide out after one minute.
     */
    public static class ExposeGuideInfo extends BaseItem {
        @SerializedName("bindItemId")
        public String bindItemId;

        @SerializedName("curSingItemCnt")
        public long curSingItemCnt;

        @SerializedName("targetSingItemCnt")
        public long targetSingItemCnt;

        @SerializedName("rewardShowCnt")
        public long rewardShowCnt;

        /**
         * Defaults to the moment the object is built, which for a parsed response is the parse
         * time unless the payload carries a triggerTs key.
         */
        public long triggerTs = System.currentTimeMillis();

        public boolean isFinished() {
            // Only exact equality counts: 3 of 3 is finished, while 2 of 3 is not.
            return curSingItemCnt == targetSingItemCnt;
        }

        public boolean isOutdated() {
            Object result = PatchProxy.apply(null, this, ExposeGuideInfo.class, "1");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
            // 1 * 60 * 1000 = 60000 ms, so a guide built at time T is outdated from T + 60001 ms
            // on and not yet at exactly T + 60000.
            return System.currentTimeMillis() - triggerTs > 1 * 60 * 1000;
        }
    }

}
