/*
 * Defines a listener for starting and stopping volume capture, and a normalizer that scales a raw
 * level using the offset from DownloadableBarrage.getVolumeOffset() as the base multiplier.
 */
package com.kwai.barrage.module.feed.comment.constants

object RecordVolumeConstants {
    interface OnRecordListener {
        fun onStartVolume()
        fun onStopVolume(): Float
    }

    // Scales the current volume against the maximum, boosting quiet input, and caps the result at 8
    fun normalizeVolume(voiceMax: Float, voiceCur: Float): Float {
        // A zero maximum falls back to 1, so the division below cannot yield infinity or NaN.
        val baseScale = if (voiceMax == 0.0F) 1.0F else voiceMax
        var scale = DownloadableBarrage.getVolumeOffset()
        val cur = voiceCur.toDouble()
        if (cur < 0.2 && cur >= 0.1) {
            scale += 0.5F
        } else if (cur < 0.1) {
            scale += 1.5F
        }

        val volume = voiceCur / baseScale * scale

        return when {
            // Values below 1 move halfway toward 1, so 0.4 becomes 0.7; values from 1 to 8 gain
            // 0.2, capped at 8.
            volume < 1.0F -> volume + (1.0F - volume) / 2.0F
            volume > 8.0F -> 8.0F
            else -> minOf(8.0F, 0.2F + volume)
        }
    }
}
