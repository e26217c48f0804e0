/*
 * Gson-mapped model describing a music item for speech recognition, with a time range, audio flags
 * and vocal paths, where the JSON key "music" fills musicInfo.
 */
package com.kwai.sun.hisense.debug_asr

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.zalmevik.framework.common.model.modules.middleware.model.IModel
import com.zalmevik.framework.common.model.music.MusicInfo

@Keep
open class MusicDataForAsr : IModel() {
    val serialVersionUID = 377678560866359511L

    @SerializedName("music")
    var musicInfo: MusicInfo? = null

    var endTs: Long = 0
    var startTs: Long = 0

    var bgmPitch = 0
    var enableSpeakerAEC = false
    var enableAutoTune = false

    var itemId: String = ""
        set(value) {
            field = value
        }
    var vocalUrl: String = ""
        set(value) {
            field = value
        }

    var headset: String = ""
        set(value) {
            field = value
        }
    var localVocalPath: String = ""
        set(value) {
            field = value
        }

    /**
     * True when the range is empty or reversed or either bound is -1, e.g. startTs 5000 and endTs
     * 3000 gives true.
     */
    fun isFullMode(): Boolean {
        return endTs <= startTs || endTs == -1L || startTs == -1L
    }
}
