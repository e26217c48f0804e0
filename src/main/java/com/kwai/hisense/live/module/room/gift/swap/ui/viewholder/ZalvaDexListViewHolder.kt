/*
 * Renders one swap-gift row: whom the swap targets, gift count and total price, swap state and a
 * live countdown. bind stores the item, then starts a loop on mainHandler in which scheduleRefresh
 * updates the time text and reposts tickRunnable, which calls scheduleRefresh again a second
 * later. onAttached reapplies the view state and restarts the loop, and onDetached cancels
 * animations and removes the pending tick. Tapping swap hands the item to the listener with a
 * callback that marks it swapped and switches the view to state 2 with animation.
 */
package com.kwai.hisense.live.module.room.gift.swap.ui.viewholder

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.barrage.extension.mainHandler
import com.kwai.hisense.live.data.model.KtvSwapGiftList
import com.kwai.hisense.live.module.room.gift.swap.ui.ZalvaDexListAdapter
import com.kwai.hisense.live.module.room.gift.swap.ui.widget.ZalvaDexView
import com.kwai.sun.hisense.R
import service.ServiceLocator
import app.account.AccountHolder
import app.bridge6.AppFeatureApi
import display.ScreenUtils

/**
 * Class	 ZalvaDexListViewHolder
 * Package	com.kwai.hisense.live.module.room.gift.swap.ui.viewholder
 */
