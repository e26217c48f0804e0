package app.krn

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.gson.Gson
import com.google.gson.JsonObject
import uriutil.UriParams

/**
 * Turns KRN download deeplinks into kop update intents.
 */
object KrnDownloadLinks {
    private const val KRN_DOWNLOAD_PREFIX = "imv://krn_download?"

    @JvmStatic
    @SuppressLint("CheckResult")
    fun openKrnDownload(uriStr: String, context: Context): Boolean {
        val origUri = parseDownloadUri(uriStr)
        val kopUri = buildKopUpdateUri(origUri) ?: return false
        val intent = Intent(Intent.ACTION_VIEW, kopUri)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.setPackage(context.packageName)
        context.startActivity(intent)
        return true
    }

    @JvmStatic
    fun parseDownloadUri(uriStr: String): Uri {
        var downloadUri = Uri.parse(uriStr)
        if (uriStr.startsWith(KRN_DOWNLOAD_PREFIX)) {
            downloadUri = downloadUri.buildUpon()
                .authority("kds")
                .path("/download/react")
                .build()
        }

        return downloadUri
    }

    private fun buildKopUpdateUri(uri: Uri): Uri? {
        val data = parseDataParam(uri) ?: return null
        val uriBuilder = Uri.Builder()
        uriBuilder.scheme("kop")
        uriBuilder.authority("update")
        uriBuilder.appendPath(uri.lastPathSegment)
        for ((entryKey, entryValue) in data.entrySet()) {
            // String primitives lose their quotes through getAsString, while objects, arrays and
            // JSON null keep their JSON text.
            uriBuilder.appendQueryParameter(entryKey, if (entryValue.isJsonPrimitive) entryValue.getAsString() else entryValue.toString())
        }
        return uriBuilder.build()
    }

    private fun parseDataParam(uri: Uri): JsonObject? {
        val data: JsonObject?
        val gson = Gson()
        val json = UriParams.getString(uri, "data", "")
        try {
            data = gson.fromJson(json, JsonObject::class.java)
        } catch (e: Exception) {
            e.printStackTrace()

            // Fall back to parsing everything after the first '=' of the raw query
            val query = uri.query ?: return null
            try {
                // With no '=' the index is -1, so substring(0) parses the whole query.
                val index = query.indexOf("=")
                val jsonQuery = query.substring(index + 1)
                return gson.fromJson(jsonQuery, JsonObject::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }
        return data
    }
}
