/*
 * Gson model naming a topic by numeric id and by name; a missing id reads as 0.
 */
package com.kwai.sun.hisense.ui.webView.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class JsJoinTopicModalParam extends BaseItem {

    @SerializedName("id")
    public long id;
    @SerializedName("name")
    public String name;
}
