/*
 * File-system path checks that return false for a null path instead of throwing; isFileOrDirectory
 * is true when the path exists as either a regular file or a directory.
 */
package com.sl.whale.audioengine.utils;

import java.io.File;

public class FileUtils {
    public static boolean isFile(String filePath) {
        if (filePath == null)
            return false;

        File file = new File(filePath);
        // A path that does not exist gives false here even before the type test.
        return file.exists() && file.isFile();
    }

    public static boolean isDirectory(String filePath) {
        if (filePath == null)
            return false;

        File file = new File(filePath);
        return file.exists() && file.isDirectory();
    }

    public static boolean isFileOrDirectory(String filePath) {
        return isFile(filePath) || isDirectory(filePath);
    }
}
