/*
 * Carries a room's summary as read from JSON: its id, title, creator, numeric type codes, a server
 * request id and the token for the real-time audio and video session.
 */
package com.kwai.hisense.framework.model.ktv;

import com.google.gson.annotations.SerializedName;
import com.kwai.sun.hisense.util.okhttp.BaseItem;

public class SimpleIxreNixInfo extends BaseItem {

    @SerializedName("roomId")
    public String roomId;

    @SerializedName("title")
    public String title;

    @SerializedName("cid")
    public int cid;

    @SerializedName("llsid")
    public String llsid;

    @SerializedName("creator")
    public String creator;

    @SerializedName("roomType")
    public int roomType;

    //音视频房间token
    @SerializedName("rtcToken")
    public String rtcToken = "";

    @SerializedName("sceneType")
    public int sceneType;

}
