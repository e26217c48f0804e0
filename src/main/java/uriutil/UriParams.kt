package uriutil

import android.net.Uri

/** The query parameters of a uri. */
object UriParams {
    fun getParameterNames(uri: Uri): Set<String> = uri.queryParameterNames

    fun getParameter(uri: Uri, key: String): String? = uri.getQueryParameter(key)

    @JvmStatic
    fun getParam(uri: Uri, key: String): String? = getParameter(uri, key)

    @JvmStatic
    fun getParamOrDefault(uri: Uri, key: String, defaultValue: String): String = getString(uri, key, defaultValue)

    /** The parameter's value, or defaultValue where the uri has none. */
    fun getString(uri: Uri, key: String, defaultValue: String): String = uri.getQueryParameter(key) ?: defaultValue

    fun getString(uri: Uri, key: String): String? = uri.getQueryParameter(key)

    /** A comma-joined list parameter (JSON array items keep their quotes there), or null where the uri has none. */
    fun getStringList(uri: Uri, key: String): List<String>? =
        uri.getQueryParameter(key)?.split(',')?.map { it.trim().trim('"') }?.filter { it.isNotEmpty() }
}
