/*
 * Helpers for building multipart bodies: header-safe escaping of file names, and choosing a part's
 * media type from a file extension.
 */
package debug.upload

import android.text.TextUtils
import android.webkit.MimeTypeMap
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull

private val formDataMediaType: MediaType? = "multipart/form-data".toMediaTypeOrNull()
val textPlainMediaType: MediaType? = "text/plain".toMediaTypeOrNull()

/** Escapes characters outside printable ASCII as \uXXXX so the value is safe in a header. */
fun escapeHeaderValue(headInfo: String): String? = buildString {
    val length = if (TextUtils.isEmpty(headInfo)) 0 else headInfo.length
    var i = 0
    while (i < length) {
        val c = headInfo[i]
        if (c > '\u001f' && c < '\u007f') {
            append(c)
        } else {
            append(String.format("\\u%04x", c.code))
        }
        i++
    }
}

fun mediaTypeForExtension(extension: String?): MediaType? {
    val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
    // An unknown extension or an unparsable MIME string falls back to multipart/form-data.
    val mediaType = if (TextUtils.isEmpty(mimeType)) null else mimeType?.toMediaTypeOrNull()
    return mediaType ?: formDataMediaType
}
