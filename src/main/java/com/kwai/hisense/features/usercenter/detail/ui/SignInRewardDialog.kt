/*
 * Shows a centered, untitled dialog listing one day's sign-in rewards in a three-column grid, with
 * a title built from the day index and a single button. Construction configures the window,
 * inflates the layout and then binds content. That order matters because window features must be
 * requested before content is set, and the lazily found views exist only after inflation. The
 * button either runs the caller's sign-in callback or just closes, depending on whether the shown
 * day is the next one to sign; both paths report the click and dismiss. In each PatchProxy call, a
 * result other than the PatchProxyResult marker replaces the method body.
 */
package com.kwai.hisense.features.usercenter.detail.ui

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.KanasReporter
import com.kwai.module.component.common.dialog.BaseDialog
import app.ui.util.dpToPxRoundedInt
import com.zalmevik.feature.apis.common.model.UserSignInResponse
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.SafeGridLayoutManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import usercenter.signin.SignInRewardAdapter

/**
 * signInCallback is invoked only from the button when dayIndex equals signDays + 1, right before
 * the dialog dismisses.
 */
class SignInRewardDialog(
  activity: Context,
  response: UserSignInResponse.OneDaySignInfo,
  private val signInCallback: () -> Unit
) : BaseDialog(activity) {

  private val signInInfo = response

  /**
   * Each lookup runs once on first access and its result, including null, is cached, so reading
   * these before setContentView in init would pin null for the dialog's lifetime.
   */
  private val recyclerLazy = lazy { findRecyclerView() }
  private val titleLazy = lazy { findTitleView() }
  private val okLazy = lazy { findOkView() }

  /**
   * Unless the PatchProxy hook returns a value other than the PatchProxyResult marker, the cached
   * lazy lookup is returned; the other two getters follow the same pattern.
   */
  private val recyclerView: RecyclerView?
    get() {
      val result = PatchProxy.apply(null, this, SignInRewardDialog::class.java, "2")
      if (result !== PatchProxyResult::class.java) {
        return result as RecyclerView?
      }
      return recyclerLazy.value
    }

  private val titleView: TextView?
    get() {
      val result = PatchProxy.apply(null, this, SignInRewardDialog::class.java, "1")
      if (result !== PatchProxyResult::class.java) {
        return result as TextView?
      }
      return titleLazy.value
    }

  private val okView: TextView?
    get() {
      val result = PatchProxy.apply(null, this, SignInRewardDialog::class.java, "3")
      if (result !== PatchProxyResult::class.java) {
        return result as TextView?
      }
      return okLazy.value
    }

  private var rewardAdapter: SignInRewardAdapter? = null

  /**
   * Finds the grid by id; when the hook returns a non-marker value, that value is returned instead
   * and onMethodExit is not reached.
   */
  private fun findRecyclerView(): RecyclerView? {
    val result = PatchProxy.applyOneRefsWithListener(
      this,
      null,
      SignInRewardDialog::class.java,
      "8"
    )
    if (result !== PatchProxyResult::class.java) {
      return result as RecyclerView?
    }

    val view = findViewById<RecyclerView>(R.id.recycler_view_sign_in_rewards)
    PatchProxy.onMethodExit(SignInRewardDialog::class.java, "8")
    return view
  }

  private fun findTitleView(): TextView? {
    val result = PatchProxy.applyOneRefsWithListener(
      this,
      null,
      SignInRewardDialog::class.java,
      "7"
    )
    if (result !== PatchProxyResult::class.java) {
      return result as TextView?
    }
    val view = findViewById<TextView>(R.id.text_title)
    PatchProxy.onMethodExit(SignInRewardDialog::class.java, "7")
    return view
  }

  private fun findOkView(): TextView? {
    val result = PatchProxy.applyOneRefsWithListener(
      this,
      null,
      SignInRewardDialog::class.java,
      "9"
    )
    if (result !== PatchProxyResult::class.java) {
      return result as TextView?
    }
    val view = findViewById<TextView>(R.id.text_ok)
    PatchProxy.onMethodExit(SignInRewardDialog::class.java, "9")
    return view
  }

  /**
   * Order is required: configureWindow requests FEATURE_NO_TITLE, which Android accepts only
   * before content is added, and bindContent needs the inflated views.
   */
  init {
    configureWindow()
    setContentView(R.layout.uc_dialog_sign_in_item)
    bindContent()
  }

  private fun createItemDecoration(): RecyclerView.ItemDecoration {
    val result = PatchProxy.apply(null, this, SignInRewardDialog::class.java, "5")
    if (result !== PatchProxyResult::class.java) {
      return result as RecyclerView.ItemDecoration
    }

    return object : RecyclerView.ItemDecoration() {
      override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
      ) {
        if (PatchProxy.applyVoidFourRefs(
            outRect,
            view,
            parent,
            state,
            this,
            javaClass,
            "1"
          )
        ) {
          return
        }

        // With 72dp cells in a 232dp row, one reward gets left = (232 - 72) / 2 = 80dp, centering
        // it, and two rewards get (232 - 144 - 8) / 2 = 40dp, centering the pair with an 8dp gap;
        // sizes are converted to px before the arithmetic.
        val configSize = 72.dpToPxRoundedInt()
        val separatorSize = 232.dpToPxRoundedInt()
        val count = signInInfo.rewards?.size ?: 0
        val index = parent.getChildLayoutPosition(view)
        // The grid has three columns, so four rewards leave index 3 alone on the second row and
        // five leave indices 3 and 4 there; only those trailing items get the same centering
        // shifts. Counts of 3, 6 or more, and 0 when rewards is null, get no shift.
        when (count) {
          1 -> {
            outRect.left = ((separatorSize - configSize) / 2.0f).toInt()
          }
          2 -> {
            outRect.left = ((separatorSize - configSize * 2 - 8
              .dpToPxRoundedInt()) / 2.0f).toInt()
          }
          4 -> {
            if (index == 3) {
              outRect.left = ((separatorSize - configSize) / 2.0f).toInt()
            } else {
              outRect.left = 0
            }
          }
          5 -> {
            if (index == 3 || index == 4) {
              outRect.left = ((separatorSize - configSize * 2 - 8
                .dpToPxRoundedInt()) / 2.0f).toInt()
            } else {
              outRect.left = 0
            }
          }
          else -> {
            outRect.left = 0
          }
        }
        // Setting right to the negative of left keeps the total horizontal inset at zero, so the
        // cell keeps its width and the item is moved right rather than shrunk.
        outRect.right = -outRect.left
      }
    }
  }

  private fun bindContent() {
    if (PatchProxy.applyVoid(null, this, SignInRewardDialog::class.java, "4")) {
      return
    }
    // Reports the popup exposure each time content is bound, keyed by the day index.
    KanasReporter.reportElementShowWithBundle(
      "SIGN_IN_REWARD_POPUP",
      Bundle().apply {
        putInt(
          "reward_day",
          signInInfo.dayIndex
        )
      }
    )
    recyclerView?.layoutManager = SafeGridLayoutManager(context, 3)
    // Clearing the item animator keeps setData from animating the grid.
    recyclerView?.itemAnimator = null
    recyclerView?.addItemDecoration(createItemDecoration())
    titleView?.text = "签到${signInInfo.dayIndex}天奖励"
    // The shown day is the next one to sign when dayIndex is exactly one past signDays, e.g.
    // signDays 3 and dayIndex 4; then the button reads as sign-in, otherwise as an
    // acknowledgement.
    if (signInInfo.dayIndex == signInInfo.signDays + 1) {
      okView?.setText("签到")
    } else {
      okView?.setText("我知道了")
    }
    // The adapter is created and attached only when none exists; later binds just replace its
    // data.
    if (rewardAdapter == null) {
      rewardAdapter = SignInRewardAdapter()
      // Item clicks are ignored
      rewardAdapter?.setOnItemClickListener { _, _, _, _ ->
      }
      recyclerView?.adapter = rewardAdapter
    }
    rewardAdapter?.setData(signInInfo.rewards)
    okView?.setOnClickListener {
      onOkClick(it)
    }
  }

  private fun onOkClick(view: View) {
    if (PatchProxy.applyVoidTwoRefsWithListener(
        this,
        view,
        null,
        SignInRewardDialog::class.java,
        "10"
      )
    ) {
      return
    }
    // Same next-day test as in bindContent: the callback runs before the sign_in click is
    // reported, while other days only report iknow; both branches dismiss.
    if (signInInfo.dayIndex == signInInfo.signDays + 1) {
      signInCallback.invoke()
      KanasReporter.reportOperationTaskWithParams(
        "SIGN_IN_REWARD_POPUP",
        Bundle().apply {
          putInt(
            "reward_day",
            signInInfo.dayIndex
          )
          putString(
            "click_area",
            "sign_in"
          )
        }
      )
      dismiss()
    } else {
      KanasReporter.reportOperationTaskWithParams(
        "SIGN_IN_REWARD_POPUP",
        Bundle().apply {
          putInt(
            "reward_day",
            signInInfo.dayIndex
          )
          putString(
            "click_area",
            "iknow"
          )
        }
      )
      dismiss()
    }
    PatchProxy.onMethodExit(SignInRewardDialog::class.java, "10")
  }

  private fun configureWindow() {
    if (PatchProxy.applyVoid(null, this, SignInRewardDialog::class.java, "6")) {
      return
    }
    // Without a window nothing here is configured, including the no-title requests below.
    val window = window ?: return
    val params = window.attributes
    params.gravity = Gravity.CENTER
    window.attributes = params
    // The no-title feature is requested through the dialog and on the window directly; the
    // transparent background leaves only the layout's own drawing visible.
    requestWindowFeature(Window.FEATURE_NO_TITLE)
    window.requestFeature(Window.FEATURE_NO_TITLE)
    window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
  }
}
