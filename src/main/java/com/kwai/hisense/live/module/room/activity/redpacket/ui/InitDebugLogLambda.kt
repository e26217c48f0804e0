/*
 * Appends each message as a numbered white 9sp TextView to layoutLog and scrolls to the bottom,
 * doing nothing once the fragment is detached or its host activity is finishing or destroyed.
 */
package com.kwai.hisense.live.module.room.activity.redpacket.ui

import android.graphics.Color
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

class InitDebugLogLambda(
    val fragment: RedPacketOpenFragment,
    val layoutLog: LinearLayout?,
    val scrollView: ScrollView?
) : (String) -> Unit {
    override fun invoke(message: String) {
        val context = fragment.context ?: return
        val activity = fragment.getHostActivity() ?: return
        if (fragment.isAdded && !activity.isDestroyed && !activity.isFinishing) {
            fragment.logCount++
            val textView = TextView(context)
            textView.textSize = 9f
            textView.setTextColor(Color.WHITE)
            textView.text = "${fragment.logCount} $message"
            layoutLog?.addView(textView)
            scrollView?.let {
                // Posting defers the scroll until the new line has been laid out.
                it.post {
                    it.fullScroll(ScrollView.FOCUS_DOWN)
                }
            }
        }
    }
}
