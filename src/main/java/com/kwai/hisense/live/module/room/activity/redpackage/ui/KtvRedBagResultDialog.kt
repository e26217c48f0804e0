/*
 * Shows a non-cancelable dialog with the user's red-bag result and a scrolling list of winners.
 * The constructor inflates the layout, and the lazy view fields resolve against it. setResult
 * fills the titles and installs an adapter over the result's user list, so it must run before
 * show. show sizes the window and, for long lists, runs a delayed scroll to the end and back.
 */
package com.kwai.hisense.live.module.room.activity.redpackage.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.barrage.extension.mainHandler
import com.kwai.hisense.live.module.room.activity.redpackage.model.RedBagResultModel
import com.kwai.sun.hisense.R
import uiutil.DensityUtils
import service.ServiceLocator
import uk.ErrorReporter
import app.kr.adapter.FontProvider

class KtvRedBagResultDialog(ctx: Context) : Dialog(ctx, R.style.Theme_Dialog_Translucent) {
  private val context = ctx

  /**
   * Holds one winner row: avatar, nickname and diamond count.
   */
  class WinnerViewHolder(val containerView: View) :
    RecyclerView.ViewHolder(containerView) {

    val avatarView: KwaiImageView = itemView.findViewById(R.id.iv_gift_rank_user_head)
    val nameView: TextView = itemView.findViewById(R.id.tv_gift_rank_user_name)
    val giftCountView: TextView = itemView.findViewById(R.id.text_gift_count)

    @SuppressLint("SetTextI18n")
    fun bind(winner: RedBagResultModel.RedBagResultWinner) {
      // The avatar URL is sized to the image view's current width and height.
      val headUrl = with(ServiceLocator.get(ErrorReporter::class.java)) {
        getSizedImageUrl(winner.headUrl, avatarView.width, avatarView.height)
      }
      avatarView.loadImage(headUrl)
      nameView.text = winner.getNickName()

      giftCountView.text = winner.diamonds.toString()
    }
  }

  private val textTitle1 by lazy {
    findViewById<TextView>(R.id.text_title1)
  }
  private val textTitle2 by lazy {
    findViewById<TextView>(R.id.text_title2)
  }
  private val recyclerWinningList by lazy {
    findViewById<RecyclerView>(R.id.recycler_winning_list)
  }
  private val imageClose by lazy {
    findViewById<ImageView>(R.id.image_close)
  }

  init {
    // Must run before any lazy view field is first read, since each one looks up its view in this
    // layout.
    setContentView(R.layout.ktv_dialog_room_red_bag_result)
    imageClose.setOnClickListener { dismiss() }
    recyclerWinningList.layoutManager = LinearLayoutManager(context)
    setCancelable(false)
    setCanceledOnTouchOutside(false)
    recyclerWinningList.isVerticalFadingEdgeEnabled = true
    recyclerWinningList.overScrollMode = View.OVER_SCROLL_NEVER
    recyclerWinningList.setFadingEdgeLength(DensityUtils.dpToPx(30F))
  }

  @SuppressLint("SetTextI18n")
  fun setResult(info: RedBagResultModel):KtvRedBagResultDialog {
    // A value of zero or less takes the no-win titles. For example, 120 shows the win title with
    // 120 diamonds in the custom typeface.
    if (info.yourDiamonds <= 0) {
      textTitle1.text = "很遗憾"
      textTitle2.text = "本次未中奖"
    } else {
      textTitle1.text = "恭喜你"
      textTitle2.text = "获得 ${info.yourDiamonds} 钻石"
      textTitle2.typeface = FontProvider.getTypeface()
    }

    // Each call installs a new adapter over the given model, replacing any earlier list.
    recyclerWinningList.adapter = object : RecyclerView.Adapter<WinnerViewHolder>() {
      override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WinnerViewHolder {
        // Inflate with the dialog's themed context
        val view =
          LayoutInflater.from(getContext()).inflate(
            R.layout.ktv_item_room_red_bag_result_list,
            parent, false
          )
        return WinnerViewHolder(view)
      }

      override fun getItemCount(): Int {
        // A null users list gives zero rows.
        return info.users?.size ?: 0
      }

      override fun onBindViewHolder(holder: WinnerViewHolder, position: Int) {
        val winner = info.users[position]
        holder.bind(winner)
      }

    }
    // Returns the dialog so show can be chained after it.
    return this
  }


  override fun show() {
    super.show()
    // Makes the window span the full width while its height wraps the content.
    window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    val adapter = recyclerWinningList.adapter
    val listItemCount = adapter?.itemCount ?: 0
    // For example, with 8 items the list jumps to position 7 at 100 ms, then smooth-scrolls back
    // to 0 at 200 ms. The isShowing checks skip a scroll if the dialog has been dismissed.
    if (listItemCount > 5) {
      // Scroll to the end, then back to the top
      mainHandler().postDelayed({
          if (isShowing) recyclerWinningList.scrollToPosition(listItemCount - 1)
      }, 100L)
      mainHandler().postDelayed({
          if (isShowing) recyclerWinningList.smoothScrollToPosition(0)
      }, 200L)
    }
  }
}
