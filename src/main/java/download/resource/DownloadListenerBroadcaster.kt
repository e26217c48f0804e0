/*
 * Passes each IDownloadListener callback on unchanged to every listener added through addListener,
 * in the order they were added. The list is a CopyOnWriteArrayList, so listeners may be added or
 * cleared during a broadcast, and that loop keeps walking the snapshot it started with.
 * CompletionVerifyingListener reaches these methods through super after its own checks.
 */
package download.resource

import com.kwai.middleware.resourcemanager.download.idownloader.IDownloadListener
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Broadcast download callback event to all listeners
 * @see IDownloadListener
 */

open class DownloadListenerBroadcaster : IDownloadListener {
    /**
     * Duplicates are kept, so a listener added twice receives each event twice.
     */
    private val listeners: MutableList<IDownloadListener> = CopyOnWriteArrayList()

    fun addListener(listener: IDownloadListener) {
        listeners.add(listener)
    }

    fun clearListeners() {
        listeners.clear()
    }

    override fun onCancel(id: String, downloadUrl: String) {
        "onCancel() called with: id = [$id], downloadUrl = [$downloadUrl]"
        for (listener in listeners) {
            listener.onCancel(id, downloadUrl)
        }
    }

    override fun onCompleted(id: String, path: String, downloadUrl: String) {
        "onCompleted() called with: id = [$id], path = [$path], downloadUrl = [$downloadUrl]"
        for (listener in listeners) {
            listener.onCompleted(id, path, downloadUrl)
        }
    }

    override fun onFailed(id: String, e: Throwable, fallbackUrl: String?, downloadUrl: String?) {
        "onFailed() called with: id = [$id], e = [$e], fallbackUrl = [$fallbackUrl], downloadUrl = [$downloadUrl]"
        for (listener in listeners) {
            listener.onFailed(id, e, fallbackUrl, downloadUrl)
        }
    }

    override fun onProgress(id: String, soFarBytes: Long, totalBytes: Long) {
        "onProgress() called with: id = [$id], soFarBytes = [$soFarBytes], totalBytes = [$totalBytes]"
        for (listener in listeners) {
            listener.onProgress(id, soFarBytes, totalBytes)
        }
    }

    companion object {
        var TAG = "[JallaTro] Listener"
    }
}
