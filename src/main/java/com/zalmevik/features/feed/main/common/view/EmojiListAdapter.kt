/*
 * Shows emoji strings in a RecyclerView and reports taps to one optional listener. setData
 * replaces the whole list and refreshes it. Each bind sizes the cell to a sixth of the screen's
 * short side, sets the text and attaches a click handler.
 */
package com.zalmevik.features.feed.main.common.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.kwai.sun.hisense.R
import display.ScreenUtils

/**
 * 表情适配器
 */
class EmojiListAdapter : RecyclerView.Adapter<EmojiListAdapter.EmojiViewHolder>() {

    private var itemClickListener: OnItemClickListener? = null
    private val items = ArrayList<String>()

    /**
     * Computed once, when the adapter is built, with integer division; a short side of 1080 pixels
     * gives 180-pixel cells, so six fit across.
     */
    private val itemWidth = ScreenUtils.getScreenShortSide() / 6

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.itemClickListener = listener
    }

    /**
     * Null just clears the list. The given list is copied into items, so later changes to it are
     * not shown until setData is called again.
     */
    fun setData(list: List<String>?) {
        items.clear()
        if (list != null) {
            items.addAll(list)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmojiViewHolder {
        return EmojiViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_comment_emoji, parent, false)
        )
    }

    override fun onBindViewHolder(holder: EmojiViewHolder, position: Int) {
        val item = items[position]
        // Changes the layout params the inflated view already has, rather than setting new ones.
        holder.itemView.layoutParams.width = itemWidth
        holder.bind(item, position)
        // Item and position are captured at bind time, but the listener is looked up at click
        // time, so a listener set after binding is still called.
        holder.itemView.setOnClickListener { view ->
            itemClickListener?.onItemClick(item, position)
        }
    }

    override fun getItemCount(): Int = items.size

    inner class EmojiViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val emojiText = itemView.findViewById<TextView>(R.id.tv_emoji)
        fun bind(data: String, position: Int) {
            emojiText!!.text = data
        }
    }

    interface OnItemClickListener {
        /**
         * 表情的点击事件回调
         * @param item 表情
         * @param position 在列表中的位置
         */
        fun onItemClick(item: String, position: Int)
    }
}
