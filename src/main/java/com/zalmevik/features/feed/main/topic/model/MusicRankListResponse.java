/*
 * Models one page of a music ranking board parsed by Gson, with a separate myRank entry alongside
 * rankList. getAllRankInfo merges the two into one display list with myRank first and tagged.
 * isHasMore reads nextCursor to tell whether another page follows. RankInfo.toFeed turns a row
 * into a FeedInfo that carries only its identifiers.
 */
package com.zalmevik.features.feed.main.topic.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.zalmevik.framework.common.model.userinfo.SenderInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class MusicRankListResponse extends BaseItem {
    @SerializedName("boardPeriod")
    public String boardPeriod;

    @SerializedName("myRank")
    public RankInfo myRank;

    @SerializedName("rankList")
    public List<RankInfo> rankList = new ArrayList<>();

    @SerializedName("nextCursor")
    public String nextCursor;

    @SerializedName("province")
    public String province;

    @SerializedName("city")
    public String city;

    /**
     * @return 榜单
     */
    public List<RankInfo> getAllRankInfo(long karableId) {
        if (PatchProxy.isSupport(MusicRankListResponse.class)) {
            Object result = PatchProxy.applyOneRefs(karableId, this, MusicRankListResponse.class, "2");
            // Any value other than the PatchProxyResult.class sentinel replaces the method body
            // below.
            if (result != PatchProxyResult.class) {
                return (List<RankInfo>) result;
            }
        }
        // Builds a new list on each call: with myRank present and three rows in rankList, the
        // result holds four entries, with myRank at index 0.
        List<RankInfo> result = new ArrayList<>();
        // myRank is changed in place, so the karableId and isSelfTip written here stay on the
        // response's own object after the call.
        if (myRank != null) {
            myRank.karableId = karableId;
            myRank.isSelfTip = true;

            result.add(myRank);
        }
        result.addAll(rankList);
        return result;
    }

    public boolean isHasMore() {
        Object result = PatchProxy.apply(null, this, MusicRankListResponse.class, "1");
        if (result != PatchProxyResult.class) {
            return (boolean) result;
        }
        // A next page exists only when the cursor is non-empty and not the literal "-1": null, ""
        // and "-1" give false, and "20" gives true.
        return !TextUtils.isEmpty(nextCursor) && !"-1".equals(nextCursor);
    }

    public static class RankInfo extends BaseItem {
        @SerializedName("itemId")
        public String itemId;
        @SerializedName("llsid")
        public String llsid;
        @SerializedName("cid")
        public String cid;
        @SerializedName("userInfo")
        public SenderInfo userInfo;
        @SerializedName("promptInfo")
        public String promptInfo;
        @SerializedName("karableId")
        public long karableId;
        @SerializedName("hotScore")
        public long hotScore;
        @SerializedName("likedCnt")
        public long likedCnt;
        @SerializedName("commentCnt")
        public long commentCnt;
        @SerializedName("buttonType")
        public int buttonType;
        @SerializedName("rank")
        public int rank;
        @SerializedName("ktvScore")
        public String ktvScore;
        @SerializedName("dataType")
        public int dataType = 1;

        /**
         * Bound to no JSON key; getAllRankInfo sets it to true on myRank only.
         */
        public boolean isSelfTip;

        /**
         * Copies only itemId, llsid, cid and dataType into a new FeedInfo, leaving the user, score
         * and count fields behind.
         */
        public FeedInfo toFeed() {
            Object result = PatchProxy.apply(null, this, RankInfo.class, "1");
            if (result != PatchProxyResult.class) {
                return (FeedInfo) result;
            }
            FeedInfo feedInfo = new FeedInfo();
            feedInfo.setItemId(itemId);
            feedInfo.setLlsid(llsid);
            feedInfo.cid = cid;
            feedInfo.setDataType(dataType);
            return feedInfo;
        }
    }
}
