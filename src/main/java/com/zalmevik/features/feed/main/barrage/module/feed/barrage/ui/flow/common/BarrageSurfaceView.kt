/*
 * A transparent TextureView that draws a barrage overlay: it keeps its own list of text skins and
 * hands voice barrages to a flow strategy chosen by an orientation number. The constructors
 * register the skin holder and the current strategy with one event dispatcher, which the
 * BarrageRenderer also receives. Most mutators end in updateRender, which keeps the renderer
 * running while the flow is active or text skins exist and pauses it otherwise. pause and resume
 * record a State that later additions read to set each new skin's move flag. Touch dispatch asks
 * the strategy whether a press starts on a barrage and whether a short press counts as a click.
 */
package com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.flow.common

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.Surface
import android.view.TextureView
import android.view.View
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.TextBarrage
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.flow.skin.VoiceBarrageSkin
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.flow.text.PreVoiceBarrageSkin
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.flow.text.TextBarrageSkin
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import app.audioeffect.AudioEffectItem
import app.barrage4.BarrageRenderer
import okhttp3.Dispatcher
import vm.PreVoiceController
import vm.SkinHolder
import wm.FlowMode1
import wm.FlowMode2
import wm.FlowMode3
import wm.FlowMode4
import wm.FlowMode5
import wm.FlowStrategy
import xm.VoiceConfig

/**
 * All three constructors repeat the same setup, so the view gets its dispatcher, skin holder,
 * pre-voice controller, flow strategy and renderer whichever inflation path is used.
 */
