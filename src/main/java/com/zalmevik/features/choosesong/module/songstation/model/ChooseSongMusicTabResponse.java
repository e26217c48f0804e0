/*
 * Holds the list of song-station tabs, each a cid with a name, plus a cid read from the posCid key
 * and a qingMusicId string.
 */
package com.zalmevik.features.choosesong.module.songstation.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class ChooseSongMusicTabResponse extends BaseItem {
    @SerializedName("tabs")
    public List<Tab> tabs = new ArrayList<>();

    /**
     * The JSON key posCid maps to this defaultCid field.
     */
    @SerializedName("posCid")
    public int defaultCid;

    @SerializedName("qingMusicId")
    public String qingMusicId;

    public static class Tab extends BaseItem{
        //tab id
        @SerializedName("cid")
        public int cid;

        //tab 名称
        @SerializedName("name")
        public String name;
    }
}
