/*
 * Response listing music tabs, each with a cid and a name, along with defaultCid read from the
 * JSON key posCid and a qingMusicId string.
 */
package com.kwai.sun.hisense.ui.imp.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class MusicTabResponse extends BaseItem {

    @SerializedName("tabs")
    public List<Tab> tabs = new ArrayList<>();
    @SerializedName("posCid")
    public int defaultCid;

    @SerializedName("qingMusicId")
    public String qingMusicId;

    public static class Tab extends BaseItem {

        @SerializedName("cid")
        public int cid;

        @SerializedName("name")
        public String name;
    }
}
