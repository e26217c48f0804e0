/*
 * Gson-mapped feedback body: generationId and reasonCode are required, and every other field is
 * optional and defaults to null.
 */
package danmu2

import com.google.gson.annotations.SerializedName

/**
 * Because detail and asrText are loosely typed, Gson serializes whatever runtime maps, lists and
 * values the caller puts in them.
 */
data class DanmuPreviewFeedbackRequest(
    @SerializedName("generationId") val generationId: String,
    @SerializedName("reasonCode") val reasonCode: String,
    @SerializedName("content") val content: String? = null,
    @SerializedName("resourceZipToken") val resourceZipToken: String? = null,
    @SerializedName("detail") val detail: Map<String, Any>? = null,
    @SerializedName("sourceItemId") val sourceItemId: String? = null,
    @SerializedName("sourceDanmuId") val sourceDanmuId: String? = null,
    @SerializedName("accompanimentUrl") val accompanimentUrl: String? = null,
    @SerializedName("asrText") val asrText: List<Any>? = null,
    @SerializedName("musicAlign") val musicAlign: MusicAlignInfo? = null
)
