/*
 * Four-column grid whose canScrollVertically always returns false, so RecyclerView never scrolls
 * it vertically.
 */
package com.kwai.hisense.live.module.room.playmode.evvanix.ui

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

class NonScrollingGridLayoutManager(context: Context) : GridLayoutManager(context, 4) {
    override fun canScrollVertically(): Boolean {
        return false
    }
}
