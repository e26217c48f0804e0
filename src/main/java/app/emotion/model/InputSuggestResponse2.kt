/*
 * Holds input suggestions decoded with kotlinx.serialization: suggestion strings, emotion entries
 * read from the "stickerInfos" key, and a show flag, each null when absent.
 */
package app.emotion.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 输入建议响应
 */
@Serializable
@SerialName("com.kwai.kmp.kcmp.feature.social.im.model.InputSuggestResponse")
data class InputSuggestResponse2(
    var suggestInfos: List<String>? = null,
    @SerialName("stickerInfos")
    var emotionInfos: List<EmotionInfo2>? = null,
    var canShow: Boolean? = null,
) {

    /**
     * Prints the name without the trailing 2.
     */
    override fun toString(): String =
        "InputSuggestResponse(suggestInfos=$suggestInfos, emotionInfos=$emotionInfos, canShow=$canShow)"
}
