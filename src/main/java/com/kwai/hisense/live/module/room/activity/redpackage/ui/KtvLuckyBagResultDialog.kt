/*
 * Shows a non-cancellable result dialog for a lucky-bag draw: the title lines and icon reflect
 * whether the user won, and a list shows the winners. Callers chain showResult(info) before
 * show(), because showResult installs the adapter whose item count show() reads. When there are
 * more than five winners, show() posts two delayed scrolls on the main handler: a jump to the last
 * row, then a smooth scroll back to the top.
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
import com.zalmevik.framework.common.tools.barrage.extension.getMainHandler
import com.kwai.hisense.live.module.room.activity.redpackage.model.LuckyBagResultModel
import com.kwai.sun.hisense.R
import display.ScreenUtils
import service.ServiceLocator
import app.bridge6.AppFeatureApi
import app.font2.FontManager

class KtvLuckyBagResultDialog(
  private var ctx: Context,
) : Dialog(ctx, R.style.Theme_Dialog_Translucent) {

  /**
   * Resolved on first access, which happens only after setContentView in init has inflated the
   * layout.
   */
  private val textTitle1: TextView by lazy { findViewById<TextView>(R.id.text_title1) }
  private val textTitle2: TextView by lazy { findViewById<TextView>(R.id.text_title2) }
  private val imageResultIcon: KwaiImageView by lazy { findViewById<KwaiImageView>(R.id.image_result_icon) }
  private val recyclerWinningList: RecyclerView by lazy { findViewById<RecyclerView>(R.id.recycler_winning_list) }
  private val imageClose: ImageView by lazy { findViewById<ImageView>(R.id.image_close) }

  init {
    // Must run before any lazy view above is touched, or findViewById finds nothing.
    setContentView(R.layout.ktv_dialog_room_lucky_bag_result)
    imageClose.setOnClickListener {
      dismiss()
    }
    recyclerWinningList.layoutManager = LinearLayoutManager(ctx)

    // With both flags off, the back key and outside taps are ignored, so the close image's
    // dismiss() is the only way out.
    setCancelable(false)
    setCanceledOnTouchOutside(false)

    recyclerWinningList.isVerticalFadingEdgeEnabled = true
    recyclerWinningList.overScrollMode = View.OVER_SCROLL_NEVER
    // The 30dp fade shows only because vertical fading edges are enabled just above.
    recyclerWinningList.setFadingEdgeLength(ScreenUtils.dpToPx(30F))
  }

  @SuppressLint("SetTextI18n")
  fun showResult(info: LuckyBagResultModel): KtvLuckyBagResultDialog {

    // With no award, only the titles change; the icon keeps its state from the layout.
    if (info.yourAward == null) {
      textTitle1.text = "很遗憾"
      textTitle2.text = "本次未中奖"
    } else {
      textTitle1.text = "恭喜你"
      // Name "Gift", count 3 and unit "x" give "获得 Gift 3x".
      textTitle2.text = "获得 ${info.yourAward.name} ${info.yourAward.count}${info.yourAward.unitName}"
      textTitle2.typeface = FontManager.getOswaldMedium()
      imageResultIcon.bindUrl(info.yourAward.icon)
      imageResultIcon.visibility = View.VISIBLE
    }

    // Each call builds a new adapter that captures this info, replacing any earlier list.
    recyclerWinningList.adapter = object : RecyclerView.Adapter<WinnerViewHolder>() {

      override fun onBindViewHolder(holder: WinnerViewHolder, position: Int) {
        holder.bind(info.users[position])
      }

      override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WinnerViewHolder {
        val view = LayoutInflater.from(this@KtvLuckyBagResultDialog.context)
          .inflate(R.layout.ktv_item_room_red_bag_result_list, parent, false)

        return WinnerViewHolder(view)
      }

      override fun getItemCount(): Int {
        // A null users list yields zero rows, so onBindViewHolder is never called for it.
        return info.users?.size ?: 0
      }
    }

    return this
  }

  override fun show() {
    super.show()
    // The width and height are set after super.show(), giving a full-width dialog with wrapped
    // height.
    window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    val itemCount = recyclerWinningList.adapter?.itemCount ?: 0
    // With 8 winners: at 100 ms scrollWinnersTo(8) jumps to row 7; at 200 ms the list scrolls
    // smoothly back to row 0.
    if (itemCount > 5) {
      // Jump to the last winner, then scroll smoothly back to the top
      getMainHandler().postDelayed({ scrollWinnersTo(itemCount) }, 100)
      getMainHandler().postDelayed({ smoothScrollToTop() }, 200)
    }
  }

  private fun scrollWinnersTo(position: Int) {
    // Skips the scroll if the dialog was dismissed before the posted delay ran.
    if (isShowing) {
      recyclerWinningList.scrollToPosition(position - 1)
    }
  }

  private fun smoothScrollToTop() {
    if (isShowing) {
      recyclerWinningList.smoothScrollToPosition(0)
    }
  }

  class WinnerViewHolder(private val containerView: View) : RecyclerView.ViewHolder(containerView) {

    private val headImage : KwaiImageView = itemView.findViewById(R.id.iv_gift_rank_user_head)
    private val nameText : TextView = itemView.findViewById(R.id.tv_gift_rank_user_name)
    private val giftCountText : TextView = itemView.findViewById(R.id.text_gift_count)
    private val voteTipsText : TextView = itemView.findViewById(R.id.text_vote_result_count_tips)

    @SuppressLint("SetTextI18n")
    fun bind(winner: LuckyBagResultModel.LuckyBagResultWinner) {
      val imageUrl = ServiceLocator.get(AppFeatureApi::class.java)
        .formatImageUrl(winner.headUrl, headImage.width, headImage.height)
      headImage.bindUrl(imageUrl)
      nameText.text = winner.nickName
      giftCountText.text = "${winner.award?.name}*${winner.award?.count}"
      // Recycled rows always get this text reset to empty.
      voteTipsText.text = ""
    }
  }

}
