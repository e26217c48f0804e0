/*
 * Callback with one no-argument method used to signal completion.
 */
package com.kwai.sun.hisense.ui.login;

public interface VoidCallback {
    void onDone();
}
