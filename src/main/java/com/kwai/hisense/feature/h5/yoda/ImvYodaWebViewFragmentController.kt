/*
 * Supplies the Yoda fragment controller with its own web view and page action handler. The web
 * view is created here and hosted inside the fragment's refresh layout. The page action manager is
 * built lazily the first time the handler is requested.
 */
package com.kwai.hisense.feature.h5.yoda

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.kwai.sun.hisense.R
import com.kwai.yoda.bridge.YodaBaseWebView
import com.kwai.yoda.controller.YodaWebViewFragmentController
import pagehandler.PageActionHandler
import pageaction.PageActionManager

class ImvYodaWebViewFragmentController(fragment: Fragment) : YodaWebViewFragmentController(fragment) {

    /**
     * Built on first access, so requireActivity and mWebView are read at that moment, not when the
     * controller is constructed.
     */
    private val pageActionManager = lazy {
        PageActionManager(fragment.requireActivity(), mWebView)
    }

    val mPageActionManager: PageActionManager
        get() = pageActionManager.value

    override fun getPageActionHandler(): PageActionHandler {
        return mPageActionManager
    }

    override fun findWebView(): YodaBaseWebView? {
        val refreshLayout =
            fragment.view?.findViewById(R.id.yoda_refresh_layout) as SwipeRefreshLayout?
        val webView: YodaBaseWebView?
        try {
            val layoutParams =
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            webView = ImvYodaWebView(context, fragment)
            // If the fragment has no view or no refresh layout, the web view is still returned but
            // stays unattached; only an exception yields null.
            refreshLayout?.addView(webView, layoutParams)
        } catch (exception: Exception) {
            return null
        }

        return webView
    }
}
