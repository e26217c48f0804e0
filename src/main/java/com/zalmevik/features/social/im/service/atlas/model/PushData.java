/*
 * Gson model of one push message: title, content, cover, group and trace ID, plus a priority, a
 * style and several timestamps, each under its JSON key. toJson serializes the object through
 * JsonUtils unless PatchProxy supplies a value first.
 */
package com.zalmevik.features.social.im.service.atlas.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.util6.JsonUtils;

public class PushData extends BaseItem {
    /**
     * Priority runs from 0 for high to 2 for low, so a smaller number means a higher priority.
     */
    public static final int PRIORITY_HIGH = 0;
    public static final int PRIORITY_LOW = 2;
    public static final int PRIORITY_NORMAL = 1;
    /**
     * Values for the style field: 0 normal, 1 custom.
     */
    public static final int STYLE_CUSTOM = 1;
    public static final int STYLE_NORMAL = 0;
    @SerializedName("clickTime")
    public long clickTime;
    @SerializedName("content")
    public String content;
    @SerializedName("cover")
    public String cover;
    @SerializedName("group")
    public String group;
    @SerializedName("preShowTime")
    public long preShowTime;
    @SerializedName("priority")
    public int priority;
    @SerializedName("receiveTime")
    public long receiveTime;
    @SerializedName("showTime")
    public long showTime;
    @SerializedName("style")
    public int style;
    @SerializedName("title")
    public String title;
    @SerializedName("traceId")
    public String traceId;

    @Override
    public String toJson() {
        Object apply = PatchProxy.apply(null, this, PushData.class, "1");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        return JsonUtils.toJson(this);
    }
}
