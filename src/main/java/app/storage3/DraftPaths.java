/*
 * Builds paths for cached draft images in a draft_resources folder under the app cache directory.
 */
package app.storage3;

import java.io.File;

import app.progress.Md5Util;
import app.task3.CacheDirs;

public class DraftPaths {
    public static final String DRAFT_DIR_NAME = "draft_resources";

    /**
     * @return absolute path of the draft_resources directory, created if missing
     */
    public static String getDraftDir() {
        File dir = new File(CacheDirs.getCacheDir(), DRAFT_DIR_NAME);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * The file name is the short MD5 of url plus .jpg, so the same url maps to the same path; the
     * folder is created first if missing.
     */
    public static String getDraftImagePath(String url) {
        return getDraftDir() + File.separator + Md5Util.shortMd5(url) + ".jpg";
    }
}
