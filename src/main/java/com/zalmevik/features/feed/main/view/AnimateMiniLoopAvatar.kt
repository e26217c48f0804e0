/*
 * Shows a small row of right-aligned avatars that cycles through a list of image strings on the
 * main thread. setResources rebuilds the first two children. startLoop posts a delayed message,
 * and each handled message runs animateStep and posts the next one until stopLoop clears the queue
 * or the hosting Activity is gone. Each step adds one view, slides the row by scrollLength, and
 * removes the oldest child, returning it to ivCache for reuse.
 */
package com.zalmevik.features.feed.main.view

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import com.selnovel.image.KwaiImageView
import com.kwai.sun.hisense.R
import display.ScreenUtils
import app.ui.util.dpToPxRoundedInt
import java.lang.ref.WeakReference

open class AnimateMiniLoopAvatar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * Zero in the layout editor, where the screen helper is not called; otherwise each avatar is a
     * square of this many pixels.
     */
    open val avatarSize = if (isInEditMode) 0 else ScreenUtils.dpToPx(12F)
    /**
     * Three views are inflated up front; addImageView takes from here first, and the fade-out end
     * action in animateStep puts views back.
     */
    open val ivCache = mutableListOf(inflateImageView(), inflateImageView(), inflateImageView())
    /**
     * Starts with one entry so the modulo in addImageView has a nonzero size before setResources
     * runs.
     */
    val resList = arrayListOf<String>().apply { add("") }
    private var resIndex = 0
    val scaleFrom = 0.7F
    var looping = false
    val animDuration = 700L
    private val loopInterval = 1000L

    // 由onSizeChanged确定此值
    var scrollLength = 0F
    private val handler: AvatarHandler by lazy {
        AvatarHandler(this)
    }

    class AvatarHandler : Handler {
        private var avatarRef: WeakReference<AnimateMiniLoopAvatar>? = null

        constructor() : super(Looper.getMainLooper())

        constructor(loopScrollAvatar: AnimateMiniLoopAvatar) : this() {
            avatarRef = WeakReference(loopScrollAvatar)
        }

        /**
         * If the view has been collected, or its context is not a live Activity, no new message is
         * posted and the loop ends by itself.
         */
        override fun handleMessage(msg: Message) {

            super.handleMessage(msg)
            avatarRef?.get()?.apply {
                val activity = (context as? Activity)
                if (activity != null && !activity.isDestroyed) {
                    animateStep()
                    scheduleNext()
                }
            }
        }

    }

    private fun scheduleNext() {
        // Each step waits for the 700 ms animation plus the 1000 ms pause, so steps start 1700 ms
        // apart.
        handler.sendEmptyMessageDelayed(12788, animDuration + loopInterval)
    }

    open fun animateStep() {
        val indexNew = 11
        val indexMiddle = 2
        val indexRemove = 1
        val indexStatic = 0
        addImageView(indexNew)
        // Child 2 is the view just added: it starts shrunk, transparent and offset by
        // -scrollLength, then grows and fades in while sliding back to its resting place.
        getChildAt(indexMiddle)?.run {
            alpha = 0F
            scaleX = scaleFrom
            scaleY = scaleFrom
            translationX = -scrollLength
            translationZ = 4F
            animate()
                .translationXBy(scrollLength)
                .alpha(1F)
                .scaleX(1F)
                .scaleY(1F)
                .setDuration(animDuration)
                .start()
        }
        // Child 1 only slides; its higher translationZ keeps it above the outgoing child.
        getChildAt(indexRemove)?.run {
            translationZ = 3F
            animate()
                .translationXBy(scrollLength)
                .setDuration(animDuration)
                .start()
        }
        // Child 0 slides, shrinks and fades; once hidden, its properties are reset so it comes
        // back from ivCache looking like a fresh avatar.
        getChildAt(indexStatic)?.run {
            translationZ = 1F
            animate().translationXBy(scrollLength)
                .alpha(0F)
                .scaleX(scaleFrom)
                .scaleY(scaleFrom)
                .setDuration(animDuration)
                .withEndAction {
                    // reset the outgoing view and put it back into the cache
                    clearAnimation()
                    translationX = 0F
                    translationZ = 0F
                    scaleX = 1F
                    scaleY = 1F
                    alpha = 1F
                    // Removing it makes the former child 1 the new index 0 for the next step.
                    removeView(this)
                    ivCache.add(this as KwaiImageView)
                }
                .start()
        }
    }

    private fun inflateImageView() =
        LayoutInflater.from(context).inflate(
            R.layout.feed_view_import_entrance_avatar_item,
            this, false
        ) as KwaiImageView

    private fun addImageView(ruleVertical: Int = ALIGN_PARENT_LEFT): ImageView {
        // Reuses the first cached view if there is one, otherwise inflates a new one; the chosen
        // view leaves the cache so it is never attached twice.
        val imageView = (if (ivCache.isNotEmpty()) {
            ivCache[0]// 必然有，取第一个进行复用即可
        } else {
            null
        }) ?: inflateImageView()
        ivCache.remove(imageView)
        imageView.I(resList[resIndex])

        // Cycles through the list: with three entries the indices go 0, 1, 2, 0.
        resIndex = (resIndex + 1) % resList.size

        val lp = LayoutParams(avatarSize, avatarSize)
        lp.addRule(ruleVertical)
        imageView.layoutParams = lp
        this.addView(imageView)
        return imageView
    }

    open fun setResources(list: List<String>) {
        resList.clear()
        resList.addAll(list)
        resIndex = 0
        // Clears all children, then adds two right-aligned avatars; the first is pushed left by a
        // 12 dp right margin.
        removeAllViews()
        addImageView(ALIGN_PARENT_RIGHT).apply {
            translationZ = 2F
            layoutParams.apply {
                if (this is MarginLayoutParams) {
                    rightMargin = 12.dpToPxRoundedInt
                }
            }
        }
        addImageView(ALIGN_PARENT_RIGHT).apply { translationZ = 3F }
    }

    fun canStartLoop(): Boolean {
        return !looping && resList.size > 1
    }

    fun startLoop() {
        // A second call without stopLoop throws; canStartLoop checks this first and also requires
        // at least two resources.
        if (looping) {
            throw Exception("startLoop cannot be called twice")
        }
        looping = true
        scheduleNext()
    }

    fun stopLoop() {
        looping = false
        // Clearing every pending message ends the chain, since each step posts the next one.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Half the free width, negated: a width of 100 px with 36 px avatars gives -32, so the
        // slides move left.
        scrollLength = (width - avatarSize) / -2F
    }
}
