/*
 * Carries what an ASR debug flow needs for one music item as an IModel: identifiers, a vocal URL
 * and local path, a time range, music info and audio flags. Each of the four string setters asks
 * PatchProxy first and skips the assignment when it reports the call handled; isFullMode reads
 * only startTs and endTs.
 */
package com.zalmevik.features.produce.workshop.debug

import com.google.gson.annotations.SerializedName
import com.zalmevik.framework.common.model.modules.middleware.model.IModel
import com.zalmevik.framework.common.model.music.MusicInfo
import com.kwai.robust.PatchProxy

class MusicDataForAsr : IModel() {

    val serialVersionUID: Long = 377678560866359511

    var itemId: String = ""
        set(value) {
            // When PatchProxy returns true the new value is dropped and the old one stays; the
            // other three string setters follow the same rule.
            if (PatchProxy.applyVoidOneRefs(value, this, MusicDataForAsr::class.java, "1")) {
                return
            }
            field = value
        }
    var vocalUrl: String = ""
        set(value) {
            if (PatchProxy.applyVoidOneRefs(value, this, MusicDataForAsr::class.java, "2")) {
                return
            }
            field = value
        }
    var headset: String = ""
        set(value) {
            if (PatchProxy.applyVoidOneRefs(value, this, MusicDataForAsr::class.java, "3")) {
                return
            }
            field = value
        }
    var localVocalPath: String = ""
        set(value) {
            if (PatchProxy.applyVoidOneRefs(value, this, MusicDataForAsr::class.java, "4")) {
                return
            }
            field = value
        }

    var endTs: Long = 0
    var startTs: Long = 0
    /**
     * Gson reads and writes this field under the JSON key music rather than musicInfo.
     */
    @SerializedName("music")
    var musicInfo: MusicInfo? = null

    var enableSpeakerAEC: Boolean = false
    var enableAutoTune: Boolean = false
    var bgmPitch = 0

    /**
     * True when the range is empty or reversed, or either bound is -1. For example, the defaults 0
     * and 0 give true, startTs 1000 with endTs 3000 gives false, and startTs -1 with endTs 3000
     * gives true through the last check.
     */
    fun isFullMode(): Boolean {
        return endTs <= startTs || endTs == -1L || startTs == -1L
    }
}
