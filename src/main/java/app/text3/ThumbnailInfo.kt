/*
 * Gson-mapped optional list of ThumbnailUrl entries; FeedInfoVO takes its first url from this
 * list.
 */
package app.text3

import com.google.gson.annotations.SerializedName

data class ThumbnailInfo(
    @SerializedName("urls")
    val urls: List<ThumbnailUrl>? = null
)
