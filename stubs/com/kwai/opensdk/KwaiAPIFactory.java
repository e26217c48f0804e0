// Stand-in for the Kuaishou open SDK's entry point (com.kwai.opensdk.KwaiAPIFactory), outside code that no registry
// serves. The Kuaishou app is not rebuilt: no answer from it ever comes in, so an intent given to handleResponse holds
// none, and the handler is not called.
package com.kwai.opensdk;

import android.app.Activity;
import android.content.Intent;

public final class KwaiAPIFactory {
    private KwaiAPIFactory() {
    }

    public static KwaiAPI createKwaiAPI() {
        return new KwaiAPI();
    }

    public static final class KwaiAPI {
        public void handleResponse(Intent intent, Activity activity, IKwaiResponseHandler handler) {
        }
    }
}
