/*
 * Hosts the pitch scoring view inside a FrameLayout and implements KtvSingWidget by forwarding
 * score, combo, pitch level, play time, lifecycle, status and styling calls straight to that
 * inflated KtvPitchTextureView. The view is inflated and looked up once in the constructor. The
 * layout registers itself as the view's hit-state listener, so hit changes come back through
 * onHitChanged. Most methods first offer the call to PatchProxy and return without forwarding when
 * it reports the call handled, and several test PatchProxy.isSupport for the class before that.
 */
package com.zalmevik.component.ui.record.ktv.score.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.zalmevik.component.ui.record.ktv.SingStatus
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.R
import app.ktv.score.KtvRecordWidgetConfig
import app.ktv.score.KtvSingWidget

class ScoreWidgetLayout : FrameLayout, KtvSingWidget, HitStateChangeListener {

    /**
     * Assigned only in the three-argument constructor. The other two constructors delegate to it,
     * so the view is set before any forwarding method can run.
     */
    lateinit var pitchView: KtvPitchTextureView

    /**
     * Delegates with null attributes and then a zero default style, ending in the constructor that
     * builds the children.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        // Inflating with this as root attaches the layout's children to this FrameLayout and
        // returns it, so findViewById searches the freshly added children.
        pitchView =
            LayoutInflater.from(context).inflate(R.layout.score_widget_layout, this).findViewById(
                R.id.pitchSurfaceView
            )
        // Makes the pitch view report hit-state changes back to onHitChanged on this layout.
        pitchView.mHitStateChangeListener = this
    }

    /**
     * The score value is passed on unchanged; how it is shown is up to the pitch view.
     */
    override fun setScore(score: Int) {
        if (PatchProxy.isSupport(
                ScoreWidgetLayout::class.java
            ) && PatchProxy.applyVoidOneRefs(score, this, ScoreWidgetLayout::class.java, "5")
        ) {
            return
        }
        pitchView.setScore(score)
    }

    override fun setCombo(combo: Int) {
        if (PatchProxy.isSupport(
                ScoreWidgetLayout::class.java
            ) && PatchProxy.applyVoidOneRefs(combo, this, ScoreWidgetLayout::class.java, "7")
        ) {
            return
        }
        pitchView.setCombo(combo)
    }

    override fun setPitchLevel(level: Int) {
        if (PatchProxy.isSupport(
                ScoreWidgetLayout::class.java
            ) && PatchProxy.applyVoidOneRefs(level, this, ScoreWidgetLayout::class.java, "3")
        ) {
            return
        }
        pitchView.setPitchLevel(level)
    }

    /**
     * Starts the pitch view. No state is kept here, so repeated calls simply reach the pitch view
     * again.
     */
    override fun start() {
        if (PatchProxy.applyVoid(null, this, ScoreWidgetLayout::class.java, "2")) {
            return
        }
        pitchView.start()
    }

    override fun setScoringEnabled(enabled: Boolean) {
    }

    fun setTotalScore(score: Int) {
    }

    /**
     * A null list is ignored and leaves whatever lines the pitch view already has, while an empty
     * list is still forwarded.
     */
    fun setPitchLines(pitchLines: List<ScoreLine>?) {
        if (PatchProxy.applyVoidOneRefs(pitchLines, this, ScoreWidgetLayout::class.java, "12")) {
            return
        }
        pitchLines?.let { pitchView.setLines(pitchLines) }
    }

    override fun onHitChanged(hit: Boolean) {
        if (PatchProxy.isSupport(
                ScoreWidgetLayout::class.java
            ) && PatchProxy.applyVoidOneRefs(hit, this, ScoreWidgetLayout::class.java, "1")
        ) {
            return
        }
        setScoringEnabled(hit)
    }

    /**
     * Lifecycle pause and resume are passed straight through, so the pitch view must handle its
     * own state across them.
     */
    override fun onPause() {
        if (PatchProxy.applyVoid(null, this, ScoreWidgetLayout::class.java, "8")) {
            return
        }
        pitchView.onPause()
    }

    /**
     * Play time in milliseconds is forwarded on every call with no throttling here.
     */
    override fun onPlayTimeChange(playTimeMs: Long) {
        if (PatchProxy.isSupport(
                ScoreWidgetLayout::class.java
            ) && PatchProxy.applyVoidOneRefs(playTimeMs, this, ScoreWidgetLayout::class.java, "4")
        ) {
            return
        }
        pitchView.onPlayTimeChange(playTimeMs)
    }

