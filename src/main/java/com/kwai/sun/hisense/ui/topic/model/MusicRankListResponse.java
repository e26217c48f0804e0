/*
 * Maps a music rank response from JSON through Gson: the caller's own entry in myRank and the
 * ranked entries in rankList. getAllRankInfo merges both into one list, and each RankInfo can
 * become a FeedInfo through toFeed to point at its feed item.
 */
package com.kwai.sun.hisense.ui.topic.model;

import com.google.gson.annotations.SerializedName;
import com.kwai.hisense.framework.model.userinfo.SenderInfo;
import com.kwai.sun.hisense.ui.feed.model.FeedInfo;
import com.kwai.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class MusicRankListResponse extends BaseItem
{
    @SerializedName("myRank")
    public RankInfo myRank;

    @SerializedName("rankList")
    public List<RankInfo> rankList = new ArrayList<>();

    /**
     * Builds a new list on each call, with myRank first if present and then every rankList entry
     * in order. For example, myRank plus three ranked entries gives four items with myRank at
     * index 0. A null myRank and an empty rankList give an empty list.
     */
    public List<RankInfo> getAllRankInfo(long karableId)
    {
        List<RankInfo> list = new ArrayList<>();
        if (null != myRank)
        {
            // Changes myRank itself rather than a copy, so these fields stay set on the response
            // object after the call.
            myRank.karableId = karableId;
            myRank.isSelfTip = true;
            list.add(myRank);
        }
        list.addAll(rankList);
        return list;
    }

    public static class RankInfo extends BaseItem
    {
        @SerializedName("userInfo")
        public SenderInfo userInfo;

        @SerializedName("commentCnt")
        public long commentCnt;

        @SerializedName("likedCnt")
        public long likedCnt;

        @SerializedName("hotScore")
        public long hotScore;

        @SerializedName("rank")
        public int rank;

        @SerializedName("cid")
        public String cid;

        @SerializedName("promptInfo")
        public String promptInfo;

        @SerializedName("buttonType")
        public int buttonType;

        @SerializedName("itemId")
        public String itemId;

        @SerializedName("llsid")
        public String llsid;

        /**
         * Starts at 1, the value toFeed passes on unless the response sets dataType.
         */
        @SerializedName("dataType")
        public int dataType = 1;

        @SerializedName("karableId")
        public long karableId;

        public boolean isSelfTip;

        /**
         * Copies only itemId, llsid, cid and dataType into a new FeedInfo; user info and counts
         * are not carried over.
         */
        public FeedInfo toFeed()
        {
            FeedInfo feedInfo = new FeedInfo();
            feedInfo.setItemId(itemId);
            feedInfo.setLlsid(llsid);
            feedInfo.cid = cid;
            feedInfo.setDataType(dataType);
            return feedInfo;
        }
    }
}
