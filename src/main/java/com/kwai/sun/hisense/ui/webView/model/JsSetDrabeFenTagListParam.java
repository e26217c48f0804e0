/*
 * Gson model for tag lists: plain strings under "tag" and TeamInterestTag objects under
 * "interestTag", plus a callback. Either list is null when its key is absent.
 */
package com.kwai.sun.hisense.ui.webView.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.zalmevik.framework.common.model.userinfo.TeamInterestTag;

import java.util.ArrayList;
import java.util.List;

public class JsSetDrabeFenTagListParam extends BaseItem {
    @SerializedName("tag")
    public List<String> tag;

    @SerializedName("interestTag")
    public ArrayList<TeamInterestTag> interestTag;

    @SerializedName("callback")
    public String callback;
}
