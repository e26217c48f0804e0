/*
 * Extends BaseItem with a single errorToast string, which Gson reads from the JSON key of the same
 * name.
 */
package com.kwai.hisense.live.module.room.main.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class IxreNixGoldTaskResponse extends BaseItem {
    @SerializedName("errorToast")
    public String errorToast;
}
