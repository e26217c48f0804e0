/*
 * Stand-in for the maker's split-plugin asset helper (com.kwai.plugin.dva.split.SplitAssetHelper),
 * which is not in src/main/java and no registry serves. With no plugin splits installed, the app's
 * own assets are the only ones: each call goes to the AssetManager it is given. Only the calls that
 * the project makes are here.
 */
package com.kwai.plugin.dva.split;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public final class SplitAssetHelper {

    private SplitAssetHelper() {
    }

    public static InputStream open(AssetManager assetManager, String fileName) throws IOException {
        return assetManager.open(fileName);
    }

    public static String[] list(AssetManager assetManager, String path) throws IOException {
        return assetManager.list(path);
    }
}
