// Stand-in for China Telecom's one-tap sign-in SDK (outside code, not served). Sign-in is not
// rebuilt: init only records the app's id, and no number is ever fetched or verified.
package cn.com.chinatelecom.account.api;

import android.content.Context;

public final class CtAuth {
    private static final CtAuth INSTANCE = new CtAuth();

    private Context context;
    private String appId;

    private CtAuth() {
    }

    public static CtAuth getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, String appSecret, Object traceLogger) {
        this.context = context == null ? null : context.getApplicationContext();
        this.appId = appId;
    }
}
