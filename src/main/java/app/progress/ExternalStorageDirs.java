/*
 * Resolves app directories on external storage after checking that the storage is mounted,
 * creating them when missing. Both getters share one flow: a PatchProxy hook may supply the
 * result, a null context fails, then the storage state chooses between returning the directory and
 * throwing an IOException that names the reason. The cache variant takes its path from
 * getDefaultCacheDir, the files variant from the platform's per-app external files directory.
 */
package app.progress;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;

import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import display.FileUtils2;

import java.io.File;
import java.io.IOException;

public class ExternalStorageDirs {
    public static File getExternalCacheDir(Context context) throws IOException {
        // If PatchProxy returns anything other than the PatchProxyResult.class sentinel, that
        // object is the answer and the body below is skipped.
        Object result = PatchProxy.applyOneRefs(context, null, ExternalStorageDirs.class, "2");
        if (result != PatchProxyResult.class) {
            return (File) result;
        }
        if (context == null) {
            throw new IOException("context is null");
        }

        // Starts null so that a failure of getExternalStorageState, swallowed below, falls through
        // to the not-mounted branch.
        String state = null;
        try {
            state = Environment.getExternalStorageState();
        } catch (Exception e) {
        }
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            File file = getDefaultCacheDir(context);
            if (file == null) {
                throw new IOException("can't find a cache dir");
            }
            if (file.exists() == false) {
                file.mkdirs();
            }
            return file;
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            throw new IOException("external storage is read only");
        } else {
            throw new IOException("external storage is not mounted");
        }
    }

    @NonNull
    public static File getDefaultCacheDir(Context context) {
        Object result = PatchProxy.applyOneRefs(context, null, ExternalStorageDirs.class, "3");
        if (result != PatchProxyResult.class) {
            return (File) result;
        }
        // The context is not consulted; the path comes from FileUtils2 alone.
        return new File(FileUtils2.getExternalCachePath());
    }

    @SuppressLint("NewApi")
    public static File getExternalFilesDir(Context context) throws IOException {
        Object result = PatchProxy.applyOneRefs(context, null, ExternalStorageDirs.class, "1");
        if (result != PatchProxyResult.class) {
            return (File) result;
        }
        if (context == null) {
            throw new IOException("context is null");
        }

        String state = null;
        try {
            state = Environment.getExternalStorageState();
        } catch (Exception e) {
        }
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // Passing null asks for the app's root external files directory; the platform can
            // return null here when storage is unavailable, hence the check.
            File file = context.getExternalFilesDir(null);
            if (file == null) {
                throw new IOException("can't find a cache dir");
            }
            if (file.exists() == false) {
                file.mkdirs();
            }
            return file;
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            throw new IOException("external storage is read only");
        } else {
            throw new IOException("external storage is not mounted");
        }
    }
}
