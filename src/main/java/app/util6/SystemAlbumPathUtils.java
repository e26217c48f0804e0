/*
 * Picks and remembers the folder where media is saved to the system album. getAlbumSavePath
 * returns the path stored under PREF_KEY_SAVED_ALBUM_PATH. While none is stored, initAlbumSavePath
 * gets one from getCompatibleCameraPath and stores it. getCompatibleCameraPath picks the folder
 * from the first installed package in a fixed list. getAlbumFile resolves a file name inside the
 * chosen folder.
 */
package app.util6;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.process2.PreferenceHelper;
import app.util8.AppContextHolder;

import com.kwai.logger.KwaiLog;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.File;

public class SystemAlbumPathUtils {
    public static final String TAG = "SystemAlbumPathUtils";
    public static final String PREF_KEY_SAVED_ALBUM_PATH = "pref_key_saved_album_path";
    /**
     * Computed once at class load from the external storage root, with no trailing separator.
     */
    public static final String DEFAULT_CAMERA_DIR = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera";
    /**
     * Order matters: the index of the first installed package selects a branch in
     * getCompatibleCameraPath.
     */
    public static final String[] CAMERA_PACKAGE_NAMES = {"com.htc", "com.meizu.mstore", "com.sonyericsson.android.camera", "com.yulong.android.settings.backup", "com.bbk.account", "com.gionee.account"};

    public static File getAlbumFile(String str) {
        Object applyOneRefs = PatchProxy.applyOneRefs(str, null, SystemAlbumPathUtils.class, "2");
        if (applyOneRefs != PatchProxyResult.class) {
            return (File) applyOneRefs;
        }
        File file = new File(getAlbumSavePath());
        // The folder is created when missing; only if that fails does the public DCIM folder take
        // its place. The returned file itself is not created.
        if (!file.exists() && !file.mkdirs()) {
            file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        }
        return new File(file, str);
    }

    public static String ensureTrailingSlash(String str) {
        Object applyOneRefs = PatchProxy.applyOneRefs(str, null, SystemAlbumPathUtils.class, "7");
        if (applyOneRefs != PatchProxyResult.class) {
            return (String) applyOneRefs;
        }
        // Null or empty input comes back unchanged, and a path that already ends in the separator
        // gets no second one.
        if (TextUtils.isEmpty(str) || str.endsWith(File.separator)) {
            return str;
        }
        return str + File.separator;
    }

    public static String getAlbumSavePath() {
        Object applyObject = PatchProxy.apply(null, null, SystemAlbumPathUtils.class, "3");
        if (applyObject != PatchProxyResult.class) {
            return (String) applyObject;
        }
        String path = PreferenceHelper.getString(AppContextHolder.getContext(), PREF_KEY_SAVED_ALBUM_PATH, "");
        if (TextUtils.isEmpty(path)) {
            path = initAlbumSavePath();
        }
        // A stored or probed path may lack the slash, for example DEFAULT_CAMERA_DIR, so one is
        // added here.
        if (!path.endsWith("/")) {
            path = path + "/";
        }
        return path;
    }

