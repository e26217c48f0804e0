package upload;

import com.kwai.logger.upload.ObiwanUploadListener;

public final class UploadListenerEvents {

    public static void onUploadPercent(ObiwanUploadListener self, double percent) {
        UploadLog.debug2("ObiwanUploader", "percent:" + percent);
    }

    public static void onUploadSuccess(ObiwanUploadListener self, String message) {
        UploadLog.debug2("ObiwanUploader", "upload success:" + message);
    }


    public static void onUploadFailed(ObiwanUploadListener self, int code, String message) {
        UploadLog.debug2("ObiwanUploader", "upload failed:" + message);
    }
}
