/*
 * Manages a hidden .cache_once folder under the app's external cache directory. getOnceCacheDir
 * returns the folder, creating it if absent, and clearOnceCache empties it.
 */
package com.kwai.sun.hisense.util.util;

import android.content.Context;

import java.io.File;

public class CacheOnceUtils {

    public static void clearOnceCache(Context context) {
        File cacheDir = new File(context.getExternalCacheDir(), ".cache_once");
        if(cacheDir.exists()) {
            File[] files = cacheDir.listFiles();
            // listFiles gives null when the path is not a readable directory. Only the children
            // are deleted, so the folder itself stays.
            if(files != null && files.length > 0) {
                for(File f : files) {
                    kotlin.io.FilesKt.deleteRecursively(f);
                }
            }
        }
    }

    public static File getOnceCacheDir(Context context) {
        File cacheDir = new File(context.getExternalCacheDir(), ".cache_once");
        if(!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return cacheDir;
    }
}
