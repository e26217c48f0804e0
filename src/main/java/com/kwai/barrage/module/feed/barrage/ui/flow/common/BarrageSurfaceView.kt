/*
 * A TextureView that draws barrage on a background draw thread. The thread renders through one
 * dispatcher that holds a text renderer and a single voice renderer. Controller calls add or
 * remove skins and barrages, seek, and pause or resume, and this class routes them to those
 * renderers and the shared skin list. After most content changes, updateVisibility starts the
 * thread while anything is left to show and otherwise passes true to stopDrawing. Changing
 * voiceBarrageOrientation swaps the voice renderer inside the dispatcher, and a short tap on a
 * voice skin is consumed before normal touch handling.
 */
package com.kwai.barrage.module.feed.barrage.ui.flow.common

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.Surface
import android.view.TextureView
import android.view.View
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import barrage.render.BaseBarrageManager
import barrage.render.HorizontalBarrageRenderer
import barrage.render.VoiceBarrageDrawer
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.flow.skin.VoiceBarrageSkin
import com.kwai.barrage.module.feed.barrage.ui.flow.text.PreVoiceBarrageSkin
import com.kwai.barrage.module.feed.barrage.ui.flow.text.PreVoiceBarrageRenderer
import com.kwai.barrage.module.feed.barrage.ui.flow.text.TextBarrageSkin
import com.kwai.barrage.module.feed.barrage.ui.flow.text.TextBarrageRenderer
import app.barrage4.BarrageRenderer
import app.barrage4.DrawThread
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

class BarrageSurfaceView : TextureView, TextureView.SurfaceTextureListener, BarrageController {

    /**
     * Stays null until resumeAll or pauseAll runs; while null, newly added skins keep whatever
     * isMove they arrived with.
     */
    private var state: State? = null
    /**
     * The renderer receives this same list in its constructor, so skins added or removed here are
     * what it draws; the copy-on-write list lets forEach walk a snapshot while other calls change
     * the list.
     */
    private val textSkins = CopyOnWriteArrayList<TextBarrageSkin>()
    /**
     * This instance is handed to PreVoiceBarrageRenderer, so setPreVoiceSkin copies fields into it
     * instead of replacing the reference.
     */
    @Volatile
    private var preVoiceSkin: PreVoiceBarrageSkin =
        PreVoiceBarrageSkin()

    /**
     * 1 flows vertical voice skins, 2 horizontal ones (the skin types BarrageSkinFactory makes).
     */
    var voiceBarrageOrientation: Int = 1
        set(value) {
            // Ignores repeats and any value other than 1 or 2, so the dispatcher is left untouched
            // in those cases.
            if (field == value) {
                return
            }
            if (value != 1 && value != 2) {
                return
            }
            voiceStrategy?.releaseAll()
            // The old renderer is removed from the dispatcher before the new one is added, so one
            // voice renderer stays registered; for example, switching from 1 to 2 replaces
            // VoiceBarrageDrawer with HorizontalBarrageRenderer.
            voiceStrategy?.let {
                it.releaseAll()
                dispatcher?.removeItem(it)
            }
            field = value
            voiceStrategy = if (field == 1) {
                VoiceBarrageDrawer()
            } else {
                HorizontalBarrageRenderer()
            }
            voiceStrategy?.let {
                dispatcher?.addItem(it)
            }
        }

    private var voiceStrategy: BaseBarrageManager? = null
    private var textStrategy: TextBarrageRenderer? = null
    private var textBarrage: PreVoiceBarrageRenderer? = null
    private var dispatcher: BarrageRenderer? = null
    private var controller: DrawThread? = null
    var surface: Surface? = null
    var mSurfaceTexture: SurfaceTexture? = null

    /**
     * voiceBarrageOrientation is still 1 at this point, so each constructor starts with
     * VoiceBarrageDrawer. The text renderer is registered before the voice renderer. The draw
     * thread is created but not started. The software layer and non-opaque setting let the barrage
     * sit over whatever lies beneath the view.
     */
    constructor(context: Context) : super(context) {
        surfaceTextureListener = this
        voiceStrategy =
            if (voiceBarrageOrientation == 1) {
                VoiceBarrageDrawer()
            } else {
                HorizontalBarrageRenderer()
            }
        textStrategy = TextBarrageRenderer(textSkins)
        textBarrage = PreVoiceBarrageRenderer(preVoiceSkin)
        dispatcher =
            BarrageRenderer(WeakReference(this))
        textStrategy?.let { dispatcher?.addItem(it) }
        voiceStrategy?.let { dispatcher?.addItem(it) }
        controller = DrawThread(dispatcher)
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        isOpaque = false
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        surfaceTextureListener = this
        voiceStrategy =
            if (voiceBarrageOrientation == 1) {
                VoiceBarrageDrawer()
            } else {
                HorizontalBarrageRenderer()
            }
        textStrategy = TextBarrageRenderer(textSkins)
        textBarrage = PreVoiceBarrageRenderer(preVoiceSkin)
        dispatcher =
            BarrageRenderer(WeakReference(this))
        textStrategy?.let { dispatcher?.addItem(it) }
        voiceStrategy?.let { dispatcher?.addItem(it) }
        controller = DrawThread(dispatcher)
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        isOpaque = false
    }

