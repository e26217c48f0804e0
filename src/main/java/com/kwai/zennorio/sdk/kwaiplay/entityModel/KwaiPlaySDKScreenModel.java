/*
 * Gson model of a screen region given by width, height and top and left offsets, with a type
 * string that defaults to empty, a rotation value and an int timestamp.
 */
package com.kwai.zennorio.sdk.kwaiplay.entityModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class KwaiPlaySDKScreenModel implements Serializable
{
    public static final long serialVersionUID = 2080391402461528174L;

    @SerializedName("width")
    public int width;
    @SerializedName("height")
    public int height;
    @SerializedName("top")
    public int top;
    @SerializedName("left")
    public int left;
    @SerializedName("type")
    public String type = "";
    /**
     * 屏幕旋转角度
     */
    @SerializedName("rotation")
    public int rotation;

    /**
     * An int holds at most 2147483647, so a millisecond epoch value would not fit here.
     */
    @SerializedName("timestamp")
    public int timestamp;
}
