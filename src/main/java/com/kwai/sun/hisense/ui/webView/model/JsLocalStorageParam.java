/*
 * Gson model for a storage entry: a name, a string value and a callback, each under the JSON key
 * of the same name.
 */
package com.kwai.sun.hisense.ui.webView.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class JsLocalStorageParam extends BaseItem {
    @SerializedName("name")
    public String name;
    @SerializedName("value")
    public String value;
    @SerializedName("callback")
    public String callback;
}
