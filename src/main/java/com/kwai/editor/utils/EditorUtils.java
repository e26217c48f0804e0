package com.kwai.editor.utils;

import android.content.Context;

import com.kwai.editor.EditorPathManager;

/**
 * Starts the editor engine for the edit services (EditService's class start), once per process:
 * the engine's library and resources come up through EditorSdkInitializer. The stand-in engine
 * checks no licence, so the licence path goes no further.
 */
public final class EditorUtils {
    private static boolean initialized;

    private EditorUtils() {
    }

    public static synchronized void init(Context context, String license) {
        if (initialized) {
            return;
        }
        initialized = true;
        EditorSdkInitializer.initSdk(context, EditorPathManager.Paths.getModelDir());
    }
}
