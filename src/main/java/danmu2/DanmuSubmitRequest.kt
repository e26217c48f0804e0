package danmu2

import com.google.gson.annotations.SerializedName

/**
 * 提交弹幕请求
 */
data class DanmuSubmitRequest(
    @SerializedName("sourceItemId")
    val sourceItemId: String,
    
    @SerializedName("danmuId")
    val danmuId: String,
    
    @SerializedName("clientRequestId")
    val clientRequestId: String,
    
    @SerializedName("templateId")
    val templateId: String? = null
)
