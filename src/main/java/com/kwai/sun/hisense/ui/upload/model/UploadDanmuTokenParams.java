/*
 * Gson request body for an upload step; each public field is written under the JSON key named in
 * its @SerializedName, and @Keep stops code shrinking from removing or renaming the class and
 * fields.
 */
package com.kwai.sun.hisense.ui.upload.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class UploadDanmuTokenParams {
    @SerializedName("startTime")
    public long startTime;
    @SerializedName("duration")
    public long duration;
    @SerializedName("md5")
    public String md5;
    @SerializedName("alignTime")
    public long alignTime;
    @SerializedName("audioToken")
    public String audioToken;
    @SerializedName("itemId")
    public String itemId;
    @SerializedName("headphoneStatus")
    public int headphoneStatus;
    @SerializedName("content")
    public String content;
}
