package storage;

import android.content.Context;

import java.io.File;

import app.progress.Md5Util;
import app.util8.AppContextHolder;

/**
 * Where a preloaded resource file lives: one file per URL under the app's files dir, named by the
 * URL's MD5 and keeping the URL's extension, so ResourcePreloader can check and reuse it.
 */
public class CanvasSizeChangedEvent {

    public static String toLocalPath(String url) {
        Context context = AppContextHolder.getAppContext();
        if (context == null || url == null || url.isEmpty()) {
            return null;
        }
        String name = url;
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        String ext = "";
        int dot = name.lastIndexOf('.');
        if (dot > name.lastIndexOf('/')) {
            ext = name.substring(dot);
        }
        return new File(new File(context.getFilesDir(), "preload"), Md5Util.md5(url) + ext).getAbsolutePath();
    }
}
