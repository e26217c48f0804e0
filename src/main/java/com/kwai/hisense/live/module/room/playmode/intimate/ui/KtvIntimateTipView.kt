/*
 * A FrameLayout that rotates through a list of tip strings using two stacked TextViews, one shown
 * and one waiting 20dp below at half alpha. After setTextAndStart loads two or more tips, a
 * main-thread Handler runs a task every 2000 ms. Each run slides the shown view up while the
 * waiting one slides in. When that finishes, the two references swap, their positions reset and
 * the next string goes into the new waiting view. stopAnimations cancels pending posts and running
 * animations.
 */
package com.kwai.hisense.live.module.room.playmode.intimate.ui

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.kwai.sun.hisense.R
import app.ui.util.dpToPxRoundedFloat

/**
 * 密友空间自动轮播文案动画
 */
class KtvIntimateTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val textAnim1: TextView by lazy { findViewById<TextView>(R.id.text_anim_1) }
    val textAnim2: TextView by lazy { findViewById<TextView>(R.id.text_anim_2) }

    private val tipTexts = ArrayList<String>()
    private val handler = Handler(Looper.getMainLooper())

    private var currentIndex = 0
    private var currentTextView: TextView? = null
    private var nextTextView: TextView? = null

    private val autoSwitchTask = object : Runnable {
        override fun run() {
            // Clearing any queued copy of this task first keeps a single pending post before it
            // reposts itself below.
            handler.removeCallbacks(this)
            animateTransition()
            handler.postDelayed(this, 2000)
        }
    }

    init {
        initView(context, attrs)
    }

    private fun animateTransition() {
        // 当前帧动画：向上移出
        currentTextView?.animate()
            ?.translationY((-20).dpToPxRoundedFloat)
            ?.alpha(0.5f)
            ?.setDuration(320)
            ?.start()

        // 下一帧动画：从下方移入
        nextTextView?.animate()
            ?.translationY((0).dpToPxRoundedFloat)
            ?.alpha(1f)
            ?.setDuration(320)
            ?.withEndAction {
                // 交换并准备下一个
                val temp = currentTextView
                // After the swap, the view that just slid in is treated as current, and the one
                // that slid out becomes the next to enter.
                currentTextView = nextTextView
                nextTextView = temp

                resetPositions()

                // This wraps the index, so with 3 tips currentIndex goes 2 to 3 and resets to 0,
                // giving nextIndex 1.
                currentIndex += 1
                if (currentIndex == tipTexts.size) {
                    currentIndex = 0
                }

                // 更新下一帧的文本
                val nextIndex = if (currentIndex + 1 < tipTexts.size) {
                    currentIndex + 1
                } else {
                    0
                }
                nextTextView?.text = tipTexts[nextIndex]
            }
            ?.start()
    }

    private fun resetPositions() {
        // The waiting view starts 20dp below at half alpha, which is where the slide-in animation
        // begins.
        nextTextView?.translationY = (20).dpToPxRoundedFloat
        nextTextView?.alpha = 0.5f
        currentTextView?.translationY = 0f
        currentTextView?.alpha = 1f
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.ktv_view_intimate_tips, this, true)

        currentTextView = textAnim1
        nextTextView = textAnim2

        resetPositions()
    }

    fun setTextAndStart(tips: List<String>?) {
        tipTexts.clear()
        if (tips != null) {
            tipTexts.addAll(tips)
        }
        if (tipTexts.isEmpty()) {
            stopAnimations()
            return
        }
        if (tipTexts.size == 1) {
            // With a single tip there is nothing to rotate, so the second view is hidden with
            // alpha 0.
            stopAnimations()
            textAnim1.translationY = 0f
            textAnim1.alpha = 1F
            textAnim2.translationY = (20).dpToPxRoundedFloat
            textAnim2.alpha = 0f
            textAnim1.visibility = View.VISIBLE
            textAnim1.text = tipTexts.first()
            return
        }

        currentIndex = 0
        currentTextView = textAnim1
        nextTextView = textAnim2

        // 初始化文本
        currentTextView?.text = tipTexts[currentIndex]
        // At least two tips are present here, so index 1 exists.
        nextTextView?.text = tipTexts[currentIndex + 1]

        resetPositions()

        handler.postDelayed(autoSwitchTask, 2000)
    }

    fun stopAnimations() {
        // Removing the queued task stops further rotations, and cancel halts any slide already in
        // progress.
        handler.removeCallbacks(autoSwitchTask)
        textAnim1.animate()?.cancel()
        textAnim2.animate()?.cancel()
    }

    fun setTextColor(color: Int) {
        textAnim1.setTextColor(color)
        textAnim2.setTextColor(color)
    }
}
