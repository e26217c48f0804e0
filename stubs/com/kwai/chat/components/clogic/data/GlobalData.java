/*
 * Stand-in for the global data holder of the IM components library (com.kwai.chat.components),
 * which no registry serves: only the member the app calls. app() is the running Application, as
 * the app's own AppGlobals holds it.
 */
package com.kwai.chat.components.clogic.data;

import android.app.Application;

import app.util8.AppContextHolder;

public final class GlobalData {
    private GlobalData() {
    }

    public static Application app() {
        return AppContextHolder.getApplication();
    }
}
