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
}
