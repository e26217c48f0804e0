/*
 * Stand-in for the camera SDK's file helper (com.kwai.camerasdk.utils.FileUtil), which no registry
 * serves. copyAssetsFile copies one asset to a file path, replacing what is there; a failure is
 * printed and answered with false. rootPath is the app's own files directory, where the camera
 * resources are unpacked. isExistingFile says whether a path names a file that is there.
 */
package com.kwai.camerasdk.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileUtil {

    private FileUtil() {
    }

    public static String rootPath(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    public static boolean isExistingFile(String path) {
        return path != null && new File(path).isFile();
    }

    public static boolean copyAssetsFile(AssetManager assets, String assetPath, String destPath) {
        try (InputStream in = assets.open(assetPath);
             OutputStream out = new FileOutputStream(destPath)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
