/*
 * Paged Gson response for the screening list, whose items can arrive under any of three JSON keys,
 * plus a cursor that decides whether more pages exist.
 */
package com.kwai.hisense.live.module.room.playmode.screening.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;

public class KtvScreeningListInfoResponse extends BaseItem {
    /**
     * Accepts "musics", "records" or "list"; the empty initializer keeps list non-null when none
     * of them is present.
     */
    @SerializedName(value = "musics", alternate = {"records", "list"})
    public ArrayList<KtvScreeningListInfoModel> list = new ArrayList<>();

    /**
     * Cursor for the next page; empty by default, so a response without it reads as having no more
     * pages.
     */
    public String nextCursor = "";

    /**
     * Returns false for null, "" or "-1" and true otherwise, e.g. "20" gives true; a PatchProxy
     * result other than the sentinel overrides this.
     */
    public boolean isHasMore() {
        Object result = PatchProxy.apply(null, this, KtvScreeningListInfoResponse.class, "1");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // 为空或者"-1"为不分页
        return !(TextUtils.isEmpty(nextCursor) || "-1".equals(nextCursor));
    }
}
