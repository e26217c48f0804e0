package com.velbeno.drabelia.push.api;

import android.app.Activity;

/**
 * What a channel does by default when the home activity is shown or hidden: nothing. Channels
 * whose SDK starts in isSupported (Getui) hand their activity calls here.
 */
public final class PushActivityDispatcher {

    public static void dispatchShown(PushActivityCallback channel, Activity activity) {
    }

    public static void dispatchHidden(PushActivityCallback channel, Activity activity) {
    }
}
