package com.velbeno.drabelia.push.api;

import com.velbeno.drabelia.push.PushChannel;

/**
 * Told how a channel's push token fared: registered with the server, or not registered and why.
 */
public interface PushRegisterListener {

    /**
     * Called before anything else with each token; returning true takes the token over, and the
     * SDK registers nothing.
     */
    default boolean onTokenResult(PushChannel pushChannel, String pushRegId, boolean forceRegister) {
        return false;
    }

    void onSuccess(PushChannel pushChannel, String pushRegId);

    void onFailure(PushChannel pushChannel, String pushRegId, String failedMsg);
}
