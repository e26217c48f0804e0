/*
 * Base RecyclerView holder for gift items: subclasses override bind, which does nothing by
 * default, and report taps through ItemClickListener with the item and its position.
 */
package com.kwai.hisense.live.module.room.usercard.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.jetbrains.annotations.NotNull

/**
 * 描述：基础的礼物item ViewHolder
 */
abstract class BaseGiftViewHolder<T>(@NotNull itemView: View) : RecyclerView.ViewHolder(itemView) {

    open fun bind(item: T, position: Int) {}

    /**
     * 点击监听
     */
    interface ItemClickListener<T> {
        fun onItemClick(item: T, position: Int)
    }

}
