/*
 * Gson model of one page of UserWorkCard items, with the next-page cursor, an online count,
 * today's and the daily-limit like counts, and an optional PromptInfo.
 */
package com.kwai.sun.hisense.ui.new_friends.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.kwai.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class UserWorkCardListResponse
    extends BaseItem {

    @SerializedName("cardInfo")
    public List<UserWorkCard> cardInfo = new ArrayList();

    @SerializedName("nextCursor")
    public String nextCursor;
    @SerializedName("onlineCnt")
    public int onlineCnt;
    /**
     * The JSON key likedCntToday maps to likedCnt, and likeCntLimitDaily maps to totalLikeCnt, so
     * the field names differ from the wire names.
     */
    @SerializedName("likedCntToday")
    public int likedCnt;
    @SerializedName("likeCntLimitDaily")
    public int totalLikeCnt;
    @SerializedName("promptInfo")
    public PromptInfo promptInfo;

    /**
     * Returns true only for a non-empty cursor that is not "-1". nextCursor has no default, so a
     * missing key gives null, which counts as no more pages.
     */
    public boolean hasMore() {
        return !TextUtils.isEmpty(nextCursor) && !TextUtils.equals(nextCursor, "-1");
    }
}
