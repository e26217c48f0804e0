/*
 * Builds path strings for the app's storage folders from two roots. getRootDir prefers the
 * app-specific external files folder when external storage is mounted, else internal files. If
 * neither is available, it falls back to APP_DIR_NAME under the shared external root. The video
 * and temp paths build on it. getAppDir puts APP_DIR_NAME under the app's data directory; the
 * backup, subtitle effect and watermark paths build on that. All of them need AppContextHolder
 * initialized, and only some create the folders they name.
 */
package app.util6;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;


import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import display.FileUtils2;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StoragePaths {
    public static final String APP_DIR_NAME = "examplecorp";
    public static final String VIDEO_DIR_NAME = "video";
    public static final String TEMP_DIR_NAME = "temp";
    public static final String BACKUP_DIR_NAME = "backup";
    public static final String SUBTITLE_EFFECT_DIR_NAME = "subtitle_effect";
    public static final String DATE_FORMAT_PATTERN = "yyyy_MM_dd_HH_mm_ss";
    public static final String EDIT_PIC_LOAD_FILE_NAME = "edit_pic_load_jpg.jpg";

    public static String createTempVideoPath() {
        Object applyObject = PatchProxy.apply(null, null, StoragePaths.class, "10");
        if (applyObject != PatchProxyResult.class) {
            return (String) applyObject;
        }
        Date date = new Date();
        // A fixed locale keeps the file name independent of the device locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_FORMAT_PATTERN, Locale.CHINA);
        StringBuilder sb = new StringBuilder();
        sb.append(getTempDir());
        // The name is the current time to the second, so two calls within one second return the
        // same path.
        sb.append(simpleDateFormat.format(date));
        sb.append(".mp4");
        String sb2 = sb.toString();
        // The parent is the temp folder; it is created here, so the returned file can be opened
        // for writing without further setup.
        File parentFile = new File(sb2).getParentFile();
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }
        return sb2;
    }

    public static String getSubtitleEffectDirName() {
        Object applyObject = PatchProxy.apply(null, null, StoragePaths.class, "4");
        if (applyObject != PatchProxyResult.class) {
            return (String) applyObject;
        }
        // Ties the folder to the build: with appVersionCode 120 the name is subtitle_effect_120,
        // and before init sets the code it is subtitle_effect_0.
        return "subtitle_effect_" + AppContextHolder.appVersionCode;
    }

    /** The folder named dirName under the root dir; callers create it when it is missing. */
    public static String getDirPath(String dirName) {
        return getRootDir() + File.separator + dirName;
    }

    public static String getBackupDir() {
        Object applyObject = PatchProxy.apply(null, null, StoragePaths.class, "3");
        if (applyObject != PatchProxyResult.class) {
            return (String) applyObject;
        }
        // Ends with a separator, so callers can append a file name directly. The folder is created
        // when missing, on each call.
        String backupDir = getAppDir() + File.separator + BACKUP_DIR_NAME + File.separator;
        File file = new File(backupDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return backupDir;
    }

    public static String getEditPicLoadPath() {
        Object applyObject = PatchProxy.apply(null, null, StoragePaths.class, "6");
        if (applyObject != PatchProxyResult.class) {
            return (String) applyObject;
        }
        // Not under either root: the fixed file name is appended to what
        // FileUtils2.getAppFilesPath gives for the app's Context.
        return FileUtils2.getAppFilesPath(AppContextHolder.getContext()) + "/" + EDIT_PIC_LOAD_FILE_NAME;
    }

    public static String getRootDir() {
        Object applyObject = PatchProxy.apply(null, null, StoragePaths.class, "12");
        if (applyObject != PatchProxyResult.class) {
            return (String) applyObject;
        }
        String appFilesDir = getAppFilesDir(AppContextHolder.getContext());
        // getAppFilesDir returns an empty string when the files folder is null, which sends the
        // path to the shared external default.
        if (TextUtils.isEmpty(appFilesDir)) {
          appFilesDir = getDefaultRootDir();
        }
        return appFilesDir;
    }

    public static String getDefaultRootDir() {
        Object applyObject = PatchProxy.apply(null, null, StoragePaths.class, "2");
        if (applyObject != PatchProxyResult.class) {
            return (String) applyObject;
        }
        return getExternalStorageRoot() + File.separator + APP_DIR_NAME;
    }

    public static String getAppFilesDir(Context context) {
        Object applyOneRefs = PatchProxy.applyOneRefs(context, null, StoragePaths.class, "13");
        if (applyOneRefs != PatchProxyResult.class) {
            return (String) applyOneRefs;
        }
        String externalStorageState = Environment.getExternalStorageState();
        File filesDir = null;
        try {
            // "mounted" is the value of Environment.MEDIA_MOUNTED. getExternalFilesDir can return
            // null, which becomes the empty string below.
            if ("mounted".equals(externalStorageState)) {
                filesDir = context.getExternalFilesDir(null);
            } else {
                filesDir = context.getFilesDir();
            }
        } catch (Exception e) {
            e.printStackTrace();
            filesDir = context.getFilesDir();
        }
        return filesDir != null ? filesDir.getAbsolutePath() : "";
    }

    public static String getAppDir() {
        Object obj = PatchProxy.apply(null, null, StoragePaths.class, "1");
        if (obj != PatchProxyResult.class) {
            return (String) obj;
        }
        String path = null;
        // When ContextCompat.getDataDir yields null, the path falls back to the default root dir.
        File dir = ContextCompat.getDataDir(AppContextHolder.getContext());
        if (dir != null) {
            path = dir.getAbsolutePath() + File.separator + APP_DIR_NAME;
        }
        if (path == null) {
            path = getDefaultRootDir();
        }
        // Created on each call when missing, so every getter built on getAppDir, such as
        // getWaterMarkPath, has this side effect.
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return path;
    }

    public static String getExternalStorageRoot() {
        Object applyObject = PatchProxy.apply(null, null, StoragePaths.class, "14");
        if (applyObject != PatchProxyResult.class) {
            return (String) applyObject;
        }
        return Environment.getExternalStorageDirectory().getPath();
    }

    public static String getSubtitleEffectDir() {
        Object applyObject = PatchProxy.apply(null, null, StoragePaths.class, "5");
        if (applyObject != PatchProxyResult.class) {
            return (String) applyObject;
        }
        // The name comes from getSubtitleEffectDirName, so each version code gets its own folder.
        // Only the app dir is created, not this one.
        return getAppDir() + File.separator + getSubtitleEffectDirName() + File.separator;
    }

    public static String getVideoDir() {
        Object applyObject = PatchProxy.apply(null, null, StoragePaths.class, "8");
        if (applyObject != PatchProxyResult.class) {
            return (String) applyObject;
        }
        // Ends with a separator, which getTempDir relies on: root R gives R/video/ and then
        // R/video/temp/. Neither folder is created here.
        return getRootDir() + File.separator + "video" + File.separator;
    }

    public static String getTempDir() {
        Object applyObject = PatchProxy.apply(null, null, StoragePaths.class, "9");
        if (applyObject != PatchProxyResult.class) {
            return (String) applyObject;
        }
        return getVideoDir() + "temp" + File.separator;
    }

    public static String getWaterMarkPath() {
        Object applyObject = PatchProxy.apply(null, null, StoragePaths.class, "7");
        if (applyObject != PatchProxyResult.class) {
            return (String) applyObject;
        }
        // Only the path is built; the image file is neither read nor made.
        return getAppDir() + File.separator + "water_mark_new.jpg";
    }
}
