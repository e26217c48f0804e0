/*
 * Renders one ranked player row of a Dranenex game result inside the shared grab-mic result
 * layout. The constructor inflates that layout into this view, and three lazy properties look up
 * its nickname, grab-count and success-percent text views on first read, so no lookup can run
 * before inflation. bindDranenexPlayer fills the row: rank and nickname in the first column, an
 * emptied middle column, and the total score in the last, all in one color. Each accessor and
 * method first lets PatchProxy supply a result or skip the body before running its own code.
 */
package com.kwai.hisense.live.module.room.comment.list.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.model.RoomDranenexGameInfo
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R

/**
 * Dranenex result row built on the grab-mic result layout. Its success-percent column holds the
 * player's score.
 */
class DranenexResultItemView : FrameLayout {

  constructor(context: Context) : this(context, null)

  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

  /**
   * The one- and two-argument constructors delegate here, so the layout is inflated exactly once
   * whichever constructor is used.
   */
  constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int
  ) :
      super(context, attrs, defStyle) {
    // Passing this as the root attaches the inflated children directly under this FrameLayout,
    // which is what lets the later findViewById calls on this view find them.
    LayoutInflater.from(context)
        .inflate(R.layout.ktv_layout_message_grab_mic_result_item, this)
  }

  /**
   * Kotlin runs this initializer after the super call and before the constructor body, so only the
   * Lazy holder exists at that point; its lambda runs on the first read of textNickName, which
   * comes after inflation.
   */
  private val nickNameLazy = lazy { findNickNameView() }
  val textNickName: TextView
    get() {
      val patchProxyResult = PatchProxy.apply(null, this, DranenexResultItemView::class.java, "1")
      // A PatchProxy result other than the PatchProxyResult class object is cast and returned in
      // place of the view; otherwise the lazily found view is returned, the same instance on every
      // later read.
      return if (patchProxyResult != PatchProxyResult::class.java) patchProxyResult as TextView else nickNameLazy.value
    }

  private val grabCountLazy = lazy { findGrabCountView() }
  val textGrabCount: TextView
    get() {
      val patchProxyResult = PatchProxy.apply(null, this, DranenexResultItemView::class.java, "2")
      return if (patchProxyResult != PatchProxyResult::class.java) patchProxyResult as TextView else grabCountLazy.value
    }

  private val successPercentLazy = lazy { findSuccessPercentView() }
  val textSuccessPercent: TextView
    get() {
      val patchProxyResult = PatchProxy.apply(null, this, DranenexResultItemView::class.java, "3")
      return if (patchProxyResult != PatchProxyResult::class.java) patchProxyResult as TextView else successPercentLazy.value
    }

  @SuppressLint("SetTextI18n")
  fun bindDranenexPlayer(playerInfo: RoomDranenexGameInfo.DranenexPlayerInfo) {
    // When PatchProxy reports it handled the call, the method returns without touching any view.
    if (PatchProxy.applyVoidOneRefs(
            playerInfo,
            this,
            DranenexResultItemView::class.java,
            "4"
        )
    ) {
      return
    }
    // Parsed on every bind and applied to all three text views.
    val color = Color.parseColor("#66FFFFFF")
    // 1.昵称
    this.textNickName.text = "${playerInfo.rank}、${playerInfo.playerInfo?.nickName}"
    this.textNickName.setTextColor(color)
    // Setting an empty string clears any text this view was given earlier.
    this.textGrabCount.text = ""
    this.textGrabCount.setTextColor(color)
    // The score goes into the success-percent column, so a totalScore of 120 displays as 120分.
    this.textSuccessPercent.text = "${playerInfo.totalScore}分"
    this.textSuccessPercent.setTextColor(color)
  }

  private fun findNickNameView(): TextView {
    val patchProxyResult =
        PatchProxy.applyOneRefsWithListener(this, null, DranenexResultItemView::class.java, "5")
    if (patchProxyResult != PatchProxyResult::class.java) {
      return patchProxyResult as TextView
    }
    val view = findViewById<TextView>(
        R.id.text_nickname
    )
    // onMethodExit is reached only on the normal path, after the lookup; the early return above
    // bypasses it.
    PatchProxy.onMethodExit(DranenexResultItemView::class.java, "5")
    return view
  }

  private fun findGrabCountView(): TextView {
    val patchProxyResult =
        PatchProxy.applyOneRefsWithListener(this, null, DranenexResultItemView::class.java, "6")
    if (patchProxyResult != PatchProxyResult::class.java) {
      return patchProxyResult as TextView
    }
    val view = findViewById<TextView>(
        R.id.text_grab_count
    )
    PatchProxy.onMethodExit(DranenexResultItemView::class.java, "6")
    return view
  }

  private fun findSuccessPercentView(): TextView {
    val patchProxyResult =
        PatchProxy.applyOneRefsWithListener(this, null, DranenexResultItemView::class.java, "7")
    if (patchProxyResult != PatchProxyResult::class.java) {
      return patchProxyResult as TextView
    }
    val view = findViewById<TextView>(
        R.id.text_success_percent
    )
    PatchProxy.onMethodExit(DranenexResultItemView::class.java, "7")
    return view
  }

}
