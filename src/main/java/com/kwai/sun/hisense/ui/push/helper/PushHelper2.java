package com.kwai.sun.hisense.ui.push.helper;

import com.velbeno.drabelia.push.PushManager;

/**
 * Registers this device with the push service once push has been initialised
 * (PushSdkInitHelper.initPush): the push SDK asks each of its channels for a token and hands the
 * tokens to the receiver set at init.
 */
public class PushHelper2 {

    public static void registerPush() {
        try {
            PushManager.getInstance().register();
        } catch (Exception exception) {
            // Like init and stop, a push failure never reaches the caller.
            exception.printStackTrace();
        }
    }
}
