/*
 * Immutable serializable reply that Gson writes as {"result":1}, built only through the no-arg
 * constructor.
 */
package com.velbeno.drabelia.webview;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class JsSuccessResult implements Serializable {

    @SerializedName("result")
    public final int mResult;

    public JsSuccessResult() {
        mResult = 1; // 1 is success
    }
}
