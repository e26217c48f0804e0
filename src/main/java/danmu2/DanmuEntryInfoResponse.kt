/*
 * Gson-mapped response holding a button status, an optional reason code and reason text, and
 * nested guide, detail and generation config models.
 */
package danmu2

import com.google.gson.annotations.SerializedName
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.EntryDetail
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.GenerationConfig
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.GuideInfo

/**
 * Every parameter has a default, so keys absent from the JSON leave buttonStatus at 0 and the
 * other fields null.
 */
data class DanmuEntryInfoResponse(
    @SerializedName("buttonStatus") val buttonStatus: Int = 0,
    @SerializedName("reasonCode") val reasonCode: String? = null,
    @SerializedName("reasonText") val reasonText: String? = null,
    @SerializedName("firstGuide") val firstGuide: GuideInfo? = null,
    @SerializedName("detail") val detail: EntryDetail? = null,
    @SerializedName("generationConfig") val generationConfig: GenerationConfig? = null
)
