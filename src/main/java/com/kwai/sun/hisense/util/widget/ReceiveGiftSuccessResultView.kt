/*
 * Shows a reward message with a gift icon as a temporary overlay that fades in, stays for three
 * seconds, then fades out and removes itself. The companion show method builds the styled text and
 * creates the view. showText attaches the view to a content frame and starts the fade-in. When the
 * fade-in ends it schedules hide, which detaches the view after its own fade-out.
 */
package com.kwai.sun.hisense.util.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.view.CenterImageSpan
import com.kwai.sun.hisense.util.util.ScreenUtils

class ReceiveGiftSuccessResultView(val ctx: Context) : RelativeLayout(ctx) {
    init {
        inflate(ctx, R.layout.view_receive_gift_success_result, this)
        // Starts fully transparent so the first animation fades it in from nothing.
        alpha = 0f
    }

    fun showText(spannable: Spannable, window: Window?) {
        val textView = findViewById<TextView>(R.id.tv_receive_gift_result)!!
        textView.text = spannable
        // Nothing is attached or animated unless the context is an Activity that is not finishing.
        if ((context as? Activity)?.isFinishing == false) {
            val activity = context as Activity
            var frameLary: FrameLayout? = activity.findViewById<FrameLayout>(android.R.id.content)
            // When a window is supplied, its content frame is used instead of the activity's.
            if (window != null) {
                frameLary = window?.findViewById<FrameLayout>(android.R.id.content)
            }
            val layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.gravity = android.view.Gravity.CENTER_VERTICAL
            frameLary?.addView(this, layoutParams)
            // Fades in over 280ms, then waits 3000ms before hide starts the 280ms fade-out.
            animate().alpha(1f).setDuration(280)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        postDelayed(object : Runnable {
                            override fun run() {
                                hide()
                            }
                        }, 3000)
                    }
                })
                .start()
        }
    }

    fun hide() {
        animate().alpha(0f).setDuration(280).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Detaches only if the view still has a parent, so a view that was already removed
                // is left alone.
                parent?.run {
                    (this as ViewGroup).removeView(this@ReceiveGiftSuccessResultView)
                }
            }
        })
            .start()
    }


    companion object {
        @JvmOverloads
        fun show(context: Context, title: String, coinCount: Int, window: Window? = null) {
            val textDrawable =
                ContextCompat.getDrawable(context, R.drawable.icon_feed_card_gift_colorful)
            val userName = SpannableStringBuilder(title)
            // Index 3 of this text is the 0 that the icon span replaces, because indices 0 to 2
            // hold the two leading characters and the space.
            val rewardText = SpannableStringBuilder("获得 0 X$coinCount")
            // Without the drawable, the text keeps its literal 0.
            if (textDrawable != null) {
                // Sizes the icon to a 20dp square so the span has fixed bounds.
                textDrawable.setBounds(
                    0,
                    0,
                    ScreenUtils.dpToPx(20f),
                    ScreenUtils.dpToPx(20f)
                )
                rewardText?.setSpan(CenterImageSpan(textDrawable, ""), 3, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            // The title comes first and the reward text follows it directly, with no separator.
            userName.append(rewardText)

            ReceiveGiftSuccessResultView(context).let {
                it.showText(userName, window)
            }
        }
    }
}
