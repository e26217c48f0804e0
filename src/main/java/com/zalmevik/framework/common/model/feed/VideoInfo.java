/*
 * Describes a playable video: two CDNUrl lists, dimensions, duration, a start position and timed
 * lyric lines. getUrl chooses between the SD list and the regular list, delegating to getSdUrl for
 * the first case, while getVideoUrl returns the first regular CDNUrl object itself. Each method
 * first defers to PatchProxy.apply and returns its result unless it is the PatchProxyResult.class
 * marker.
 */
package com.zalmevik.framework.common.model.feed;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.image.CDNUrl;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import com.kwai.sun.hisense.ui.feed.model.PlayArea;

import il.SdVideoConfig;
import service.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

public class VideoInfo extends BaseItem {

    public ArrayList<CDNUrl> videoUrls;
    public ArrayList<CDNUrl> sdVideoUrls;
    public int width;
    public int height;
    public int duration;
    public PlayArea playArea;
    public int startPosition;
    public Boolean defaultEnableDanmu;
    @SerializedName("lyrics")
    public List<LyricInfo> lyrics = new ArrayList<>();

    /**
     * The SD list is chosen only when the SD video config is enabled and the SD list has entries.
     * Otherwise the first regular URL is used, then "".
     */
    public String getUrl() {
        Object result = PatchProxy.apply(null, this, VideoInfo.class, "2");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        if (ServiceLocator.INSTANCE.get(SdVideoConfig.class).isEnabled()) {
            if (sdVideoUrls != null && !sdVideoUrls.isEmpty()) {
                // getSdUrl reads sdVideoUrls directly, so this call comes only after the null and
                // empty checks above.
                return getSdUrl();
            }
        }
        if (videoUrls != null && !videoUrls.isEmpty()) {
            return videoUrls.get(0).getUrl();
        }
        return "";
    }

    public CDNUrl getVideoUrl() {
        Object result = PatchProxy.apply(null, this, VideoInfo.class, "1");
        if (result != PatchProxyResult.class) {
            return (CDNUrl) result;
        }
        if (videoUrls != null && !videoUrls.isEmpty()) {
            return videoUrls.get(0);
        }
        // Null, not an empty CDNUrl, when there are no regular entries; unlike getUrl it never
        // looks at the SD list.
        return null;
    }

    public String getSdUrl() {
        Object result = PatchProxy.apply(null, this, VideoInfo.class, "3");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        if (!sdVideoUrls.isEmpty()) {
            return sdVideoUrls.get(0).getUrl();
        }
        return "";
    }

    @Keep
    public static class LyricInfo {
        @SerializedName("text")
        public String text = "";

        @SerializedName("startTime")
        public float startTime = 0;

        @SerializedName("endTime")
        public float endTime = 0;
    }

}
