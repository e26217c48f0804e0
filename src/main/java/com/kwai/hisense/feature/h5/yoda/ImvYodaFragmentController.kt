/*
 * Swaps parts of the Yoda fragment controller for the app's own. Its page action manager and its
 * page handler are a single ImvPageActionManager. Its web view is an ImvYodaWebView placed into
 * the fragment's yoda_refresh_layout. The manager is made lazily on first request and reads the
 * controller's mWebView at that moment, so it should not be asked for before that web view exists.
 * Each method first lets PatchProxy supply the result.
 */
package com.kwai.hisense.feature.h5.yoda

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import android.view.ViewGroup
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import com.kwai.yoda.bridge.YodaBaseWebView
import com.kwai.yoda.controller.YodaWebViewFragmentController
import ui.selectable.PageHandler

class ImvYodaFragmentController(fragment: Fragment) : YodaWebViewFragmentController(fragment) {
  /**
   * 焕新 PageActionManager
   */
  override fun getPageActionManager(): ImvPageActionManager {
    val result = PatchProxy.apply(null, this, ImvYodaFragmentController::class.java, "1")
    if (result != PatchProxyResult::class.java) {
      return result as ImvPageActionManager
    }
    // lazy builds the manager once, in Kotlin's default synchronized mode, and returns that same
    // instance on every later call.
    return actionManager.value
  }

  /**
   * 这里将 action 只能状态交给 ImvPageActionManager 来处理
   */
  override fun d(): PageHandler {
    val result = PatchProxy.apply(null, this, ImvYodaFragmentController::class.java, "3")
    if (result != PatchProxyResult::class.java) {
      return result as PageHandler
    }
    // Returns the same lazily built manager, so page-handler calls and action-manager calls reach
    // one object and share its state.
    return getPageActionManager()
  }

  /**
   * 注入 ImvYodaWebView
   */
  override fun findWebView(): YodaBaseWebView? {
    val result = PatchProxy.apply(null, this, ImvYodaFragmentController::class.java, "2")
    if (result != PatchProxyResult::class.java) {
      return result as YodaBaseWebView?
    }
    // ff is null when e().view does not exist yet or the layout has no yoda_refresh_layout.
    val ff = e().view?.findViewById<SwipeRefreshLayout>(R.id.yoda_refresh_layout)

    try {
      val layoutParams = ViewGroup.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
      // When ff is null, the web view is still created and returned, just without a parent.
      val mWebView = ImvYodaWebView(context, e())
      ff?.addView(mWebView, layoutParams)
      return mWebView
    } catch (e: Exception) {
    }

    return null
  }

  /**
   * Only the lazy wrapper is created at construction; the factory runs on first access.
   */
  private val actionManager = lazy { createPageActionManager(fragment, this) }

  companion object {
    private fun createPageActionManager(
      fragment: Fragment,
      fragmentController: ImvYodaFragmentController
    ): ImvPageActionManager {
      val result = PatchProxy.applyTwoRefsWithListener(fragment, fragmentController, null,
        ImvYodaFragmentController::class.java, "4")
      if (result != PatchProxyResult::class.java) {
        return result as ImvPageActionManager
      }
      // requireActivity throws when the fragment is not attached to an activity.
      val activity: FragmentActivity = fragment.requireActivity()
      // Takes whichever web view the controller holds at the moment of first access.
      val mWebView: YodaBaseWebView = fragmentController.mWebView
      val manager = ImvPageActionManager(activity, mWebView)
      PatchProxy.onMethodExit(ImvYodaFragmentController::class.java, "4")
      return manager
    }

  }
}
