package pag.anim.util

import com.kwai.hisense.features.social.im.module.send_gift.util.PagAnimDownloader

/**
 * Static so Java callers can use it directly; every argument except downloadUrl may be null.
 */
object PagAnimDownloadHelper {
    // Only the URL is required; nothing else is done here.
    @JvmStatic
    fun startDownload(listener: PagAnimDownloader.DownloadListener?,
        downloadUrl: String,
        type: Int,
        subType: String?) {
    }
}
