/*
 * Builds storage paths for app content and creates missing directories along the way. There are
 * two roots. getHisenseDir is a "hisense" folder under the app's private data directory, or under
 * external storage when no data directory is reported. getStorageRoot is the app-specific external
 * files directory when media is mounted, otherwise internal files, and the external-storage
 * fallback when neither resolves. Picture, video, backup and effect paths hang off these roots,
 * and the create methods add a timestamped file name.
 */
package com.kwai.sun.hisense.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import app.util5.AppContextHolder;

import com.kwai.camerasdk.utils.FileUtil;
import com.kwai.module.component.common.utils.GlobalData;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FilePathUtil {

    public static String getHisenseDir() {
        File appRootDir = ContextCompat.getDataDir(GlobalData.getApplication());
        File hisenseDir;
        String hisenseDirPath;
        // A null data directory sends the path to external storage instead. mkdir creates only the
        // last path segment, and its result is not checked.
        if (appRootDir != null) {
            hisenseDirPath = appRootDir.getAbsolutePath() + File.separator + "hisense";
        } else {
            hisenseDirPath = getFallbackHisenseDir();
        }
        hisenseDir = new File(hisenseDirPath);
        if (!hisenseDir.exists()) {
            hisenseDir.mkdir();
        }
        return hisenseDirPath;
    }

    private static String getFallbackHisenseDir() {
        return getExternalStorageRootPath() + File.separator + "hisense";
    }

    public static String getPictureDir() {
        // Returned with a trailing separator so callers append a bare file name; mkdir here needs
        // the storage root to exist already.
        String picturePath = getStorageRoot() + File.separator + "picture" + File.separator;
        File pictureDir = new File(picturePath);
        if (!pictureDir.exists()) {
            pictureDir.mkdir();
        }
        return picturePath;
    }

    public static String getBackupDir() {
        String picturePath = FilePathUtil.getHisenseDir() + File.separator
                + "backup" + File.separator;
        File pictureDir = new File(picturePath);
        if (!pictureDir.exists()) {
            pictureDir.mkdir();
        }
        return picturePath;
    }

    public static String getSubtitleEffectDirName() {
        // Keyed on AppGlobals.versionCode, so each app version gets its own directory name, e.g.
        // "subtitle_effect_120" for version code 120.
        return "subtitle_effect_" + AppGlobals.versionCode;
    }

    /**
     * Unlike the picture and backup getters, this one does not create the directory.
     */
    public static String getSubtitleEffectDir() {
        return getHisenseDir() + File.separator
                + getSubtitleEffectDirName() + File.separator;
    }

    public static String getEditPicPath() {
        return FileUtil.rootPath(GlobalData.app()) + "/edit_pic_load.png";
    }

    public static String getWaterMarkPath() {
        return getHisenseDir() + File.separator + "water_mark.jpg";
    }

    public static String getVideoDir() {
        // Not created here; createVideoFilePath makes this directory and its temp child with
        // mkdirs.
        return getStorageRoot() + File.separator + "video" + File.separator;
    }

    public static String getVideoTempDir() {
        String videoPath = getVideoDir() + "temp" + File.separator;
        return videoPath;
    }

    public static String createVideoFilePath() {
        Date date = new Date();
        // The pattern resolves to the second, so two calls within the same second return the same
        // path. SimpleDateFormat uses the default locale and time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
        String videoPath = getVideoTempDir() + dateFormat.format(date) + ".mp4";
        File videoFile = new File(videoPath);
        File parentFile = videoFile.getParentFile();
        if (!parentFile.exists()) {
            // mkdirs builds the whole chain, including video/ when it is missing.
            parentFile.mkdirs();
        }
        return videoPath;
    }

    public static String createPictureFilePath() {
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
        String picturePath = getPictureDir() + dateFormat.format(date) + ".jpg";
        File pictureFile = new File(picturePath);
        File parentFile = pictureFile.getParentFile();
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }
        return picturePath;
    }

    public static String getStorageRoot() {
        // Needs AppContextHolder.appContext set; an empty result falls back to the
        // external-storage "hisense" folder.
        String appStorageDir = getAppStorageDir(AppContextHolder.appContext);
        return TextUtils.isEmpty(appStorageDir)
                ? getFallbackHisenseDir() : appStorageDir;
    }

    /**
     * getExternalFilesDir can return null when shared storage is unavailable. Any exception falls
     * back to internal files, and "" is returned only when no directory resolves.
     */
    public static String getAppStorageDir(Context context) {
        java.io.File filesDir;
        String state = Environment.getExternalStorageState();
        try {
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                filesDir = context.getExternalFilesDir(null);
            } else {
                filesDir = context.getFilesDir();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            filesDir = context.getFilesDir();
        }
        return filesDir != null ? filesDir.getAbsolutePath() : "";
    }

    public static String getExternalStorageRootPath() {
        return Environment.getExternalStorageDirectory().getPath();
    }

}
