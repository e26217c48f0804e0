/*
 * Decides whether a URI should be blocked because the file behind it lies inside the app's private
 * data directory. isFileBlocked checks a remote switch and hands the path check to isInAppDataDir,
 * which resolves the URI through its open file descriptor.
 */
package com.kwai.middleware.facerecognition.utils;

import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.kwai.middleware.azeroth.Azeroth2;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.File;

import android.util.Log;
import app.switchconfig.SwitchConfigManagerImpl;

public class FileUriChecker {

    /**
     * Switch key; while it is off, isFileBlocked allows every URI without opening it.
     */
    private final static String CHECK_SYSTEM_FD = "yoda_file_chooser_internal_check";

    /**
     * Switch key that gives the answer when the check throws; it defaults to false, which allows
     * the file.
     */
    private final static String BLOCK_EXCEPTION_CASE = "yoda_file_chooser_internal_check_exception_block";

    public static boolean isFileBlocked(Uri fileUri) {
        Object result = PatchProxy.applyOneRefs(fileUri, null, FileUriChecker.class, "1");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        if (SwitchConfigManagerImpl.getInstance().getBoolean(CHECK_SYSTEM_FD, false)) {
            try {
                return isInAppDataDir(fileUri);
            } catch (Exception e) {
                Log.e("FileUriChecker", "shouldBlockFileChooser", e);
                return SwitchConfigManagerImpl.getInstance().getBoolean(BLOCK_EXCEPTION_CASE, false);
            }
        }
        return false;
    }

    /**
     * Taking the canonical path through /proc/self/fd catches URIs whose path or symlinks hide a
     * file in the data directory. Both the raw and the canonical dataDir are tried, and the
     * separator suffix keeps a sibling such as /x/app2 from matching /x/app.
     */
    public static boolean isInAppDataDir(Uri uri) throws Exception {
        Object result = PatchProxy.applyOneRefs(uri, null, FileUriChecker.class, "2");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        Azeroth2 ka = Azeroth2.I;

        // try-with-resources closes the descriptor on every path. Exceptions propagate to the
        // caller.
        try (ParcelFileDescriptor parcelFileDescriptor = ka.k().getContentResolver().openFileDescriptor(uri, "r")) {

            int fd = parcelFileDescriptor.getFd();

            // Resolve the real file behind the descriptor
            File targetPath = new File("/proc/self/fd/" + fd);

            String targetFilePath = targetPath.getCanonicalPath();
            String appDirPath = ka.k().getApplicationInfo().dataDir;

            String canonicalDirPath = new File(appDirPath).getCanonicalPath();
            return targetFilePath.equals(appDirPath) || targetFilePath.startsWith(appDirPath + File.separator)
                    || targetFilePath.equals(canonicalDirPath) || targetFilePath.startsWith(canonicalDirPath + File.separator);
        }
    }
}
