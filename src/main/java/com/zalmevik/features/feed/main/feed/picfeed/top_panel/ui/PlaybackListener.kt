/*
 * Mirrors one player's state onto a card fragment's audio views: the ripple animates while playing
 * and is cancelled and set back to progress 0 on stop. The duration text counts down the remaining
 * seconds.
 */
package com.zalmevik.features.feed.main.feed.picfeed.top_panel.ui

import android.annotation.SuppressLint
import com.zalmevik.features.feed.main.feed.picfeed.OnItemPlayStateListener

class PlaybackListener(val fragment: PalSelfCardFragment) :
    OnItemPlayStateListener {
    override fun onPlaying(playId: String?) {
        fragment.audioRippleView.playAnimation()
    }

    override fun onStopped(playId: String?) {
        fragment.audioRippleView.cancelAnimation()
        fragment.audioRippleView.progress = 0f
    }

    @SuppressLint("SetTextI18n")
    override fun onProgress(playId: String?, progressMs: Long, totalDurationMs: Long) {
        // Remaining time rounded to the nearest second: total 10000 ms at progress 2600 ms gives
        // (7400 + 500) / 1000 = 7.
        fragment.audioDurationText.text = "${((totalDurationMs - progressMs + 500) / 1000)}”"
    }
}