class BarrageSurfaceView : TextureView, TextureView.SurfaceTextureListener,
        AudioEffectItem {

    /**
     * A copy-on-write list lets loops such as advance and removeTextBarrage walk a snapshot while
     * entries are added or removed during the walk.
     */
    private val textSkins: CopyOnWriteArrayList<TextBarrageSkin> = CopyOnWriteArrayList()
    private var speed = 0
    var surface: Surface? = null
    var mSurfaceTexture: SurfaceTexture? = null
    /**
     * Stays null until pause or resume is first called, and in that case new skins keep whatever
     * move flag they arrived with.
     */
    private var state: State? = null

    /**
     * This instance is handed to PreVoiceController at construction, so updatePreVoiceSkin copies
     * fields into it rather than replacing it.
     */
    @Volatile
    private var preVoiceSkin = PreVoiceBarrageSkin()

    /**
     * Read from VoiceConfig at construction and later changed only through setVoiceBarrageType; it
     * is the key passed to createFlow.
     */
    var voiceBarrageOrientation = 1
        private set

    private var eventDispatcher: Dispatcher? = null
    private var skinHolder: SkinHolder? = null
    private var preVoiceController: PreVoiceController? = null
    private var flowStrategy: FlowStrategy? = null

    private var renderer: BarrageRenderer? = null

    constructor(context: Context) : super(context) {
        surfaceTextureListener = this
        voiceBarrageOrientation = VoiceConfig.instance.orientation()
        eventDispatcher = Dispatcher(WeakReference(this))
        skinHolder = SkinHolder(textSkins).also {
            eventDispatcher?.register(it)
        }
        preVoiceController = PreVoiceController(preVoiceSkin)

        flowStrategy = createFlow(voiceBarrageOrientation)?.also {
            eventDispatcher?.register(it)
        }
        renderer = BarrageRenderer(eventDispatcher)
        // A non-opaque view lets whatever lies beneath show through wherever no barrage is drawn.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        isOpaque = false
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        surfaceTextureListener = this
        voiceBarrageOrientation = VoiceConfig.instance.orientation()
        eventDispatcher = Dispatcher(WeakReference(this))
        skinHolder = SkinHolder(textSkins).also {
            eventDispatcher?.register(it)
        }
        preVoiceController = PreVoiceController(preVoiceSkin)

        flowStrategy = createFlow(voiceBarrageOrientation)?.also {
            eventDispatcher?.register(it)
        }
        renderer = BarrageRenderer(eventDispatcher)
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        isOpaque = false
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        surfaceTextureListener = this
        voiceBarrageOrientation = VoiceConfig.instance.orientation()
        eventDispatcher = Dispatcher(WeakReference(this))
        skinHolder = SkinHolder(textSkins).also {
            eventDispatcher?.register(it)
        }
        preVoiceController = PreVoiceController(preVoiceSkin)

        flowStrategy = createFlow(voiceBarrageOrientation)?.also {
            eventDispatcher?.register(it)
        }
        renderer = BarrageRenderer(eventDispatcher)
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        isOpaque = false
    }

    /**
     * Example: with orientation 1, a call with 3 clears FlowMode1, unregisters it from the
     * dispatcher and registers a new FlowMode3, while a call with 1 or 6 returns with no change.
     */
    fun setVoiceBarrageType(type: Int) {
        if (voiceBarrageOrientation == type || isUnsupportedType(type)) {
            return
        }
        // The old strategy is unregistered before the swap, so the dispatcher stops delivering
        // events to a flow that is no longer shown.
        flowStrategy?.let { strategy ->
            strategy.clear()
            eventDispatcher?.unregister(strategy)
        }
        voiceBarrageOrientation = type
        flowStrategy = createFlow(type)?.also {
            eventDispatcher?.register(it)
        }
    }

    /**
     * Returns null for any value outside 1 to 5. Because isUnsupportedType rejects the same
     * values, only the constructors can leave flowStrategy null, and then every flowStrategy call
     * is skipped.
     */
    fun createFlow(type: Int): FlowStrategy? {
        return when (type) {
            1 -> FlowMode1()
            2 -> FlowMode2()
            3 -> FlowMode3()
            5 -> FlowMode5()
            4 -> FlowMode4()
            else -> null
        }
    }

    fun isUnsupportedType(type: Int): Boolean {
        return type != 1 && type != 2 && type != 3 && type != 5 && type != 4
    }

    fun requestRender() {
        startRenderer()
    }

    fun startRenderer() {
        renderer?.start()
    }

    fun setRendererPaused(paused: Boolean) {
        renderer?.stop(paused)
    }

    /**
     * Only a changed value reaches the strategy. The extra refresh is limited to PAUSE, since
     * after resume the renderer is already running.
     */
    override fun setSpeed(speed: Int) {
        if (this.speed != speed) {
            this.speed = speed
            flowStrategy?.setSpeed(speed)
            if (state == State.PAUSE) {
                renderer?.refresh()
            }
        }
    }

    override fun setSwitchOpen(open: Boolean) {
        preVoiceSkin.isSwitchOpen = open
    }

    override fun stopVoiceInput() {
        skinHolder?.setActive(false)
        renderer?.refresh()
    }

    /**
     * A skin that is already in the list, or one that an existing skin chases, is not added, yet
     * updateRender still runs.
     */
    override fun addTextSkin(skin: TextBarrageSkin) {
        when (state) {
            State.PAUSE -> skin.move = false
            State.RESUME -> skin.move = true
            else -> {}
        }
        if (textSkins.indexOf(skin) == -1 && !hasChasingSkin(skin)) {
            textSkins.add(skin)
        }
        updateRender()
    }

    /**
     * A linear scan that returns true as soon as any stored skin reports isChase for the
     * candidate.
     */
    fun hasChasingSkin(skin: TextBarrageSkin): Boolean {
        for (i in textSkins) {
            if (i.isChase(skin)) {
                return true
            }
        }
        return false
    }

    /**
     * Does not touch the renderer; clearSkins wraps this call with updateRender.
     */
    override fun clearTextSkins() {
        textSkins.clear()
    }

    /**
     * Falls back to 0 when no flow strategy exists.
     */
    override val flowOffset: Int
        get() = flowStrategy?.getOffset() ?: 0

    override fun notifyVoiceBarrage(voiceBarrage: VoiceBarrage) {
        if (flowStrategy?.canShowVoiceBarrage(voiceBarrage) == true) {
            updateRender()
        }
    }

    /**
     * A skin counts as off-screen once x is less than minus its width, meaning its right edge has
     * passed the left edge. Example: with width 120, x of -121 is removed and x of -120 is kept.
     * Matches are collected first and then removed in one removeAll.
     */
    override fun removeOffscreenSkins() {
        val tmp = ArrayList<TextBarrageSkin>()
        for (skin in textSkins) {
            if (skin.x < -skin.mWidth) {
                tmp.add(skin)
            }
        }
        if (tmp.size > 0) {
            textSkins.removeAll(tmp)
        }
    }

    override fun enableBarrage() {
        flowStrategy?.setEnabled(true)
        updateRender()
    }

    override fun disableBarrage() {
        flowStrategy?.setEnabled(false)
        updateRender()
    }

    override fun addVoiceBarrage(barrage: VoiceBarrage) {
        flowStrategy?.addVoiceBarrage(barrage)
        updateRender()
    }

    /**
     * The move flag is set from the current state before the strategy receives the skin. While
     * paused, the renderer also seeks to 0.
     */
    override fun addVoiceSkin(skin: VoiceBarrageSkin) {
        if (state == State.PAUSE) {
            skin.move = false
        }
        if (state == State.RESUME) {
            skin.move = true
        }
        flowStrategy?.addVoiceSkin(skin)
        if (state == State.PAUSE) {
            renderer?.seek(0)
        }
        updateRender()
    }

    /**
     * Matches on commentId and removes only the first match. Removing inside the loop works
     * because the loop walks a snapshot of the copy-on-write list.
     */
    override fun removeTextBarrage(barrage: TextBarrage) {
        for (skin in textSkins) {
            if (barrage.commentId == skin.mTextBarrage?.commentId) {
                textSkins.remove(skin)
                updateRender()
                break
            }
        }
    }

    /**
     * Copies preText and isSwitchOpen into the shared instance, so PreVoiceController sees the new
     * values.
     */
    override fun updatePreVoiceSkin(skin: PreVoiceBarrageSkin) {
        preVoiceSkin.apply {
            preText = skin.preText
            isSwitchOpen = skin.isSwitchOpen
        }
    }

    override fun resetFlow() {
        flowStrategy?.reset()
        updateRender()
    }

    override fun clearFlow() {
        flowStrategy?.clear()
        updateRender()
    }

    // Keeps rendering while anything is on screen, otherwise stops the renderer.
    fun updateRender() {
        // Example: with the flow inactive and one text skin, rendering is requested. With the flow
        // inactive and no skins, the renderer is stopped with paused set to true.
        if (flowStrategy?.isActive() == true || textSkins.size > 0) {
            requestRender()
        } else {
            setRendererPaused(true)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        flowStrategy?.setSize(w, h)

    }

    /**
     * The previous Surface and SurfaceTexture are released before the new texture is adopted, so a
     * fresh texture never leaves the old pair open.
     */
    @SuppressLint("Recycle")
    override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
        surface?.release()
        mSurfaceTexture?.release()
        mSurfaceTexture = texture
        surface = Surface(texture)
        requestRender()
    }

    override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {

    }

    /**
     * Returning false tells TextureView not to release the texture itself; this view keeps it and
     * releases it on the next onSurfaceTextureAvailable.
     */
    override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
        return false
    }

    override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {
    }

    override fun resetPreVoiceX() {
        preVoiceSkin.resetX()
    }

    override fun resetPreVoice() {
        preVoiceSkin.reset()
    }

    /**
     * The strategy advances its own barrages and then its voice barrages, and after that each text
     * skin moves by the same elapsed milliseconds.
     */
    override fun advance(deltaMillis: Long) {
        flowStrategy?.advance(deltaMillis)
        flowStrategy?.advanceVoice(deltaMillis)
        for (skin in textSkins) {
            skin.resetX(deltaMillis)
        }
    }

    /**
     * Puts the pre-voice skin back to its initial state before the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        resetPreVoice()
        super.onDetachedFromWindow()
    }

    /**
     * The state is stored first so that skins added later start with move set to false.
     */
    override fun pause() {
        state = State.PAUSE
        flowStrategy?.pause()
        for (skin in textSkins) {
            skin.move = false
        }
        preVoiceSkin.move = false
        renderer?.pause()
    }

    override fun resume() {
        state = State.RESUME
        flowStrategy?.resume()
        for (skin in textSkins) {
            skin.move = true
        }
        preVoiceSkin.move = true
        renderer?.resume()
    }

    /**
     * Only the flow is cleared here; text skins stay in the list.
     */
    override fun reset() {
        flowStrategy?.clear()
        setRendererPaused(true)
    }

    /**
     * Once renderer is null, every later renderer call is a no-op, including the one from
     * setVisibility(GONE) just below.
     */
    override fun release() {
        renderer?.apply {
            stop()
            release()
        }
        renderer = null
        surfaceTextureListener = null
        visibility = GONE
        flowStrategy?.clear()
    }

    /**
     * Hiding the view pauses the renderer; any other visibility starts it again.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (GONE == visibility || INVISIBLE == visibility) {
            setRendererPaused(true)
        } else {
            startRenderer()
        }
    }


    override fun setFlowRect(
            paddingLeft: Int,
            paddingTop: Int,
            paddingRight: Int,
            paddingBottom: Int
    ) {
        flowStrategy?.setRect(paddingLeft, paddingTop, paddingRight, paddingBottom)
    }


    override fun startVoiceInput() {
        skinHolder?.setActive(true)
        renderer?.refresh()
    }

    override fun clearSkins() {
        clearTextSkins()
        updateRender()
    }

    /**
     * Within this class only PAUSE and RESUME are ever assigned to state.
     */
    enum class State {
        START, RESUME, PAUSE, SUCCESS, FAILURE, LISTENING, THINKING, STOP,
    }

    companion object {
        /**
         * A press counts as a click only if it lasts strictly more than 30 ms and strictly less
         * than 200 ms.
         */
        const val CLICK_MIN_DURATION = 30L
        const val CLICK_MAX_DURATION = 200L
    }

    /**
     * Holds the ACTION_DOWN timestamp until ACTION_UP, then the elapsed time of the press.
     */
    private var touchDuration: Long = 0L
    private var downEvent: MotionEvent? = null
    private var upEvent: MotionEvent? = null

    // A short press that started on a barrage is handed to the flow as a click.
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        ev?.let {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    if (flowStrategy?.isDownOnBarrage(ev) == true) {
                        // The view is marked clickable only when the press begins on a barrage.
                        isClickable = true
                        touchDuration = System.currentTimeMillis()
                        downEvent = ev
                    } else {
                        isClickable = false
                    }
                }
                MotionEvent.ACTION_UP -> {
                    // Example: down at 1000 ms and up at 1150 ms gives 150, which is inside the
                    // window, so isClickGesture is asked. A 250 ms press falls through to the
                    // normal dispatch.
                    touchDuration = System.currentTimeMillis() - touchDuration
                    upEvent = ev
                }
            }
            if (downEvent != null && upEvent != null &&
                    touchDuration > CLICK_MIN_DURATION &&
                    touchDuration < CLICK_MAX_DURATION) {
                // When the strategy accepts the gesture, the event is consumed and the view's
                // normal dispatch is skipped.
                if (flowStrategy?.isClickGesture(downEvent!!, upEvent!!) == true) {
                    return true
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
