/*
 * Shows a translucent, non-cancellable dialog listing vote results, one row per UserTicketInfo,
 * with top-three badges, bordered circular avatars and a rotating MVP halo on the first row.
 * bindResults installs a fresh adapter and sets keepOpen, which decides whether show() schedules
 * an automatic dismiss after 5 seconds. bindResults must therefore run before show() for MVP mode
 * to suppress the timer. The adapter resumes and pauses each row's rotation as rows attach and
 * detach, reading a boolean tag on the halo view. onStop clears pending timers and drops the
 * adapter.
 */
package com.kwai.hisense.live.module.room.activity.vote.operation.ui

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selnovel.image.KwaiImageView
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.generic.RoundingParams
import com.kwai.hisense.live.module.room.activity.vote.operation.model.UserTicketInfo
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.util.util.DisplayUtils
import app.account.AccountHolder
import app.bridge6.AppFeatureApi
import service.ServiceLocator
import app.font2.FontManager

class IxreNixVoteResultDialog(ctx: Context) : Dialog(ctx, R.style.Theme_Dialog_Translucent) {

  private val clDialogContainer by lazy {
    findViewById<ConstraintLayout>(R.id.cl_dialog_container)
  }
  private val recyclerVoteResult by lazy {
    findViewById<RecyclerView>(R.id.recycler_vote_result)
  }

  private val imageVoteResultClose by lazy {
    findViewById<ImageView>(R.id.image_vote_result_close)
  }

  /**
   * Main-thread handler that owns the auto-dismiss timer; onStop removes every callback it holds.
   */
  private val handler = Handler(Looper.getMainLooper())
  private var keepOpen = false

  init {
    setContentView(R.layout.ktv_dialog_room_vote_result)
    imageVoteResultClose.setOnClickListener { dismiss() }
    recyclerVoteResult.layoutManager = LinearLayoutManager(null)
    // Back presses and outside taps don't close it, so it closes through the close button, the
    // timer or a direct dismiss call.
    setCancelable(false)
    setCanceledOnTouchOutside(false)
  }

