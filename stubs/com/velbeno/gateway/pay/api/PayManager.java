// Stand-in for the pay SDK's entry point (outside code, not served). Billing is not rebuilt: the
// SDK keeps the app's config and debug flag, and nothing is ever paid for.
package com.velbeno.gateway.pay.api;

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
}
