/*
 * One page of danmu groups from the barrage library, together with the cursor for the next page;
 * isHasMore reads the end of paging from that cursor.
 */
package com.zalmevik.features.feed.main.barrage_library.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class BarrageLibraryListItem extends BaseItem {

    @SerializedName("nextCursor")
    public String nextCursor = "0";

    @SerializedName("list")
    public List<DanmuGroup> list;

    public BarrageLibraryListItem() {
        this.list = new ArrayList<>();
    }

    public boolean isHasMore() {
        // When PatchProxy.apply returns anything other than the PatchProxyResult.class sentinel,
        // that value is returned and the body is skipped.
        Object result = PatchProxy.apply(null, this, BarrageLibraryListItem.class, "1");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // Only the exact cursor "-1" ends paging; "0", any other string or null give true.
        return !TextUtils.equals("-1", nextCursor);
    }
}
