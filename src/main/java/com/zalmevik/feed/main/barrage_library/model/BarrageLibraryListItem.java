/*
 * Gson model of one page of grouped barrages plus the cursor for the next page.
 */
package com.zalmevik.feed.main.barrage_library.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class BarrageLibraryListItem extends BaseItem {

    @SerializedName("list")
    public List<DanmuGroup> list = new ArrayList<>();

    @SerializedName("nextCursor")
    public String nextCursor = "0";

    /**
     * Any cursor except "-1" counts as more, including the default "0" and null, because
     * TextUtils.equals("-1", null) is false.
     */
    public boolean isHasMore(){

        // "-1" marks the end of the list
        if(TextUtils.equals("-1", nextCursor))
            return false;

        return true;

    }

}
