/*
 * Gson model of a response with session and request ids, an action name, a result code and message
 * (JSON keys code and msg fill errCode and message), and one KwaiPlayKtpAddr.
 */
package com.kwai.zennorio.sdk.kwaiplay.entityModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IPInfoData implements Serializable {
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
    @SerializedName("ipAddr")
    public KwaiPlayKtpAddr ipAddr;
}