    public static String getCompatibleCameraPath(@NonNull Context context) {
        Object applyOneRefs = PatchProxy.applyOneRefs(context, null, SystemAlbumPathUtils.class, "6");
        if (applyOneRefs != PatchProxyResult.class) {
            return (String) applyOneRefs;
        }
        PackageManager packageManager = context.getPackageManager();
        int vendorIndex = -1;
        int i = 0;
        // Stops at the first package for which getPackageInfo returns an object. A missing package
        // throws NameNotFoundException, which is ignored. Example: with only index 2 installed,
        // indexes 0 and 1 throw, index 2 is found, and vendorIndex is 2.
        while (true) {
            String[] packageNames = CAMERA_PACKAGE_NAMES;
            if (i >= packageNames.length) {
                break;
            }
            try {
                if (packageManager.getPackageInfo(packageNames[i], 0) != null) {
                    vendorIndex = i;
                    break;
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            // when no package is installed, the last checked index remains
            vendorIndex = i;
            i++;
        }
        String absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        String defaultAlbumPath = getDefaultAlbumPath();
        String albumPath = defaultAlbumPath;
        // Each branch tries folders under the external root and keeps the default album path
        // unless one exists. Index 0 tries /DCIM/100MEDIA/. Index 1 tries /Camera/, then /DCIM/.
        // Index 2 tries /DCIM/100ANDRO/ and index 3 tries /Camera/. Index 4 tries two folders in
        // turn, and index 5 tries one, as named in their branches.
        if (vendorIndex != 0) {
            if (vendorIndex == 1) {
                File file = new File(absolutePath, "/Camera/");
                if (file.exists()) {
                    albumPath = file.getAbsolutePath();
                } else {
                    File file2 = new File(absolutePath, "/DCIM/");
                    if (file2.exists()) {
                        albumPath = file2.getAbsolutePath();
                    }
                }
            } else if (vendorIndex != 2) {
                if (vendorIndex == 3) {
                    File file3 = new File(absolutePath, "/Camera/");
                    if (file3.exists()) {
                        albumPath = file3.getAbsolutePath();
                    }
                } else if (vendorIndex != 4) {
                    if (vendorIndex == 5) {
                        File file4 = new File(absolutePath, "/照相机/Camera/");
                        if (file4.exists()) {
                            albumPath = file4.getAbsolutePath();
                        }
                    }
                } else {
                    File file5 = new File(absolutePath, "/相机/");
                    if (file5.exists()) {
                        albumPath = file5.getAbsolutePath();
                    } else {
                        File file6 = new File(absolutePath, "/相机/照片/");
                        if (file6.exists()) {
                            albumPath = file6.getAbsolutePath();
                        }
                    }
                }
            } else {
                File file7 = new File(absolutePath, "/DCIM/100ANDRO/");
                if (file7.exists()) {
                    albumPath = file7.getAbsolutePath();
                }
            }
        } else {
            File file8 = new File(absolutePath, "/DCIM/100MEDIA/");
            if (file8.exists()) {
                albumPath = file8.getAbsolutePath();
            }
        }
        // getAbsolutePath drops trailing separators, so a found folder gets one back here; an
        // existing /DCIM/100MEDIA gives <root>/DCIM/100MEDIA/.
        return ensureTrailingSlash(!TextUtils.isEmpty(albumPath) ? albumPath : defaultAlbumPath);
    }

    public static String getDefaultAlbumPath() {
        Object applyObject = PatchProxy.apply(null, null, SystemAlbumPathUtils.class, "1");
        if (applyObject != PatchProxyResult.class) {
            return (String) applyObject;
        }
        File externalStoragePublicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // When public DCIM exists, its Camera subfolder is returned with a slash, whether or not
        // Camera exists. Otherwise DEFAULT_CAMERA_DIR is returned, without one.
        if (externalStoragePublicDirectory.exists()) {
            return externalStoragePublicDirectory.getAbsolutePath() + "/Camera/";
        }
        return DEFAULT_CAMERA_DIR;
    }

    public static String initAlbumSavePath() {
        Object applyObject = PatchProxy.apply(null, null, SystemAlbumPathUtils.class, "4");
        if (applyObject != PatchProxyResult.class) {
            return (String) applyObject;
        }
        // Checks the stored path again, so a direct call keeps an existing choice and probes only
        // when none is stored.
        String path = PreferenceHelper.getString(AppContextHolder.getContext(), PREF_KEY_SAVED_ALBUM_PATH, "");
        KwaiLog.c(TAG, "initAlbumSavePath -> getAlbumSavePath -> " + path);
        if (TextUtils.isEmpty(path)) {
            path = getCompatibleCameraPath(AppContextHolder.getContext());
            KwaiLog.c(TAG, "initAlbumSavePath -> getCompatibleCameraPath -> " + path);
        }
        // Saves even a path just read from preferences, which rewrites it unchanged. Once a
        // non-empty path is saved, getAlbumSavePath stops probing.
        saveAlbumPath(path);
        return path;
    }

    public static void saveAlbumPath(String str) {
        if (PatchProxy.applyVoidOneRefs(str, null, SystemAlbumPathUtils.class, "5")) {
            return;
        }
        PreferenceHelper.putString(AppContextHolder.getContext(), PREF_KEY_SAVED_ALBUM_PATH, str);
    }
}
