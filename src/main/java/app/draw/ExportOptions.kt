/*
 * Export type and quality, mapped by Gson; the defaults are image/png and 1.0.
 */
package app.draw

import com.google.gson.annotations.SerializedName

class ExportOptions(
    @SerializedName("type")
    val type: String = "image/png",

    @SerializedName("quality")
    val quality: Double = 1.0,
)
