/*
 * Model of the barrage entries a user picked from a box: package and item ids plus a list of
 * accepted entries, each carrying an id, a path index and a pick type.
 */
package com.zalmevik.features.feed.main.feed.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹幕盒子用户选中的弹幕信息
 */
public class BarrageBoxReceiveInfoParams extends BaseItem {

    @SerializedName("pkgId")
    public String pkgId;

    @SerializedName("itemId")
    public String itemId;

    /**
     * Serialized under the key acceptDanmus; because it is typed as the base entry class, it can
     * also hold DanmuLibraryAcceptInfo instances.
     */
    @SerializedName("acceptDanmus")
    public List<DanmuAcceptInfo> danmuInfo = new ArrayList<>();

    public static class DanmuAcceptInfo extends BaseItem {

        @SerializedName("danmuId")
        public String danmuId;

        @SerializedName("pathIndex")
        public int pathIndex;

        @SerializedName("pickType")
        public int pickType;
    }

    /**
     * Adds start time, alignment, volume and its own itemId to an accepted entry; this per-entry
     * itemId is separate from the outer object's itemId.
     */
    public static class DanmuLibraryAcceptInfo extends DanmuAcceptInfo {

        @SerializedName("startTime")
        public long startTime;

        @SerializedName("itemId")
        public String itemId;

        @SerializedName("alignTime")
        public int alignTime;

        @SerializedName("volume")
        public int volume;
    }
}
