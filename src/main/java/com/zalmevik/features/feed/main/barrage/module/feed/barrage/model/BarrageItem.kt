/*
 * Holds one barrage entry: its text, measured width, font size and time window. The object is
 * reused through reset, which keeps the font size.
 */
package com.zalmevik.features.feed.main.barrage.module.feed.barrage.model

import app.barrage.BarrageConstants

class BarrageItem {
    var active: Boolean = false
    var text: String = ""
    var width: Float = 0f
    var fontSize: Float = BarrageConstants.INSTANCE.textSize
    var startTime: Float = 0f
    var duration: Float = 0f

    fun isVisibleAt(time: Long, barrageState: BarrageState): Boolean {
        // Both ends of the window count as inside. With startTime 1000 and duration 500, time 1500
        // is visible and 1501 is not.
        val inWindow = startTime <= time && startTime + duration >= time;
        val enabled = barrageState.enableStatus == BarrageState.EnableStatus.OPEN && inWindow;
        return enabled && barrageState.viewStatus == BarrageState.ViewStatus.OPEN;
    }

    /**
     * 清理可变字段（字号除外）。
     */
    fun reset() {
        active = false;
        text = "";
        width = 0f;
        duration = 0f;
        startTime = 0f;
    }
}
