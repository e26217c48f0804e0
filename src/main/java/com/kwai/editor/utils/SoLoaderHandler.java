/*
 * Singleton handler for the render SDK's so loader: loadLibrary forwards each library name to
 * EditorSdkInitializer, and setContext keeps the interface's default behaviour.
 */
package com.kwai.editor.utils;

import android.content.Context;

import com.kwai.ksvideorendersdk.EditorSDKSoLoader;

public final class SoLoaderHandler implements EditorSDKSoLoader.Handler {

    public static final SoLoaderHandler INSTANCE = new SoLoaderHandler();

    @Override
    public final void loadLibrary(String libraryName) {
        EditorSdkInitializer.loadLibrary(libraryName);
    }

    @Override
    public void setContext(Context context) {
        EditorSDKSoLoader.Handler.super.setContext(context);
    }
}