  /**
   * Runs from the delayed callback, when the window may no longer be attached; any exception is
   * printed rather than thrown.
   */
  private fun dismissSafely() {
    try {
      dismiss()
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  @SuppressLint("SetTextI18n")
  fun bindResults(
    info: List<UserTicketInfo>, showGiftIcon: Boolean = false, showMvp: Boolean = false
  ): IxreNixVoteResultDialog {
    keepOpen = showMvp
    recyclerVoteResult.adapter = object : RecyclerView.Adapter<ResultViewHolder>() {
      override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResultViewHolder {
        return ResultViewHolder(
          LayoutInflater.from(context).inflate(R.layout.ktv_item_room_vote_result_list, parent, false)
        )
      }

      override fun onViewAttachedToWindow(holder: ResultViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.resumeMvpAnimation()
      }

      override fun onViewDetachedFromWindow(holder: ResultViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.pauseMvpAnimation()
      }

      override fun getItemCount(): Int {
        return info.size
      }

      override fun onBindViewHolder(holder: ResultViewHolder, position: Int) {
        // Only position 0 gets MVP treatment, and only when showMvp was passed: with showMvp true
        // and three rows, just the first can show the halo.
        holder.bindItem(info[position], showGiftIcon, position == 0 && showMvp, keepOpen)
      }

    }
    return this
  }

  override fun onStop() {
    super.onStop()
    handler.removeCallbacksAndMessages(null)
    // With the adapter removed, a later show displays an empty list unless bindResults is called
    // again.
    recyclerVoteResult.adapter = null
  }

  override fun onWindowFocusChanged(hasFocus: Boolean) {
    if (hasFocus) {
      // Re-lays out the container once the window has focus, after show() has applied the final
      // window size.
      clDialogContainer.requestLayout()
    }
  }

  override fun show() {
    super.show()
    // -1 is MATCH_PARENT for width and -2 is WRAP_CONTENT for height.
    window?.setLayout(-1, -2)
    if (!keepOpen) {
      // Fires after 5000 ms. onStop cancels it, so it can't fire on a stopped dialog.
      handler.postDelayed({
        dismissSafely()
      }, 5000)
    }
  }

  /**
   * Row holder showing a rank badge or number, avatar, nickname, vote count and the optional MVP
   * halo, and marking the signed-in user's row.
   */
  class ResultViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {

    private val mvpTag: ImageView = itemView.findViewById(R.id.iv_mvp_tag)
    private val mvpAnim: ImageView = itemView.findViewById(R.id.iv_anim_mvp)
    private val rankIcon: ImageView = itemView.findViewById(R.id.iv_gift_rank_order)
    private val rankText: TextView = itemView.findViewById(R.id.tv_gift_rank_order)
    private val userHead: KwaiImageView = itemView.findViewById(R.id.iv_gift_rank_user_head)
    private val userName: TextView = itemView.findViewById(R.id.tv_gift_rank_user_name)
    private val giftCount: TextView = itemView.findViewById(R.id.text_gift_count)
    private val voteCountTips: TextView = itemView.findViewById(R.id.text_vote_result_count_tips)

    /**
     * Created on the first MVP bind and reused on later binds of this holder.
     */
    private var mvpRotateAnimator: ObjectAnimator? = null

    init {
      rankText.typeface = FontManager.getOswaldSemiBold()
      giftCount.typeface = FontManager.getOswaldSemiBold()
    }

    @SuppressLint("SetTextI18n")
    fun bindItem(model: UserTicketInfo, showGiftIcon: Boolean, showMvp: Boolean, keepOpen: Boolean) {
        // MVP also needs at least one vote, so a first row with 0 votes shows neither halo nor
        // tag.
        if (showMvp && model.votes > 0) {
          if (mvpRotateAnimator == null) {
            mvpRotateAnimator = ObjectAnimator.ofFloat(mvpAnim, "rotation", 0f, 360f).apply {
              // One full turn every 6000 ms, repeated forever at constant speed.
              duration = 3000 * 2
              repeatCount = ValueAnimator.INFINITE
              repeatMode = ValueAnimator.RESTART
              interpolator = LinearInterpolator()
            }
          }
          mvpRotateAnimator?.let {
            if (!it.isRunning) {
              it.start()
            }
          }
          // The tag records MVP state for resumeMvpAnimation and pauseMvpAnimation, which run on
          // attach and detach.
          mvpAnim.setTag(true)
          mvpAnim.visibility = View.VISIBLE
          mvpTag.visibility = View.VISIBLE
          mvpTag.setImageResource(R.drawable.ktv_ic_team_pk_no_mvp_label)
        } else {
          // A recycled holder may still have a running animator from an earlier MVP bind, so it is
          // stopped here.
          mvpRotateAnimator?.cancel()
          mvpAnim.visibility = View.GONE
          mvpTag.visibility = View.GONE
          mvpAnim.setTag(false)
        }
        // Every avatar is circular, and only ranks 1 to 3 add a 1dp coloured border.
        val roundingParams = RoundingParams()
        roundingParams.setRoundAsCircle(true)
        val rank = model.rank
      if (rank in 1..3) {
        rankIcon.visibility = View.VISIBLE
        rankText.visibility = View.INVISIBLE
        roundingParams.setBorderWidth(DisplayUtils.dpToPx(1f).toFloat())
        when (rank) {
          1 -> {
            rankIcon.setImageResource(R.drawable.ktv_icon_room_vote_result_first)
            roundingParams.setBorderColor(Color.parseColor("#FFFA01"))
          }
          2 -> {
            rankIcon.setImageResource(R.drawable.ktv_icon_room_vote_result_second)
            roundingParams.setBorderColor(Color.parseColor("#9BC7FF"))
          }
          3 -> {
            rankIcon.setImageResource(R.drawable.ktv_icon_room_vote_result_third)
            roundingParams.setBorderColor(Color.parseColor("#FEA841"))
          }
        }
        userHead.hierarchy = GenericDraweeHierarchyBuilder.newInstance(containerView.context.resources)
          .setRoundingParams(roundingParams).build()
      } else {
        userHead.hierarchy = GenericDraweeHierarchyBuilder.newInstance(containerView.context.resources)
          .setRoundingParams(roundingParams).build()
        rankIcon.visibility = View.INVISIBLE
        rankText.visibility = View.VISIBLE
        // Non-positive ranks show a dash: rank 7 shows "7", while rank 0 shows "-".
        if (rank > 0) {
          rankText.text = rank.toString()
        } else {
          rankText.text = "-"
        }
      }
        // The URL is formatted for the view's current pixel size, which is 0 if the row hasn't
        // been laid out yet.
        val cdnUrl = ServiceLocator.get(AppFeatureApi::class.java).formatImageUrl(
          model.userInfo.avatar, userHead.width, userHead.height
        )
        userHead.bindUrl(cdnUrl)
        userName.text = model.userInfo.getNickName()
        giftCount.text = model.votes.toString()

        // Gift mode clears the tips text and puts a gift icon at its start.
        if (showGiftIcon) {
          voteCountTips.text = ""
          voteCountTips.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.icon_music_rank_feed_gift, 0, 0, 0
          )
        }
        // The selected state highlights the row whose userId matches the current account.
        containerView.isSelected = model.userInfo.userId == AccountHolder.getUserId()
    }

    fun resumeMvpAnimation() {
      // start() begins again from 0°, so a reattached row restarts its turn.
      if (mvpAnim.tag == true) {
        mvpRotateAnimator?.start()
      }
    }

    fun pauseMvpAnimation() {
      if (mvpAnim.tag == true) {
        mvpRotateAnimator?.cancel()
      }
    }

  }
}
