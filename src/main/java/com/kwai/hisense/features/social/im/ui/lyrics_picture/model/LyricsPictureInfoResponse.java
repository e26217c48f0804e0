/*
 * Gson model for one page of lyric picture items and the cursor for the next page; isHasMore reads
 * the cursor to tell whether another page exists.
 */
package com.kwai.hisense.features.social.im.ui.lyrics_picture.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.UrlManifest;
import com.zalmevik.framework.common.model.im.IMBaseItem;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class LyricsPictureInfoResponse extends BaseItem {

    /**
     * Gson keeps the initial value when a key is absent from the JSON, so in that case list and
     * nextCursor are not null.
     */
    @SerializedName("list")
    public List<LyricsPictureInfo> list = new ArrayList<>();

    @SerializedName("nextCursor")
    public String nextCursor = "";

    public static class LyricsPictureInfo extends IMBaseItem {
        /**
         * Values for itemType: 0 for a normal item, 1 for the bottom entry.
         */
        public static final int ITEM_TYPE_ITEM = 0;
        public static final int ITEM_TYPE_BOTTOM = 1;

        @SerializedName("image")
        public UrlManifest image;

        @SerializedName("name")
        public String name;

        @SerializedName("musicId")
        public String musicId;

        @SerializedName("styleName")
        public String styleName;

        @SerializedName("width")
        public int width;

        @SerializedName("height")
        public int height;

        /**
         * 图片时间戳
         */
        @SerializedName("timestamp")
        public long timestamp = 0L;

        /**
         * transient stops Gson from reading or writing this field, so it stays 0 unless code sets
         * it.
         */
        public transient int itemType = 0;
    }

    public boolean isHasMore() {
        Object result = PatchProxy.apply(null, this, LyricsPictureInfoResponse.class, "1");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // No more pages when the cursor is null, empty or -1; for example a nextCursor of 20
        // returns true and -1 returns false.
        return !(TextUtils.equals("-1", nextCursor) || TextUtils.isEmpty(nextCursor));
    }
}
