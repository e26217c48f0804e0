/*
 * Gson-mapped result for one danmu generation: its id, a numeric status, an optional stage,
 * failure code and text, and optional preview and publish payloads. Every field has a default, so
 * a sparse response still builds.
 */
package danmu2

import com.google.gson.annotations.SerializedName
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.GeneratedPreviewInfo
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.GeneratedPublishInfo

/**
 * 弹幕结果响应
 */
data class DanmuResultResponse(
    @SerializedName("generationId")
    val generationId: String = "",
    
    @SerializedName("status")
    val status: Int = 0,
    
    @SerializedName("stage")
    val stage: String? = null,
    
    @SerializedName("failReasonCode")
    val failReasonCode: String? = null,
    
    @SerializedName("failReasonText")
    val failReasonText: String? = null,
    
    @SerializedName("preview")
    val preview: GeneratedPreviewInfo? = null,
    
    @SerializedName("publish")
    val publish: GeneratedPublishInfo? = null
) {
    /**
     * Status codes. A response without a status field reads 0, which equals STATUS_PENDING.
     */
    companion object {
        const val STATUS_INVALID = -1
        const val STATUS_PENDING = 0
        const val STATUS_PROCESSING = 1
        const val STATUS_SUCCESS = 2
        const val STATUS_FAILED = 3
    }
}
