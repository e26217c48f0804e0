package com.kwai.chat.components.utils;

import java.io.File;

/**
 * Stand-in for the IM SDK components' file helpers (part of the in-process IM SDK stand-in).
 */
public final class FileUtils {

    private FileUtils() {
    }

    /** The text after the last dot of a file name, or "" when it has none. */
    public static String getFileExt(String name) {
        if (name == null) {
            return "";
        }
        int slash = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
        int dot = name.lastIndexOf('.');
        return dot > slash ? name.substring(dot + 1) : "";
    }

    /** Deletes a file, or a folder with everything in it; true when nothing is left. */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }
}
