/*
 * Holds a segment's playback speed, which defaults to 1f; duplicate returns a new instance with
 * the same speed.
 */
package com.kwai.sun.hisense.ui.new_editor.multitrack.model

import com.google.gson.annotations.SerializedName

data class SpeedInfo(
    @field:SerializedName(value = "speed", alternate = ["a"])
    var speed: Float = 1f
) {
    fun duplicate(): SpeedInfo {
        return SpeedInfo(speed)
    }

}
