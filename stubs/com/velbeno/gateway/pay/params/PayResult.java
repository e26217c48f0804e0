// Stand-in for the pay SDK's payment outcome (outside code, not served): the order, the result code
// and the provider that handled it.
package com.velbeno.gateway.pay.params;

public class PayResult {
    public final String mMerchantId;
    public final String mOutTradeNo;
    public final String mCode;
    public final String mProvider;

    public PayResult(String merchantId, String outTradeNo, String code, String provider) {
        mMerchantId = merchantId;
        mOutTradeNo = outTradeNo;
        mCode = code;
        mProvider = provider;
    }
}
