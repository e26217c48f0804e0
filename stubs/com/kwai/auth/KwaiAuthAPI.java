/*
 * Stand-in for the maker's sign-in SDK entry point (com.kwai.auth.KwaiAuthAPI), which is not in
 * src/main/java and no registry serves. Sign-in services are not rebuilt: init only records the
 * application context, and nothing signs anyone in: every sign-in request is reported failed.
 */
package com.kwai.auth;

import android.app.Activity;
import android.content.Context;

import com.kwai.auth.login.kwailogin.KwaiAuthRequest;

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

    /** The instance that init made; one is made on the spot when init was not called. */
    public static KwaiAuthAPI getInstance() {
        synchronized (KwaiAuthAPI.class) {
            if (sInstance == null) {
                sInstance = new KwaiAuthAPI(null);
            }
            return sInstance;
        }
    }

    /** No Kwai app can be reached here: the listener is told the request failed. */
    public void sendRequest(Activity activity, KwaiAuthRequest request, ILoginListener listener) {
        if (listener != null) {
            listener.onFailed(request != null ? request.state : null, -1,
                    "Kwai sign-in is not available");
        }
    }
}
