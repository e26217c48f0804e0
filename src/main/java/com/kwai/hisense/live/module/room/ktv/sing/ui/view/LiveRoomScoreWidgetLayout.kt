/*
 * Hosts a karaoke pitch display inside a FrameLayout and passes the KtvSingWidget calls through to
 * it. The constructor inflates the layout, finds the pitch view and sets its geometry once. Score,
 * combo, pitch level, play time, status, pause, resume and start calls go straight to that view
 * unchanged. The pitch view's hit-state callbacks come back through onHitChanged. They go to
 * setScoringEnabled, which ignores them, as setTotalScore also does.
 */
package com.kwai.hisense.live.module.room.ktv.sing.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ktv.score.KtvSingWidget
import com.zalmevik.component.ui.record.ktv.SingStatus
import com.zalmevik.component.ui.record.ktv.score.widget.HitStateChangeListener
import com.zalmevik.component.ui.record.ktv.score.widget.KtvPitchTextureView
import com.zalmevik.component.ui.record.ktv.score.widget.ScoreLine
import com.kwai.sun.hisense.R
import display.ScreenUtils

class LiveRoomScoreWidgetLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), KtvSingWidget, HitStateChangeListener {

    private var pitchView : KtvPitchTextureView

    init {
        // Inflating with this as the root attaches the layout's children to this FrameLayout and
        // returns this, so findViewById searches those children.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.ktv_score_widget_layout, this)
            .findViewById<View>(R.id.pitchSurfaceView)
        // The cast throws ClassCastException during construction if the layout's pitchSurfaceView
        // is any other view type.
        pitchView = view as KtvPitchTextureView
        pitchView.setTopPadding(ScreenUtils.dpToPx(0f).toFloat())
        pitchView.setSplitLineLocation(ScreenUtils.dpToPx(64f).toFloat())
        pitchView.setLessHeight(ScreenUtils.dpToPx(4f).toFloat())
        pitchView.setTopLineHeight(0f)

        // The listener must be set after pitchView is assigned, because pitchView is the object
        // that will call onHitChanged.
        pitchView.mHitStateChangeListener = this
    }

    override fun setPitchLevel(level: Int) {
        pitchView.setPitchLevel(level)
    }

    override fun onPlayTimeChange(time: Long) {
        pitchView.onPlayTimeChange(time)
    }

    override fun setScore(score: Int) {
        pitchView.setScore(score)
    }

    fun setTotalScore(score: Int) {
        //不处理
    }

    override fun setCombo(combo: Int) {
        pitchView.setCombo(combo)
    }

    override fun reset() {
        pitchView.reset()
    }

    override fun setScoringEnabled(enabled: Boolean) {
        //不处理
    }

    /**
     * Hit changes reach setScoringEnabled, which does nothing, so they have no effect on this
     * layout.
     */
    override fun onHitChanged(hit: Boolean) {
        setScoringEnabled(hit)
    }

    override fun setWidgetVersion(version : Int) {
        pitchView.setWidgetVersion(version)
    }


    fun setHitColor(color : Int) {
        pitchView.setHitColor(color)
    }

    fun setPitchLines(list : List<ScoreLine>?) {
        // A null list is ignored and the lines already set stay on the view.
        if (list != null) {
            pitchView.setLines(list)
        }
    }

    override fun onStatusChanged(oldStatus : SingStatus, newStatus : SingStatus) {
        pitchView.onStatusChanged(oldStatus, newStatus)
    }

    override fun onPause() {
        pitchView.onPause()
    }

    override fun onResume() {
        pitchView.onResume()
    }

    override fun start() {
        pitchView.start()
    }

}
