/*
 * Response page holding one RankInfo plus a paging cursor, from which isHasMore decides whether
 * another page can be requested.
 */
package com.kwai.sun.hisense.ui.rank.model;

import com.kwai.sun.hisense.util.okhttp.BaseItem;

public class RankInfoResp extends BaseItem {
    private RankInfo rankInfo;
    private String nextCursor;

    public RankInfo getRankInfo() {
        return rankInfo;
    }

    public void setRankInfo(RankInfo rankInfo) {
        this.rankInfo = rankInfo;
    }

    public String getNextCursor() {
        return nextCursor;
    }

    public void setNextCursor(String nextCursor) {
        this.nextCursor = nextCursor;
    }

    /**
     * False for a null cursor or one equal to "-1" after trimming, e.g. " -1 " gives false and
     * "20" gives true.
     */
    public boolean isHasMore() {
        return !(nextCursor == null || "-1".equals(nextCursor.trim()));
    }
}
