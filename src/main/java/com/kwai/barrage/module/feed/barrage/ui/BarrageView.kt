/*
 * Hosts the barrage surface and wires view-model LiveData to it. The constructor inflates the
 * layout, uses the surface view as its BarrageController and registers one observer per stream,
 * all bound to the lifecycle passed in, so updates arrive only while that lifecycle is active. New
 * voice barrages get a skin from BarrageSkinFactory, clipped to the rectangle given through
 * setBounds. Text and pre-barrage streams add skins straight to the surface, while switch and
 * play-status streams start, stop, pause or reset the flows. Callers set bounds, orientation,
 * scale and margin, and release clears everything shown.
 */
package com.kwai.barrage.module.feed.barrage.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.BarrageState
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import com.kwai.barrage.module.feed.barrage.ui.flow.common.BarrageController
import com.kwai.barrage.module.feed.barrage.ui.flow.common.BarrageSurfaceView
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.flow.skin.VoiceBarrageSkin
import com.kwai.barrage.module.feed.barrage.ui.flow.text.PreVoiceBarrageSkin
import com.kwai.barrage.module.feed.barrage.ui.flow.text.TextBarrageSkin
import com.kwai.barrage.module.feed.barrage.ui.helper.BarrageSkinFactory
import com.kwai.barrage.module.feed.barrage.ui.operation.BarrageOperatePanelFragment
import app.barrage6.TextBarrageViewModel
import app.barrage6.VoiceBarrageViewModel2
import com.kwai.barrage.module.feed.barrage.viewmodel.BarrageViewModel
import com.kwai.hisense.R
import com.zalmevik.framework.common.tools.hisense.manager.DeviceLevelManager

@SuppressLint("ViewConstructor")
class BarrageView : FrameLayout, LifecycleOwner {

    private var voiceViewModel: VoiceBarrageViewModel2? = null
    private var textViewModel: TextBarrageViewModel? = null
    private var statusViewModel: BarrageViewModel? = null

    private var voiceOnly = false
    /**
     * Returned by getLifecycle, so every observe(this, ...) in the constructor follows this
     * lifecycle rather than the view's attach state.
     */
    private val viewLifecycle: Lifecycle

    /**
     * Stays empty (0,0,0,0) until setBounds is called, so voice skins created before then are
     * initialised with an empty clip.
     */
    private var clipRect = Rect()
    /**
     * When false, tapping a voice skin still reports the click to the voice view model but opens
     * no operation panel.
     */
    var showBarrageOperationPanelOnClick = true
    private var rootView: View? = null
    private var surfaceView: BarrageSurfaceView? = null
    private var controller: BarrageController? = null

