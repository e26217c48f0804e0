/*
 * Checks whether a path names an existing regular file, an existing directory, or either; a null
 * path gives false from each check.
 */
package com.kwai.incubation.audioengine.utils;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.File;

public class FileUtils {
    public static boolean isFile(String filename) {
        Object invoke = PatchProxy.applyOneRefs(filename, null, FileUtils.class, "1");
        if (invoke != PatchProxyResult.class) {
            return ((Boolean) invoke).booleanValue();
        }

        // A null name returns false here instead of reaching the File constructor, which throws on
        // null.
        if (filename == null) {
            return false;
        }

        File file = new File(filename);
        return file.exists() && file.isFile();
    }

    public static boolean isDirectory(String directory) {
        Object invoke = PatchProxy.applyOneRefs(directory, null, FileUtils.class, "2");
        if (invoke != PatchProxyResult.class) {
            return ((Boolean) invoke).booleanValue();
        }

        if (directory == null) {
            return false;
        }

        File file = new File(directory);
        return file.exists() && file.isDirectory();
    }

    public static boolean isFileOrDirectory(String filepath) {
        Object invoke = PatchProxy.applyOneRefs(filepath, null, FileUtils.class, "3");
        if (invoke != PatchProxyResult.class) {
            return ((Boolean) invoke).booleanValue();
        }

        // Both checks repeat the patch guard and the null test, so a null path falls through both
        // and gives false.
        return isFile(filepath) || isDirectory(filepath);
    }
}
