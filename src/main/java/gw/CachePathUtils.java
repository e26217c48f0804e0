package gw;

import java.io.File;

import app.util6.AppContextHolder;

/**
 * Folders under the app's cache directory, one a name.
 */
public class CachePathUtils {
    public static String getCacheDir(String name) {
        File dir = new File(AppContextHolder.getContext().getCacheDir(), name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
