/*
 * Response model holding only a poster URL, which Gson reads from the posterUrl key.
 */
package com.zalmevik.feature.api.ktv.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class ChargePackageInfoResponse extends BaseItem {
    @SerializedName("posterUrl")
    public String posterUrl;
}
