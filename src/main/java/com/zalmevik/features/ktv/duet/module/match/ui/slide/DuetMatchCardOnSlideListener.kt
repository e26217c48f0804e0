package com.zalmevik.features.ktv.duet.module.match.ui.slide

import androidx.recyclerview.widget.RecyclerView

/** What DuetMatchCardTouchCallback tells the card page while the top card is swiped. */
interface DuetMatchCardOnSlideListener<T> {
    fun onSliding(viewHolder: RecyclerView.ViewHolder?, model: T, x: Float, dir: Int)

    fun onSlided(viewHolder: RecyclerView.ViewHolder?, model: T, dir: Int)

    fun onRejected(dir: Int)

    fun onClear()
}
