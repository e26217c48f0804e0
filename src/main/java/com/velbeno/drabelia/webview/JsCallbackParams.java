/*
 * Gson-mapped, serializable holder for the string found under the JSON key "callback".
 */
package com.velbeno.drabelia.webview;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JsCallbackParams implements Serializable {

    @SerializedName("callback")
    public String mCallback;
}
