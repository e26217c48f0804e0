/*
 * Gson-mapped page of cards, with a paging cursor, daily like counters, an optional prompt and an
 * online count.
 */
package com.kwai.sun.hisense.ui.sen_friends.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.kwai.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class UserWorkCardListResponse extends BaseItem {
    /**
     * A null, empty or "-1" cursor means no further page; "20" would mean more.
     */
    public boolean hasMore() {
        return !TextUtils.isEmpty(nextCursor) && !TextUtils.equals(nextCursor, "-1");
    }

    @SerializedName("cardInfo")
    public List<UserWorkCard> cardInfo = new ArrayList<>();
    @SerializedName("sameCityNoRes")
    public boolean sameCityNoRes;
    @SerializedName("nextCursor")
    public String nextCursor;
    /**
     * The JSON key is likeCntLimitDaily, though the field is named totalLikeCnt.
     */
    @SerializedName("likeCntLimitDaily")
    public int totalLikeCnt;
    @SerializedName("promptInfo")
    public PromptInfo promptInfo;
    @SerializedName("likedCntToday")
    public int likedCnt;
    @SerializedName("onlineCnt")
    public int onlineCnt;
}
