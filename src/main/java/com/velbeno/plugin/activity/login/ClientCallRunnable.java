/*
 * Wraps a QqSsoPlatform so its hasToken call can be handed out as a Runnable; instances come only
 * from create, and run keeps no result.
 */
package com.velbeno.plugin.activity.login;

import com.velbeno.plugin.sso.QqSsoPlatform;

final class ClientCallRunnable implements Runnable {

    private final QqSsoPlatform client;

    private ClientCallRunnable(QqSsoPlatform client) {
        this.client = client;
    }

    static Runnable create(QqSsoPlatform provider) {
        return new ClientCallRunnable(provider);
    }

    @Override
    public void run() {
        client.hasToken();
    }
}
