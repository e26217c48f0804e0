/*
 * Represents one page of discovered friends: a total count, the list of authors, a cursor for the
 * next page and a recommendation config. isHasMore decides from the cursor alone whether another
 * page can be requested.
 */
package com.zalmevik.framework.common.model.userinfo;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class DiscoverFriendsList extends BaseItem {
    @SerializedName("totalCnt")
    public int totalCnt = 0;

    @SerializedName("nextCursor")
    public String nextCursor = "";

    @SerializedName("list")
    public List<AuthorInfo> list = new ArrayList();

    @SerializedName("recoConfig")
    public RecoConfig recoConfig;

    public static class RecoConfig extends BaseItem {
        @SerializedName("allowSyncKsRelation")
        public boolean allowSyncKsRelation;
    }

    /**
     * Returns false when nextCursor is null, empty or "-1", and true otherwise; for example "20"
     * yields true. TextUtils.isEmpty covers the null case.
     */
    public boolean isHasMore() {
        // A hot-fix patch may supply the result instead
        Object patched = PatchProxy.apply(null, this, DiscoverFriendsList.class, "1");
        // PatchProxyResult.class marks that no patch applied, so any other value is returned as
        // the patched Boolean.
        if (patched != PatchProxyResult.class) {
            return (Boolean) patched;
        }
        if (TextUtils.equals("-1", this.nextCursor) || TextUtils.isEmpty(this.nextCursor)) {
            return false;
        }
        return true;
    }
}
