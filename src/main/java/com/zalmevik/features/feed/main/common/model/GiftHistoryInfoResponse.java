/*
 * Gson-mapped page of gift-sender history, with a paging cursor, traffic counters, a board type
 * and a total gift count. isHasMore reads the cursor to decide whether another page follows. The
 * gift list starts as an empty list, so a response without a giftSenders key still has a list to
 * iterate.
 */
package com.zalmevik.features.feed.main.common.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.gift.GiftHistoryInfo;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class GiftHistoryInfoResponse extends BaseItem {
    /**
     * These are the values expected in trafficDisplayStatus; this class never compares against
     * them itself.
     */
    public static final int TRAFFIC_DISPLAY_STATUS_HIDDEN = 0;
    public static final int TRAFFIC_DISPLAY_STATUS_ACTIVE = 1;
    public static final int TRAFFIC_DISPLAY_STATUS_AVAILABLE = 2;

    @SerializedName("nextCursor")
    public String nextCursor;

    @SerializedName("giftSenders")
    public List<GiftHistoryInfo> gifts = new ArrayList<>();

    @SerializedName("trafficDisplayStatus")
    public int trafficDisplayStatus;

    @SerializedName("finishedTrafficCnt")
    public long finishedTrafficCnt;

    @SerializedName("receivedTrafficCnt")
    public long receivedTrafficCnt;

    @SerializedName("boardType")
    public int boardType;

    @SerializedName("totalGifts")
    public long totalGifts;

    public int getTrafficDisplayStatus() {
        return trafficDisplayStatus;
    }

    public boolean isHasMore() {
        // A non-marker result from PatchProxy replaces the computed answer.
        Object result = PatchProxy.apply(null, this, GiftHistoryInfoResponse.class, "1");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // This is the same cursor rule as the profile feed: a null, empty or "-1" cursor means no
        // further page, and any other value, such as "12", means more.
        return (!TextUtils.isEmpty(nextCursor) && !TextUtils.equals(nextCursor, "-1"));
    }
}
