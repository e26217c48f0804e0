package app.download2

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Tells whoever waits on a material download where its file landed: MultiDownloadManager2 reports
 * each finished task by download id and type code, with the file (or its unzip folder), or an empty
 * path when the download failed.
 */
object DownloadResultNotifier {

    fun interface Listener {
        fun onDownloadResult(downloadId: String?, type: Int, path: String?)
    }

    private val listeners = CopyOnWriteArrayList<Listener>()

    fun addListener(listener: Listener) {
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    fun notifyDownloadResult(downloadId: String?, type: Int, path: String?) {
        listeners.forEach { it.onDownloadResult(downloadId, type, path) }
    }
}