    constructor(context: Context, attributeSet: AttributeSet, i: Int) : super(
        context,
        attributeSet,
        i
    ) {
        surfaceTextureListener = this
        voiceStrategy =
            if (voiceBarrageOrientation == 1) {
                VoiceBarrageDrawer()
            } else {
                HorizontalBarrageRenderer()
            }
        textStrategy = TextBarrageRenderer(textSkins)
        textBarrage = PreVoiceBarrageRenderer(preVoiceSkin)
        dispatcher =
            BarrageRenderer(WeakReference(this))
        textStrategy?.let { dispatcher?.addItem(it) }
        voiceStrategy?.let { dispatcher?.addItem(it) }
        controller = DrawThread(dispatcher)
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        isOpaque = false
    }

    private fun ensureRunning() {
        startController()
    }

    /**
     * Only the voice renderer is told the new view size.
     */
    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)
        voiceStrategy?.setSize(w, h)
    }

    /**
     * A short tap (between 30 and 200 ms) accepted by the voice flow is consumed here.
     */
    private var touchDownTime = 0L
    /**
     * downEvent is set only when the down lands on a voice skin, and upEvent is cleared on every
     * down, so a tap needs both halves of one gesture.
     */
    private var downEvent: MotionEvent? = null
    private var upEvent: MotionEvent? = null

    /**
     * The view is clickable only when the down hits a voice skin, so only then does this view keep
     * the gesture and receive its up. Otherwise the touch can fall through to views beneath.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (event != null) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    if (voiceStrategy?.hasTouchedSkin(event) == true) {
                        isClickable = true
                        touchDownTime = System.currentTimeMillis()
                        // Copies, as the framework may recycle the dispatched events.
                        downEvent = MotionEvent.obtain(event)
                    } else {
                        isClickable = false
                        downEvent = null
                    }
                    upEvent = null
                }
                MotionEvent.ACTION_UP -> {
                    // touchDownTime holds the down timestamp until now and becomes the elapsed
                    // time; for example, a down at 1000 and an up at 1120 give 120.
                    touchDownTime = System.currentTimeMillis() - touchDownTime
                    upEvent = MotionEvent.obtain(event)
                }
            }
            // With 120 ms the tap goes to dispatchClick, and a true result consumes the event.
            // With 250 ms, or 30 ms or less, the event goes to normal dispatch.
            if (downEvent != null && upEvent != null &&
                touchDownTime > 30 && touchDownTime < 200 &&
                voiceStrategy?.dispatchClick(downEvent!!, upEvent!!) == true
            ) {
                return true
            }
        }
        return super.dispatchTouchEvent(event)
    }

    override fun startFlow() {
        voiceStrategy?.startMove()
        updateVisibility()
    }

    override fun stopFlow() {
        voiceStrategy?.stopMove()
        updateVisibility()
    }

    /**
     * Seeks the voice renderer and shifts every text skin to the same time, so both flows line up
     * after a jump.
     */
    override fun moveBy(time: Long) {
        voiceStrategy?.resetSkinX(time)
        voiceStrategy?.seekTo(time)
        textSkins.forEach {
            it.resetX(time)
        }
    }

    /**
     * Hidden states pass true to stopDrawing, and any other state restarts the thread.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            setControllerActive(true)
        } else {
            startController()
        }
    }

    /**
     * The new skin's isMove follows the current state; while paused, drawNow renders one frame so
     * the skin appears without resuming.
     */
    override fun addVoiceSkin(skinVoice: VoiceBarrageSkin) {
        if (state == State.PAUSE) {
            skinVoice.isMove = false
        }
        if (state == State.RESUME) {
            skinVoice.isMove = true
        }
        voiceStrategy?.updateSkin(skinVoice)
        if (state == State.PAUSE) {
            controller?.drawNow()
        }
        updateVisibility()
    }

    private fun startController() {
        controller?.startDrawing()
    }

    fun addTextSkin(skinText: TextBarrageSkin) {
        if (state == State.PAUSE) {
            skinText.isMove = false
        }
        if (state == State.RESUME) {
            skinText.isMove = true
        }
        // A skin is skipped if an equal one is already listed or if any listed skin reports
        // isChase with it.
        if (textSkins.indexOf(skinText) == -1 && !hasChaseSkin(skinText)) {
            textSkins.add(skinText)
        }
        updateVisibility()
    }

    private fun hasChaseSkin(skin: TextBarrageSkin): Boolean {
        textSkins.forEach {
            if (it.isChase(skin)) {
                return true
            }
        }
        return false
    }

    /**
     * Only preText and isSwitchOpen are copied, so the renderer keeps drawing the same object.
     */
    fun setPreVoiceSkin(preVoiceBarrageSkin: PreVoiceBarrageSkin) {
        preVoiceSkin.preText = preVoiceBarrageSkin.preText
        preVoiceSkin.isSwitchOpen = preVoiceBarrageSkin.isSwitchOpen
    }

    override fun setSwitchOpen(enable: Boolean) {
        preVoiceSkin.isSwitchOpen = enable
    }


    override fun clearTextSkins() {
        textSkins.clear()
    }

    /**
     * Removes skins that are wholly off the left edge: with mWidth 100, x = -101 is removed and x
     * = -100 stays. They are collected first so removeAll changes the list in one call.
     */
    override fun removeOutOfScreenSkins() {
        val tempList = arrayListOf<TextBarrageSkin>()
        textSkins.forEach {
            if (it.x < -it.mWidth) {
                tempList.add(it)
            }
        }
        if (tempList.size > 0) {
            textSkins.removeAll(tempList)
        }
    }

    override fun addVoiceBarrage(voiceBarrage: VoiceBarrage) {
        voiceStrategy?.replaceBarrage(voiceBarrage)
        updateVisibility()
    }

    /**
     * drawNow makes the hidden state show even while the thread is paused.
     */
    override fun endTextFlow() {
        textStrategy?.setVisible(false)
        controller?.drawNow()
    }

    override fun beginTextFlow() {
        textStrategy?.setVisible(true)
        controller?.drawNow()
    }

    /**
     * Keeps the thread running while the voice renderer is active or any text skin exists.
     */
    private fun updateVisibility() {
        if (voiceStrategy?.isActive() == true || textSkins.size > 0) {
            ensureRunning()
        } else {
            setControllerActive(true)
        }
    }

    override fun removeVoiceBarrage(voiceBarrage: VoiceBarrage) {
        voiceStrategy?.removeBarrage(voiceBarrage)
        updateVisibility()
    }

    override fun resetVoiceFlow() {
        voiceStrategy?.releaseAll()
        updateVisibility()
    }

    override fun resetPreVoiceX() {
        preVoiceSkin.resetX()
    }

    override fun resetPreVoice() {
        preVoiceSkin.reset()
    }

    /**
     * The controller is nulled before visibility is set to GONE, so the stopDrawing call inside
     * setVisibility finds no controller and does nothing.
     */
    override fun release() {
        controller?.stopDrawing()
        controller?.release()
        controller = null
        surfaceTextureListener = null
        visibility = View.GONE
        voiceStrategy?.releaseAll()
    }

    fun setControllerActive(active: Boolean) {
        controller?.stopDrawing(active)
    }


    /**
     * Marks every current flow as moving; skins added later pick up the same state in addVoiceSkin
     * and addTextSkin.
     */
    override fun resumeAll() {
        state = BarrageSurfaceView.State.RESUME
        voiceStrategy?.startMove()
        textSkins.forEach {
            it.isMove = true
        }
        preVoiceSkin.isMove = true
        controller?.resumeDrawing()

    }

    /**
     * Reorders the arguments into the left, top, right, bottom order that setParentRect takes.
     */
    override fun updateBounds(top: Int, bottom: Int, left: Int, right: Int) {
        voiceStrategy?.setParentRect(left, top, right, bottom)
    }

    /**
     * Freezes every flow and pauses the thread; later additions are drawn once through drawNow
     * while paused.
     */
    override fun pauseAll() {
        state = BarrageSurfaceView.State.PAUSE
        voiceStrategy?.stopMove()
        textSkins.forEach {
            it.isMove = false
        }
        preVoiceSkin.isMove = false
        controller?.pause()
    }

    /**
     * Drops all voice content and passes true to stopDrawing without touching text skins.
     */
    override fun hideFlow() {
        voiceStrategy?.releaseAll()
        setControllerActive(true)
    }

    /**
     * Releases the previous Surface and texture before wrapping the new one, so each new texture
     * replaces the old pair in the public fields.
     */
    @SuppressLint("Recycle")
    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        this.surface?.release()
        mSurfaceTexture?.release()
        mSurfaceTexture = surface
        this.surface = Surface(surface)
        ensureRunning()
    }

    /**
     * Clears the pre-voice skin each time the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        resetPreVoice()
        super.onDetachedFromWindow()
    }

    override fun onSurfaceTextureSizeChanged(
        surface: SurfaceTexture,
        width: Int,
        height: Int
    ) {

    }

    /**
     * Returning false tells TextureView not to release the texture itself; it is released in
     * onSurfaceTextureAvailable when the next texture arrives.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean = false

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {

    }

    /**
     * Only RESUME and PAUSE are assigned here, and addVoiceSkin and addTextSkin check only those
     * two.
     */
    enum class State {
        START,
        RESUME,
        PAUSE,
        SUCCESS,
        FAILURE,
        LISTENING,
        THINKING,
        STOP;
    }

    companion object
}
