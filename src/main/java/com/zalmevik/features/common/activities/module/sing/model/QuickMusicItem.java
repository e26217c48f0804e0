/*
 * Gson-mapped song entry for the quick sing list, with a highlighted segment bounded by begin and
 * end and its lyric text.
 */
package com.zalmevik.features.common.activities.module.sing.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class QuickMusicItem extends BaseItem {
    public static final int MAX_LINE_COUNT = 5;

    @SerializedName("musicId")
    public long musicId;

    @SerializedName("musicName")
    public String musicName;

    @SerializedName("mainColor")
    public int mainColor;

    @SerializedName("mvImage")
    public String mvImage;

    @SerializedName("begin")
    public int begin;

    @SerializedName("end")
    public int end;

    @SerializedName("singer")
    public String singer;

    @SerializedName("originalSingUrl")
    public String originalSingUrl;

    @SerializedName("hotLyric")
    public String hotLyric;

    /**
     * Length of the highlighted segment as end minus begin, e.g. begin 30000 and end 45000 give
     * 15000; it is negative if end is before begin.
     */
    public int getHotDuration() {
        return end - begin;
    }

    public String getHotLyrics() {
        // Returns hotLyric as is, so a missing lyric stays null.
        return hotLyric != null ? hotLyric : null;
    }
}
