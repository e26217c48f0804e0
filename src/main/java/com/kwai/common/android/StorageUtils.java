/*
 * Gives the external storage root path, letting PatchProxy replace the result, and derives a fixed
 * "external_sd" path from it.
 */
package com.kwai.common.android;

import android.os.Environment;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class StorageUtils {


    public static final String TAG = "StorageUtils";

    public enum InstallOption {
        AUTO, EXTERNAL, INTERNAL, ERROR
    }


    /**
     * Built once during class initialization from getExternalStorageRoot, so later results of that
     * method do not reach this constant.
     */
    public static final String EXTERNAL_SD_PATH = getExternalStorageRoot() + "/external_sd";

    public static String getExternalStorageRoot() {
        Object result = PatchProxy.apply(null, null, StorageUtils.class, "14");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

}
