/*
 * Stand-in for the camera SDK's file helper (com.kwai.camerasdk.utils.FileUtil), which no registry
 * serves. copyAssetsFile copies one asset to a file path, replacing what is there; a failure is
 * printed and answered with false. rootPath is the app's own files directory, where the camera
 * resources are unpacked. isExistingFile says whether a path names a file that is there. deleteDir
 * removes a folder with everything in it; saveDataToFile writes bytes to a path, replacing it. getTextContent
 * reads a text file whole (null when it can't be read).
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

    /** Deletes the folder (or file) at path with everything in it; true when nothing is left. */
    public static boolean deleteDir(String path) {
        return path == null || deleteRecursively(new File(path));
    }

    private static boolean deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        return !file.exists() || file.delete();
    }

    /** Writes data to path, creating its folder; false (and a printed trace) on failure. */
    public static boolean saveDataToFile(String path, byte[] data) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** The UTF-8 text of the file at path, or null when it can't be read. */
    public static String getTextContent(String path) {
        try {
            return new String(java.nio.file.Files.readAllBytes(new File(path).toPath()), java.nio.charset.StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
