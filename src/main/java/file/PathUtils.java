package file;

/**
 * Splits file paths.
 */
public class PathUtils {

    /** The folder part of a path ("/a/b/c.mp4" gives "/a/b"); "" when the path names no folder. */
    public static String getDirPath(String path) {
        if (path == null) {
            return "";
        }
        int end = path.lastIndexOf('/');
        return end < 0 ? "" : path.substring(0, end);
    }

    /** A bundle image's file: "bundle://img/a.png" (or "img/a.png") under rootDir gives rootDir/img/a.png. */
    public static String getBundleFilePath(String uri, String rootDir) {
        String path = uri.startsWith("bundle://") ? uri.substring("bundle://".length()) : uri;
        return new java.io.File(rootDir, path).getPath();
    }

    /** The path of a "file://" URI ("file:///a/b.png" gives "/a/b.png"). */
    public static String getFilePath(String uri) {
        return uri.startsWith("file://") ? uri.substring("file://".length()) : uri;
    }

    /** The drawable resource id an "asset://name" URI names; 0 when the app has none. */
    public static int getAssetId(String uri) {
        android.content.Context context = app.runtime.AppContext.getContext();
        String name = uri.startsWith("asset://") ? uri.substring("asset://".length()) : uri;
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
