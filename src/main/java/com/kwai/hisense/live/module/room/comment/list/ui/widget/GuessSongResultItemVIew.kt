/*
 * Renders one ranked player row of a guess-song game result, reusing the same grab-mic result
 * layout as the other result rows. Inflation happens in the constructor; the nickname, grab-count
 * and success-percent views are found lazily on first access through their getters.
 * bindGuessSongPlayer writes rank plus nickname, clears the middle column and shows the total
 * score, defaulting a missing score to zero. PatchProxy is consulted at the start of every getter
 * and method and may return its own result or skip the body.
 */
package com.kwai.hisense.live.module.room.comment.list.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.kwai.hisense.live.module.room.playmode.interestgame.musicgame.model.GuessSongPlayerInfo
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R

class GuessSongResultItemVIew: FrameLayout {
  constructor(context: Context) : this(context, null)

  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

  /**
   * Both shorter constructors end up here, so inflation runs once per instance.
   */
  constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int
  ) : super(context, attrs, defStyle) {
    LayoutInflater.from(context)
        .inflate(R.layout.ktv_layout_message_grab_mic_result_item, this)
  }

  /**
   * The Lazy object is created before the constructor body runs, but findNickNameView is deferred
   * until the first read, when the inflated children already exist.
   */
  private val nickNameLazy = lazy { findNickNameView() }
  val textNickName: TextView
    get() {
      val patchProxyResult = PatchProxy.apply(null, this, GuessSongResultItemVIew::class.java, "1")
      // A PatchProxy result other than the PatchProxyResult class object overrides the lookup;
      // otherwise the cached lazy view is returned.
      return if (patchProxyResult != PatchProxyResult::class.java) patchProxyResult as TextView else nickNameLazy.value
    }

  private val grabCountLazy = lazy { findGrabCountView() }
  val textGrabCount: TextView
    get() {
      val patchProxyResult = PatchProxy.apply(null, this, GuessSongResultItemVIew::class.java, "2")
      return if (patchProxyResult != PatchProxyResult::class.java) patchProxyResult as TextView else grabCountLazy.value
    }

  private val successPercentLazy = lazy { findSuccessPercentView() }
  val textSuccessPercent: TextView
    get() {
      val patchProxyResult = PatchProxy.apply(null, this, GuessSongResultItemVIew::class.java, "3")
      return if (patchProxyResult != PatchProxyResult::class.java) patchProxyResult as TextView else successPercentLazy.value
    }

  @SuppressLint("SetTextI18n")
  fun bindGuessSongPlayer(playerInfo: GuessSongPlayerInfo) {
    // A true result means PatchProxy has handled the bind, so no view is updated.
    if (PatchProxy.applyVoidOneRefs(playerInfo, this, GuessSongResultItemVIew::class.java, "4")) {
      return
    }
    val color = Color.parseColor("#66FFFFFF")
    // 1.昵称
    this.textNickName.text = "${playerInfo.rank}、${playerInfo.player?.nickName}"
    this.textNickName.setTextColor(color)
    // The grab-count column has no value for this game and is cleared so earlier text does not
    // remain.
    this.textGrabCount.text = ""
    this.textGrabCount.setTextColor(color)
    // The elvis default keeps a missing score from printing as null: totalScore null shows 0分,
    // while 45 shows 45分.
    this.textSuccessPercent.text = "${playerInfo.totalScore ?: 0}分"
    this.textSuccessPercent.setTextColor(color)
  }

  private fun findNickNameView(): TextView {
    val patchProxyResult =
      PatchProxy.applyOneRefsWithListener(this, null, GuessSongResultItemVIew::class.java, "5")
    if (patchProxyResult != PatchProxyResult::class.java) {
      return patchProxyResult as TextView
    }
    val view = findViewById<TextView>(
      R.id.text_nickname
    )
    // Called only when the lookup ran locally; the PatchProxy early return above skips it.
    PatchProxy.onMethodExit(GuessSongResultItemVIew::class.java, "5")
    return view
  }

  private fun findGrabCountView(): TextView {
    val patchProxyResult =
      PatchProxy.applyOneRefsWithListener(this, null, GuessSongResultItemVIew::class.java, "6")
    if (patchProxyResult != PatchProxyResult::class.java) {
      return patchProxyResult as TextView
    }
    val view = findViewById<TextView>(
      R.id.text_grab_count
    )
    PatchProxy.onMethodExit(GuessSongResultItemVIew::class.java, "6")
    return view
  }

  private fun findSuccessPercentView(): TextView {
    val patchProxyResult =
      PatchProxy.applyOneRefsWithListener(this, null, GuessSongResultItemVIew::class.java, "7")
    if (patchProxyResult != PatchProxyResult::class.java) {
      return patchProxyResult as TextView
    }
    val view = findViewById<TextView>(
      R.id.text_success_percent
    )
    PatchProxy.onMethodExit(GuessSongResultItemVIew::class.java, "7")
    return view
  }
}
