/*
 * Copies the asset directory edit_filter_resource_v1_2 under the app's root file path and returns
 * the path of the copy. The copy walks the asset tree depth-first. An entry that lists no children
 * is copied as a file; otherwise a directory is created and each child is visited.
 */
package com.kwai.sun.hisense.ui.record.filter;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.kwai.camerasdk.utils.FileUtil;

import java.io.File;
import java.io.IOException;

public class KSLookupFilterHelper {
    public static String getLookupRootSourcePath(Context context) {
        copyAssetsRecursively("edit_filter_resource_v1_2", context);
        String lookupRootPath = FileUtil.rootPath(context) + "/edit_filter_resource_v1_2";
        return lookupRootPath;
    }

    private static void copyAssetsRecursively(String assetDir, Context context) {
        AssetManager assetManager = context.getAssets();
        String[] files = null;
        try {
            files = assetManager.list(assetDir);
            String targetPath = FileUtil.rootPath(context) + "/" + assetDir;
            if (files.length == 0) {
                FileUtil.copyAssetsFile(assetManager, assetDir, targetPath);
            } else {
                File file = new File(targetPath);
                if (!file.exists()) {
                    // mkdir creates only one level. The parent already exists because the walk
                    // handles it before its children.
                    file.mkdir();
                }
                for (int i = 0; i < files.length; i++) {
                    String subDir = assetDir + "/" + files[i];
                    copyAssetsRecursively(subDir, context);
                }
            }
        } catch (IOException e) {
            // An I/O error ends only the current branch. The caller still gets the root path, even
            // if the copy is incomplete.
            Log.e("tag", "I/O Exception", e);
        }
    }
}
