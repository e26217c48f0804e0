/*
 * Request body that reports which danmu entries of one package item were accepted. pkgId and
 * itemId name the item, and the list sent as acceptDanmus carries one DanmuAcceptInfo per accepted
 * entry.
 */
package com.zalmevik.feed.main.feed.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;

/***
 * 上传弹幕盒子单个弹幕信息参数类
 */
public class BarrageBoxReceiveInfoParams extends BaseItem {
    @SerializedName("pkgId")
    public String pkgId;  /* 弹幕包ID */

    @SerializedName("itemId")
    public String itemId;    /* 弹幕ID */

    /**
     * Declared with DanmuAcceptInfo as its element type, so it can also hold
     * DanmuLibraryAcceptInfo objects.
     */
    @SerializedName("acceptDanmus")
    public List<DanmuAcceptInfo> danmuInfo = new ArrayList<>();

    public static class DanmuAcceptInfo extends BaseItem {
        @SerializedName("danmuId")
        public String danmuId;  /* 弹幕ID */

        @SerializedName("pickType")
        public int pickType;

        @SerializedName("pathIndex")
        public int pathIndex;
    }

    /**
     * Adds itemId, volume, startTime and alignTime to the danmuId, pickType and pathIndex it
     * inherits. Its itemId belongs to each entry and is separate from the outer itemId.
     */
    public static class DanmuLibraryAcceptInfo extends DanmuAcceptInfo {
        @SerializedName("itemId")
        public String itemId;

        @SerializedName("volume")
        public int volume;    //产生该弹幕时的音量

        /**开始时间 */
        @SerializedName("startTime")
        public long startTime;

        /**对齐时间*/
        @SerializedName("alignTime")
        public int alignTime;
    }
}
