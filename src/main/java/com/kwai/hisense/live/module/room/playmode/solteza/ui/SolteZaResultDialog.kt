/*
 * Shows the results of one round in a translucent dialog: a list of player rows, or a single
 * message when there are none. bindResults either shows that message or sets an adapter that picks
 * one of three row holders by each item's type. The three holders share one level-to-icon lookup
 * from their base class. show() starts a one-second countdown on a main-thread handler that closes
 * the dialog when it reaches zero, and onStop clears that handler. Callers construct the dialog,
 * call bindResults, then chain show() on the returned dialog.
 */
package com.kwai.hisense.live.module.room.playmode.solteza.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selnovel.image.KwaiImageView
import com.facebook.drawee.generic.RoundingParams
import com.kwai.hisense.live.module.room.playmode.solteza.model.SolteZaResultInfo
import com.kwai.sun.hisense.R
import display.ScreenUtils
import app.font2.FontManager
import app.feed.DanmuAvatarRenderer
import app.userinfo2.UserInfoProvider
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder

/**
 * 抢麦结果弹窗
 */
class SolteZaResultDialog(ctx: Context) : Dialog(ctx, R.style.Theme_Dialog_Translucent) {
  /**
   * Holds the context passed to the constructor; it is assigned in init.
   */
  var hostContext: Context
  /**
   * Each view below is looked up on first access, so none may be read before setContentView in
   * init; rootView is the first one touched, right after that call.
   */
  private val rootView: LinearLayout by lazy { findRootLayout() }
  private val containerLayout: ConstraintLayout by lazy { findContainerLayout() }
  private val recyclerView: RecyclerView by lazy { findRecyclerView() }
  private val emptyView: TextView by lazy { findEmptyView() }
  private val tipsView: TextView by lazy { findTipsView() }
  /**
   * Seconds left before the dialog closes itself; starting from 10, it closes about ten seconds
   * after show().
   */
  private var countdown: Int = 10
  /**
   * Bound to the main looper, so the countdown runnable updates tipsView on the UI thread.
   */
  private val handler = Handler(Looper.getMainLooper())

  /**
   * Parent of the three row holders; it only adds the grade-to-drawable lookup they all use.
   */
  open class BaseResultHolder(containerView: View): RecyclerView.ViewHolder(containerView) {
    // Matches the exact, case-sensitive grade; any other value such as "ss" or "D" falls through
    // and returns 0, which is not a valid drawable id.
    fun getLevelIcon(level: String): Int {
      when (level) {
        "SSS" -> return R.drawable.ktv_icon_grab_mic_result_level_sss
        "SS" -> return R.drawable.ktv_icon_grab_mic_result_level_ss
        "S" -> return R.drawable.ktv_icon_grab_mic_result_level_s
        "A" -> return R.drawable.ktv_icon_grab_mic_result_level_a
        "B" -> return R.drawable.ktv_icon_grab_mic_result_level_b
        "C" -> return R.drawable.ktv_icon_grab_mic_result_level_c
      }
      return 0
    }
  }

  /**
   * Full row with rank badge or number, bordered avatar, grab count, success percent and grade
   * icon.
   */
  class RankResultHolder(val containerView: View): BaseResultHolder(containerView) {
    private val rankIconView: ImageView = containerView.findViewById(R.id.iv_gift_rank_order)
    private val rankTextView: TextView = containerView.findViewById(R.id.tv_gift_rank_order)
    private val avatarView: KwaiImageView = containerView.findViewById(R.id.iv_gift_rank_user_head)
    private val nameView: TextView = containerView.findViewById(R.id.tv_gift_rank_user_name)
    private val countView: TextView = containerView.findViewById(R.id.text_grab_mic_count)
    private val percentView: TextView = containerView.findViewById(R.id.text_grab_mic_success_percent)
    private val levelView: ImageView = containerView.findViewById(R.id.image_grab_mic_result_level)

    private lateinit var model: SolteZaResultInfo

    /**
     * Fonts are set once per holder rather than in bind, because holders are reused across rows.
     */
    init {
      rankTextView.typeface = FontManager.getOswaldSemiBold()
      countView.typeface = FontManager.getOswaldRegular()
      percentView.typeface = FontManager.getOswaldRegular()
    }

