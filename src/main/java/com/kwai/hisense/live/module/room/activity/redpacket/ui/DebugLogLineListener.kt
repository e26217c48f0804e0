/*
 * Appends each log message as a numbered, 9sp white TextView to the log layout and scrolls to the
 * bottom, but only while the fragment is added and its context and activity are usable; the
 * counter lives on the fragment.
 */
package com.kwai.hisense.live.module.room.activity.redpacket.ui

import android.graphics.Color
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

/**
 * 调试日志行监听器
 * 用于处理日志行的回调和显示
 */
class DebugLogLineListener(
    private val fragment: RedPacketOpenLowFragment,
    private val layoutLog: LinearLayout?,
    private val scrollView: ScrollView?
) : Function1<String, Unit> {
    
    override fun invoke(message: String) {
        val context = fragment.context
        val activity = fragment.getAttachedActivity()

        if (fragment.isAdded && context != null && activity != null && 
            !activity.isDestroyed && !activity.isFinishing
        ) {
            // Incremented only when the guard passes, so skipped messages leave no gap in the
            // numbering.
            fragment.logCount++
            val log = TextView(context).apply {
                textSize = 9f
                setTextColor(Color.WHITE)
                text = "${fragment.logCount} $message"
            }
            
            layoutLog?.addView(log)
            // Posting runs the scroll later on the UI thread, after the view has been added.
            scrollView?.post {
                scrollView.fullScroll(ScrollView.FOCUS_DOWN)
            }
        }
    }
}
