/*
 * Shows a row of small avatars that cycles through a list of image URLs: on each tick a new avatar
 * fades and grows in at the right edge, the others slide left, and the leftmost fades, shrinks and
 * is recycled. setResources must run first to fill resList and lay out the first two avatars.
 * startLoop then posts delayed messages to a main-looper LoopHandler that holds this view weakly;
 * each message plays one step and posts the next. The loop ends when stopLoop clears the queue,
 * the view is collected, or the hosting activity is destroyed. Removed views go back into ivCache,
 * and addAvatarView takes from it while stepping resIndex round-robin through resList.
 */
package com.zalmevik.features.feed.main.view

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import app.ui.util.dpToPxRoundedInt
import com.selnovel.image.KwaiImageView
import com.kwai.sun.hisense.R
import display.ScreenUtils
import java.lang.ref.WeakReference

/**
 * 类说明：动画循环头像
 */
class AnimateLoopAvatar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet ?= null,
    defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {
    private val animDuration = 700L
    private val loopDelay = 1000L
    private val scaleFrom = 0.7f
    private var scrollOffset = 0f
    /**
     * Zero in the layout editor so the preview does not call ScreenUtils.
     */
    private val avatarSize = if (isInEditMode) 0 else ScreenUtils.dpToPx(20f)
    private val resList = arrayListOf("")
    private var resIndex = 0
    private var loopRunning = false
    /**
     * Three views are inflated up front so the first steps reuse them.
     */
    private val ivCache = mutableListOf(createAvatarView(), createAvatarView(), createAvatarView())
    private val handler by lazy { createHandler() }

    private fun addAvatarView(rule: Int): ImageView {
        // Takes the first cached view, or inflates a new one when the cache is empty.
        val imageView = if (ivCache.size > 0) ivCache[0] else createAvatarView()
        ivCache.remove(imageView)
        imageView.bindUrl(resList[resIndex])
        // Wraps round-robin: with three URLs the index goes 0, 1, 2, 0. resList must hold at least
        // one entry.
        resIndex = (resIndex + 1) % resList.size
        imageView.layoutParams = LayoutParams(avatarSize, avatarSize).apply {
            addRule(rule)
        }
        addView(imageView)
        return imageView
    }

    fun canStart(): Boolean {
        return !loopRunning && resList.isNotEmpty()
    }

    private fun createAvatarView(): KwaiImageView {
        return LayoutInflater.from(context).inflate(R.layout.feed_view_import_entrance_avatar_item, this, false) as KwaiImageView
    }

    fun setResources(list: List<String>) {
        resList.clear()
        resList.addAll(list)
        resIndex = 0
        removeAllViews()

        // The lower avatar (translationZ 2) sits 12dp in from the right edge, partly covered by
        // the second.
        addAvatarView(ALIGN_PARENT_RIGHT).apply {
            translationZ = 2f
            (layoutParams as? MarginLayoutParams)?.rightMargin =
                12.dpToPxRoundedInt
        }
        addAvatarView(ALIGN_PARENT_RIGHT).apply {
            translationZ = 3f
        }
    }

    private fun createHandler(): LoopHandler {
        return LoopHandler(this)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Negative, so steps move views left: width 200px and avatarSize 60px give -70px.
        scrollOffset = -(width - avatarSize) / 2f
    }

    private fun scheduleTick() {
        // The 1700ms delay (1000 + 700) lets each animation finish before the next step adds a
        // view.
        handler.sendEmptyMessageDelayed(MSG_TICK, loopDelay + animDuration)
    }

    /**
     * Assumes two children, so after the add, child 2 is the new view, child 1 the middle one and
     * child 0 the oldest.
     */
    private fun playAnimation() {
        addAvatarView(ALIGN_PARENT_RIGHT)

        getChildAt(2)?.apply {
            alpha = 0f
            scaleX = scaleFrom
            scaleY = scaleFrom
            // Starts the new view one offset to the right so translationXBy brings it back to
            // zero, e.g. from +70px to 0.
            translationX = -scrollOffset
            translationZ = 4f
            animate().translationXBy(scrollOffset).alpha(1f).scaleX(1f).scaleY(1f).setDuration(animDuration).start()
        }
        getChildAt(1)?.apply {
            translationZ = 3f
            animate().translationXBy(scrollOffset).setDuration(animDuration).start()
        }
        getChildAt(0)?.apply {
            translationZ = 1f
            animate().translationXBy(scrollOffset).alpha(0f).scaleX(scaleFrom).scaleY(scaleFrom).setDuration(animDuration).withEndAction {
                    // Runs only after the fade ends, so the view leaves the layout once invisible.
                    recycleView(this)
                }.start()
        }
    }

    fun startLoop() {
        if (loopRunning) {
            throw Exception("startLoop cannot be called twice")
        }
        loopRunning = true
        scheduleTick()
    }

    fun stopLoop() {
        loopRunning = false
        // Drops every pending tick; animations already running are not cancelled.
        handler.removeCallbacksAndMessages(null)
    }

    private fun recycleView(view: View) {
        // Resets every property the steps change so a reused view starts untransformed and opaque.
        view.clearAnimation()
        view.translationX = 0f
        view.translationZ = 0f
        view.scaleX = 1f
        view.scaleY = 1f
        view.alpha = 1f
        removeView(view)
        ivCache.add(view as KwaiImageView)
    }

    internal class LoopHandler() : Handler(Looper.getMainLooper()) {

        /**
         * Weak, so queued messages do not keep the view alive; once it is collected the loop
         * stops.
         */
        var avatarRef: WeakReference<AnimateLoopAvatar>? = null

        constructor(loopScrollAvatar: AnimateLoopAvatar) : this() {
            avatarRef = WeakReference(loopScrollAvatar)
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            avatarRef?.get()?.apply {
                // Keep looping only while the hosting activity is alive
                val activity = (context as? Activity) ?: (context as? ContextWrapper)?.baseContext as? Activity
                if (activity != null && !activity.isDestroyed) {
                    playAnimation()
                    scheduleTick()
                }
            }
        }
    }

    companion object {
        private const val MSG_TICK = 12768
    }
}
