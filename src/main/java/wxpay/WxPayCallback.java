package wxpay;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Told every WeChat response that carries a transaction (WXEntryActivity.setPayCallback), before
 * the response's own listener.
 */
public interface WxPayCallback {
    void onResp(BaseResp baseResp);
}
