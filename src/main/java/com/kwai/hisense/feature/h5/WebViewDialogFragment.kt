/*
 * Shows a web page in a bottom dialog whose height follows an optional "height" query parameter of
 * its URL. show() checks its inputs, turns that parameter into a pixel height, and passes URL,
 * title and height as arguments. initData reads the height back for layoutHeight, and
 * onViewCreated styles the view and calls loadWebView, which embeds a WebViewFragment as a child.
 * The child reference is kept so back presses reach the page first.
 */
package com.kwai.hisense.feature.h5

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Outline
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.fragment.app.FragmentActivity
import app.util8.AppContextHolder
import com.didi.drouter.annotation.Router
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.webView.WebViewFragment
import com.tencent.smtt.sdk.c_2
import display.ScreenUtils
import numbers.parseFloatOrNull

/**
 * 半屏H5 DialogFragment
 * 支持通过 height 参数控制对话框高度
 */
@Router(scheme = "hisense", host = "common", path = "/webview/dialog")
class WebViewDialogFragment : BaseDialogFragment() {
    companion object {

        fun show(context: Context?, url: String?, title: String) {
            if (PatchProxy.applyVoidThreeRefs(
                    context,
                    url,
                    title,
                    this,
                    WebViewDialogFragment.Companion::class.java,
                    "1"
                )
            ) return
            // Nothing is shown when the context is null or not a FragmentActivity, or the URL is
            // null or empty; the caller gets no signal.
            if (context == null || url.isNullOrEmpty() || context !is FragmentActivity) {
                return
            }

            // Avoid IllegalStateException when fragment state has been saved
            if (context.supportFragmentManager.isStateSaved) {
                return
            }

            val fragment = WebViewDialogFragment()

            val uri = Uri.parse(url)
            val heightParam = uri.getQueryParameter("height")
            // A missing parameter, or one parseFloatOrNull turns into null, gives ratio 0, which
            // the range check below sends to the default height.
            val heightRatio = heightParam?.parseFloatOrNull() ?: 0f

            val args = Bundle().apply {
                putString("web_view_url", url)
                putString("web_view_title", title)
                val screenLongSide = ScreenUtils.getScreenLongSide()
                // Only ratios strictly between 0 and 1 are used: on a 2400 px long side,
                // height=0.5 gives 1200 px, while 0, 1 or 1.5 fall back to 0.8 and give 1920 px.
                val dialogHeight = if (heightRatio > 0f && heightRatio < 1f) {
                    // 按页面设计标注比例计算真实高度
                    (screenLongSide * heightRatio).toInt()
                } else {
                    // 默认高度（当没有height参数或height无效时）
                    (screenLongSide * 0.8).toInt()
                }
                putInt("dialog_height", dialogHeight)
            }
            fragment.arguments = args

            fragment.show(context.supportFragmentManager, null)
        }
    }

    /**
     * Pixel height copied from the "dialog_height" argument; 0 when the arguments or that key are
     * absent, e.g. when the fragment is created without show().
     */
    private var dialogHeight: Int = 0
    private var webViewFragment: WebViewFragment? = null
    override fun initData(savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, WebViewDialogFragment::class.java, "2")) return
        dialogHeight = arguments?.getInt("dialog_height") ?: 0
    }

    override val layoutHeight: Int get() {
        val patchProxyResult = PatchProxy.apply(null, this, WebViewDialogFragment::class.java, "1")
        if (patchProxyResult != PatchProxyResult::class.java) {
            return (patchProxyResult as Number).toInt()
        }

        // A height of 0 means none was supplied, so a fixed 400 dp is used.
        return if (dialogHeight == 0) {
            ScreenUtils.dpToPx(400f)
        } else {
            dialogHeight
        }
    }

    override fun onBackPressed(): Boolean {
        val patchProxyResult = PatchProxy.apply(null, this, WebViewDialogFragment::class.java, "9")
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult as Boolean
        }
        // Back goes to the child WebViewFragment's goBackOrFinish when it exists; true is returned
        // on both branches, so the press counts as handled.
        if (webViewFragment != null) {
            webViewFragment?.goBackOrFinish()
        } else {
            super.onBackPressed()
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, WebViewDialogFragment::class.java, "3")) return
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val patchProxyResult = PatchProxy.applyThreeRefs(inflater, container, savedInstanceState, this, WebViewDialogFragment::class.java, "4")
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult as View?
        }
        // The layout must contain R.id.container_layout, since loadWebView puts the child fragment
        // there.
        return inflater.inflate(R.layout.activity_web_view, container, false)
    }

    override fun onDestroyView() {
        if (PatchProxy.applyVoid(null, this, WebViewDialogFragment::class.java, "10")) return
        super.onDestroyView()

        // An Exception thrown by the c_2 calls is caught and ignored, so it cannot interrupt view
        // destruction.
        try {
            val webCore: c_2 = c_2.a()
            webCore.b(AppContextHolder.getAppContext())
        } catch (e: java.lang.Exception) {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidTwoRefs(view, savedInstanceState, this, WebViewDialogFragment::class.java, "5")) return
        super.onViewCreated(view, savedInstanceState)

        // 设置圆角
        view.outlineProvider = OutlineProvider()
        view.clipToOutline = true
        // 设置背景色
        view.setBackgroundColor(Color.parseColor("#111111"))

        loadWebView()
    }

    @SuppressLint("CommitTransaction")
    private fun loadWebView() {
        if (PatchProxy.applyVoid(null, this, WebViewDialogFragment::class.java, "6")) return
        val url = arguments?.getString("web_view_url") ?: ""
        val title = arguments?.getString("web_view_title") ?: ""

        val paramBundle = Bundle().apply {
            putString("param_url", url)
            putString("param_title", title)
        }

        // The values move from the web_view_url and web_view_title keys to the param_url and
        // param_title keys set on the child.
        val webViewFragment = WebViewFragment().apply {
            arguments = paramBundle
        }
        this.webViewFragment = webViewFragment

        // commit() schedules the replace rather than running it at once; replace removes whatever
        // fragment already sits in container_layout.
        childFragmentManager.beginTransaction().replace(
            R.id.container_layout,
            webViewFragment,
            "WebViewFragment"
        ).commit()
    }

    /**
     * Rounds corners with a 16 dp radius on a rectangle reaching 16 dp below the view, so with
     * clipToOutline only the top corners look rounded; a 1000 px view at 3x density gets an
     * outline 1048 px tall.
     */
    private class OutlineProvider : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline?) {
            if (PatchProxy.applyVoidTwoRefs(view, outline, this, WebViewDialogFragment.OutlineProvider::class.java, "1")) return
            outline?.setRoundRect(
                0,
                0,
                view.width,
                view.height + ScreenUtils.dpToPx(16f),
                ScreenUtils.dpToPx(16f).toFloat()
            )
        }
    }
}
