/*
 * Answers questions about external storage: whether it is mounted or removed, how many bytes
 * remain, whether free space is low and whether the DCIM folder can be written. isStorageUsable
 * combines the mount, low-space and removed checks. isStorageLow builds on getAvailableBytes,
 * which returns 0 when storage is unmounted. Each method first returns any PatchProxy result other
 * than the PatchProxyResult.class sentinel.
 */
package app.system;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.File;

public class StorageUtils2 {
    public static boolean canWriteDcim() {
        Object apply = PatchProxy.apply(null, null, StorageUtils2.class, "7");
        if (apply != PatchProxyResult.class) {
            return ((Boolean) apply).booleanValue();
        }
        File file = new File(Environment.getExternalStorageDirectory().toString() + "/DCIM");
        // A missing DCIM folder is created first; if creation fails, false is returned without
        // checking write access.
        if (file.isDirectory() || file.mkdirs()) {
            return file.canWrite();
        }
        return false;
    }

    public static long getAvailableBytes() {
        Object apply = PatchProxy.apply(null, null, StorageUtils2.class, "6");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).longValue();
        }
        if (isStorageUnmounted()) {
            return 0;
        }
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        if (externalStorageDirectory == null || TextUtils.isEmpty(externalStorageDirectory.getPath())) {
            return 0;
        }
        StatFs statFs = new StatFs(externalStorageDirectory.getPath());
        // Four blocks are held back. With 4096-byte blocks and 10 available, the result is 4096 ×
        // 6 = 24576, and fewer than four available blocks give a negative value.
        return ((long) statFs.getBlockSize()) * (((long) statFs.getAvailableBlocks()) - 4);
    }

    public static boolean isDcimAvailable() {
        Object apply = PatchProxy.apply(null, null, StorageUtils2.class, "8");
        if (apply != PatchProxyResult.class) {
            return ((Boolean) apply).booleanValue();
        }
        if ("mounted".equals(Environment.getExternalStorageState())) {
            return canWriteDcim();
        }
        return false;
    }

    public static boolean isStorageLow() {
        Object apply = PatchProxy.apply(null, null, StorageUtils2.class, "3");
        if (apply != PatchProxyResult.class) {
            return ((Boolean) apply).booleanValue();
        }
        // 104857600 is 100 × 1024 × 1024, so 100 MiB or less counts as low; unmounted storage
        // reports 0 and so always counts as low.
        return getAvailableBytes() <= 104857600L;
    }

    public static boolean isStorageRemoved() {
        Object apply = PatchProxy.apply(null, null, StorageUtils2.class, "1");
        if (apply != PatchProxyResult.class) {
            return ((Boolean) apply).booleanValue();
        }
        try {
            return Environment.getExternalStorageState().equals("removed");
        } catch (Exception unused) {
            return false;
        }
    }

    public static boolean isStorageUnmounted() {
        Object apply = PatchProxy.apply(null, null, StorageUtils2.class, "2");
        if (apply != PatchProxyResult.class) {
            return ((Boolean) apply).booleanValue();
        }
        try {
            return !Environment.getExternalStorageState().equals("mounted");
        } catch (Exception unused) {
            // If the state query throws, storage counts as mounted here and, in isStorageRemoved,
            // as not removed, so isStorageUsable then depends on the space check alone.
            return false;
        }
    }

    public static boolean isStorageUsable() {
        Object apply = PatchProxy.apply(null, null, StorageUtils2.class, "4");
        if (apply != PatchProxyResult.class) {
            return ((Boolean) apply).booleanValue();
        }
        return !isStorageUnmounted() && !isStorageLow() && !isStorageRemoved();
    }
}