    /**
     * A null context throws NullPointerException at the super call, before any field is set.
     */
    constructor(
        statusViewModel: BarrageViewModel?,
        viewModelVoice: VoiceBarrageViewModel2,
        viewModelText: TextBarrageViewModel, context: Context?,
        lifecycle: Lifecycle
    ) : super(context!!) {

        this.voiceViewModel = viewModelVoice
        this.textViewModel = viewModelText
        this.statusViewModel = statusViewModel
        this.viewLifecycle = lifecycle

        // With a non-null root the layout is attached to this view and inflate returns this view,
        // so rootView is the FrameLayout itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.whale_view_barrage, this)
        surfaceView = rootView?.findViewById(R.id.mBarrageSurfaceView)
        // voiceOnly is still false here, so controller is the surface view seen through
        // BarrageController. When it is null, every controller call below does nothing.
        controller = if (!voiceOnly) surfaceView else null

        // 声音弹幕
        // 初始
        voiceViewModel?.matchedVoiceBarrages?.observe(this, Observer { voices ->
            voices?.forEach { voiceBarrage ->
                controller?.addVoiceBarrage(voiceBarrage)
            }
        })
        // 新增
        voiceViewModel?.newVoiceBarrages?.observe(this, Observer { voices ->
            surfaceView?.run {
                voices?.forEach { voiceBarrage ->
                    val skin: VoiceBarrageSkin = if (surfaceView?.voiceBarrageOrientation == 1) {
                        // The cast throws ClassCastException if the factory returns a skin that is
                        // not a VoiceBarrageSkin. A missing view model gives play time 0.
                        BarrageSkinFactory.instance.createSkin(1, voiceBarrage, voiceViewModel?.playTime ?: 0L) as VoiceBarrageSkin
                    } else {
                        // Any orientation other than 1 is passed through, and 0 is used when the
                        // surface view is missing.
                        BarrageSkinFactory.instance.createSkin(
                            surfaceView?.voiceBarrageOrientation ?: 0,
                            voiceBarrage,
                            voiceViewModel?.playTime ?: 0L
                        ) as VoiceBarrageSkin
                    }
                    // On a low-end device new voice skins are shown without animation.
                    skin.withOutAnimation = DeviceLevelManager.INSTANCE.isLowEndDevice()
                    // Uses the current clipRect and play time, so setBounds should run before new
                    // barrages arrive.
                    skin.init(clipRect, voiceViewModel?.playTime ?: 0L)
                    skin.mOnVoiceBarrageSkinClickListener = (object : VoiceBarrageSkin.OnVoiceBarrageSkinClickListener {
                        override fun onClick(barrage: VoiceBarrage?) {
                            // context here is the constructor argument captured by the listener.
                            if (null == context || null == barrage) {
                                return
                            }
                            voiceViewModel?.onBarrageClicked(barrage)
                            if (showBarrageOperationPanelOnClick) {
                                BarrageOperatePanelFragment.launch(
                                    context,
                                    barrage
                                )
                            }
                        }

                        override fun onBottleClick(barrage: VoiceBarrage?) {
                        }

                        override fun onFocusOnClick(markSkin: VoiceBarrageSkin?) {
                        }

                        override fun onDoubleClick(voiceBarrage: VoiceBarrage?) {
                        }

                        override fun onPraiseClick(voiceBarrage: VoiceBarrage?) {
                        }
                    })
                    // Each skin is fully set up (animation flag, clip, click listener) before the
                    // controller receives it.
                    controller?.addVoiceSkin(skin)
                }
            }
        })

        // 移除
        voiceViewModel?.removedVoiceBarrages?.observe(this, Observer { voices ->
            voices?.forEach { voiceBarrage ->
                controller?.removeVoiceBarrage(voiceBarrage)
            }
        })

        // 入口开关
        voiceViewModel?.viewOpenData?.observe(this, Observer<Boolean> {
            // Closing the entry resumes the voice flow, ends the text flow and passes false to the
            // switch. Opening it changes flows only when the status view model reports enabled.
            if (it == false) {
                controller?.startFlow()
                controller?.endTextFlow()
                controller?.setSwitchOpen(it)
            } else {
                // 声音弹幕入口开启
                if (statusViewModel?.isEnabled() == true) {
                    controller?.stopFlow()
                    controller?.beginTextFlow()
                }
            }
        })

        // 普通弹幕
        textViewModel?.visibleTextBarrages?.observe(this, Observer { texts ->
            texts?.forEach { textBarrage ->
                val skin = TextBarrageSkin(textBarrage, voiceViewModel?.playTime ?: 0L)
                // Each visible text barrage becomes a new skin stamped with the current play time.
                // Nothing here filters out entries already shown.
                surfaceView?.addTextSkin(skin)
            }
        })

        // 预弹幕
        textViewModel?.preBarrageLiveData?.observe(this, Observer { preBarrage ->
            val content = preBarrage?.text ?: ""
            // A null pre-barrage gives an empty text with the switch treated as open.
            val skin = PreVoiceBarrageSkin(content)
            skin.isSwitchOpen = preBarrage?.active ?: true
            surfaceView?.setPreVoiceSkin(skin)
        })

        //预弹幕入口开关
        textViewModel?.enableData?.observe(this, Observer<Boolean> {
            // Same as the voice entry switch, but opening it needs no isEnabled check.
            if (it == false) {
                controller?.startFlow()
                controller?.endTextFlow()
                controller?.setSwitchOpen(it)
            } else {
                controller?.stopFlow()
                controller?.beginTextFlow()
            }
        })

        // 声音弹幕播放状态
        voiceViewModel?.playStatusData?.observe(this, Observer { status ->
            status?.run {
                // SEEK keeps on-screen skins and drops only off-screen ones. END also clears text
                // skins and moves the pre-voice skin back. Any other status is ignored.
                when (this) {
                    BarrageState.PlayStatus.PAUSE -> {
                        controller?.pauseAll()
                    }
                    BarrageState.PlayStatus.PLAYING -> {
                        controller?.resumeAll()
                    }
                    BarrageState.PlayStatus.SEEK -> {
                        controller?.resetVoiceFlow()
                        controller?.removeOutOfScreenSkins()
                    }
                    BarrageState.PlayStatus.END -> {
                        controller?.resetVoiceFlow()
                        controller?.clearTextSkins()
                        controller?.resetPreVoiceX()
                    }
                    else -> {
                    }
                }
            }
        })

        // 暂停声音飞屏
        voiceViewModel?.barragePlayingData?.observe(this, Observer<Boolean> {
            // While true, the flow first jumps to the current play time and then stops. False
            // restarts the flow and clears text skins.
            if (it == true) {
                controller?.moveBy(voiceViewModel?.playTime ?: 0L)
                controller?.stopFlow()
            } else {
                controller?.startFlow()
                controller?.clearTextSkins()
            }
        })
    }

