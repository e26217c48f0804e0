/*
 * Listener contract that receives the new and previous horizontal scroll offsets together in one
 * call.
 */
package com.kwai.sun.hisense.ui.new_editor.multitrack

interface OnHorizontalScrollChangeListener {
    fun onHorizontalScrollChanged(scrollX: Int, oldScrollX: Int)
}
