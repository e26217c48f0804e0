/*
 * Gson model of an event message with a numeric code, a text msg and a string data field.
 * parseToKtpData decodes a JSON string into KwaiPlayKtpData.
 */
package com.kwai.zennorio.sdk.kwaiplay.entityModel;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.Serializable;

public class EventCallbackMsg implements Serializable {

    @SerializedName("code")
    public int code;
    @SerializedName("msg")
    public String msg;
    @SerializedName("data")
    public String data;

    public static KwaiPlayKtpData parseToKtpData(String ktpStr){
        // Any patch hook result other than the PatchProxyResult.class sentinel is returned as is,
        // and the parsing below is skipped.
        Object patchResult = PatchProxy.applyOneRefs(ktpStr,null,EventCallbackMsg.class,"1");
        if (patchResult != PatchProxyResult.class){
            return (KwaiPlayKtpData) patchResult;
        }
        // Null or empty input returns null without calling Gson, while malformed JSON makes Gson
        // throw JsonSyntaxException.
        if(TextUtils.isEmpty(ktpStr)){
            return null;
        }
        return (new Gson()).fromJson(ktpStr,KwaiPlayKtpData.class);
    }
}
