/*
 * Gson-mapped pair of an integer status and a url. Status reads as 0 when the key is absent.
 */
package com.kwai.hisense.features.social.im.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class VerifyInfoModel extends BaseItem {
    @SerializedName("status")
    public int status;
    @SerializedName("url")
    public String url;
}
