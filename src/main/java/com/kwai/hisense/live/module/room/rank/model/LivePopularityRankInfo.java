/*
 * One page of a popularity board: the board users, a cursor for the next page, the viewer's own
 * ticket counters and a club rank. isHasMore decides paging from the cursor alone.
 */
package com.kwai.hisense.live.module.room.rank.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;

public class LivePopularityRankInfo extends BaseItem {

    @SerializedName("nextCursor")
    public String nextCursor;

    @SerializedName("selfStat")
    public SelfStatus selfStatus;

    @SerializedName("voteUserCount")
    public int voteUserCount;

    @SerializedName("boardUsers")
    public ArrayList<LivePopularityUserInfo> boardUsers;

    @SerializedName("clubRank")
    public ClubRank clubRank;

    /**
     * Returns true only when nextCursor is non-empty and is not the string -1. A null, empty or -1
     * cursor gives false, while a cursor such as 20 gives true.
     */
    public boolean isHasMore() {
        // PatchProxy may supply a replacement result; PatchProxyResult.class is the value meaning
        // it supplied none, so the local check runs.
        Object objResponse = PatchProxy.apply(null, this, LivePopularityRankInfo.class, "1");
        if (objResponse != PatchProxyResult.class) {
            return (boolean) objResponse;
        }

        return !"-1".equals(nextCursor) && !TextUtils.isEmpty(nextCursor);
    }

    /**
     * Ticket counters; SendPopularityTicketResponse also uses this type.
     */
    public static class SelfStatus extends BaseItem {
        @SerializedName("maxTicketCnt")
        public int maxTicketCnt;
        @SerializedName("popularityPerTicket")
        public int popularityPerTicket;
        @SerializedName("sentTicketCnt")
        public int sentTicketCnt;
    }

    public static class ClubRank extends BaseItem {
        @SerializedName("rank")
        public String rank;
        @SerializedName("rankTips")
        public String rankTips;
    }
}
