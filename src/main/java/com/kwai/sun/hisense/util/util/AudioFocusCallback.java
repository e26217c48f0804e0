/*
 * Receives focus changes from AudioFocusManager: negative change codes mean focus was lost, all
 * others mean it was gained.
 */
package com.kwai.sun.hisense.util.util;

public interface AudioFocusCallback {
    void onFocusLost();

    void onFocusGained();
}
