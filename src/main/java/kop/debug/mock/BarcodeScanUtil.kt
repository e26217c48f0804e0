package kop.debug.mock

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.kwai.kop.debug.KopDebug

internal object BarcodeScanUtil {

    const val TAG = "BarcodeScanUtil"

    /**
     * Tries the decoded data query parameter first. If Gson throws, it parses the raw query
     * instead, and returns null when that also fails.
     */
    fun parseData(uri: Uri): JsonObject? {
        val gson = Gson()
        val data = uri.getQueryParameter("data")
        return try {
            gson.fromJson<JsonObject>(data, JsonObject::class.java)
        } catch (e: Exception) {
            try {
                val query = uri.query
                if (query != null) {
                    // The fallback keeps everything after the first '='. For "data={"a":"x&y"}" it
                    // keeps the whole object, while the single-parameter lookup would stop at the
                    // '&'.
                    val data = query.substring(query.indexOf("=") + 1)
                    gson.fromJson<JsonObject>(data, JsonObject::class.java)
                } else {
                    null
                }
            } catch (e1: Exception) {
                null
            }
        }
    }

    fun openUri(context: Context, uriStr: String) {
        val uri = Uri.parse(uriStr)
        // Only web links go to the host handler, and only when one is configured. Without a
        // handler they go through the same kop conversion as other links.
        if (uri.scheme == "http" || uri.scheme == "https") {
            val uriHandler = KopDebug.getKopDebugConfig().uriHandler
            if (uriHandler != null) {
                uriHandler.handleUri(uriStr)
                return
            }
        }
        val kopUri: Uri = try {
            toKopUri(uriStr)
        } catch (e: Throwable) {
            // Shows toToKopUri's exception message to the user, such as the invalid-QR or
            // data-parse message.
            Toast.makeText(context, e.localizedMessage, Toast.LENGTH_SHORT).show()
            return
        }
        val intent = Intent(Intent.ACTION_VIEW, kopUri)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Setting the package means only this app can resolve the intent. NEW_TASK is needed
        // because the context may not be an Activity.
        intent.`package` = context.packageName
        try {
            context.startActivity(intent)
        } catch (oe: Throwable) {
            Toast.makeText(context, "跳转出错了", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Converts a scanned KDS link into a kop://update link carrying the fields of its data parameter.
     */
    private fun toKopUri(uriStr: String): Uri {
        val uri = Uri.parse(uriStr)
        // The authority picks the output path. krn_download maps to the fixed /download/react
        // path, kds keeps the link's own path, and any other authority is rejected.
        val kdsOne = when (uri.authority) {
            "krn_download" -> true
            "kds" -> false
            else -> throw IllegalArgumentException("不是有效的KDS二维码")
        }
        val data = parseData(uri) ?: throw IllegalStateException("解析data字段出错")
        val uriBuilder = Uri.Builder()
            .scheme("kop")
            .authority("update")
            .path(if (kdsOne) "/download/react" else uri.path)
        // Each non-null JSON field becomes a query parameter. Arrays are joined from their
        // elements' JSON text, so [1,2] becomes "1,2" and ["a","b"] becomes "\"a\",\"b\"".
        for ((key, value) in data.entrySet()) {
            if (value !is JsonNull) {
                val paramStr = if (value is JsonArray) {
                    value.joinToString(",")
                } else {
                    value.asString
                }
                uriBuilder.appendQueryParameter(key, paramStr)
            }
        }
        // Also records the scheme of the scanned link, so the kop URI carries where it came from.
        uriBuilder.appendQueryParameter("originalScheme", uri.scheme)
        return uriBuilder.build()
    }

}
