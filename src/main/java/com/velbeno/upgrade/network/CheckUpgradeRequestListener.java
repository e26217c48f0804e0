package com.velbeno.upgrade.network;

import androidx.annotation.UiThread;

import upgrade.UpgradeResponse;

/** The outcome of one upgrade request: the server's answer, or the error that stopped it. */
public interface CheckUpgradeRequestListener {
    @UiThread
    void onError(Throwable err);

    @UiThread
    void onSuccess(UpgradeResponse response);
}
