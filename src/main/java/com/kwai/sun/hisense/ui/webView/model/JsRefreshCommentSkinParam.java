/*
 * Gson model holding a URL under "url" and a callback name under "callback".
 */
package com.kwai.sun.hisense.ui.webView.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class JsRefreshCommentSkinParam extends BaseItem {

    @SerializedName("url")
    public String url;

    @SerializedName("callback")
    public String callback;

}
