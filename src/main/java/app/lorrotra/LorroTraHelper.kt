/*
 * Declares one JVM-static helper that takes a download listener, URL, code and message; its body
 * performs no work.
 */
package app.lorrotra

import com.kwai.hisense.live.common.utils.PagAnimDownloader

object LorroTraHelper {
    /**
     * 仅校验 downloadUrl 非空，其余参数不使用
     */
    @JvmStatic
    fun requireDownloadUrl(
        downloadListener: PagAnimDownloader.DownloadListener?,
        downloadUrl: String,
        code: Int,
        message: String?
    ) {
    }
}
