/*
 * Carries one page of recommended users, the cursor for the next page and a relation-sync setting.
 */
package com.kwai.hisense.framework.model.userinfo;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.kwai.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现页签的推荐好友列表
 */
public class DiscoverFriendsList extends BaseItem {

    @SerializedName("totalCnt")
    public int totalCnt = 0;
    @SerializedName("nextCursor")
    public String nextCursor = "";
    @SerializedName("list")
    public List<AuthorInfo> list = new ArrayList<>();
    @SerializedName("recoConfig")
    public RecoConfig recoConfig;

    /**
     * Reports more pages only when nextCursor is not null, not empty and not "-1". For example,
     * "-1" gives false and "20" gives true.
     */
    public boolean isHasMore() {
        return !TextUtils.equals("-1", nextCursor) && !TextUtils.isEmpty(nextCursor);
    }

    public static class RecoConfig extends BaseItem {
        @SerializedName("allowSyncKsRelation")
        public boolean allowSyncKsRelation;
    }
}
