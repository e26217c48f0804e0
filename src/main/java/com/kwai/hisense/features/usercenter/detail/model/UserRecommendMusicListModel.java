/*
 * Gson model pairing a MusicInfo with a background image and a list of lucky bag entries; the
 * "bgImage" key fills backgroundImage.
 */
package com.kwai.hisense.features.usercenter.detail.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.feed.UrlManifest;
import com.zalmevik.framework.common.model.music.MusicInfo;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;

public class UserRecommendMusicListModel extends BaseItem {
    @SerializedName("music")
    public MusicInfo music;

    @SerializedName("bgImage")
    public UrlManifest backgroundImage;

    @SerializedName("luckyBagTxtList")
    public ArrayList<LuckBagInfo> luckyBagTxtList;

    public static class LuckBagInfo extends BaseItem {
        public UrlManifest icon;
        public String text;
    }

}
