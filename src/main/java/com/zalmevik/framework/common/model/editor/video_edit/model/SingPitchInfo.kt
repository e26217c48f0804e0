/*
 * Records one pitch sample as a playback position, a pitch value and a sing index that defaults to
 * 0.
 */
package com.zalmevik.framework.common.model.editor.video_edit.model

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

data class SingPitchInfo(
    var currentPosition: Long,
    var pitch: Int,
    var singIndex: Int = 0
) : BaseItem() {

    /**
     * Equality uses only the three constructor properties, so any state from BaseItem is ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SingPitchInfo) return false

        if (currentPosition != other.currentPosition) return false
        if (pitch != other.pitch) return false
        if (singIndex != other.singIndex) return false

        return true
    }

    /**
     * Example: position 0, pitch 2, index 1 gives (0*31+2)*31+1 = 63.
     */
    override fun hashCode(): Int {
        var result = currentPosition.hashCode()
        result = 31 * result + pitch
        result = 31 * result + singIndex
        return result
    }

    override fun toString(): String {
        return "SingPitchInfo(currentPosition=$currentPosition, pitch=$pitch, singIndex=$singIndex)"
    }
}
