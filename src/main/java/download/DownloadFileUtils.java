package download;

import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Helpers for downloaded files: the mime type of a name, unpacking a zip archive, and pruning a
 * download cache folder.
 */
public final class DownloadFileUtils {

    /** How long a downloaded file stays in a cache folder before deleteTimeoutData removes it. */
    public static final long CACHE_TIMEOUT_MS = TimeUnit.DAYS.toMillis(1);

    private DownloadFileUtils() {
    }

    /**
     * Deletes the files directly in dir that were last written more than CACHE_TIMEOUT_MS ago.
     */
    public static void deleteTimeoutData(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        long now = System.currentTimeMillis();
        for (File file : files) {
            if (file.isFile() && now - file.lastModified() > CACHE_TIMEOUT_MS) {
                file.delete();
            }
        }
    }

    /**
     * The mime type for a file name or a bare extension ("a.html" and "html" both give
     * "text/html"); null when the extension is unknown.
     */
    public static String getMimeType(String fileName) {
        if (fileName == null) {
            return null;
        }
        int dot = fileName.lastIndexOf('.');
        String extension = dot >= 0 ? fileName.substring(dot + 1) : fileName;
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
    }

    /**
     * The folder part of a file path ("/a/b/c.jpg" gives "/a/b"); "" when the path has no folder.
     */
    public static String getParentDirPath(String path) {
        String parent = path == null ? null : new File(path).getParent();
        return parent == null ? "" : parent;
    }

    /** Makes the folder and its missing parents; true when the folder exists afterwards. */
    public static boolean createDirectory(String dirPath) {
        if (dirPath == null || dirPath.isEmpty()) {
            return false;
        }
        File dir = new File(dirPath);
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * Unpacks every entry of the zip into destDir, keeping its folders. An entry whose path would
     * leave destDir is refused with an IOException.
     */
    public static void unzip(File zipFile, String destDir) throws IOException {
        File dest = new File(destDir);
        String destPath = dest.getCanonicalPath() + File.separator;
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipFile))) {
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File target = new File(dest, entry.getName());
                if (!target.getCanonicalPath().startsWith(destPath)) {
                    throw new IOException("zip entry outside the target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                target.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(target)) {
                    copy(zip, out, buffer);
                }
            }
        }
    }

    private static void copy(InputStream in, OutputStream out, byte[] buffer) throws IOException {
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
