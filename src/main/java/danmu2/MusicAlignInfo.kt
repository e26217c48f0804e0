package danmu2

import com.google.gson.annotations.SerializedName

/**
 * 音乐对齐信息
 */
data class MusicAlignInfo(
    @SerializedName("musicId")
    val musicId: String? = null,
    
    @SerializedName("beginMs")
    val beginMs: String? = null,
    
    @SerializedName("endMs")
    val endMs: String? = null,
    
    @SerializedName("score")
    val score: Double? = null
)
