/*
 * Prepay data mapped by Gson: merchant id, gateway prepay number, merchant trade number and an
 * opaque ext string, each null when its key is missing.
 */
package com.zalmevik.feature.api.ktv.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class PrepayInfoResponse extends BaseItem {
    @SerializedName("merchantId")
    public String merchantId;     //商户号
    @SerializedName("gatewayPrepayNo")
    public String gatewayPrepayNo;
    @SerializedName("outTradeNo")
    public String outTradeNo;//商户订单号
    @SerializedName("ext")
    public String ext;

}
