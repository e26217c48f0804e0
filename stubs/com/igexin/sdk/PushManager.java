// Stand-in for the Getui push SDK's client (com.igexin.sdk.PushManager), which no registry serves.
// With no Getui service here nothing connects and no client id or message ever comes: initialize
// keeps the app's context, registerPushIntentService the service class that the SDK would hand
// client ids and messages to.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private Context context;
    private Class<? extends GTIntentService> intentService;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<?> userPushService) {
        this.context = context.getApplicationContext();
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> intentService) {
        this.intentService = intentService;
    }
}
