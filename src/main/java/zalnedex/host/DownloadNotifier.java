/*
 * Static notify methods for download listener events; every body is empty, so none of them reaches
 * the listener.
 */
package zalnedex.host;

import com.zalnedex.core.api.IDownloadListener;

public final class DownloadNotifier {
    public static void notifyStart(IDownloadListener iDownloadListener) {
    }

    public static void notifyPause(IDownloadListener iDownloadListener) {
    }

    public static void notifyError(IDownloadListener iDownloadListener, Throwable throwable) {
    }

    public static void notifyComplete(IDownloadListener iDownloadListener) {
    }
}
