package loader;

import android.content.Context;

import androidx.annotation.NonNull;

import com.kwai.imsdk.internal.UploadFileMsg;
import com.kwai.imsdk.internal.download.DownloadManager;
import com.kwai.imsdk.msg.KwaiMsg;

/**
 * A resource loader that the app adds to the IM configuration (KwaiIMConfig.Builder.addLoader);
 * DefaultDownloadLoaderImpl is the app's one, and these are the operations it overrides.
 */
public interface CanvasReadyEvent {
    void init(Context context);

    void downloadResource(String target, KwaiMsg msg, String ksUri, boolean callbackInThread,
            boolean fromOriginal, @NonNull DownloadManager.OnTaskListener listener);

    void downloadImage(String target, KwaiMsg msg, String ksUri, boolean callbackInThread, boolean forceDisk,
            boolean fromOriginal, @NonNull DownloadManager.OnTaskListener listener);

    void downloadWithUrl(String target, KwaiMsg msg, String url, String downloadId, boolean callbackInThread,
            boolean cacheOnDisk, @NonNull DownloadManager.OnTaskListener listener);

    void downloadImageForMsg(KwaiMsg msg, String ksUri, boolean callbackInThread, boolean forceDisk,
            boolean fromOriginal, @NonNull DownloadManager.OnTaskListener listener);

    void cancel(String ksUri);

    void pause(String ksUri);

    void cancelUpload(UploadFileMsg uploadFileMsg);

    void pauseUpload(UploadFileMsg uploadFileMsg);
}
