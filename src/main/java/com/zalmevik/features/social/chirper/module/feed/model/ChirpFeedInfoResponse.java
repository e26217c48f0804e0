/*
 * Gson-mapped page of feed cards plus the cursor for the next page.
 */
package com.zalmevik.features.social.chirper.module.feed.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.features.social.chirper.data.model.ChirpFeedInfo;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;

public class ChirpFeedInfoResponse extends BaseItem {
    @SerializedName("nextCursor")
    public String nextCursor;

    @SerializedName("chirpCards")
    public ArrayList<ChirpFeedInfo> chirpCardList;

    /**
     * A null, empty or "-1" cursor means the last page; for example "20" gives true and "-1" gives
     * false.
     */
    public boolean isHasMore() {
        return !"-1".equals(nextCursor) && !TextUtils.isEmpty(nextCursor);
    }
}
