/*
 * Backs a RecyclerView with a list of items and can add one footer row after them. Binding each
 * item is left to the onItemBound callback. Each item row is a full-size VerticalFeedItemHost that
 * wraps an inner FrameLayout, and that inner FrameLayout is what the callback receives. The footer
 * is a fixed-height TextView. Because itemCount is derived from both items and showFooter, the
 * footer, when shown, always sits at index items.size.
 */
package com.zalmevik.component.component.verticalfeed

import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class VerticalFeedAdapter<T : Any> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  private val items = mutableListOf<T>()
  var showFooter: Boolean = false
    set(value) {
      // The footer is the only row the flag adds or removes, so the count changes by exactly one.
      // With 3 items, turning it on inserts at 3, and turning it off removes at 4 - 1 = 3.
      if (field == value) return
      val oldCount = itemCount
      field = value
      val newCount = itemCount
      if (newCount > oldCount) {
        notifyItemInserted(oldCount)
      } else if (newCount < oldCount) {
        notifyItemRemoved(oldCount - 1)
      }
    }

  /**
   * This is read only when a footer holder is created, so changing it later does not update a
   * footer that already exists.
   */
  var footerText: String = "暂无更多"

  var onItemBound: ((position: Int, item: T, container: FrameLayout) -> Unit)? = null

  fun setData(list: List<T>) {
    items.clear()
    items.addAll(list)
    notifyDataSetChanged()
  }

  /**
   * With a footer showing, appending 2 items to 5 inserts them at 5 and 6 and moves the footer to
   * 7.
   */
  fun appendItems(list: List<T>) {
    if (list.isEmpty()) return
    val start = items.size
    items.addAll(list)
    notifyItemRangeInserted(start, list.size)
  }

  fun getDataCount(): Int = items.size
  /**
   * Only data indexes are valid here. The footer index items.size is out of range for the list.
   */
  fun getItem(position: Int): T = items[position]

  override fun getItemCount(): Int =
      items.size + if (showFooter) 1 else 0

  override fun getItemViewType(position: Int): Int =
      if (showFooter && position == items.size) TYPE_FOOTER else TYPE_ITEM

  fun isFooterPosition(position: Int): Boolean =
      showFooter && position == items.size

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return when (viewType) {
      TYPE_FOOTER -> {
        FooterViewHolder.create(parent, footerText)
      }
      else -> {
        val context = parent.context
        val itemContainer = VerticalFeedItemHost(context).apply {
          layoutParams = RecyclerView.LayoutParams(
              RecyclerView.LayoutParams.MATCH_PARENT,
              RecyclerView.LayoutParams.MATCH_PARENT
          )
        }
        val fragmentContainer = FrameLayout(parent.context).apply {
          layoutParams = FrameLayout.LayoutParams(
              FrameLayout.LayoutParams.MATCH_PARENT,
              FrameLayout.LayoutParams.MATCH_PARENT
          )
        }
        itemContainer.addView(fragmentContainer)
        ItemViewHolder(itemContainer, fragmentContainer)
      }
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    if (holder is ItemViewHolder) {
      // Footer holders get no bind call, because their text was set when they were created.
      // Without a callback, item rows are left empty.
      onItemBound?.invoke(position, items[position], holder.fragmentContainer)
    }
  }

  class ItemViewHolder(
      itemView: FrameLayout,
      val fragmentContainer: FrameLayout
  ) : RecyclerView.ViewHolder(itemView) {
    /**
     * This refers to the same view as itemView, the outer host.
     */
    val itemContainer: FrameLayout = itemView
  }

  class FooterViewHolder private constructor(view: TextView) : RecyclerView.ViewHolder(view) {
    companion object {
      fun create(parent: ViewGroup, hintText: String): FooterViewHolder {
        val tv = TextView(parent.context).apply {
          text = hintText
          textSize = 14f
          setTextColor(Color.WHITE)
          setBackgroundColor(Color.BLACK)
          setTypeface(null, Typeface.NORMAL)
          gravity = Gravity.CENTER
          // Converts 64 dp to pixels, rounded. At density 3.0, 192.5 becomes 192.
          val heightPx = (parent.resources.displayMetrics.density * 64 + 0.5f).toInt()
          layoutParams = RecyclerView.LayoutParams(
              RecyclerView.LayoutParams.MATCH_PARENT,
              heightPx
          )
        }
        return FooterViewHolder(tv)
      }
    }
  }

  companion object {
    const val TYPE_ITEM = 0
    const val TYPE_FOOTER = 1
  }
}
