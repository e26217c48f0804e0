/*
 * Turns CDN URL lists or URL strings into download file names, and also offers a HOST header
 * helper and a request counter. A URL is parsed into a Uri, and the name comes from its
 * clientCacheKey query value, else a path or URL digest, plus an optional lowercased extension.
 */
package app.jallatro

import android.net.Uri
import app.cdn.CdnUrlSourceGroup
import com.zalmevik.framework.common.model.image.CDNUrl
import com.velbeno.utility.TextUtils
import app.digest.Digester
import java.util.Locale

object DownloadUtils {

    private const val TAG = "[JallaTro] Utils"

    // 文件默认后缀名，下载文件时，若CDNUrl的后缀名解析失败，将使用本后缀名
    const val DEFAULT_EXT = ".xxx"

    private var requestCounter: Long = 0L

    fun getHostHeaders(urlSource: CdnUrlSourceGroup.CdnSource): Map<String, String>? {
        return urlSource.resolvedHost?.let { mapOf("HOST" to it.host) }
    }

    fun List<CDNUrl>?.buildFileName(needExt: Boolean = true): String {
        // Only the first non-null URL is used; a null or all-null list falls back to the current
        // time in millis.
        return this?.filterNotNull()?.takeIf { it.isNotEmpty() }?.let { cdnUrlList ->
            cdnUrlList[0].mUrl.buildFileNameFromUrl(needExt)
        } ?: "${System.currentTimeMillis()}${if (needExt) DEFAULT_EXT else ""}"
    }

    fun buildFileNameFromUri(uri: Uri?, path: String?, url: String?, needExt: Boolean): String {
        val ext = if (needExt) {
            try {
                val fileType: String = TextUtils.fileTypeByPath(path)
                fileType.lowercase(Locale.US)
            } catch (e: IllegalArgumentException) {
                "fail to parse ext from url: $uri"
                DEFAULT_EXT
            }
        } else {
            ""
        }
        val clientCacheKey = uri?.getQueryParameter("clientCacheKey")
        if (!TextUtils.isEmpty(clientCacheKey)) {
            return "$clientCacheKey$ext"
        }
        // Because the path is digested, URLs that differ only in host or query get the same name.
        return if (!TextUtils.isEmpty(path)) Digester.md5Hex(path) + ext else Digester.md5Hex(url) + ext
    }

    fun String?.buildFileNameFromUrl(needExt: Boolean): String {
        return Uri.parse(this ?: "").let {
            buildFileNameFromUri(it, it.path, this, needExt)
        }
    }

    fun nextCounter(): Long {
        // Pre-increment, so the first call returns 1.
        return ++requestCounter
    }
}
