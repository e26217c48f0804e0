/*
 * Renders one ranked result row for SolteZa rounds in the shared grab-mic result layout, with the
 * leading number of the grab-count and success-percent columns highlighted. The constructor
 * inflates the layout; the three text views are resolved lazily through getters on first use.
 * bindSolteZaResult writes rank and nickname, then builds two SpannableStringBuilder values where
 * a color span covers everything before a fixed keyword. Every getter and method starts with a
 * PatchProxy check that may return a different result or skip the body entirely.
 */
package com.kwai.hisense.live.module.room.comment.list.ui.widget

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import app.process2.ResourcesHelper
import com.kwai.hisense.live.module.room.playmode.solteza.model.SolteZaResultInfo
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R

class SolteZaResultItemView : FrameLayout {

  constructor(context: Context) : this(context, null)

  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

  constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int
  ) :
      super(context, attrs, defStyle) {
    // Attaching to this makes the row's text views children of this FrameLayout, which the lazy
    // findViewById lookups depend on.
    LayoutInflater.from(context)
        .inflate(R.layout.ktv_layout_message_grab_mic_result_item, this)
  }

  /**
   * Initialized before the constructor body, but the lookup inside only runs on first access,
   * after inflation has completed.
   */
  private val nickNameLazy = lazy { findNickNameView() }
  val textNickName: TextView
    get() {
      val patchProxyResult = PatchProxy.apply(null, this, SolteZaResultItemView::class.java, "1")
      // Any PatchProxy result other than the PatchProxyResult class object is returned instead of
      // the cached view.
      return if (patchProxyResult != PatchProxyResult::class.java) patchProxyResult as TextView else nickNameLazy.value
    }

  private val grabCountLazy = lazy { findGrabCountView() }
  val textGrabCount: TextView
    get() {
      val patchProxyResult = PatchProxy.apply(null, this, SolteZaResultItemView::class.java, "2")
      return if (patchProxyResult != PatchProxyResult::class.java) patchProxyResult as TextView else grabCountLazy.value
    }

  private val successPercentLazy = lazy { findSuccessPercentView() }
  val textSuccessPercent: TextView
    get() {
      val patchProxyResult = PatchProxy.apply(null, this, SolteZaResultItemView::class.java, "3")
      return if (patchProxyResult != PatchProxyResult::class.java) patchProxyResult as TextView else successPercentLazy.value
    }

  fun bindSolteZaResult(index: Int, voteResult: SolteZaResultInfo) {
    // isSupport is checked first, and && short-circuits, so applyVoidTwoRefs is only called when
    // it returns true; index is passed as an explicit Int to fit the reference argument.
    if (PatchProxy.isSupport(SolteZaResultItemView::class.java) && PatchProxy.applyVoidTwoRefs(
          index as Int, voteResult, this,
          SolteZaResultItemView::class.java, "4")
    ) {
      return
    }

    // voteResult.userInfo is read without a safe call, so a null userInfo here would throw; rank 1
    // produces text starting with 1、.
    textNickName.setText("${voteResult.rank}、${voteResult.userInfo.nickName}")

    val grabText = "${voteResult.grabbedCnt}抢到"
    val keyWord = "抢到"
    val grabContent = SpannableStringBuilder(grabText)
    // The span runs from 0 to the first index of the keyword, covering only the count: for
    // grabbedCnt 12 the text is 12抢到, indexOf returns 2 and characters 0 to 2 get the color.
    grabContent.setSpan(
        ForegroundColorSpan(
            ResourcesHelper.getColor(R.color.color_FFE42C)
        ), 0, grabText.indexOf(keyWord),
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
    )
    textGrabCount.setText(grabContent)

    val successPercentText = "${voteResult.successPercent}接唱成功率"
    val successPercentKeyWord = "接唱成功率"
    val successPercent = SpannableStringBuilder(successPercentText)
    // Same pattern as the grab column: a value rendering as 85 gives 85接唱成功率, the keyword starts
    // at index 2, and only 85 is colored.
    successPercent.setSpan(
        ForegroundColorSpan(
            ResourcesHelper.getColor(R.color.color_FFE42C)
        ), 0, successPercentText.indexOf(successPercentKeyWord), Spanned.SPAN_INCLUSIVE_EXCLUSIVE
    )
    textSuccessPercent.setText(successPercent)
  }

  private fun findNickNameView(): TextView {
    val patchProxyResult =
      PatchProxy.applyOneRefsWithListener(this, null, SolteZaResultItemView::class.java, "5")
    if (patchProxyResult != PatchProxyResult::class.java) {
      return patchProxyResult as TextView
    }
    val view = findViewById<TextView>(
        R.id.text_nickname
    )
    // Reached only after a local lookup; when PatchProxy returns early this exit call is skipped.
    PatchProxy.onMethodExit(SolteZaResultItemView::class.java, "5")
    return view
  }

  private fun findGrabCountView(): TextView {
    val patchProxyResult =
      PatchProxy.applyOneRefsWithListener(this, null, SolteZaResultItemView::class.java, "6")
    if (patchProxyResult != PatchProxyResult::class.java) {
      return patchProxyResult as TextView
    }
    val view = findViewById<TextView>(
        R.id.text_grab_count
    )
    PatchProxy.onMethodExit(SolteZaResultItemView::class.java, "6")
    return view
  }

  private fun findSuccessPercentView(): TextView {
    val patchProxyResult =
      PatchProxy.applyOneRefsWithListener(this, null, SolteZaResultItemView::class.java, "7")
    if (patchProxyResult != PatchProxyResult::class.java) {
      return patchProxyResult as TextView
    }
    val view = findViewById<TextView>(
        R.id.text_success_percent
    )
    PatchProxy.onMethodExit(SolteZaResultItemView::class.java, "7")
    return view
  }

}
