// Stand-in for the middleware SDK's second entry object (outside code, not served; the project
// names it Azeroth2, its shared instance I). V registers the listener that the middleware's events
// go to. Only the members that the project's built files call are here.
package com.kwai.middleware.azeroth;

import com.kwai.middleware.azeroth.listener.AzerothEventListener;

public final class Azeroth2 {
    public static final Azeroth2 I = new Azeroth2();
    /** The same shared instance under the name Kotlin callers use. */
    public static final Azeroth2 INSTANCE = I;
    private final com.google.gson.Gson gson = new com.google.gson.Gson();

    private volatile AzerothEventListener mEventListener;

    private Azeroth2() {
    }

    /** The middleware's Gson, for callers that write their models as JSON. */
    public com.google.gson.Gson getGson() {
        return gson;
    }

    /** The app's common params: the ones a_2 holds from the InitConfig. */
    public com.kwai.middleware.azeroth.configs.CommonParams y() {
        return a_2.d().e();
    }

    /** The app's context: the one a_2 holds from the InitConfig (one middleware, two names). */
    public android.content.Context k() {
        return a_2.d().g();
    }

    /**
     * A value of the SDK config that the middleware fetches from its server by key. The stand-in
     * fetches none, so no key has a value.
     */
    public String getSdkConfig(String key) {
        return null;
    }

    public void V(AzerothEventListener listener) {
        mEventListener = listener;
    }

    /**
     * Tells the middleware that a user has logged in (login.LoginManager, once the main screen is
     * started). The stand-in keeps no account session, so there is nothing to refresh.
     */
    public void N() {
    }
}
