/*
 * Gson model of a response like IPInfoData, but it carries a whole KwaiPlayKtpData to choose
 * servers from, plus an int protocol. JSON keys code and msg map to errCode and message.
 */
package com.kwai.zennorio.sdk.kwaiplay.entityModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StartCloudPlayData implements Serializable {
    @SerializedName("sessionId")
    public String sessionId;
    @SerializedName("action")
    public String actionName;
    @SerializedName("code")
    public int errCode;
    @SerializedName("msg")
    public String message;

    @SerializedName("requestId")
    public String requestId;
    @SerializedName("ktpData")
    public KwaiPlayKtpData ktpData;
    @SerializedName("protocol")
    public int protocol;
}
