/*
 * Request parameters for uploading a danmu audio entry, with each field bound to a fixed JSON key
 * through SerializedName. @Keep stops shrinking from removing or renaming the class, so the
 * reflection-based mapping still finds its fields.
 */
package com.zalmevik.features.feed.main.common.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class UploadDanmuTokenParams {
    @SerializedName("itemId")
    public String itemId;

    @SerializedName("content")
    public String content;

    @SerializedName("audioToken")
    public String audioToken;

    @SerializedName("duration")
    public long duration;

    @SerializedName("alignTime")
    public long alignTime;

    @SerializedName("md5")
    public String md5;

    @SerializedName("vocalVolume")
    public float vocalVolume;

    @SerializedName("startTime")
    public long startTime;

    @SerializedName("headphoneStatus")
    public int headphoneStatus;

    @SerializedName("snsRequest")
    public boolean snsRequest;
}
