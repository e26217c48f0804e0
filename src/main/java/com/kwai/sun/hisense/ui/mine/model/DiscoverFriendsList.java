/*
 * Gson model of one page of AuthorInfo entries, with a total count, the cursor for the next page
 * and a RecoConfig carrying one sync flag.
 */
package com.kwai.sun.hisense.ui.mine.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.kwai.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class DiscoverFriendsList
    extends BaseItem {

    @SerializedName("totalCnt")
    public int totalCnt = 0;

    @SerializedName("nextCursor")
    public String nextCursor = "";

    @SerializedName("list")
    public List<AuthorInfo> list = new ArrayList();
    @SerializedName("recoConfig")
    public RecoConfig recoConfig;

    /**
     * More pages exist only when nextCursor is neither empty nor "-1". The default "" and a null
     * cursor both read as no more pages.
     */
    public boolean isHasMore() {
        return !TextUtils.equals("-1", nextCursor) && !TextUtils.isEmpty(nextCursor);
    }


    public static class RecoConfig
        extends BaseItem {

        @SerializedName("allowSyncKsRelation")
        public boolean allowSyncKsRelation;
    }
}
