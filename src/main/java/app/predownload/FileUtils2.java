/*
 * Static file helpers for the download code: free bytes on a path via StatFs, the text after a
 * path's last dot, a MIME type looked up from that text, a shareable Uri for a File, and an ".apk"
 * suffix check. Each method first offers its call to PatchProxy and returns that result whenever
 * it is not the PatchProxyResult.class marker. getMimeType relies on getExtension, and getFileUri
 * needs DownloadManager.getContext() to be ready on API 24 and up.
 */
package app.predownload;

import android.net.Uri;
import android.os.Build;
import android.os.StatFs;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.download.DownloadManager;

import java.io.File;

public class FileUtils2 {
    public static long getAvailableSpace(String path) {
        Object result = PatchProxy.applyOneRefs(path, null, FileUtils2.class, "7");
        if (result != PatchProxyResult.class) {
            return ((Number) result).longValue();
        }
        StatFs statFs = new StatFs(path);
        // On API 18 and up the direct byte count is tried first, and any Throwable from it falls
        // through to the older block-based count below.
        if (Build.VERSION.SDK_INT >= 18) {
            try {
                return statFs.getAvailableBytes();
            } catch (Throwable unused) {
            }
        }
        // The cast to long comes before the multiply so the product cannot overflow int: 4096-byte
        // blocks times 1,000,000 free blocks is 4,096,000,000.
        return (long) statFs.getBlockSize() * statFs.getAvailableBlocks();
    }

    public static String getExtension(String data) {
        Object applyOneRefs = PatchProxy.applyOneRefs(data, null, FileUtils2.class, "5");
        if (applyOneRefs != PatchProxyResult.class) {
            return (String) applyOneRefs;
        }
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        String str = "";
        // 46 is the character code of '.', so "a/b.tar.gz" gives "gz", while "readme" and "file."
        // both give "".
        int lastIndexOf = data.lastIndexOf(46);
        if (lastIndexOf >= 0) {
            str = data.substring(lastIndexOf + 1);
        }
        return str;
    }

    public static String getMimeType(String filePath) {
        Object applyOneRefs = PatchProxy.applyOneRefs(filePath, null, FileUtils2.class, "4");
        if (applyOneRefs != PatchProxyResult.class) {
            return (String) applyOneRefs;
        }
        // MimeTypeMap returns null when the extension is empty or not in its table, so callers can
        // get null here.
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(getExtension(filePath));
    }

    public static Uri getFileUri(File file) {
        Object result = PatchProxy.applyOneRefs(file, null, FileUtils2.class, "3");
        if (result != PatchProxyResult.class) {
            return (Uri) result;
        }
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= 24) {
            // The authority is the package name plus ".fileprovider", and getUriForFile only
            // succeeds if a FileProvider with that authority is declared.
            uri = FileProvider.getUriForFile(DownloadManager.getContext(), DownloadManager.getContext().getPackageName() + ".fileprovider", file);
        } else {
            return Uri.fromFile(file);
        }
        return uri;
    }

    public static boolean isApkFile(String filePath) {
        Object result = PatchProxy.applyOneRefs(filePath, null, FileUtils2.class, "2");
        if (result != PatchProxyResult.class) {
            return ((Boolean) result).booleanValue();
        }
        // The match is case-sensitive, so "x.APK" is false, and a null path throws
        // NullPointerException.
        return filePath.endsWith(".apk");
    }
}
