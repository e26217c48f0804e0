/*
 * Stand-in for the plug-in framework's asset helper (com.kwai.plugin.dva.split.SplitAssetHelper),
 * which no registry serves. The framework would also look in installed split plug-ins; this app
 * ships no splits, so both calls read the app's own assets through the AssetManager they are given.
 */
package com.kwai.plugin.dva.split;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public final class SplitAssetHelper {

    private SplitAssetHelper() {
    }

    public static InputStream open(AssetManager assets, String fileName) throws IOException {
        return assets.open(fileName);
    }

    public static String[] list(AssetManager assets, String path) throws IOException {
        return assets.list(path);
    }
}
