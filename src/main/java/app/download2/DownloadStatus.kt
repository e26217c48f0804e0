/*
 * Answers whether a download is present by checking its file on disk, then writes that answer into
 * DownloadStateStore so the cached flag follows the disk.
 */
package app.download2

import java.io.File

object DownloadStatus {

    /**
     * Clears the cached flag first, then cancels any running task with the same id.
     */
    fun removeDownload(id: String, type: Int) {
        DownloadStateStore.setDownloaded(id, type, false)
        MultiDownloadManager.cancelTask(id)
    }

    fun getLocalPath(downloadId: String, type: Int): String? {
        // Folder comes from the type and the name from the hashed id, e.g. type 3 gives the model
        // folder plus the hash of the id; no ".zip" suffix is added.
        return DownloadPaths.getTypeFolder(type) + DownloadPaths.getPath(downloadId)
    }

    /**
     * Both branches recheck the file, so a cached true becomes false once the file is deleted.
     */
    fun isFileDownloaded(id: String, type: Int): Boolean {
        var isDownloaded = DownloadStateStore.isDownloaded(id, type)
        if(!isDownloaded) {
            isDownloaded = File(getLocalPath(id, type)).exists()
            DownloadStateStore.setDownloaded(id, type, isDownloaded)
        }else{
            if(isDownloaded){
                isDownloaded = File(getLocalPath(id, type)).exists()
                DownloadStateStore.setDownloaded(id, type, isDownloaded)
            }
        }
        return isDownloaded
    }

    fun setDownloadState(id: String, type: Int, isOK: Boolean) {
        DownloadStateStore.setDownloaded(id, type, isOK)
    }
}
