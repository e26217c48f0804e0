/*
 * Callback surface the location code uses for preferences, strings, context and logging. Every
 * method has a no-op default that returns null or "", so an implementation overrides only what it
 * supports.
 */
package com.velbeno.drabelia.location;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;

public interface LocationHost {
    default SharedPreferences getPreferences() {
        return null;
    }

    default void logInfo(String tag, String msg) {

    }

    default void logError(String tag, Throwable e) {

    }

    default String getString(String key) throws IOException {
        return "";
    }

    default Context getContext() {
        return null;
    }

    default void logDebug(String tag, String s) {

    }
}
