/*
 * Binds feed items to rows showing a cover, a caption and a play or pause icon, with at most one
 * row selected through the shared selectedPosition. Tapping a row toggles that selection, redraws
 * every row so only the selected one shows pause, and then reports the click to itemClickListener.
 * findPosition lets callers map a feed item back to its row by itemId.
 */
package com.kwai.sun.hisense.ui.mine.card

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.kwai.modules.middleware.adapter.PlacementRecyclerAdapter
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.feed.model.FeedInfo
import com.kwai.sun.hisense.ui.image.KwaiImageView
import com.kwai.sun.hisense.ui.view.KwaiLottieAnimationView
import com.kwai.sun.hisense.ui.view.recycvleview.OnRecyclerViewChildClickListener
import com.kwai.sun.hisense.util.DoubleClickChecker

class MyCardFeedAdapter(
  private val context: Context,
  var itemClickListener: OnRecyclerViewChildClickListener<FeedInfo>
) : PlacementRecyclerAdapter() {

  private var viewType = 0
  /**
   * -1 means no row is selected; any other value is the adapter position whose icon shows pause.
   */
  private var selectedPosition = -1

  override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): SubscribableViewHolder {
    return createFeedViewHolder(parent, viewType)
  }

  override fun onBindItemViewHolder(holder: SubscribableViewHolder, position: Int) {
    bindFeedViewHolder(holder as FeedViewHolder, position)
  }

  open fun getSelectedPosition(): Int {
    return selectedPosition
  }

  open fun setSelectedPosition(selectedPosition: Int) {
    this.selectedPosition = selectedPosition
  }

  protected open fun createFeedViewHolder(parent: ViewGroup, type: Int): FeedViewHolder {
    Log.d("MyCardFeedAdapter", "onCreateItemViewHolder  type:  $type")
    val view = LayoutInflater.from(context).inflate(R.layout.my_card_feed_item, parent, false)
    return FeedViewHolder(view)
  }


  /**
   * Every row reports the same type, so the check in bind always holds.
   */
  override fun getItemViewType(position: Int): Int {
    return viewType
  }


  protected open fun bindFeedViewHolder(holder: FeedViewHolder, position: Int) {
    Log.d("MyCardFeedAdapter", "onBindItemViewHolder  position:  $position")
    val model = getData(position)
    holder.bind(model as FeedInfo, position)
  }

  /**
   * Scans dataList in order comparing itemId and returns the first match; a null info or no match
   * gives -1, and a match on the third item returns 2.
   */
  open fun findPosition(info: FeedInfo?): Int {
    var index = 0
    if (info != null) {
      for (model in dataList) {
        if (info.itemId == (model as FeedInfo).itemId) {
          return index
        }
        index++
      }
    }
    return -1
  }

  inner class FeedViewHolder(itemView: View) : SubscribableViewHolder(itemView), View.OnClickListener {

    private val coverImage: KwaiImageView = itemView.findViewById(R.id.image_feed)
    private val captionView: TextView = itemView.findViewById(R.id.tv_feed_name)
    private val animationView: KwaiLottieAnimationView = itemView.findViewById(R.id.lav_card_feed_center)
    private var feedInfo: FeedInfo? = null

    init {
      itemView.setOnClickListener {
        handleItemClick()
      }
    }

    open fun bind(feedInfo: FeedInfo, position: Int) {
      this.feedInfo = feedInfo
      Log.d("MyCardFeedAdapter", "bind   mPosition: $adapterPosition   mSelectedPos: $selectedPosition")

      if (getItemViewType(position) == viewType) {
        if (selectedPosition == position) {
          animationView.setImageResource(R.drawable.icon_my_card_feed_list_pause)
        } else {
          animationView.setImageResource(R.drawable.icon_my_card_feed_list_play)
        }
        captionView.text = feedInfo.caption
        coverImage.bindUrl(feedInfo.coverUrl)
      }
    }
    /**
     * 点击视频操作
     * 1. 处理 mSelectedPos 的变化
     * 2. 处理动画相关状态
     */
    @SuppressLint("NotifyDataSetChanged")
    open fun handleItemClick() {
      if (DoubleClickChecker.isRapidClick()) {
        return
      }
      val position = this.adapterPosition
      Log.d("MyCardFeedAdapter", "onItemClick 111  mPosition: $position   mSelectedPos: $selectedPosition")

      // Toggle rule: with row 2 selected, tapping row 3 selects 3 and tapping row 2 again clears
      // to -1. A negative position from a holder no longer bound changes nothing, though the
      // refresh and callback still run.
      if (position >= 0 && selectedPosition != position) {
        selectedPosition = position
      } else if (position >= 0 && selectedPosition == position) {
        selectedPosition = -1
      }
      // A full refresh is needed because the previously selected row must also swap back to the
      // play icon.
      notifyDataSetChanged()
      itemClickListener.onChildClick(this, feedInfo)
    }

    override fun onClick(v: View?) {
      handleItemClick()
    }

    /**
     * 重置为未选中状态
     */
    open fun resetSelection() {
      // Unlike handleItemClick, this changes only this row's icon and does not notify, so another
      // row showing pause keeps it until rebound.
      selectedPosition = -1
      animationView.setImageResource(R.drawable.icon_my_card_feed_list_play)
    }

    /**
     * 设置item为选中，更新动画
     */
    open fun selectItem() {
      // Like resetSelection, only this row's icon updates without a notify; a holder with no
      // position stores -1, which clears the selection.
      selectedPosition = this.adapterPosition
      animationView.setImageResource(R.drawable.icon_my_card_feed_list_pause)
    }

  }
}
