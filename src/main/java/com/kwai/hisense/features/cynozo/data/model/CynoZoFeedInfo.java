/*
 * Gson-mapped feed card for the CynoZo list, adding room, activity, ranking, image, tag and
 * counter data to BaseFeedInfo. Server keys map through @SerializedName, unannotated fields map
 * under their own names, and transient fields stay out of JSON and hold per-view UI state. Many
 * accessors only read or write fields inherited from BaseFeedInfo. Seven methods first ask
 * PatchProxy for a result and run their own body only when it returns the PatchProxyResult.class
 * marker; any other value is cast and returned in its place. Equality rests on itemId alone.
 */
package com.kwai.hisense.features.cynozo.data.model;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.kwai.hisense.framework.model.feed.ActivityInfo;
import com.kwai.hisense.framework.model.feed.AudioInfo;
import com.kwai.hisense.framework.model.feed.BaseFeedInfo;
import com.zalmevik.framework.common.model.ktv.JalvoFenInfo;
import com.kwai.hisense.framework.model.music.MusicInfo;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.framework.common.model.userinfo.AuthorInfo;
import com.zalmevik.framework.common.model.userinfo.LocationInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class CynoZoFeedInfo extends BaseFeedInfo {

    @SerializedName("roomFeed")
    public JalvoFenInfo ixreNixInfo;
    @SerializedName("activityInfo")
    public ActivityInfo activityInfo;
    @SerializedName("newbieItem")
    public boolean isNewbieItem;//是否新手item
    @SerializedName("pinTop")
    public boolean pinTop;//是否置顶
    @SerializedName("recoReason")
    public String recoReason;
    @SerializedName("albumType")
    public int albumType;
    public String officialSummary;//自定义官方标题
    /** The card's pictures (the feeds' imageList). */
    @SerializedName("imageList")
    public List<FeedInfo.ImageInfo> imageList;

    /**
     * These three flags are transient, so Gson neither fills nor writes them; they start false on
     * each new instance and live only in memory.
     */
    public transient boolean hasTooltipsShown;//tooltips已显示

    public transient boolean isPressedInEmpty;//是否在空白区域点击

    public transient boolean notDependOnSurface;//当前Feed在 Surface 生命周期不导致播放

    /**
     * The two type checks test itemType against different values (28 and 29), so an item matches
     * at most one of them, and any other value matches neither.
     */
    public boolean isIxreNixType() {
        return itemType == 28;
    }

    public boolean isCynoZoFeedType() {
        return itemType == 29;
    }

    @Override
    public int getAuthorRelationship() {
        // Returns the author's follow status, or -1 when authorInfo is null; a PatchProxy result
        // other than the marker is unboxed through Number instead.
        Object o = PatchProxy.apply(null, this, CynoZoFeedInfo.class, "6");
        if (o != PatchProxyResult.class) {
            return ((Number) o).intValue();
        }
        return authorInfo != null ? authorInfo.getFollowStatus() : -1;
    }

    /**
     * Assigns the inherited authorInfo field, which getAuthorInfo and getAuthorRelationship both
     * read back.
     */
    @Override
    public void setAuthorInfo(AuthorInfo authorInfo) {
        this.authorInfo = authorInfo;
    }

    /**
     * One ranking badge from the "rankInfos" array, holding display text, a rankType drawn from
     * the TYPE_ constants, and a link.
     */
    public static class RankInfo extends BaseItem {

        public static final int TYPE_NEW = 0;
        public static final int TYPE_TOTAL = 1;
        public static final int TYPE_GIFT = 2;
        public static final int TYPE_TOTAL_LISTEN = 3;
        public static final int TYPE_TOTAL_GIFT = 4;

        @SerializedName("rankInfo")
        public String rankInfo;
        @SerializedName("rankType")
        public int rankType;
        @SerializedName("link")
        public String link;

        /**
         * True for TYPE_NEW, TYPE_TOTAL and TYPE_GIFT (0 to 2); TYPE_TOTAL_LISTEN, TYPE_TOTAL_GIFT
         * and any unlisted value give false, e.g. rankType 3 returns false.
         */
        public boolean isMusicRank() {
            return rankType == TYPE_NEW || rankType == TYPE_TOTAL || rankType == TYPE_GIFT;
        }
    }

    public int publicFlag;
    public long cmtCnt;
    public long totalReplyCnt;
    @SerializedName("shareCnt")
    public long shareCnt;
    public boolean liked;
    public LocationInfo locationInfo;
    @SerializedName("publishTs")
    public long publishTs;
    @SerializedName("singEndMs")
    public long singEndMs;
    public boolean collected;
    @SerializedName("bandPinTop")
    public boolean bandPinTop;//是否乐队pin
    @SerializedName("interestTags")
    public List<String> interestTags;//兴趣标签
    public boolean showFootprint;//是否展示我的足迹

    @Override
    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    @Override
    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }


    @Override
    public String getCaption() {
        return caption;
    }

    @Override
    public void setCaption(String caption) {
        this.caption = caption;
    }

    public long getCmtCnt() {
        return cmtCnt;
    }

    public void setCmtCnt(long cmtCnt) {
        this.cmtCnt = cmtCnt;
    }

    @Override
    public AuthorInfo getAuthorInfo() {
        return authorInfo;
    }


    @Override
    public String getLlsid() {
        return llsid;
    }

    public void setLlsid(String llsid) {
        this.llsid = llsid;
    }


    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getOfficialSummary() {
        return this.officialSummary;
    }

    public void setOfficialSummary(String officialSummary) {
        this.officialSummary = officialSummary;
    }

    public int getPublicFlag() {
        return publicFlag;
    }

    public void setPublicFlag(int publicFlag) {
        this.publicFlag = publicFlag;
    }


    @Override
    public void setMusicInfo(MusicInfo musicInfo) {
        this.musicInfo = musicInfo;
    }

    @Override
    public MusicInfo getMusicInfo() {
        return musicInfo;
    }

    @Override
    public AudioInfo getAudioInfo() {
        return audioInfo;
    }

    @Override
    public boolean isPlayUrlAvailable() {
        Object o = PatchProxy.apply(null, this, CynoZoFeedInfo.class, "3");
        if (o != PatchProxyResult.class) {
            return (Boolean) o;
        }
        // Each link is null-checked in turn, so a missing audioInfo, a missing URL object, or a
        // null or empty URL string all give false without throwing.
        return audioInfo != null && audioInfo.getAudioUrl() != null && !TextUtils.isEmpty(audioInfo.getAudioUrl().getUrl());
    }

    @Override
    public boolean isAudioPlay() {
        Object o = PatchProxy.apply(null, this, CynoZoFeedInfo.class, "2");
        if (o != PatchProxyResult.class) {
            return (Boolean) o;
        }
        // Reaches the same URL as isPlayUrlAvailable but through getAudioInfo, with no null
        // checks. A null at any step throws inside the try, and the catch turns that into false.
        boolean result;
        try {
            result = !TextUtils.isEmpty(getAudioInfo().getAudioUrl().getUrl());
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    @Override
    public String getMusicName() {
        Object o = PatchProxy.apply(null, this, CynoZoFeedInfo.class, "4");
        if (o != PatchProxyResult.class) {
            return (String) o;
        }

        // Falls back to "" when the caption is null or empty, so the unpatched path never returns
        // null.
        if (!TextUtils.isEmpty(getCaption())) {
            return getCaption();
        }

        return "";
    }

    public String getMusicNameWithSinger() {
        Object o = PatchProxy.apply(null, this, CynoZoFeedInfo.class, "5");
        if (o != PatchProxyResult.class) {
            return (String) o;
        }
        // Builds the same value as getMusicName: the caption when non-empty, else "".
        if (!TextUtils.isEmpty(getCaption())) {
            return getCaption();
        }
        return "";
    }

    public boolean isSeparateProduct() {
        return false;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public long getTotalReplyCnt() {
        return totalReplyCnt;
    }

    public void setTotalReplyCnt(long totalReplyCnt) {
        this.totalReplyCnt = totalReplyCnt;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        Object o = PatchProxy.applyOneRefs(obj, this, CynoZoFeedInfo.class, "1");
        if (o != PatchProxyResult.class) {
            return (Boolean) o;
        }
        // Only itemId is compared, through TextUtils.equals, so two items with null ids count as
        // equal. A null argument or any object that is not a CynoZoFeedInfo gives false.
        if (obj instanceof CynoZoFeedInfo) {
            return TextUtils.equals(((CynoZoFeedInfo) obj).itemId, this.itemId);
        }
        return false;
    }

    @Override
    public String toString() {
        Object o = PatchProxy.apply(null, this, CynoZoFeedInfo.class, "7");
        if (o != PatchProxyResult.class) {
            return (String) o;
        }
        // Prints a fixed subset of fields, including the transient UI flags. It leaves out lists
        // such as imageList, interestTags and rankInfoList.
        return "FeedInfo{" +
                "itemId='" + itemId + '\'' +
                ", itemType=" + itemType +
                ", publicFlag=" + publicFlag +
                ", caption='" + caption + '\'' +
                ", officialSummary='" + officialSummary + '\'' +
                ", cmtCnt=" + cmtCnt +
                ", totalReplyCnt=" + totalReplyCnt +
                ", shareCnt=" + shareCnt +
                ", authorInfo=" + authorInfo +
                ", llsid='" + llsid + '\'' +
                ", liked=" + liked +
                ", musicInfo=" + musicInfo +
                ", cid='" + cid + '\'' +
                ", isNewbieItem=" + isNewbieItem +
                ", pinTop=" + pinTop +
                ", recoReason='" + recoReason + '\'' +
                ", publishTs=" + publishTs +
                ", hasTooltipsShown=" + hasTooltipsShown +
                ", isPressedInEmpty=" + isPressedInEmpty +
                ", notDependOnSurface=" + notDependOnSurface +
                '}';
    }

    //榜单
    @SerializedName("rankInfos")
    public List<RankInfo> rankInfoList = new ArrayList<>();

}