    @SuppressLint("SetTextI18n")
    fun bind(model: SolteZaResultInfo) {
      this.model = model

      // A new RoundingParams is made on each bind; the avatar is always round, and ranks 1 to 3
      // also get a 1dp border.
      val roundingParams = RoundingParams()
      roundingParams.setRoundAsCircle(true)
      // Ranks 1 to 3 show a medal icon and a border colour for that rank. Rank 2, for example,
      // shows the second-place icon. Rank 5 hides the icon and shows "5", and rank 0 or below
      // shows "-".
      if (model.rank in 1..3) {
        rankIconView.visibility = View.VISIBLE
        rankTextView.visibility = View.INVISIBLE

        val borderWidth = ScreenUtils.dpToPx(1f).toFloat()
        roundingParams.setBorderWidth(borderWidth)

        when(model.rank) {
          1 -> {
            rankIconView.setImageResource(R.drawable.ktv_icon_room_vote_result_first)
            roundingParams.setBorderColor(Color.parseColor("#FFFA01"))
          }
          2 -> {
            rankIconView.setImageResource(R.drawable.ktv_icon_room_vote_result_second)
            roundingParams.setBorderColor(Color.parseColor("#9BC7FF"))
          }
          3 -> {
            rankIconView.setImageResource(R.drawable.ktv_icon_room_vote_result_third)
            roundingParams.setBorderColor(Color.parseColor("#FEA841"))
          }
        }
        // Both branches build and set a new hierarchy, so a recycled view that showed a top-three
        // row does not keep its border.
        val hierarchy = GenericDraweeHierarchyBuilder.newInstance(containerView.context.resources)
          .setRoundingParams(roundingParams).build()
        avatarView.setHierarchy(hierarchy)
      } else {
        val hierarchy = GenericDraweeHierarchyBuilder.newInstance(containerView.context.resources)
          .setRoundingParams(roundingParams).build()
        avatarView.setHierarchy(hierarchy)
        rankIconView.visibility = View.INVISIBLE
        rankTextView.visibility = View.VISIBLE
        if (model.rank > 0) {
          rankTextView.text = model.rank.toString()
        } else {
          rankTextView.text = "-"
        }
      }

      avatarView.bindUrl(model.userInfo.headUrl)
      nameView.text = model.userInfo.nickName
      countView.text = model.grabbedCnt.toString()
      percentView.text = model.successPercent

      levelView.setImageResource(getLevelIcon(model.level))
      // Marks this row as selected only when its user id matches the current user's id.
      containerView.isSelected = model.userInfo.userId == UserInfoProvider.getUserId()
    }
  }

  /**
   * Compact row; unlike RankResultHolder, it prints the rank number as given (0 prints "0") and
   * shows rankDesc in countView.
   */
  class BriefResultHolder(val containerView: View): BaseResultHolder(containerView) {
    private val avatarView: KwaiImageView = containerView.findViewById(R.id.iv_gift_rank_user_head)
    private val nameView: TextView = containerView.findViewById(R.id.tv_gift_rank_user_name)
    private val countView: TextView = containerView.findViewById(R.id.text_gift_count)
    private val rankView: TextView = containerView.findViewById(R.id.text_grab_mic_brief_rank)
    private val briefCountView: TextView = containerView.findViewById(R.id.text_grab_mic_brief_count)
    private val percentView: TextView = containerView.findViewById(R.id.text_grab_mic_brief_percent)
    private val levelView: ImageView = containerView.findViewById(R.id.image_grab_mic_result_level)

    private lateinit var model: SolteZaResultInfo

    init {
      rankView.typeface = FontManager.getOswaldRegular()
      briefCountView.typeface = FontManager.getOswaldRegular()
      percentView.typeface = FontManager.getOswaldRegular()
    }

    @SuppressLint("SetTextI18n")
    fun bind(model: SolteZaResultInfo) {
      this.model = model

      avatarView.bindUrl(model.userInfo.headUrl)
      nameView.text = model.userInfo.nickName
      countView.text = model.rankDesc
      rankView.text = model.rank.toString()
      briefCountView.text = model.grabbedCnt.toString()
      percentView.text = model.successPercent

      levelView.setImageResource(getLevelIcon(model.level))
    }
  }

  /**
   * Row that shows failDesc as its name text and draws the item's avatars into a frame.
   */
  class ExtraResultHolder(val containerView: View): BaseResultHolder(containerView) {
    private val avatarFrame: FrameLayout = containerView.findViewById(R.id.frame_grab_mic_extra_avatar)
    private val nameView: TextView = containerView.findViewById(R.id.tv_gift_rank_user_name)

    private lateinit var info: SolteZaResultInfo

