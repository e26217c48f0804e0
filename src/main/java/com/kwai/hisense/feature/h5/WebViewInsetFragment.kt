/*
 * Embeds a web page without a title bar inside a lazily initialized host fragment. newInstance
 * stores the title and the URL with __titlebar=false appended; when the lazy view is created,
 * loadWebViewWithDelay builds a WebViewFragment and posts its insertion 50 ms later on the main
 * looper. The handler's callbacks are cleared in onLazyDestroyView, and each lazy resume pauses
 * the VideoPlayer service.
 */
package com.kwai.hisense.feature.h5

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalmevik.framework.page.ui.base.fragment.BaseLazyInitFragment
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.webView.WebViewFragment
import app.bridge6.VideoPlayer
import service.ServiceLocator

/**
 * 内嵌H5 嵌入Fragment
 */
class WebViewInsetFragment : BaseLazyInitFragment() {
    companion object {
        fun newInstance(url: String?, title: String): WebViewInsetFragment {
            val patchProxyResult = PatchProxy.applyTwoRefs(url, title, this, WebViewInsetFragment.Companion::class.java, "1")
            if (patchProxyResult != PatchProxyResult::class.java) {
                return patchProxyResult as WebViewInsetFragment
            }
            val fragment = WebViewInsetFragment()
            val args = Bundle().apply {
                // The flag joins with "&" when the URL already has a "?", else with "?": "page"
                // becomes "page?__titlebar=false" and "page?a=1" becomes
                // "page?a=1&__titlebar=false".
                putString("web_view_url", url + (if (url?.contains("?") == true) "&" else "?") + "__titlebar=false")
                putString("web_view_title", title)
            }
            fragment.arguments = args
            return fragment
        }
    }

    private var webViewFragment: WebViewFragment? = null
    /**
     * Bound to the main looper so the delayed transaction runs on the UI thread;
     * removeCallbacksAndMessages clears it when the view goes.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    override fun shouldLazyInit(): Boolean {
        return true
    }

    override fun createLazyView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val patchProxyResult = PatchProxy.applyThreeRefs(inflater, container, savedInstanceState, this, WebViewInsetFragment::class.java, "1")
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult as View?
        }
        return inflater.inflate(R.layout.activity_web_view, container, false)
    }

    override fun onLazyViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidTwoRefs(view, savedInstanceState, this, WebViewInsetFragment::class.java, "2")) return
        super.onLazyViewCreated(view, savedInstanceState)

        loadWebViewWithDelay()
    }

    private fun loadWebViewWithDelay() {
        if (PatchProxy.applyVoid(null, this, WebViewInsetFragment::class.java, "3")) return
        val url = arguments?.getString("web_view_url") ?: ""
        val title = arguments?.getString("web_view_title") ?: ""

        val paramBundle = Bundle().apply {
            putString("param_url", url)
            putString("param_title", title)
        }

        val webViewFragment = WebViewFragment().apply {
            arguments = paramBundle
        }
        this.webViewFragment = webViewFragment

        // The runnable reads the webViewFragment field when it runs, not the local, so it commits
        // whatever fragment is stored then and skips a null one.
        handler.postDelayed(object : Runnable {
            override fun run() {
                if (PatchProxy.applyVoid(null, this, javaClass, "1")) return
                val fragment = this@WebViewInsetFragment.webViewFragment
                if (fragment != null) {
                    childFragmentManager.beginTransaction().replace(
                        R.id.container_layout,
                        fragment,
                        "WebViewFragment"
                    ).commit()
                }
            }
        }, 50L)

        // The loading view is removed right after posting, before the WebViewFragment has been
        // added.
        removeLoadingView()
    }

    override fun onLazyResume() {
        if (PatchProxy.applyVoid(null, this, WebViewInsetFragment::class.java, "4")) return
        super.onLazyResume()
        ServiceLocator.get(VideoPlayer::class.java).pause()
    }

    override fun onLazyDestroyView() {
        if (PatchProxy.applyVoid(null, this, WebViewInsetFragment::class.java, "5")) return
        super.onLazyDestroyView()
        // Dropping pending callbacks keeps the delayed replace from committing after the view is
        // gone, e.g. when it is destroyed within 50 ms.
        handler.removeCallbacksAndMessages(null)
    }
}
