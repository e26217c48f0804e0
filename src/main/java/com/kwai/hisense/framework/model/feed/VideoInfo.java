/*
 * Video metadata with two lists of CDN URLs: SD and normal. getUrl prefers the first SD URL when
 * the SdVideoConfig service reports that it is enabled and the SD list is non-empty. Otherwise it
 * falls back to the first normal URL, and then to "". Lyrics arrive as timed lines of text under
 * the JSON key "lyrics".
 */
package com.kwai.hisense.framework.model.feed;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.kwai.sun.hisense.ui.detail.model.CDNUrl;
import com.kwai.sun.hisense.ui.feed.model.PlayArea;
import com.kwai.sun.hisense.util.okhttp.BaseItem;

import service.ServiceLocator;

import il.SdVideoConfig;

import java.util.ArrayList;
import java.util.List;

public class VideoInfo extends BaseItem {
    public int duration;
    public int startPosition;
    public int width;
    public int height;
    public ArrayList<CDNUrl> sdVideoUrls;
    public ArrayList<CDNUrl> videoUrls;

    public PlayArea playArea;
    public Boolean defaultEnableDanmu;

    /* 逐行歌词 */
    @SerializedName("lyrics")
    public List<LyricInfo> lyrics = new ArrayList<>();

    /**
     * Unlike getUrl, this does not check for null, so a null sdVideoUrls throws here.
     */
    public String getSdUrl() {
        if (!sdVideoUrls.isEmpty()) {
            return sdVideoUrls.get(0).getUrl();
        }

        return "";
    }

    /**
     * Example: with SD enabled but an empty SD list, the first videoUrls entry is used. With both
     * lists empty, the result is "".
     */
    public String getUrl() {
        if (ServiceLocator.get(SdVideoConfig.class).isEnabled()
                && sdVideoUrls != null && !sdVideoUrls.isEmpty()) {
            return getSdUrl();
        }

        if (videoUrls != null && !videoUrls.isEmpty()) {
            return videoUrls.get(0).getUrl();
        }

        return "";
    }


    /**
     * Ignores the SD setting and returns the first normal CDNUrl object, or null when there is
     * none.
     */
    public CDNUrl getVideoUrl() {
        if (videoUrls != null && !videoUrls.isEmpty()) {
            return videoUrls.get(0);
        }

        return null;
    }


    /**
     * One lyric line with its start and end times. Missing values default to "" and 0.
     */
    @Keep
    public static class LyricInfo {
        @SerializedName("text")
        public String text = "";

        @SerializedName("startTime")
        public float startTime = 0f;

        @SerializedName("endTime")
        public float endTime = 0f;
    }
}
