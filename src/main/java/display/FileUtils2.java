/*
 * Static file helpers for copying an asset or a directory tree, deleting a directory's contents,
 * creating files and folders, reading and writing whole text files, and building cache, data and
 * files paths under external storage. Each method first passes its arguments to PatchProxy and
 * returns what comes back unless it is the PatchProxyResult.class sentinel; only then does its own
 * body run. Paths chain through one another: getDataDirPath uses getCacheSubPath, which uses
 * getExternalCachePath, and writeStringToFile goes through createFile and createDir. Most failures
 * are caught and turned into false, null, an empty string or a printed stack trace, while copyDir
 * and deleteDir throw IOException.
 */
package display;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.text.TextUtils;

import com.kwai.plugin.dva.split.SplitAssetHelper;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;

import app.progress.FileUtil2;
import app.util8.AppContextHolder;

public class FileUtils2 {
    /**
     * assets文件复制文件到指定路径
     */
    public static boolean copyAsset(AssetManager manager, String assetsFilePath,
            String destPath) {
        Object proxyResult = PatchProxy.applyThreeRefs(manager, assetsFilePath, destPath, null,
                FileUtils2.class, "4");
        if (proxyResult != PatchProxyResult.class) {
            return (Boolean) proxyResult;
        }
        boolean result = false;
        File destFile = new File(destPath);
        // An existing destination is left as it is and false is returned, so false does not tell
        // "already present" apart from "copy failed".
        if (!destFile.exists()) {
            // Try-with-resources closes both streams even when a read or write throws. Each chunk
            // writes only the len bytes just read, so a 2500-byte asset goes out as 1024, 1024 and
            // 452 bytes with no stale buffer tail.
            try (FileOutputStream fileOutputStream = new FileOutputStream(destPath);
                    InputStream in = SplitAssetHelper.open(manager, assetsFilePath)) {
                int len;
                byte[] buf = new byte[1024];
                while ((len = in.read(buf)) != -1) {
                    fileOutputStream.write(buf, 0, len);
                }
                in.close();
                fileOutputStream.close();
                // Set only after the loop reaches end of stream, so any exception leaves the
                // result false.
                result = true;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                new StringBuilder().append("copy assets file failed:").append(e.getMessage());

            } catch (IOException e) {
                new StringBuilder().append("copy assets file failed:").append(e.getMessage());
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Recursively mirrors sourcePath into newPath. A missing source gives false. A source that
     * exists but cannot be listed, such as a plain file or an unreadable folder, throws
     * IOException. Otherwise subfolders recurse with the joined child path and files go through
     * FileUtil2.copyFile.
     */
    public static boolean copyDir(String sourcePath, String newPath) throws Exception {
        Object proxyResult = PatchProxy.applyTwoRefs(sourcePath, newPath, null, FileUtils2.class, "13");
        if (proxyResult != PatchProxyResult.class) {
            return (Boolean) proxyResult;
        }
        File file = new File(sourcePath);
        if (!file.exists()) {
            return false;
        }
        File[] files = file.listFiles();
        if (files == null) {
            throw new IOException("not a readable directory: " + file);
        }
        File target = new File(newPath);
        if (!target.exists()) {
            target.mkdirs();
        }
        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
                // The recursive call's return value is ignored, so the overall result is true
                // whenever the top-level source existed and no exception escaped.
                copyDir(files[i].getPath(),
                        newPath + File.separator + files[i].getName());
            } else {
                File file1 = new File(files[i].getPath());
                File file2 = new File(newPath + File.separator + files[i].getName());
                FileUtil2.copyFile(file1, file2);
            }
        }
        return true;
    }

    /**
     * Deletes the contents of dirFile recursively.
     *
     * @param dirFile the directory whose contents are removed
     * @throws IOException if dirFile is not a readable directory or a deletion is unsuccessful
     */
    public static void deleteDir(File dirFile) throws IOException {
        if (PatchProxy.applyVoidOneRefs(dirFile, null, FileUtils2.class, "2")) {
            return;
        }
        File[] files = dirFile.listFiles();
        if (files == null) {
            throw new IOException("not a readable directory: " + dirFile);
        }
        // Children are emptied before their own delete because File.delete fails on a non-empty
        // directory. dirFile itself is never deleted, only what it contains.
        for (File file : files) {
            if (file.isDirectory()) {
                deleteDir(file);
            }
            // The first failed deletion stops the walk with an exception and leaves the remaining
            // entries in place.
            if (!file.delete()) {
                throw new IOException("failed to delete file: " + file);
            }
        }
    }

    public static boolean fileExists(String path) {
        Object proxyResult = PatchProxy.applyOneRefs(path, null, FileUtils2.class, "1");
        if (proxyResult != PatchProxyResult.class) {
            return (Boolean) proxyResult;
        }
        // Any exception from building the File or checking it yields false, for example the
        // NullPointerException from a null path.
        try {
            return new File(path).exists();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Resolves <external cache>/.data/dirName and creates the chain if it is missing. The absolute
     * path is returned only when the folder is both readable and writable; otherwise the result is
     * an empty string, so callers test for empty rather than null.
     */
    public static String getDataDirPath(String dirName) {
        Object proxyResult = PatchProxy.applyOneRefs(dirName, null, FileUtils2.class, "12");
        if (proxyResult != PatchProxyResult.class) {
            return (String) proxyResult;
        }
        String path;
        File parent = new File(getCacheSubPath(".data"));
        File dir = new File(parent, dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        if (dir.canRead() && dir.canWrite()) {
            path = dir.getAbsolutePath();
        } else {
            path = "";
        }
        return path;
    }

    /**
     * 获取文件缓存目录。
     *
     * @return String
     */
    public static String getExternalCachePath() {
        Object proxyResult = PatchProxy.apply(null, null, FileUtils2.class, "10");
        if (proxyResult != PatchProxyResult.class) {
            return (String) proxyResult;
        }

        // getExternalCacheDir returns null when shared storage is unavailable. The fallback builds
        // the usual path by hand and neither checks nor creates it.
        File outsideCacheFile = AppContextHolder.getAppContext().getExternalCacheDir();
        if (outsideCacheFile != null) {
            return outsideCacheFile.getAbsolutePath();
        }
        return Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/Android/data/" + AppContextHolder.getAppContext().getPackageName()
                + "/cache";
    }

    /**
     * @return String path
     * @Description:获取缓存子目录
     */
    public static String getCacheSubPath(String subPath) {
        Object proxyResult = PatchProxy.applyOneRefs(subPath, null, FileUtils2.class, "11");
        if (proxyResult != PatchProxyResult.class) {
            return (String) proxyResult;
        }
        // Plain string join with no folder creation and no normalising, so a subPath that starts
        // with a separator produces a doubled one.
        return getExternalCachePath() + File.separator + subPath;
    }

    public static String getExternalFilesPath(String name) {
        Object proxyResult = PatchProxy.applyOneRefs(name, null, FileUtils2.class, "9");
        if (proxyResult != PatchProxyResult.class) {
            return (String) proxyResult;
        }
        File file = AppContextHolder.getAppContext().getExternalFilesDir(name);
        if (file != null) {
            return file.getAbsolutePath();
        }
        // Same null fallback as the cache path, giving .../files/name as a string only.
        return Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/Android/data/" + AppContextHolder.getAppContext().getPackageName()
                + "/files/" + name;
    }

    public static File createFile(String path) {
        Object proxyResult = PatchProxy.applyOneRefs(path, null, FileUtils2.class, "7");
        if (proxyResult != PatchProxyResult.class) {
            return (File) proxyResult;
        }
        File fullName = null;
        try {
            fullName = new File(path);
            // Only the immediate parent is made (createDir uses mkdir, not mkdirs), so the
            // grandparent must already exist for createNewFile to work. A bare name has a null
            // parent, which createDir swallows as an exception.
            createDir(fullName.getParent());
            if (!fullName.exists()) {
                fullName.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // null only when new File(path) itself threw. Otherwise the File is returned even if
        // creation failed and it does not exist on disk.
        return fullName;
    }

    public static void createDir(String path) {
        if (PatchProxy.applyVoidOneRefs(path, null, FileUtils2.class, "8")) {
            return;
        }
        try {
            File fullName = new File(path);
            if (!fullName.exists()) {
                // Creates a single level. The boolean result is not checked and exceptions are
                // swallowed, so callers get no failure signal.
                fullName.mkdir();
            }
        } catch (Exception e) {
            new StringBuilder().append(e).append("");
        }
    }

    public static String readFileToString(File file) {
        Object proxyResult = PatchProxy.applyOneRefs(file, null, FileUtils2.class, "6");
        if (proxyResult != PatchProxyResult.class) {
            return (String) proxyResult;
        }
        // A missing file and a read error both return null. Otherwise the whole content is decoded
        // with FileReader's platform default charset.
        if (!file.exists()) {
            return null;
        } else {
            try {
                String content;
                try (BufferedReader br = new BufferedReader(new FileReader(file))) {
                    char[] buff = new char[1024];
                    StringBuilder builder = new StringBuilder();

                    int len;
                    // Appends only the len chars filled by each 1024-char read.
                    while ((len = br.read(buff)) != -1) {
                        builder.append(String.valueOf(buff, 0, len));
                    }

                    content = builder.toString();
                }

                return content;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    public static String getAppFilesPath(Context context) {
        Object proxyResult = PatchProxy.applyOneRefs(context, null, FileUtils2.class, "3");
        if (proxyResult != PatchProxyResult.class) {
            return (String) proxyResult;
        }
        String fileName = "";

        try {
            // Prefers the external app files folder and falls back to the internal getFilesDir
            // when external storage gives null. The empty-string result is reached only if one of
            // these calls throws.
            File file = context.getExternalFilesDir(null);
            if (file == null) {
                file = context.getFilesDir();
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            new StringBuilder().append("getExternalFilesDir exception : ")
                    .append(e.getMessage());
            return fileName;
        }
    }

    public static void writeStringToFile(String pathName, String content) {
        if (PatchProxy.applyVoidTwoRefs(pathName, content, null, FileUtils2.class, "5")) {
            return;
        }
        // A null or empty path makes this a silent no-op.
        if (TextUtils.isEmpty(pathName)) {
            return;
        }
        // createFile makes the parent folder and an empty file. The file is then deleted and
        // reopened, so writing starts from zero length.
        FileUtils2.createFile(pathName);

        File file = new File(pathName);
        if (file.exists()) {
            file.delete();
        }
        try (FileOutputStream fos = new FileOutputStream(file)) {
            if (!file.exists()) {
                file.createNewFile();
            }
            // getBytes uses the platform default charset, the same one readFileToString reads
            // with. A null content throws NullPointerException, which escapes because only
            // IOException is caught.
            fos.write(content.getBytes());
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
