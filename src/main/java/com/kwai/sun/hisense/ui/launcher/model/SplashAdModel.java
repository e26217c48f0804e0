/*
 * Describes one splash ad as Gson maps it from JSON: an id, display settings, three timing values
 * and a list of image resources, each with its own size and picture URLs.
 */
package com.kwai.sun.hisense.ui.launcher.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.UrlManifest;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class SplashAdModel extends BaseItem {

    @SerializedName("adId")
    public String adId;

    @SerializedName("showType")
    public int showType;

    @SerializedName("backgroundColor")
    public String backgroundColor;

    @SerializedName("jumpPage")
    public String jumpPage;

    @SerializedName("showTime")
    public long showTime;

    @SerializedName("escapeTime")
    public long escapeTime;

    @SerializedName("expireAt")
    public long expireAt;

    /**
     * Starts as an empty, mutable list rather than null.
     */
    @SerializedName("resourceList")
    public List<OneAdResource> resourceList = new ArrayList<>();

    /**
     * One image variant of the ad, its width and height paired with a URL manifest.
     */
    public static class OneAdResource extends BaseItem {
        @SerializedName("width")
        public int width;

        @SerializedName("height")
        public int height;

        @SerializedName("picUrl")
        public UrlManifest picUrl;
    }
}
