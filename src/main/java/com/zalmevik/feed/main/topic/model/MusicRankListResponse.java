/*
 * Gson model of a music rank list: the caller's own entry plus the ranked entries. Each entry can
 * be turned into a FeedInfo for playback or navigation.
 */
package com.zalmevik.feed.main.topic.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.zalmevik.framework.common.model.userinfo.SenderInfo;

import java.util.ArrayList;
import java.util.List;

public class MusicRankListResponse extends BaseItem {
    @SerializedName("myRank")
    public RankInfo myRank;
    @SerializedName("rankList")
    public List<RankInfo> rankList = new ArrayList<>();

    /**
     * Returns a new list with myRank first, stamped with id and flagged as the caller's own tip,
     * followed by rankList. For example, with myRank and 3 ranked entries the result holds 4
     * items. myRank itself is modified, so each call re-stamps the same object.
     */
    public List<RankInfo> getAllRankInfo(long id) {
        List<RankInfo> result = new ArrayList<>();
        if (myRank != null) {
            myRank.karableId = id;
            myRank.isSelfTip = true;
            result.add(myRank);
        }
        result.addAll(rankList);
        return result;
    }

    public static class RankInfo extends BaseItem {

        @SerializedName("itemId")
        public String itemId;

        @SerializedName("cid")
        public String cid;

        @SerializedName("llsid")
        public String llsid;

        /**
         * Stays 1 when the JSON omits dataType. toFeed passes it on.
         */
        @SerializedName("dataType")
        public int dataType = 1;

        @SerializedName("buttonType")
        public int buttonType;

        @SerializedName("hotScore")
        public long hotScore;

        //评论数
        @SerializedName("commentCnt")
        public long commentCnt;

        @SerializedName("likedCnt")
        public long likedCnt;

        @SerializedName("userInfo")
        public SenderInfo userInfo;

        @SerializedName("promptInfo")
        public String promptInfo;
        @SerializedName("rank")
        public int rank;

        @SerializedName("karableId")
        public long karableId;

        /**
         * Not read from JSON. Only getAllRankInfo sets it.
         */
        public boolean isSelfTip;


        /**
         * Carries over only itemId, llsid, cid and dataType. Counts, user info and rank are not
         * copied.
         */
        public FeedInfo toFeed() {
            FeedInfo feed = new FeedInfo();
            feed.setItemId(itemId);
            feed.setLlsid(llsid);
            feed.cid = cid;
            feed.setDataType(dataType);
            return feed;
        }

    }

}
