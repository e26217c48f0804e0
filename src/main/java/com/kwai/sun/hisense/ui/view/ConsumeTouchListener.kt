/*
 * Returning true marks every touch as handled, so a view using this stateless singleton never runs
 * its own onTouchEvent.
 */
package com.kwai.sun.hisense.ui.view

import android.view.MotionEvent
import android.view.View

/**
 * 消费所有触摸事件
 */
internal object ConsumeTouchListener : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return true
    }
}
