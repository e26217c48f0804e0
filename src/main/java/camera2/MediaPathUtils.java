/*
 * Builds storage paths for saved pictures. createImageFilePath calls getPictureDir, which calls
 * getAppStorageDir. getAppStorageDir prefers the app files directory from getFilesDirPath and
 * falls back to a fixed folder under the external storage root when that path is empty.
 * Directories are created with mkdirs when they are first needed. Each method first asks
 * PatchProxy and returns its result whenever PatchProxy supplies one.
 */
package camera2;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import app.util8.AppContextHolder;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MediaPathUtils {

    public static final String PICTURE_DIR_NAME = "picture";

    /**
     * File names have one-second resolution, so two calls within the same second return the same
     * path.
     */
    public static final String DATE_FORMAT = "yyyy_MM_dd_HH_mm_ss";

    public static String createImageFilePath() {
        Object result = PatchProxy.apply(null, null, MediaPathUtils.class, "3");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_FORMAT, Locale.CHINA);
        String filePath = getPictureDir() + simpleDateFormat.format(date) + ".jpg";
        // getPictureDir has already tried to create this directory. The results of mkdirs are
        // ignored in both places, so a failure only shows up when the file is written.
        File firstFile = new File(filePath).getParentFile();
        if (!firstFile.exists()) {
            firstFile.mkdirs();
        }
        return filePath;
    }

    public static String getAppStorageDir() {
        Object result = PatchProxy.apply(null, null, MediaPathUtils.class, "5");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        String path = getFilesDirPath(AppContextHolder.getAppContext());
        // The path is empty only when getFilesDirPath got a null directory.
        if (TextUtils.isEmpty(path)) {
            path = getHisenseDir();
        }
        return path;
    }

    public static String getHisenseDir() {
        Object result = PatchProxy.apply(null, null, MediaPathUtils.class, "1");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        return getExternalStorageRoot() + File.separator + "hisense";
    }

    public static String getFilesDirPath(Context context) {
        Object result = PatchProxy.applyOneRefs(context, null, MediaPathUtils.class, "6");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        File file;
        // Without mounted external storage the internal files directory is used. If
        // getExternalFilesDir throws, the internal directory is used as well, and a null directory
        // becomes an empty string.
        String state = Environment.getExternalStorageState();
        try {
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                file = context.getExternalFilesDir(null);
            } else {
                file = context.getFilesDir();
            }
        } catch (Exception e) {
            e.printStackTrace();
            file = context.getFilesDir();
        }
        return null != file ? file.getAbsolutePath() : "";
    }

    public static String getPictureDir() {
        Object result = PatchProxy.apply(null, null, MediaPathUtils.class, "4");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // The returned path ends with a separator, so createImageFilePath can append the timestamp
        // and ".jpg" directly, giving <storage>/picture/<timestamp>.jpg.
        String pictureDirPath = getAppStorageDir() + File.separator + PICTURE_DIR_NAME + File.separator;
        File pictureDir = new File(pictureDirPath);
        if (!pictureDir.exists()) {
            pictureDir.mkdirs();
        }
        return pictureDirPath;
    }

    public static String getExternalStorageRoot() {
        Object result = PatchProxy.apply(null, null, MediaPathUtils.class, "2");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        return Environment.getExternalStorageDirectory().getPath();
    }
}
