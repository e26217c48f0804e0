/*
 * Reads and writes text files under the personal cache directory from CachePaths, through a lazily
 * built shared instance. getCacheFile resolves a relative path and creates its parent directory.
 * readText and writeText both go through it, so callers need not create folders first.
 */
package sticker.cache;

import app.cache.dirs.CachePaths;

import com.kwai.common.io.FileUtils;

import java.io.File;
import java.io.IOException;

public class CacheHelper {
    public static final String logTag = "PersonalCacheHelper";
    public static final String stickerCacheDir = "sticker_my_cache";
    public static final String mvCacheDir = "mv_my_cache";

    public static class SingletonHolder {
        /**
         * Created when SingletonHolder is first initialized, which the JVM does once and
         * thread-safely on first access.
         */
        public static final CacheHelper instance = new CacheHelper();

        public static CacheHelper getInstance() {
            return instance;
        }
    }

    public static CacheHelper getInstance() {
        return SingletonHolder.getInstance();
    }

    public CacheHelper() {
    }

    public final File getCacheFile(String path) {
        // The path is joined by plain string concatenation, so it needs its own leading separator
        // unless the cache directory string ends with one.
        File file = new File(CachePaths.instance.personalCacheDir() + path);
        String parent = file.getParent();
        if (!FileUtils.exists(parent)) {
            FileUtils.createDirectory(parent);
        }
        return file;
    }

    public String readText(String path) {
        File file = getCacheFile(path);
        try {
            return FileUtils.readFileToString(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Null signals that the read threw an IOException, after the stack trace has been printed.
        return null;
    }

    public void writeText(String path, String info) {
        try {
            File file = getCacheFile(path);
            // Deleting and then recreating the file replaces earlier content entirely, and the
            // stored text always ends with an added "\r\n".
            if (file.exists()) {
                file.delete();
            }
            File dir = new File(file.getParentFile().getPath());
            if (!dir.exists()) {
                dir.mkdirs();
            }
            file.createNewFile();
            FileUtils.writeStringToFile(file, info + "\r\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
