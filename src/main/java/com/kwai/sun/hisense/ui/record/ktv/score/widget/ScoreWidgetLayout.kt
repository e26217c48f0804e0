/*
 * A frame layout that inflates score_widget_layout and forwards each scoring event to the
 * KtvPitchTextureView inside it. It also registers itself as that view's hit-state listener, so
 * hit changes from the view come back to this layout. Line data reaches the view through
 * initPitchLine, and the remaining calls pass through unchanged. Both secondary constructors
 * delegate to the three-argument constructor, so the init block inflates the layout once for every
 * instance.
 */
package com.kwai.sun.hisense.ui.record.ktv.score.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.record.ktv.KtvRecordContext

/**
 * 评分相关 布局
 */
class ScoreWidgetLayout(context: Context, attrs: AttributeSet?, defStyle: Int) : FrameLayout(context, attrs, defStyle), ScoreWidgetInterface, HitStateChangeListener {
    /**
     * Hit changes reported by the texture view are routed into this layout's own
     * onHitStateChanged.
     */
    override fun onHitChanged(isHit: Boolean) {
        onHitStateChanged(isHit)
    }

    private lateinit var pitchTextureView: KtvPitchTextureView

    constructor(context: Context) : this(context, null) {}
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}

    init {
        val inflate = LayoutInflater.from(context).inflate(R.layout.score_widget_layout, this)
        // The view with id pitchSurfaceView must be a KtvPitchTextureView for this assignment to
        // succeed.
        pitchTextureView = inflate.findViewById(R.id.pitchSurfaceView)
        pitchTextureView.setMHitStateChangeListener(this)
    }

    fun initPitchLine(lines: List<PitchLine>?) {

        // A null list leaves the lines already held by the texture view unchanged.
        lines?.also {
            pitchTextureView.setLines(it)
        }

    }

    fun setTotalScore(totalScore: Int) {
    }

    override fun onPitchChange(pitch: Int) {
        pitchTextureView.onPitchChange(pitch)
    }

    override fun onHitStateChanged(isHit: Boolean) {
    }

    override fun onScoreChange(score: Int) {
        pitchTextureView.onScoreChange(score)

    }

    override fun onSingStatusChanged(oldStatus: KtvRecordContext.SingStatus, newStatus: KtvRecordContext.SingStatus) {
        pitchTextureView.onSingStatusChanged(oldStatus, newStatus)
    }

    override fun onToneModified(tone: Int) {
        pitchTextureView.onToneModified(tone)
    }

    override fun onPlayTimeChange(time: Long) {
        pitchTextureView.onPlayTimeChange(time)

    }

    override fun onPause() {
        pitchTextureView.onPause()
    }

    override fun onResume() {
        pitchTextureView.onResume()
    }

    override fun reset() {
        pitchTextureView.reset()
    }

    override fun waitForNextTime() {
        pitchTextureView.waitForNextTime()
    }


}
