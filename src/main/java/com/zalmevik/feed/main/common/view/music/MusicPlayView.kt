/*
 * Compound view with a play/pause button, a loading spinner, a playback progress bar and a seconds
 * label, all inflated from one layout in every constructor. Each child is looked up through an
 * id-keyed cache behind a lazy property, so it resolves on first use after inflation. Callers hand
 * it a click listener, progress ticks and play-state changes. A play-state change always hides the
 * spinner and toggles the button's selected state.
 */
package com.zalmevik.feed.main.common.view.music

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
import font.FontUtil

class MusicPlayView : ConstraintLayout {
    /**
     * Maps view ids to children already found. Only non-null results are stored, so an id that was
     * not found is searched again on the next call.
     */
    private var viewCache = mutableMapOf<Int, View>()

    private val buttonPlayPauseLazy: Lazy<ImageView> = lazy { findCachedView(R.id.btn_play_pause) as ImageView }
    private val progressLoadingLazy: Lazy<ProgressBar> = lazy { findCachedView(R.id.pb_play_loading) as ProgressBar }
    private val progressPlayLazy: Lazy<ProgressBar> = lazy { findCachedView(R.id.pb_barrage) as ProgressBar }
    private val textDurationLazy: Lazy<TextView> = lazy { findCachedView(R.id.tv_progress) as TextView }
    val buttonPlayPause: ImageView by buttonPlayPauseLazy
    val progressLoading: ProgressBar by progressLoadingLazy
    val progressPlay: ProgressBar by progressPlayLazy
    val textDuration: TextView by textDurationLazy

    constructor(context: Context) : super(context) {
        // Inflation has to come before textDuration is touched. Otherwise its lazy lookup finds no
        // child, and casting that null to TextView throws.
        LayoutInflater.from(context).inflate(R.layout.view_music_play2, this)
        textDuration.typeface = FontUtil.getTypeface(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_music_play2, this)
        textDuration.typeface = FontUtil.getTypeface(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        LayoutInflater.from(context).inflate(R.layout.view_music_play2, this)
        textDuration.typeface = FontUtil.getTypeface(context)
    }

    fun setPlayClickListener(clickListener: OnClickListener) {
        buttonPlayPause.setOnClickListener(clickListener)
    }

    fun updateProgress(progress: Int, duration: Long) {
        progressPlay.progress = progress
        // Adding 500 before the integer division rounds to the nearest thousand: 1499 gives 1S and
        // 1500 gives 2S.
        textDuration.text = "${(duration + 500) / 1000}S"
    }

    @SuppressLint("SetTextI18n")
    fun updatePlayState(playState: AudioPlayerViewModel.AudioPlayState) {
        // The spinner is hidden for every state, including states the when below leaves alone.
        progressLoading.visibility = View.GONE

        when (playState) {
            AudioPlayerViewModel.AudioPlayState.PLAYING -> {
                buttonPlayPause.isSelected = true
            }
            AudioPlayerViewModel.AudioPlayState.PAUSED -> {
                buttonPlayPause.isSelected = false
            }
            AudioPlayerViewModel.AudioPlayState.STOPPED -> {
                buttonPlayPause.isSelected = false
                // Stopping also rewinds the bar to 0, while pausing keeps the current position.
                progressPlay.progress = 0
            }
            else -> {
            }
        }
    }

    fun findCachedView(id: Int): View? {
        // A cache hit skips findViewById. A miss searches the hierarchy and caches the view only
        // if one was found.
        return viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }
    }
}
