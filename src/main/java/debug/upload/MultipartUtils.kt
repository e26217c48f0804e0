package debug.upload

import android.text.TextUtils
import android.webkit.MimeTypeMap
import okhttp3.MediaType

private val formDataMediaType: MediaType? = MediaType.parse("multipart/form-data")
val textPlainMediaType: MediaType? = MediaType.parse("text/plain")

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
    val mediaType = if (TextUtils.isEmpty(mimeType)) null else mimeType?.let { MediaType.parse(it) }
    // An unknown or empty extension falls back to multipart/form-data.
    return mediaType ?: formDataMediaType
}
