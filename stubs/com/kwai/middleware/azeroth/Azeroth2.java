// Stand-in for the middleware SDK's second entry object (outside code, not served; the project
// names it Azeroth2, its shared instance I). V registers the listener that the middleware's events
// go to. Only the members that the project's built files call are here.
package com.kwai.middleware.azeroth;

import com.kwai.middleware.azeroth.listener.AzerothEventListener;

public final class Azeroth2 {
    public static final Azeroth2 I = new Azeroth2();

    private volatile AzerothEventListener mEventListener;

    private Azeroth2() {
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
