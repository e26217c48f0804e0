/*
 * Feeds a RecyclerView with playlist entries of two kinds, an add-song row and a detail row,
 * chosen per position from the entry's type field. setItems replaces the whole list and redraws
 * every row. Binding hands each entry to its holder and attaches a click that reports the entry
 * and its position to the optional listener.
 */
package com.kwai.hisense.live.module.room.ktv.playlist.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.kwai.hisense.live.module.room.ktv.playlist.model.PlayListDetail
import com.kwai.sun.hisense.R
import viewholder.AddItemViewHolder
import viewholder.PlayListBaseViewHolder
import viewholder.PlayListDetailViewHolder

/**
 * 房间播放列表适配器
 */
class PlayerListAdapter : RecyclerView.Adapter<PlayListBaseViewHolder>() {

  interface OnItemClickListener {
    fun onItemClick(playMusic: PlayListDetail, position: Int)
  }

  /**
   * 列表数据
   */
  private val items: ArrayList<PlayListDetail> = arrayListOf()

  /**
   * item点击监听器
   */
  var onItemClickListener: OnItemClickListener? = null

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayListBaseViewHolder {
    // 类型 1 为添加歌曲的条目
    return if (viewType == 1) {
      AddItemViewHolder(
        LayoutInflater.from(parent.context)
          .inflate(R.layout.ktv_item_play_list_add, parent, false)
      )
    } else {
      PlayListDetailViewHolder(
        LayoutInflater.from(parent.context)
          .inflate(R.layout.ktv_item_play_list_detail, parent, false)
      )
    }
  }

  override fun onBindViewHolder(holder: PlayListBaseViewHolder, position: Int) {
    val item = items[position]
    holder.bind(item, position)

    // The click captures the item and position at bind time. setItems rebinds every row, so the
    // captured values are refreshed after each replacement.
    holder.itemView.clickWithTrigger {
      onItemClickListener?.onItemClick(item, position)
    }
  }

  override fun getItemCount(): Int = items.size

  /**
   * This value picks the layout in onCreateViewHolder.
   */
  override fun getItemViewType(position: Int): Int = items[position].type

  /**
   * Null empties the list. Entries are copied into the adapter's own list, so later changes to the
   * caller's list are not seen.
   */
  fun setItems(newItems: List<PlayListDetail>?) {
    items.clear()
    if (newItems != null) {
      items.addAll(newItems)
    }
    notifyDataSetChanged()
  }
}
