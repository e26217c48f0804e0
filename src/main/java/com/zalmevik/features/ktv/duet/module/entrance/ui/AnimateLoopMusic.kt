/*
 * Shows one song name at a time and, while looping, swaps in the next name every few seconds. It
 * slides the new line up and fades the old one out. The replace methods load the names, reset the
 * index and show the first line. startLoop posts a delayed message to a main-thread handler, which
 * animates one step and posts the next message until stopLoop clears the queue. Line TextViews
 * come from a pool and go back to it after fading out.
 */
package com.zalmevik.features.ktv.duet.module.entrance.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.kwai.sun.hisense.util.util.DisplayUtils
import com.kwai.sun.hisense.R
import java.lang.ref.WeakReference

/**
 * 滚动显示歌名的view
 * 滚动1句话
 */

class AnimateLoopMusic @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {


    private val animDuration = 500L
    private val loopDelay = 2500L
    /**
     * Layout preview gets 0, so DisplayUtils is not called in edit mode.
     */
    private val itemHeight = if (isInEditMode) 0 else DisplayUtils.dp2px(14f)

    private var currentIndex = 0

    /**
     * 歌曲数组
     */
    private val musicNames = arrayListOf("")

    /**
     * viewPool会缓存TextView，保持为3个
     */
    private val viewPool: MutableList<TextView> = mutableListOf()
    /**
     * Set from onSizeChanged; while it is still 0, the new line fades in without sliding.
     */
    private var viewHeight = 0f
    /**
     * Only stopLoop clears this; startLoop throws while it is true.
     */
    private var looping: Boolean = false
    private val loopHandler by lazy { LoopHandler(this) }

    private var layoutRule = CENTER_VERTICAL

    /**
     * Pre-fills the pool with three item views that are not attached.
     */
    init {
        viewPool.add(createItemView())
        viewPool.add(createItemView())
        viewPool.add(createItemView())
    }

    @SuppressLint("SetTextI18n")
    private fun showLine(layoutRule: Int = CENTER_VERTICAL) {
        this.layoutRule = layoutRule
        // This early return also keeps the modulo below from dividing by zero.
        if (musicNames.isEmpty()) return
        val view = if (viewPool.size > 0) {
            viewPool[0]
        } else createItemView()

        viewPool.remove(view)

        view.text = musicNames[currentIndex]
        // With three names and index 2, the third name shows and the index wraps to (2+1) % 3 = 0.
        currentIndex = (currentIndex + 1) % musicNames.size

        val layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT, itemHeight
        )
        layoutParams.addRule(layoutRule)
        view.layoutParams = layoutParams
        addView(view)

    }

    private fun canStart(): Boolean {
        return !looping && musicNames.isNotEmpty()
    }

    private fun createItemView(): TextView {
        return LayoutInflater.from(context).inflate(
            R.layout.duet_view_import_entrance_music_item, this, false
        ) as TextView
    }

    /**
     *顶部
     */
    fun replaceMusicsAtTop(list: MutableList<String>) {
        musicNames.clear()
        musicNames.addAll(list)
        currentIndex = 0
        removeAllViews()
        showLine(ALIGN_PARENT_TOP)
    }

    /**
     *居中
     */
    fun replaceMusicsAtBottom(list: MutableList<String>) {
        musicNames.clear()
        musicNames.addAll(list)
        currentIndex = 0
        removeAllViews()
        showLine(CENTER_IN_PARENT)
    }

    private fun scheduleNext() {
        // Each step fires 2500 + 500 = 3000 ms after the previous one, so the 500 ms animation
        // ends well before the next step.
        loopHandler.sendEmptyMessageDelayed(12768, loopDelay + animDuration)
    }

    private fun animateNext() {
        // Any rule other than CENTER_IN_PARENT, including ALIGN_PARENT_TOP, becomes
        // CENTER_VERTICAL for later lines.
        val line = layoutRule
        if (line == CENTER_IN_PARENT) {
            showLine(line)
        } else {
            showLine()
        }
        // Child 1 is the line just added: it starts transparent one view height lower and slides
        // up to rest at 0.
        getChildAt(1)?.let {
            it.alpha = 0f
            it.translationY = viewHeight
            it.animate().translationYBy(-viewHeight)
                .alpha(1f)
                .setDuration(animDuration)
                .start()
        }
        // Child 0 is the line that was showing; after its fade it is reset, detached and put back
        // in the pool.
        getChildAt(0)?.let {
            it.animate().alpha(0f)
                .setDuration(animDuration)
                .withEndAction {
                    recycleView(it, this)
                }
                .start()
        }
    }

    fun startLoop() {
        if (looping) throw Exception("startLoop cannot be called twice")
        looping = true
        scheduleNext()
    }

    fun stopLoop() {
        looping = false
        // Only pending steps are dropped; a fade already running still ends and recycles its view.
        loopHandler.removeCallbacksAndMessages(null)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewHeight = height.toFloat()
    }

    class LoopHandler : Handler {
        private var owner: WeakReference<AnimateLoopMusic>? = null

        constructor() : super(Looper.getMainLooper())

        constructor(loopScrollAvatar: AnimateLoopMusic) : this() {
            owner = WeakReference(loopScrollAvatar)
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            owner?.get()?.let {
                // An Activity is itself a ContextWrapper, so for an Activity context this gives
                // its base context and the else branch does the check.
                val act = (it.context as? ContextWrapper)?.baseContext as? Activity
                // If neither check finds a live Activity, no next message is posted and the loop
                // ends.
                if (act != null && !act.isDestroyed) {
                    runAnimateNext(it)
                    runScheduleNext(it)
                } else {
                    val actOnly = it.context as? Activity
                    if (actOnly != null && !actOnly.isDestroyed) {
                        runAnimateNext(it)
                        runScheduleNext(it)
                    }
                }
            }
        }
    }

    companion object {
        private fun runScheduleNext(loopScrollAvatar: AnimateLoopMusic) {
            loopScrollAvatar.scheduleNext()
        }

        private fun runAnimateNext(loopScrollAvatar: AnimateLoopMusic) {
            loopScrollAvatar.animateNext()
        }

        private fun recycleView(iv: View, owner: AnimateLoopMusic) {
            iv.clearAnimation()
            // Reset props
            iv.translationX = 0f
            iv.scaleX = 1f
            iv.scaleY = 1f
            // Reused views start visible for showLine; animateNext sets alpha and translationY
            // again before animating them.
            iv.alpha = 1f
            owner.removeView(iv)
            owner.viewPool.add(iv as TextView)
        }
    }

}
