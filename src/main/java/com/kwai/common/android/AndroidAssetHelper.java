/*
 * Reads text from, and copies single files or whole directory trees out of, the app assets through
 * SplitAssetHelper onto the file system. Each public method first lets PatchProxy answer the call
 * and returns at once if it does, then requires a worker thread. copyAssets walks the asset
 * listing recursively and hands every leaf to copyAssetFile. The thread-local copyFlag, set by a
 * caller on the same thread, decides whether an existing destination file is kept or overwritten.
 */
package com.kwai.common.android;

import android.content.Context;
import android.content.res.AssetManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.kwai.common.annotation.Force;
import com.kwai.common.io.FileUtils;
import com.kwai.common.io.StreamUtils;
import com.kwai.plugin.dva.split.SplitAssetHelper;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import app.util8.ThreadUtils2;

public class AndroidAssetHelper {
    public static final String TAG = "AndroidAssetHelper";
    /**
     * Read per thread, so FLAG_SKIP_EXIST_FILE only affects copies made on the thread that set it;
     * when it is unset (null), every file is copied even if the destination exists.
     */
    public static final ThreadLocal<CopyFlag> copyFlag = new ThreadLocal<>();

    public static enum CopyFlag {
        FLAG_SKIP_EXIST_FILE
    }

    /**
     * @return the content text
     */
    @Nullable
    @WorkerThread
    @Force(annotation = WorkerThread.class, enable = true)
    public static String readAssetText(@NonNull Context context, String filePath) {
        // Any result other than the PatchProxyResult.class sentinel replaces the method body and
        // is returned as is.
        Object result = PatchProxy.applyTwoRefs(context, filePath, null, AndroidAssetHelper.class, "1");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        ThreadUtils2.checkWorkerThread(TAG);

        String text = "";
        InputStream is = null;
        try {
            is = SplitAssetHelper.open(context.getAssets(), filePath);
            text = StreamUtils.readString(is);
            return text;
        } catch (IOException e) {
            // Open or read failures are only printed, and control falls to the final return, so a
            // null result means the asset could not be read.
            e.printStackTrace();
        } finally {
            // Runs on every path; is is still null here when open threw.
            StreamUtils.closeQuietly(is);
        }
        return null;
    }

    @WorkerThread
    @Force(annotation = WorkerThread.class, enable = true)
    public static void copyAssetFile(@NonNull Context context, String assetFilePath, String destFilePath) throws IllegalArgumentException {
        if (PatchProxy.applyVoidThreeRefs(context, assetFilePath, destFilePath, null, AndroidAssetHelper.class, "8")) {
            return;
        }
        ThreadUtils2.checkWorkerThread(TAG);
        try {
            final AssetManager assetMgr = context.getAssets();
            String[] caches = SplitAssetHelper.list(assetMgr, assetFilePath);
            // A path whose listing has entries is a directory; a null or empty listing is taken as
            // a file.
            if (caches != null && caches.length > 0) {
                throw new IllegalArgumentException("please input a file path instead of a folder");
            }
            // The stream is opened before the skip check, which is why the skip branch closes it
            // itself.
            InputStream is = SplitAssetHelper.open(assetMgr, assetFilePath);
            File destFile = new File(destFilePath);
            if (copyFlag.get() == CopyFlag.FLAG_SKIP_EXIST_FILE && destFile.exists()) {
                new StringBuilder()
                        .append("copyAssetFile skip copy file:")
                        .append(destFile.getPath())
                        .append("; For existed");
                StreamUtils.closeQuietly(is);
                return;
            }
            FileUtils.copyStream(is, destFile);
        } catch (IOException ex) {
            // IOException is printed and swallowed, while the IllegalArgumentException above is
            // not caught and reaches the caller.
            ex.printStackTrace();
        }
    }

    @WorkerThread
    @Force(annotation = WorkerThread.class, enable = true)
    public static void copyAssets(@NonNull Context context, @NonNull String dirAssetPath, @NonNull String destDirPath) throws IllegalArgumentException {
        if (PatchProxy.applyVoidThreeRefs(context, dirAssetPath, destDirPath, null, AndroidAssetHelper.class, "5")) {
            return;
        }
        ThreadUtils2.checkWorkerThread(TAG);
        try {
            File destDir = new File(destDirPath);
            // A missing destination is accepted; only an existing regular file is rejected.
            if (destDir.exists() && destDir.isFile()) {
                throw new IllegalArgumentException("destDirPath Must is a Directory instead of a regular File");
            }
            String[] fileNames = SplitAssetHelper.list(context.getAssets(), dirAssetPath);
            if (fileNames == null) {
                return;
            }
            // An empty listing marks a file, and its full asset path is appended to the
            // destination. For example, with dirAssetPath "models" listing ["a.bin"] and
            // destDirPath "/data/x", the recursive call gets "models/a.bin", lists nothing, and
            // copies to "/data/x/models/a.bin".
            if (fileNames.length == 0) {
                if (!destDirPath.endsWith(File.separator)) {
                    destDirPath = destDirPath + File.separator;
                }
                String dstFilePath = destDirPath + dirAssetPath;
                copyAssetFile(context, dirAssetPath, dstFilePath);
            } else {//如果是一个目录 递归查询
                if (!dirAssetPath.endsWith(File.separator)) {//如果不是目录结尾的 加上/
                    dirAssetPath = dirAssetPath + File.separator;
                }

                for (String fileName : fileNames) {
                    // destDirPath is passed unchanged; the nesting is rebuilt only at the leaf,
                    // from the grown asset path.
                    copyAssets(context, dirAssetPath + fileName, destDirPath);//递归
                }
            }
        } catch (IllegalArgumentException e) {
            // Rethrown so a directory/file mismatch at any depth stops the walk and reaches the
            // caller; every other exception is printed and only ends the current level.
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
