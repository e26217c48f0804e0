/*
 * Gson model for one page of danmu groups plus the paging cursor.
 */
package com.kwai.sun.hisense.ui.barrage_library.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.kwai.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class BarrageLibraryListItem extends BaseItem {
    @SerializedName("nextCursor")
    public String nextCursor = "0";
    @SerializedName("list")
    public List<DanmuGroup> list = new ArrayList<>();

    public boolean isHasMore() {
        // False only for the cursor "-1"; the default "0" and a null cursor both report more.
        return !TextUtils.equals("-1", nextCursor);
    }
}