    @SuppressLint("SetTextI18n")
    fun bind(model: SolteZaResultInfo) {
      this.info = model

      nameView.text = model.failDesc
      // The listed avatars are drawn into the frame at a size of 24.
      DanmuAvatarRenderer.renderAvatars(info.avatars, avatarFrame, 24f)
    }
  }

  /**
   * setContentView must run before any lazy view is read. After it, a tap on the root layout
   * dismisses the dialog.
   */
  init {
    hostContext = ctx
    setContentView(R.layout.ktv_dialog_room_grab_mic_result)
    rootView.setOnClickListener {
      dismiss()
    }
    recyclerView.layoutManager = LinearLayoutManager(null)
    setCancelable(false)
    setCanceledOnTouchOutside(true)
  }

  private fun findContainerLayout() = findViewById<ConstraintLayout>(R.id.cl_dialog_container)

  private fun findEmptyView() = findViewById<TextView>(R.id.empty_view)

  private fun findRootLayout() = findViewById<LinearLayout>(R.id.linear_root_view)

  private fun findRecyclerView() = findViewById<RecyclerView>(R.id.recycler_grab_mic_result)

  private fun findTipsView() = findViewById<TextView>(R.id.text_grab_mic_result_tips)

  /**
   * Removes the pending countdown runnable, so it does not keep firing after the dialog stops,
   * whether closed by a tap or by the countdown.
   */
  override fun onStop() {
    super.onStop()
    handler.removeCallbacksAndMessages(null)
  }

  /**
   * Asks the container to lay out again each time the window gains focus.
   */
  override fun onWindowFocusChanged(hasFocus: Boolean) {
    if (hasFocus) {
      containerLayout.requestLayout()
    }
  }

  /**
   * Sets the window to full width and wrap-content height after super.show(), then shows the
   * starting count in the tip text.
   */
  @SuppressLint("SetTextI18n")
  override fun show() {
    super.show()
    window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    tipsView.text = "点击任意位置关闭 (${countdown})"
    // The runnable reposts itself every 1000 ms. From 10 it shows 9, 8 … 1, and on the tick that
    // reaches 0 it dismisses without reposting. An exception is printed and also ends the
    // countdown, since nothing is reposted.
    handler.postDelayed(object : Runnable{
      override fun run() {
        try {
          countdown -= 1
          if (countdown <= 0) {
            dismiss()
          } else {
            tipsView.text = "点击任意位置关闭 (${countdown})"
            handler.postDelayed(this, 1000)
          }
        } catch (e: Exception) {
          e.printStackTrace()
        }
      }
    }, 1000)
  }

  /**
   * Returns this so show() can be chained. An empty list shows one message for kind 1 and another
   * for any other kind, hides the list and sets no adapter.
   */
  @SuppressLint("SetTextI18n")
  fun bindResults(info: List<SolteZaResultInfo>, kind: Int): SolteZaResultDialog {
    if (info.isEmpty()) {
      if (kind == 1) {
        emptyView.text = "本轮玩法无人参赛"
      } else {
        emptyView.text = "本轮玩法无人抢麦"
      }
      emptyView.visibility = View.VISIBLE
      recyclerView.visibility = View.GONE
      return this
    }
    // The adapter reads the given list directly; each item's type field picks its view type and
    // therefore its holder.
    recyclerView.adapter = object: RecyclerView.Adapter<RecyclerView.ViewHolder>() {
      override fun getItemCount(): Int = info.size

      override fun getItemViewType(position: Int): Int = info[position].type

      // Binds by holder class; a holder of any other class is left unbound.
      override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BriefResultHolder) {
          holder.bind(info[position])
        } else if (holder is RankResultHolder) {
          holder.bind(info[position])
        } else if (holder is ExtraResultHolder) {
          holder.bind(info[position])
        }
      }

      override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
      ): RecyclerView.ViewHolder {
        // 1: brief row, 3: extra row, anything else: ranked row
        when (viewType) {
          // Each row is inflated with the dialog's context against the parent, but not attached,
          // so RecyclerView can add it itself.
          1 -> {
            return BriefResultHolder(LayoutInflater.from(context).inflate(
              R.layout.ktv_item_room_grab_mic_result_breif, parent, false)
            )
          }
          3 -> {
            return ExtraResultHolder(LayoutInflater.from(context).inflate(
              R.layout.ktv_item_room_grab_mic_result_extra, parent, false)
            )
          }
          else -> {
            return RankResultHolder(LayoutInflater.from(context).inflate(
              R.layout.ktv_item_room_grab_mic_result_list, parent, false)
            )
          }
        }
      }
    }
    return this
  }
}
