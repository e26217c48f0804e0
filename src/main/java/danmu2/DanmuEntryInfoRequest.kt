/*
 * Gson-mapped body naming a source item and a danmu, with an optional integer scene.
 */
package danmu2

import com.google.gson.annotations.SerializedName

data class DanmuEntryInfoRequest(
    @SerializedName("sourceItemId") val sourceItemId: String,
    @SerializedName("danmuId") val danmuId: String,
    @SerializedName("scene") val scene: Int?
)
