// Stand-in for China Unicom's one-tap sign-in SDK (outside code, not served). Sign-in is not
// rebuilt: init only records the app key and the cache flag, and no number is ever fetched.
package com.unicom.online.account.shield;

import android.content.Context;

public final class UniAccountHelper {
    private static final UniAccountHelper INSTANCE = new UniAccountHelper();

    private Context context;
    private String appKey;
    private boolean useCache = true;

    private UniAccountHelper() {
    }

    public static UniAccountHelper getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appKey) {
        this.context = context == null ? null : context.getApplicationContext();
        this.appKey = appKey;
    }

    public void setUseCacheFlag(boolean useCache) {
        this.useCache = useCache;
    }
}
