/*
 * Gson-mapped holder for one optional url string, taken from the url key.
 */
package app.text3

import com.google.gson.annotations.SerializedName

data class HeadUrlInfo(
    @SerializedName("url")
    val url: String? = null
)