    override fun setVisibility(visibility: Int) {
        // The surface view gets the same value on its own visibility flag, which the parent's
        // setVisibility would not change.
        surfaceView?.setVisibility(visibility)
        super.setVisibility(visibility)
    }

    override fun getLifecycle(): Lifecycle = viewLifecycle

    fun getVoiceBarrageOrientation(): Int? {
        return surfaceView?.voiceBarrageOrientation
    }

    fun setVoiceBarrageOrientation(orientation: Int) {
        // Only skins created after this use the new orientation. Clearing earlier barrages and
        // resetting the layout keeps skins from mixing layouts.
        surfaceView?.voiceBarrageOrientation = orientation
        voiceViewModel?.clearPreviousVoiceBarrages()
        statusViewModel?.resetBarrageLayout()
    }

    /** The feed this view shows; a seek bar moves the barrages only while its token matches. */
    var feedToken: String = ""

    /**
     * Shrinks the barrages from the top-left corner while the seek panel shows: the scale is
     * 1 - 0.1 x offset (offset 1 gives 0.9, 0 restores full size).
     */
    fun setBarrageBottom(offset: Float) {
        pivotX = 0f
        pivotY = 0f
        // The offset is not clamped: 0.5 gives 0.95 and 10 gives scale 0.
        scaleY = (1 - 0.1 * offset).toFloat()
        scaleX = (1 - 0.1 * offset).toFloat()
    }

    /** Sets the parent's bottom margin to the space the status view model reserves at the top. */
    fun updateParentBottomMargin() {
        // Does nothing without a View parent. If the parent's params are not margin params, the
        // margin stays unchanged but a layout pass is still requested.
        val parentView = parent as? View ?: return
        (parentView.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = statusViewModel?.getTopSpace() ?: 0
        parentView.requestLayout()
    }

    /** Sets feedToken: the picture feed's cards pass the item id they play. */
    fun updateFeedToken(token: String) {
        feedToken = token
    }

    fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        // clipRect serves voice skins created later, and the controller updates the bounds of
        // those already shown.
        clipRect.set(left, top, right, bottom)
        controller?.updateBounds(left, top, right, bottom)
    }

    fun release() {
        // Only controller flows and each view model's shown history are cleared. The observers
        // stay registered, so later LiveData updates add skins again.
        controller?.resetVoiceFlow()
        controller?.clearTextSkins()
        controller?.resetPreVoice()
        controller?.hideFlow()

        voiceViewModel?.clearShownHistory()
        textViewModel?.clearShownHistory()
    }

    /**
     * Resumes every paused flow, the same call the PLAYING status makes.
     */
    fun resume() {
        controller?.resumeAll()
    }
}
