/*
 * Compact audio player widget that inflates view_music_play2 into itself and exposes its
 * play/pause button, loading spinner, progress bar and duration text. Callers push data in:
 * updateProgress sets the bar and the seconds label, and updatePlayState maps an
 * AudioPlayerViewModel state onto the button and the bar. The view holds no playback state of its
 * own.
 */
package com.kwai.sun.hisense.ui.view.music

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.trending.viewmodel.AudioPlayerViewModel

import font.FontUtils

class MusicPlayView : ConstraintLayout {
    constructor(context: Context) : super(context) {
        // Inflating into this must come first, because the lazy child lookups below only find
        // their views after the layout has been attached.
        LayoutInflater.from(context).inflate(R.layout.view_music_play2, this)
        textDuration.typeface = FontUtils.getTypeface(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_music_play2, this)
        textDuration.typeface = FontUtils.getTypeface(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        LayoutInflater.from(context).inflate(R.layout.view_music_play2, this)
        textDuration.typeface = FontUtils.getTypeface(context)
    }

    /**
     * Each child is looked up once on first access and cached, so all of them depend on the layout
     * already being inflated.
     */
    val buttonPlayPause: ImageView by lazy { findViewById<ImageView>(R.id.btn_play_pause) }
    val progressLoading: ProgressBar by lazy { findViewById<ProgressBar>(R.id.pb_play_loading) }
    val progressPlay: ProgressBar by lazy { findViewById<ProgressBar>(R.id.pb_barrage) }
    val textDuration : TextView by lazy { findViewById<TextView>(R.id.tv_progress) }

    fun updateProgress(progress: Int, duration: Long) {
        progressPlay.progress = progress
        // Treats duration as milliseconds and rounds to the nearest second, e.g. 1499 gives "1S"
        // and 1500 gives "2S".
        textDuration.text = "${(duration + 500) / 1000}S"
    }

    @SuppressLint("SetTextI18n")
    fun updatePlayState(playState: AudioPlayerViewModel.AudioPlayState) {
        // Any state update hides the loading spinner, including states that match no branch below.
        progressLoading.visibility = View.GONE
        when (playState) {
            AudioPlayerViewModel.AudioPlayState.PLAYING -> {
                // The button's selected flag is true only while playing, and any layout selector
                // keys its look off that flag.
                buttonPlayPause.setSelected(true)
            }
            AudioPlayerViewModel.AudioPlayState.PAUSED -> {
                buttonPlayPause.setSelected(false)
            }
            AudioPlayerViewModel.AudioPlayState.STOPPED -> {
                buttonPlayPause.setSelected(false)
                // Only a stop rewinds the bar, so a pause keeps the last progress shown.
                progressPlay.progress = 0
            }
            else -> {}
        }
    }

    fun setPlayClickListener(clickListener: OnClickListener) {
        buttonPlayPause.setOnClickListener(clickListener)
    }
}
