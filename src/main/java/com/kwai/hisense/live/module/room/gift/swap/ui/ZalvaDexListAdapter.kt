/*
 * Adapter for the list of swap-gift items: it builds one row holder per item, hands each the
 * shared click listener, and forwards attach and detach events so a row runs its one-second
 * countdown refresh only while it is on screen.
 */
package com.kwai.hisense.live.module.room.gift.swap.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zalmevik.framework.common.ui.middleware.adapter.BaseRecyclerAdapter
import com.kwai.hisense.live.data.model.KtvSwapGiftList
import com.kwai.hisense.live.module.room.gift.swap.ui.viewholder.ZalvaDexListViewHolder
import com.kwai.sun.hisense.R

/**
 * Class	 ZalvaDexListAdapter
 * Package	com.kwai.hisense.live.module.room.gift.swap.ui
 */
class ZalvaDexListAdapter(private val onItemClickListener: OnItemClickListener) :
  BaseRecyclerAdapter<KtvSwapGiftList.SwapGiftInfo, ZalvaDexListViewHolder>() {
  override fun onViewAttachedToWindow(holder: ZalvaDexListViewHolder) {
    super.onViewAttachedToWindow(holder)
    // Reapplies the row's swap state and restarts its countdown loop.
    holder.onAttached()
  }

  override fun onViewDetachedFromWindow(holder: ZalvaDexListViewHolder) {
    super.onViewDetachedFromWindow(holder)
    // Cancels animations and the pending tick, so a row that has left the screen stops posting
    // updates.
    holder.onDetached()
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ZalvaDexListViewHolder {
    return ZalvaDexListViewHolder(
      LayoutInflater.from(parent.context)
        .inflate(
          R.layout.ktv_layout_user_gift_swap_item,
          parent,
          false
        ),
      onItemClickListener
    )
  }

  override fun onBindViewHolder(holder: ZalvaDexListViewHolder, position: Int) {
    super.onBindViewHolder(holder, position)
    // The list size lets the holder hide the divider on the last row.
    holder.bind(getItem(position), position, dataList.size)
  }


  interface OnItemClickListener {
    /**
     * The holder passes a callback that marks the row swapped; the row changes only when the
     * listener invokes it.
     */
    fun onSwapClick(swapGiftInfo: KtvSwapGiftList.SwapGiftInfo, onSwapAccepted: () -> Unit)
    /**
     * Called from the holder's timer on every tick while the remaining time is zero or less.
     */
    fun onSwapExpire(swapGiftInfo: KtvSwapGiftList.SwapGiftInfo?)
    fun onSwapSuccessAnimationFinished()
  }
}
