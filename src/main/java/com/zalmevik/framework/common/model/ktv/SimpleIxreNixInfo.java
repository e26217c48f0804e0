/*
 * Gson-mapped summary of a room: id, type, title, creator, user count and scene type, plus the
 * llsid, cid and rtcToken values. It has no behavior.
 */
package com.zalmevik.framework.common.model.ktv;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class SimpleIxreNixInfo extends BaseItem {


    @SerializedName("roomId")
    public String roomId;

    @SerializedName("roomType")
    public int roomType;

    @SerializedName("title")
    public String title;

    @SerializedName("creator")
    public String creator;

    /**
     * Read from the JSON key "userCnt".
     */
    @SerializedName("userCnt")
    public int userCount;

    @SerializedName("llsid")
    public String llsid;

    @SerializedName("cid")
    public int cid;


    /**
     * Starts as "" rather than null.
     */
    @SerializedName("rtcToken")
    public String rtcToken = "";


    @SerializedName("sceneType")
    public int sceneType;

}
