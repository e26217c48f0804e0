/*
 * Holds two result lists, plain suggestion strings and music entries, each starting empty; with no
 * @SerializedName, the field names serve as JSON keys.
 */
package com.zalmevik.framework.common.model.feed;

import com.zalmevik.framework.common.model.music.SongCenterMusicInfo;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class SuggestResponse extends BaseItem {

    public List<String> suggestions = new ArrayList<>();
    public List<SongCenterMusicInfo> suggestMusics = new ArrayList<>();

}
