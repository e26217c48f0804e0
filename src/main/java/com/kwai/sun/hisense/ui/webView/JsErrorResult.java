/*
 * Immutable reply to a web page call, serialized with the keys result and error_msg. Both values
 * are fixed once by the constructor.
 */
package com.kwai.sun.hisense.ui.webView;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @description:
 * H5调用的结果
 */

public final class JsErrorResult implements Serializable {
    @SerializedName("error_msg")
    public final String mErrorMsg;

    @SerializedName("result")
    public final long mResult;

    public JsErrorResult(long mResult, String mErrorMsg) {
        this.mResult = mResult;
        this.mErrorMsg = mErrorMsg;
    }
}
