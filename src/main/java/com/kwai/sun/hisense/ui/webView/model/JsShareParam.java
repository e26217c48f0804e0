/*
 * Gson model for a share request. "imgUrl" fills imageUrl, while atUserIDs, atNicknames and
 * imgDatas have no @SerializedName and so use their field names as JSON keys.
 */
package com.kwai.sun.hisense.ui.webView.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

public class JsShareParam extends BaseItem {

    @SerializedName("title")
    public String title;

    @SerializedName("desc")
    public String desc;

    @SerializedName("type")
    public String type;

    @SerializedName("link")
    public String link;

    @SerializedName("imgUrl")
    public String imageUrl;

    @SerializedName("text")
    public String text;

    @SerializedName("platform")
    public String platform;

    public List<String> atUserIDs;

    public List<String> atNicknames;

    /**
     * Holds a list of image payloads, next to the single imgData string.
     */
    public List<String> imgDatas;

    @SerializedName("imgData")
    public String imgData;

    @SerializedName("coverData")
    public String coverData;
}
