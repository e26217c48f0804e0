/*
 * Reports whether the mv_draft directory under the external files path exists or can be created,
 * and is writable.
 */
package com.kwai.sun.hisense.ui.record.ktv.utils;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import display.FileUtils2;

import java.io.File;

public class DraftUtils {
    public static boolean isDraftRootCanWrite() {
        Object result = PatchProxy.apply(null, null, DraftUtils.class, "1");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        final String rootPath = FileUtils2.getExternalFilesPath("mv_draft");
        File dirFile = new File(rootPath);
        // mkdirs runs only when no directory exists yet; if it fails, canWrite is skipped.
        return (dirFile.isDirectory() || dirFile.mkdirs()) && dirFile.canWrite();
    }
}
