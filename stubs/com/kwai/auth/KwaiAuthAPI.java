/*
 * Stand-in for the maker's sign-in SDK entry point (com.kwai.auth.KwaiAuthAPI), which is not in
 * src/main/java and no registry serves. Sign-in services are not rebuilt: init only records the
 * application context, and nothing signs anyone in.
 */
package com.kwai.auth;

import android.content.Context;

public final class KwaiAuthAPI {

    private static volatile KwaiAuthAPI sInstance;

    private final Context context;

    private KwaiAuthAPI(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        synchronized (KwaiAuthAPI.class) {
            if (sInstance == null) {
                sInstance = new KwaiAuthAPI(context.getApplicationContext() != null
                        ? context.getApplicationContext() : context);
            }
        }
    }
}
