/*
 * Gson response wrapper holding one PushData read from the JSON key "push".
 */
package com.zalmevik.features.social.im.service.atlas.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class PushDataResponse extends BaseItem {
    @SerializedName("push")
    public PushData pushData;
}