    override fun onResume() {
        if (PatchProxy.applyVoid(null, this, ScoreWidgetLayout::class.java, "9")) {
            return
        }
        pitchView.onResume()
    }

    /**
     * Both the previous and the new status are passed, so the pitch view can react to the
     * transition and not only to the final state.
     */
    override fun onStatusChanged(oldStatus: SingStatus, newStatus: SingStatus) {
        if (PatchProxy.applyVoidTwoRefs(
                oldStatus,
                newStatus,
                this,
                ScoreWidgetLayout::class.java,
                "10"
            )
        ) {
            return
        }
        pitchView.onStatusChanged(oldStatus, newStatus)
    }

    /**
     * Resetting touches only the pitch view; this layout holds no state of its own to clear.
     */
    override fun reset() {
        if (PatchProxy.applyVoid(null, this, ScoreWidgetLayout::class.java, "6")) {
            return
        }
        pitchView.reset()
    }

    override fun setWidgetVersion(version: Int) {
        if (PatchProxy.isSupport(
                ScoreWidgetLayout::class.java
            ) && PatchProxy.applyVoidOneRefs(version, this, ScoreWidgetLayout::class.java, "11")
        ) {
            return
        }
        pitchView.setWidgetVersion(version)
    }

    /**
     * Colour is passed as an int, with no conversion or validation here.
     */
    fun setHitColor(color: Int) {
        if (PatchProxy.isSupport(
                ScoreWidgetLayout::class.java
            ) && PatchProxy.applyVoidOneRefs(color, this, ScoreWidgetLayout::class.java, "15")
        ) {
            return
        }
        pitchView.setHitColor(color)
    }

    fun setPitchLineStrokeEnabled(enabled: Boolean) {
        if (PatchProxy.isSupport(
                ScoreWidgetLayout::class.java
            ) && PatchProxy.applyVoidOneRefs(enabled, this, ScoreWidgetLayout::class.java, "16")
        ) {
            return
        }
        pitchView.setPitchLineStrokeEnabled(enabled)
    }

    /**
     * Padding is forwarded as given, so its units are whatever KtvPitchTextureView expects.
     */
    fun setPitchVerticalPadding(padding: Float) {
        if (PatchProxy.isSupport(
                ScoreWidgetLayout::class.java
            ) && PatchProxy.applyVoidOneRefs(padding, this, ScoreWidgetLayout::class.java, "18")
        ) {
            return
        }
        pitchView.setPitchVerticalPadding(padding)
    }

    /**
     * Unlike setPitchLines, a null config is not filtered and reaches bindConfig as null.
     */
    fun setPitchConfig(ktvRecordWidgetConfig: KtvRecordWidgetConfig?) {
        if (PatchProxy.applyVoidOneRefs(
                ktvRecordWidgetConfig,
                this,
                ScoreWidgetLayout::class.java,
                "19"
            )
        ) {
            return
        }
        pitchView.bindConfig(ktvRecordWidgetConfig)
    }

    fun setScoreTextColor(color: Int) {
        if (PatchProxy.isSupport(
                ScoreWidgetLayout::class.java
            ) && PatchProxy.applyVoidOneRefs(color, this, ScoreWidgetLayout::class.java, "14")
        ) {
            return
        }
        pitchView.setScoreTextColor(color)
    }

    /**
     * The offset is forwarded unchanged; this layout does not position the score text itself.
     */
    fun setScoreTextViewXOffset(offset: Float) {
        if (PatchProxy.isSupport(
                ScoreWidgetLayout::class.java
            ) && PatchProxy.applyVoidOneRefs(offset, this, ScoreWidgetLayout::class.java, "13")
        ) {
            return
        }
        pitchView.setScoreTextViewXOffset(offset)
    }

    /**
     * The location value is passed through unchanged to the pitch view, which applies it.
     */
    fun setSplitLineLocation(location: Float) {
        if (PatchProxy.isSupport(
                ScoreWidgetLayout::class.java
            ) && PatchProxy.applyVoidOneRefs(location, this, ScoreWidgetLayout::class.java, "17")
        ) {
            return
        }
        pitchView.setSplitLineLocation(location)
    }
}
