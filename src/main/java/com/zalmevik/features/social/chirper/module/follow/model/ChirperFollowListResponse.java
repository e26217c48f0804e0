/*
 * Gson-mapped page of followed chirpers plus the cursor for the next page.
 */
package com.zalmevik.features.social.chirper.module.follow.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.features.social.chirper.data.model.ChirperInfo;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;

public class ChirperFollowListResponse extends BaseItem {

    @SerializedName("nextCursor")
    public String nextCursor;

    @SerializedName("list")
    public ArrayList<ChirperInfo> list;

    /**
     * A null, empty or "-1" cursor ends paging; for example "40" gives true and "" gives false.
     */
    public boolean isHasMore() {
        return !"-1".equals(nextCursor) && !TextUtils.isEmpty(nextCursor);
    }
}
