/*
 * Returns the on-disk face model path after deleting any existing copy and copying the bundled
 * asset there again. The path is returned even when the copy reports failure, because the status
 * is only logged.
 */
package com.kwai.sun.hisense.ui.record;

import android.app.Activity;
import android.util.Log;

import com.kwai.camerasdk.utils.FileUtil;

import java.io.File;

public class FaceDetectInitializer {

    public static String getModelPath(Activity activity) {
        String path =  FileUtil.rootPath(activity) + "/facepp_data.dat";
        File pathFile = new File(path);
        if (pathFile.exists() && pathFile.isFile()) {
            pathFile.delete();
        }
        boolean status = FileUtil.copyAssetsFile(activity.getAssets(), "face/megviifacepp_0_5_2_model", path);
        Log.d("FaceDetectIntializer", "Copy facepp model data status: " + status);
        return path;
    }

    


}
