package app.launcher.link;

import com.kwai.sun.hisense.ui.push.helper.PushSdkInitHelper;

/**
 * Runs what follows a change of the signed-in session: the device registers with the push service
 * again, so pushes are bound to the account now signed in (or to none after a logout).
 */
public class SessionHelper {

    public static void registerPush() {
        PushSdkInitHelper.registerPush();
    }
}
