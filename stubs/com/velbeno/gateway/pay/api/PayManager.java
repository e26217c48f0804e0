// Stand-in for the pay SDK's entry point (outside code, not served). Billing is not rebuilt: the
// SDK keeps the app's config and debug flag, and nothing is ever paid for.
package com.velbeno.gateway.pay.api;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.velbeno.gateway.pay.params.PayResult;

import paycommon.InitCommonParams;

public final class PayManager {
    private static final PayManager INSTANCE = new PayManager();

    private volatile PayInitConfig mConfig;
    private volatile boolean mDebug;

    private PayManager() {
    }

    public static PayManager getInstance() {
        return INSTANCE;
    }

    public void initPay(PayInitConfig config) {
        mConfig = config;
    }

    public void setDebug(boolean debug) {
        mDebug = debug;
    }

    /** The common params the app gave at init (null before initPay). */
    public InitCommonParams getInitCommonParams() {
        PayInitConfig config = mConfig;
        return config == null ? null : new InitCommonParams(config.commonParams, config.networkConfig);
    }

    /** The id of the service the pay pages sign in to (the app's common params name it). */
    public String getServiceId() {
        return mConfig.commonParams.getServiceId();
    }

    public String getLatitude() {
        return mConfig.networkConfig.getLatitude();
    }

    public String getLongitude() {
        return mConfig.networkConfig.getLongitude();
    }

    /** The code every order gets here: no payment provider is reachable, so nothing is paid. */
    public static final String CODE_UNAVAILABLE = "PAY_UNAVAILABLE";

    /** Starts paying a prepaid order: it always fails unpaid, reported on the main thread. */
    public void startKspayOrderPrepay(Context context, String merchantId, String outTradeNo, PayCallback callback,
            String ext, Fragment fragment) {
        if (callback == null) {
            return;
        }
        PayResult result = new PayResult(merchantId, outTradeNo, CODE_UNAVAILABLE, "");
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> callback.onPayFailure(result));
    }

    /** Starts a withdrawal page: it always fails, reported on the main thread. */
    public void withdraw(Activity activity, String url, WithdrawCallback callback) {
        if (callback == null) {
            return;
        }
        new android.os.Handler(android.os.Looper.getMainLooper())
                .post(() -> callback.onWithdrawFailure(-1, "withdraw not available"));
    }

    /** A WeChat answer for a payment: none is ever waiting here, so it is dropped. */
    public void onWechatResponse(BaseResp resp) {
    }
}
