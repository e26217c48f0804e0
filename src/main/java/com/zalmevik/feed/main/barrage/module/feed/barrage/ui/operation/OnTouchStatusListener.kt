/*
 * Callback that receives touch status codes 0 to 7. These cover down, move, up and cancel, each
 * split into inside and outside cases.
 */
package com.zalmevik.feed.main.barrage.module.feed.barrage.ui.operation

interface OnTouchStatusListener {
    companion object {
        const val ACTION_INSIDE_DOWN = 0
        const val ACTION_INSIDE_MOVE = 1
        const val ACTION_INSIDE_UP = 2
        const val ACTION_INSIDE_CANCEL = 3
        const val ACTION_OUTSIDE_DOWN = 4
        const val ACTION_OUTSIDE_MOVE = 5
        const val ACTION_OUTSIDE_UP = 6
        const val ACTION_OUTSIDE_CANCEL = 7
    }

    fun onTouchStatus(status: Int)
}
