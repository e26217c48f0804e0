/*
 * Gson model for a payment: a provider string, a callback, and "item" parsed into the nested
 * DiamondChargeInfoResponse.ChargeInfo type.
 */
package com.kwai.sun.hisense.ui.webView.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.feature.api.ktv.model.DiamondChargeInfoResponse;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class JsRequestPayParam extends BaseItem {

    @SerializedName("callback")
    public String callback;

    @SerializedName("payProvider")
    public String payProvider;

    @SerializedName("item")
    public DiamondChargeInfoResponse.ChargeInfo item;

}
