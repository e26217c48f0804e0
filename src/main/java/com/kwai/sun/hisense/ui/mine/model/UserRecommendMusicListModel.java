/*
 * Gson model pairing a recommended MusicInfo with a background image manifest and a list of
 * lucky-bag text entries; luckyBagTxtList has no initializer and is null when its key is absent.
 */
package com.kwai.sun.hisense.ui.mine.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.feed.UrlManifest;
import com.zalmevik.framework.common.model.music.MusicInfo;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;

public class UserRecommendMusicListModel extends BaseItem {

    @SerializedName("music")
    public MusicInfo music;

    @SerializedName("luckyBagTxtList")
    public ArrayList<LuckBagInfo> luckyBagTxtList;

    @SerializedName("bgImage")
    public UrlManifest backgroundImage;


    public static class LuckBagInfo extends BaseItem {
        public UrlManifest icon;
        public String text;
    }
}
