/*
 * A small audio player control that inflates its own layout and looks up its child views only on
 * first use. Callers push state into it: updateProgress moves the bar and the seconds text, and
 * updatePlayState hides the loading spinner and sets the play/pause button's selected state. A
 * click anywhere on the view goes to the listener given to setPlayClickListener.
 */
package com.zalmevik.features.feed.main.common.view.music

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalmevik.features.feed.main.trending.viewmodel.AudioPlayerViewModel
import com.kwai.sun.hisense.R
import app.font2.FontManager

class MusicPlayView : ConstraintLayout {

    /**
     * Kotlin runs initializers in declaration order, before the init block inflates the layout, so
     * a plain findViewById here would return null; lazy delays the lookup until first use.
     */
    private val buttonPlayPauseLazy = lazy {
        findViewById<ImageView>(R.id.btn_play_pause)
    }
    val buttonPlayPause: ImageView
        get() = buttonPlayPauseLazy.value

    private val progressLoadingLazy = lazy {
        findViewById<ProgressBar>(R.id.pb_play_loading)
    }
    val progressLoading: ProgressBar
        get() = progressLoadingLazy.value

    private val progressPlayLazy = lazy {
        findViewById<ProgressBar>(R.id.pb_barrage)
    }
    val progressPlay: ProgressBar
        get() = progressPlayLazy.value

    private val textDurationLazy = lazy {
        findViewById<TextView>(R.id.tv_progress)
    }
    val textDuration: TextView
        get() = textDurationLazy.value

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) :
        super(context, attrs, defStyleAttr)

    init {
        // Attaches the children directly to this layout, and must run before any of the lazy views
        // is read, such as textDuration on the next line.
        LayoutInflater.from(context).inflate(R.layout.view_music_play2, this)
        textDuration.typeface = FontManager.getOswaldRegularFor(context)
    }

    /**
     * index sets the bar position. progress is rounded to the nearest thousand, so 1499 shows "1S"
     * and 1500 shows "2S".
     */
    fun updateProgress(index: Int, progress: Long) {
        progressPlay.progress = index
        textDuration.text = "${((progress + 500) / 1000)}S"
    }

    @SuppressLint("SetTextI18n")
    fun updatePlayState(playState: AudioPlayerViewModel.AudioPlayState) {
        // The spinner is hidden for every state.
        progressLoading.visibility = View.GONE
        when (playState) {
            AudioPlayerViewModel.AudioPlayState.PLAYING -> {
                buttonPlayPause.isSelected = true
            }
            AudioPlayerViewModel.AudioPlayState.PAUSED -> {
                buttonPlayPause.isSelected = false
            }
            // Stopping also sets the bar back to 0 but leaves the duration text as it was.
            AudioPlayerViewModel.AudioPlayState.STOPPED -> {
                buttonPlayPause.isSelected = false

                // Reset progress on stop
                progressPlay.progress = 0
            }
        }
    }

    /**
     * Sets the listener on the whole view, not just on the button.
     */
    fun setPlayClickListener(clickListener: OnClickListener) {
        setOnClickListener(clickListener)
    }
}
