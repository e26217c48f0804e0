// Stand-in for the maker's common file helper (outside code, not served): makes and deletes files and folders,
// checks paths and reads whole files with java.io.
package com.kwai.common.io;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public final class FileHelper {
    private FileHelper() {
    }

    /** Makes the folder and any missing parents; fails when it still does not stand as a folder. */
    public static void makeDirectories(File dir) throws IOException {
        if (!dir.mkdirs() && !dir.isDirectory()) {
            throw new IOException("Cannot create directory " + dir);
        }
    }

    /** Deletes a file, or a folder with everything in it; true when nothing is left. */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }

    public static boolean exists(String path) {
        return path != null && !path.isEmpty() && new File(path).exists();
    }

    public static byte[] readFileToByteArray(File file) throws IOException {
        return Files.readAllBytes(file.toPath());
    }
}
