/*
 * Gson-mapped single optional url string, one entry inside ThumbnailInfo.urls.
 */
package app.text3

import com.google.gson.annotations.SerializedName

data class ThumbnailUrl(
    @SerializedName("url")
    val url: String? = null
)
