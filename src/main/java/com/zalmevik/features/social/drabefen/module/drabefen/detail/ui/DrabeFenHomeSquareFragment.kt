/*
 * Shows a web page inside a lazily created fragment. createLazyView inflates the layout, then
 * onLazyViewCreated picks up any WebViewFragment the child fragment manager still holds.
 * onLazyResume adds a new WebViewFragment only when none is loaded, so the view must be created
 * before resume for the shared flag to be right. onDestroyView calls into the web SDK once the
 * view is torn down. Each method first consults PatchProxy and returns early when it reports a
 * result.
 */
package com.zalmevik.features.social.drabefen.module.drabefen.detail.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.bridge6.VideoPlayer
import service.ServiceLocator
import app.router.link.UserInfoProvider
import app.util8.AppContextHolder
import com.zalmevik.framework.page.ui.base.fragment.BaseLazyInitFragment
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.webView.WebViewFragment
import sellaria.DrabeFenNavigator

class DrabeFenHomeSquareFragment : BaseLazyInitFragment() {
    /**
     * Points to the added fragment or to the one found after view recreation; it is not cleared in
     * onDestroyView.
     */
    private var webViewFragment: WebViewFragment? = null
    /**
     * Stays true from the moment a page is added or found until the next lazy view creation resets
     * it.
     */
    private var webLoaded = false

    companion object {
        fun newInstance(): DrabeFenHomeSquareFragment {
            // Any value other than the PatchProxyResult class marker is returned as the fragment,
            // and the normal construction is skipped.
            val result = PatchProxy.apply(null, this, Companion::class.java, "1")
            if (result != PatchProxyResult::class.java) {
                return result as DrabeFenHomeSquareFragment
            }
            val args = Bundle()
            val fragment = DrabeFenHomeSquareFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun createLazyView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val result = PatchProxy.applyThreeRefs(
            inflater, container, savedInstanceState, this,
            DrabeFenHomeSquareFragment::class.java, "1"
        )
        if (result != PatchProxyResult::class.java) {
            return result as View?
        }
        return inflater.inflate(R.layout.st_fragment_super_team_home_square, container, false)
    }

    override fun onLazyViewCreated(view: View, savedInstanceState: Bundle?) {
        // A true result means the call was handled there, so nothing below runs, not even super.
        if (PatchProxy.applyVoidTwoRefs(view, savedInstanceState, this, DrabeFenHomeSquareFragment::class.java, "2")) {
            return
        }
        super.onLazyViewCreated(view, savedInstanceState)
        // Set on every lazy view creation from whether the web fragment is still held by the child
        // fragment manager, so that a recreated view gets a web page in onLazyResume only when
        // none is kept. Without this, the new container would stay empty or get a second page.
        val existing = childFragmentManager.findFragmentByTag("WebViewFragment") as? WebViewFragment
        if (existing != null) {
            webViewFragment = existing
        }
        webLoaded = existing != null
    }


    override fun onLazyResume() {
        if (PatchProxy.applyVoid(null, this, DrabeFenHomeSquareFragment::class.java, "3")) {
            return
        }
        super.onLazyResume()
        // Runs on every lazy resume, even when the page is already present.
        ServiceLocator.get(VideoPlayer::class.java).pause()
        if (!webLoaded) {
            val args = Bundle()
            // TextUtils.isEmpty treats null as empty, so a missing user name appends
            // "&hasGroup=false" and any non-empty name appends "&hasGroup=true".
            args.putString("param_url",
                DrabeFenNavigator.buildDetailUrl("square") + "&hasGroup=" + !TextUtils.isEmpty(
                    UserInfoProvider.getUserName()
                )
            )
            args.putString("param_title", "")
            webViewFragment =
                    WebViewFragment()
            webViewFragment?.arguments = args

            // The tag must match the one looked up in onLazyViewCreated. Because commit is
            // asynchronous, setting webLoaded right after it is what stops a quick second resume
            // from adding another page.
            childFragmentManager.beginTransaction()
                .add(R.id.container_layout, webViewFragment!!, "WebViewFragment")
                .commit()

            webLoaded = true
        }
    }

    override fun onDestroyView() {
        if (PatchProxy.applyVoid(null, this, DrabeFenHomeSquareFragment::class.java, "4")) {
            return
        }
        super.onDestroyView()
        // Runs after super.onDestroyView, so the view is already gone when the SDK is called.
        try {
            com.tencent.smtt.sdk.c_2.a().b(AppContextHolder.getAppContext())
        } catch (e: java.lang.Exception) {
            // failures while releasing the web SDK are ignored
        }
    }
}
