/*
 * Shared cache location: the app's external cache directory with a trailing slash, plus a default
 * image file name.
 */
package app.bitmap2;

import app.process2.AppContextHolder;

public class CachePaths {
    public static final String CACHE_DIR = AppContextHolder.getApplication().getExternalCacheDir().getAbsolutePath() + "/";
    public static final String DEFAULT_IMAGE_NAME = "qq.png";
}
