/*
 * Static entry points, annotated for worker threads, for a download's start, progress and error.
 * Each takes a nullable IResourceDownloadListener and a resource type string. @JvmStatic lets Java
 * call them as plain static methods.
 */
package resource

import androidx.annotation.WorkerThread
import com.kwai.sun.hisense.manager.remoteresource.IResourceDownloadListener

object ResourceDownloadEvents {
    @JvmStatic
    @WorkerThread
    fun reportProgress(
        callback: IResourceDownloadListener?,
        resourceType: String,
        downloaded: Long,
        total: Long
    ) {
    }

    @JvmStatic
    @WorkerThread
    fun reportError(callback: IResourceDownloadListener?, resourceType: String, e: Throwable) {}

    @JvmStatic
    @WorkerThread
    fun reportStart(callback: IResourceDownloadListener?, resourceType: String, path: String) {
    }
}
