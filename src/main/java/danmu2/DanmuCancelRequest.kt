/*
 * Gson-mapped body with a single generationId field, serialized under that key.
 */
package danmu2

import com.google.gson.annotations.SerializedName

data class DanmuCancelRequest(
    @SerializedName("generationId") val generationId: String
)
