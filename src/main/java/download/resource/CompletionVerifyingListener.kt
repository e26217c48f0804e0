package download.resource

import com.kwai.middleware.resourcemanager.download.config.DownloadConfig
import com.kwai.middleware.resourcemanager.download.exception.DownloadTaskException
import hash.FileHasher
import zip.ZipExtractor
import java.io.File
import fileutil.FileUtils2

/**
 * Validate downloaded file by md5 string and unzip .zip file to filesystem
 *
 * MD5 text will be read from [DownloadConfig.offlineText], and .ZIP file will be unzipped
 * to designated folder by [DownloadConfig.unzipFolder] with password, which is
 * returned by [DownloadConfig.unzipPassword].
 *
 * @see ZipExtractor
 */
open class CompletionVerifyingListener(val config: DownloadConfig) :
    DownloadListenerBroadcaster() {
    override fun onCompleted(id: String, path: String, downloadUrl: String) {
        val file = File(path)
        config.offlineText()?.takeIf { it.isNotEmpty() }?.let { md5 ->
            val startTime = System.currentTimeMillis()
            val fileMd5 = FileHasher.md5(file)
            val isVerified = md5 == fileMd5
            val endTime = System.currentTimeMillis()
            TAG
            "onCompleted configMd5=$md5 fileMd5=$fileMd5 cost=${endTime - startTime}"
            if (!isVerified) {
                super.onFailed(
                    config.taskId(), DownloadTaskException("md5 is not matched"), null,
                    downloadUrl
                )
                return
            }
        }

        val unzipFolder = config.unzipFolder()
        if (!config.shouldUnzip() || unzipFolder == null) {
            super.onCompleted(config.taskId(), path, downloadUrl)
            return
        }
        try {
            TAG
            "unzipFolder=$unzipFolder path=$path"
            ZipExtractor.extract(file, unzipFolder.absolutePath, config.unzipPassword())
            FileUtils2.delete(file)
            super.onCompleted(config.taskId(), unzipFolder.absolutePath, downloadUrl)
            clearListeners()
        } catch (e: Exception) {
            TAG
            FileUtils2.delete(file)
            super.onFailed(config.taskId(), e, null, downloadUrl)
            clearListeners()
        }
    }
}
