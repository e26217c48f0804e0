/*
 * Base for handlers that answer WebView requests locally. interceptRequest delegates to the
 * abstract createResponse, and the file helpers are open so subclasses can change how files are
 * checked and opened. The class also builds Content-Range values for Range requests and splits a
 * content type into MIME type and charset.
 */
package app.offline

import androidx.annotation.RequiresApi
import app.logging2.Logger2
import app.switches.SwitchHelper
import app.util.Md5Checker
import app.webcache.CacheWebResponse
import app.webcache.WebRequest
import com.kwai.yoda.bridge.YodaBaseWebView
import com.kwai.yoda.offline.model.RangeInfo
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.InputStream

abstract class OfflineRequestHandler {
    @RequiresApi(21)
    open fun interceptRequest(request: WebRequest, view: YodaBaseWebView?): CacheWebResponse? {
        return createResponse(request, view)
    }

    abstract fun createResponse(
        request: WebRequest,
        view: YodaBaseWebView?
    ): CacheWebResponse?

    @Throws(FileNotFoundException::class)
    open fun openStream(file: File): InputStream {
        return FileInputStream(file)
    }

    open fun isRegularFile(file: File?) = file?.isFile == true

    open fun isDirectoryFile(file: File?) = file?.isDirectory == true

    /**
     * Returns a Content-Range value only when the 206 switch is on, the request has a Range
     * header, and RangeInfo can parse it against the file. Every other case gives null, and the
     * caller then sends a full response.
     */
    fun resolveContentRange(request: WebRequest?, file: File): String? {
        if (!SwitchHelper.support206()) {
            return null
        }
        val rangeHeader = request?.headers?.get("Range")
        if (rangeHeader.isNullOrEmpty()) {
            return null
        }
        val rangeInfo = RangeInfo.parse(file, rangeHeader)
        if (rangeInfo != null) {
            Logger2.debug("Match file${file.name}_with_range:${rangeInfo.begin}-${rangeInfo.end}")
            return rangeInfo.toContentRange()
        }
        return null
    }

    /**
     * Without ';' the whole value is the MIME type; with it, text/html; charset=utf-8 yields
     * text/html and the normalized utf-8. A value such as text/html;charset=utf-8 has ';' but not
     * CHARSET_PREFIX, so it stays whole and an empty charset is passed to normalize.
     */
    fun parseContentType(contentType: String): Pair<String, String?> {
        if (contentType.indexOf(';') == -1) {
            return Pair(contentType, null)
        } else {
            val mimeType = contentType.substringBefore(CHARSET_PREFIX)
            val charset = contentType.substringAfter(CHARSET_PREFIX, "").trim().run { Md5Checker.normalize(this) }
            return Pair(mimeType, charset)
        }
    }

    companion object {
        const val CHARSET_PREFIX = "; charset="
    }
}
