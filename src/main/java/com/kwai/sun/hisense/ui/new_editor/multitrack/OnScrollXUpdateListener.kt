/*
 * Listener contract that receives only the current horizontal offset, without the previous value.
 */
package com.kwai.sun.hisense.ui.new_editor.multitrack

interface OnScrollXUpdateListener {
    /**
     * 滚动事件触发时获取e timeline x偏移值
     */
    fun onScrollXUpdate(mScrollX: Int)
}
