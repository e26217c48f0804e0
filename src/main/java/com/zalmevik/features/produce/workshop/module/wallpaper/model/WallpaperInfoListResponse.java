/*
 * Gson-mapped page of gallery images for wallpapers, with a cursor for the next page.
 */
package com.zalmevik.features.produce.workshop.module.wallpaper.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.editor.video_edit.model.GalleryImageInfo;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;

public class WallpaperInfoListResponse extends BaseItem {
    @SerializedName("list")
    public ArrayList<GalleryImageInfo> list = new ArrayList<GalleryImageInfo>();
    public String nextCursor = "";

    public String getNextCursor() {
        return nextCursor;
    }

    public void setNextCursor(String nextCursor) {
        this.nextCursor = nextCursor;
    }

    /**
     * More pages exist only when nextCursor is non-empty and not "-1". For example, null or ""
     * gives false, "-1" gives false and "20" gives true. A result supplied by PatchProxy takes
     * precedence.
     */
    public boolean isHasMore() {
        Object result = PatchProxy.apply(null, this, WallpaperInfoListResponse.class, "1");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return !TextUtils.isEmpty(nextCursor) && !("-1").equals(nextCursor);
    }
}
