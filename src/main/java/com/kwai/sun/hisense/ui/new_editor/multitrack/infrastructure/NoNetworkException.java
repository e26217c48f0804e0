/*
 * Checked exception that carries only a wifiOnLy flag fixed at construction; it sets no message or
 * cause.
 */
package com.kwai.sun.hisense.ui.new_editor.multitrack.infrastructure;

public final class NoNetworkException extends Exception {

    public final boolean wifiOnLy;

    public NoNetworkException(boolean wifiOnLy) {
        this.wifiOnLy = wifiOnLy;
    }

    public final boolean getWifiOnLy() {
        return wifiOnLy;
    }
}