class ZalvaDexListViewHolder(
  itemView: View,
  private val onItemClickListener: ZalvaDexListAdapter.OnItemClickListener
) :
  RecyclerView.ViewHolder(itemView) {
  private val titleText: TextView = itemView.findViewById(R.id.text_title)
  private val headImage: KwaiImageView = itemView.findViewById(R.id.image_user_head)
  private val nickNameText: TextView = itemView.findViewById(R.id.text_nick_name)
  private val zalvaDexView: ZalvaDexView = itemView.findViewById(R.id.view_gift_swap)
  private val giftCountText: TextView = itemView.findViewById(R.id.text_gift_count)
  private val swapText: TextView = itemView.findViewById(R.id.text_swap)
  private val waitSwapText: TextView = itemView.findViewById(R.id.text_wait_swap)
  private val swapSuccessText: TextView = itemView.findViewById(R.id.text_swap_success)
  private val timeText: TextView = itemView.findViewById(R.id.text_time)
  private val lineView: View = itemView.findViewById(R.id.view_line)

  /**
   * Each run calls scheduleRefresh, which posts this same runnable again; removing it from
   * mainHandler ends the loop.
   */
  private val tickRunnable =
    Runnable {
      scheduleRefresh()
    }

  /**
   * The item from the last bind with non-null data; null before then, and read on every tick.
   */
  private var swapGiftInfo: KtvSwapGiftList.SwapGiftInfo? = null

  private fun updateTimeText() {
    val now = System.currentTimeMillis()
    // remaining time = countdown duration minus the time elapsed since the item was received
    val serverEndTs = (swapGiftInfo?.countdownDuration ?: 0) - (now - (swapGiftInfo?.timestamp ?: 0L))
    if (serverEndTs <= 0) {
      // 到时间以后
      onItemClickListener.onSwapExpire(swapGiftInfo)
      return
    }
    // Integer division truncates, so 9999 ms shows as 9 seconds.
    val seconds = serverEndTs / 1000
    // For example, 7 gives "7s", 75 gives "01m15s" and 3725 gives "01h02m05s".
    val timeTxt = when {
      seconds < 10 -> {
        String.format("%ds", seconds % 60)
      }

      seconds < 60 -> {
        String.format("%02ds", seconds % 60)
      }

      seconds < 3600 -> {
        String.format("%02dm%02ds", seconds / 60, seconds % 60)
      }

      else -> {
        String.format("%02dh%02dm%02ds", seconds / 3600, (seconds % 3600) / 60, seconds % 60)
      }
    }
    timeText.text = timeTxt
  }

  /**
   * A null item returns early, leaving the views and stored item from the previous bind. position
   * and itemCount are used only to hide the divider on the last row.
   */
  fun bind(giftInfo: KtvSwapGiftList.SwapGiftInfo?, position: Int, itemCount: Int) {
    if (giftInfo == null) {
      return
    }
    this.swapGiftInfo = giftInfo
    val toGiftUser = giftInfo.responseUser
    if (toGiftUser != null) {
      headImage.visibility = View.VISIBLE
      nickNameText.visibility = View.VISIBLE
      val url =
        ServiceLocator.getService(AppFeatureApi::class.java).formatImageUrl(
          toGiftUser.avatar,
          ScreenUtils.dpToPx(12f),
          ScreenUtils.dpToPx(12f)
        )
      headImage.bindUrl(url)
      nickNameText.text = toGiftUser.nickName
      titleText.text = "交换对象"
    } else {
      headImage.visibility = View.GONE
      nickNameText.visibility = View.GONE
      titleText.text = "交换对象 无指定"
    }

    if (giftInfo.count > 0) {
      giftCountText.text = "x" + giftInfo.count
    } else {
      giftCountText.text = ""
    }
    zalvaDexView.updateSizes(ScreenUtils.dpToPx(128f), ScreenUtils.dpToPx(56f))

    if (!giftInfo.isSwapped) {
      swapSuccessText.visibility = View.GONE
      // The swap button shows only when the row targets nobody or the current user, and the
      // current user is not the sender. Otherwise a waiting label is shown.
      if ((toGiftUser == null || toGiftUser.userId == AccountHolder.getUserId()) && giftInfo.sendUser?.userId != AccountHolder.getUserId()) {
        swapText.visibility = View.VISIBLE
        waitSwapText.visibility = View.GONE
      } else {
        swapText.visibility = View.GONE
        waitSwapText.visibility = View.VISIBLE
        if (toGiftUser != null) {
          waitSwapText.text = "等待对方同意交换..."
        } else {
          waitSwapText.text = "等待有人同意交换..."
        }
      }
      zalvaDexView.setState(1)
    } else {
      zalvaDexView.setState(2)
      swapSuccessText.visibility = View.VISIBLE
      swapText.visibility = View.GONE
      waitSwapText.visibility = View.GONE
    }
    // The label ends with price times count; for example, 10 and 3 give 30.
    swapText.text = "交换" + giftInfo.price * giftInfo.count
    giftInfo.skuInfo?.apply {
      icon?.let {
        // The same icon is passed for both image slots.
        zalvaDexView.bindGiftImages(it, it)
      }
    }
    if (position == itemCount - 1) {
      lineView.visibility = View.GONE
    } else {
      lineView.visibility = View.VISIBLE
    }


    // Reassigned on every bind, so a recycled view reports for its current item.
    zalvaDexView.mIAnimatorStateListener = object : ZalvaDexView.IAnimatorStateListener {
      override fun onSuccessAnimatorFinish() {
        onItemClickListener.onSwapSuccessAnimationFinished()
      }
    }

    // The lambda sets isSwapped on the item itself, so later binds and onAttached keep the swapped
    // state.
    swapText.clickWithTrigger {
      onItemClickListener.onSwapClick(giftInfo) {
        giftInfo.isSwapped = true
        zalvaDexView.setState(2, true)
        swapText.visibility = View.GONE
        swapSuccessText.visibility = View.VISIBLE
      }
    }
    // Updates the time text at once, then starts the tick loop.
    scheduleRefresh()
  }

  fun onAttached() {
    if (swapGiftInfo?.isSwapped ?: false) {
      zalvaDexView.setState(2)
    } else {
      zalvaDexView.setState(1)
    }
    scheduleRefresh()
  }

  fun onDetached() {
    zalvaDexView.cancelAnimations()
    mainHandler.removeCallbacks(tickRunnable)
  }

  private fun scheduleRefresh() {
    // Without a bound item, no loop is started.
    if (swapGiftInfo == null || itemView.context == null) {
      return
    }
    val activity = when (val context = itemView.context) {
      is Activity -> context
      else -> null
    }
    // A non-Activity context skips this check. A destroyed activity ends the loop because nothing
    // is reposted.
    if (activity != null && activity.isDestroyed) {
      return
    }
    updateTimeText()
    // Removing before posting keeps at most one pending tick, even when bind, onAttached and the
    // runnable all call this.
    mainHandler.removeCallbacks(tickRunnable)
    mainHandler.postDelayed(tickRunnable, 1000)
  }
}
