/*
 * Gson model for a list dialog: a title, a callback, short-link entries, and the medal read from
 * "achievement".
 */
package com.kwai.sun.hisense.ui.webView.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.zalmevik.framework.common.model.userinfo.AuthorInfo;

import java.util.ArrayList;
import java.util.List;

public class JsSelectListDialogParam extends BaseItem {

    @SerializedName("callback")
    public String callback;

    @SerializedName("title")
    public String title;

    /**
     * Starts as an empty ArrayList, so an object built with new holds an empty list here rather
     * than null.
     */
    @SerializedName("list")
    public List<AuthorInfo.MedalInfo.ShortLinkInfo> list = new ArrayList<>();

    @SerializedName("achievement")
    public AuthorInfo.MedalInfo medalInfo;
}
