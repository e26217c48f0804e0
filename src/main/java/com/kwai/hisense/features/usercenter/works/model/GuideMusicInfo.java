package com.kwai.hisense.features.usercenter.works.model;

import com.google.gson.annotations.SerializedName;

/**
 * One suggested song of GuideSingInfo: its card art, hot lyric lines ("\n"-separated), how many
 * people sang it, the card style and the link that opens the recorder for it.
 */
public class GuideMusicInfo {

    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;

    @SerializedName("bgImage")
    public String bgImage;

    @SerializedName("dynamicImage")
    public String dynamicImage;

    @SerializedName("midiImage")
    public String midiImage;

    @SerializedName("hotLyric")
    public String hotLyric;

    @SerializedName("playCount")
    public long playCount;

    @SerializedName("cardStyleType")
    public int cardStyleType;

    @SerializedName("jumpLink")
    public String jumpLink;
}
