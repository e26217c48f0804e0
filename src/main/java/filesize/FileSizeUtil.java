package filesize;

import java.io.File;

/**
 * Sizes of files and folders on disk, for the cache-size figure the settings show.
 */
public final class FileSizeUtil {

    private FileSizeUtil() {
    }

    /**
     * Bytes held by all the given files and folders together, folders counted with everything
     * under them. A null or missing entry adds nothing.
     */
    public static long calcTotalSize(File... files) {
        long total = 0;
        if (files == null) {
            return 0;
        }
        for (File file : files) {
            total += sizeOf(file);
        }
        return total;
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += sizeOf(child);
            }
        }
        return total;
    }
}
