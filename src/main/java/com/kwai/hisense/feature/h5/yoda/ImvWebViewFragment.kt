/*
 * Hosts a Yoda web page inside a plain fragment. The URL and title come from the fragment
 * arguments, and the URL's query string decides the title bar, dark mode and whether cookies are
 * cleared. onCreateView parses the arguments before inflating. onViewCreated then builds a
 * LaunchModel from the parsed fields and adds an ImvYodaWebViewFragment into the layout's
 * container, so parsing must come first. Closing depends on the parent: an inset host is left
 * alone, a dialog host is dismissed, and otherwise the activity finishes.
 */
package com.kwai.hisense.feature.h5.yoda

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.util6.AppContextHolder
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.feature.h5.WebViewDialogFragment
import com.kwai.hisense.feature.h5.WebViewInsetFragment
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import com.kwai.yoda.kernel.cookie.YodaCookie
import com.kwai.yoda.model.LaunchModel
import display.ScreenUtils

class ImvWebViewFragment : BaseFragment(){
  // 参数
  var url: String? = null
  /**
   * title is passed to the LaunchModel unchanged. Both title and url stay null when the fragment
   * has no arguments.
   */
  var title: String? = null

  // 控制获取到了TitleBar
  var showTitleBar = false
  // 是否自动设置状态栏字体
  var statusBarDarkFont = false
  // 是否为深色模式
  var darkMode = false
  /**
   * Set by addYodaFragment. finishIfYodaNotReady treats a null value as not ready.
   */
  var yodaFragment: ImvYodaWebViewFragment? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val result = PatchProxy.applyThreeRefs(inflater, container, savedInstanceState, this,
      ImvWebViewFragment::class.java, "1")
    if (result != PatchProxyResult::class.java) {
      return result as View?
    }
    // Must run before onViewCreated calls addYodaFragment, which reads the fields filled here.
    parseArguments()
    return inflater.inflate(R.layout.web_fragment_yoda, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    if (PatchProxy.applyVoidTwoRefs(view, savedInstanceState, this, ImvWebViewFragment::class.java, "4")) {
      return
    }
    super.onViewCreated(view, savedInstanceState)
    addYodaFragment()
  }

  override fun onResume() {
    if (PatchProxy.applyVoid(null, this, ImvWebViewFragment::class.java, "5")) {
      return
    }
    super.onResume()
  }

  override fun onPause() {
    if (PatchProxy.applyVoid(null, this, ImvWebViewFragment::class.java, "6")) {
      return
    }
    super.onPause()
  }

  override fun onStop() {
    if (PatchProxy.applyVoid(null, this, ImvWebViewFragment::class.java, "7")) {
      return
    }
    super.onStop()
  }

  fun addYodaFragment() {
    if (PatchProxy.applyVoid(null, this, ImvWebViewFragment::class.java, "8")) {
      return
    }
    // The chain hands the builder the title, then "default" or "fixed" from showTitleBar, then
    // "dark" or "light" from darkMode. With no arguments, showTitleBar and darkMode are still
    // false, giving "fixed" and "light".
    val construct = LaunchModel.a_2(url)
        .P(title)
        .S(if (showTitleBar) "default" else "fixed")
        .O(if (darkMode) "dark" else "light")
        .build()
    val fragment = ImvYodaWebViewFragment.newInstance(construct)
    yodaFragment = fragment
    addComponentFragmentIfNull(R.id.frame_yoda_container, fragment,
      "YodaWebViewFragment")
    // setWebContentsDebuggingEnabled is process-wide, so in a debuggable build every WebView in
    // the app becomes inspectable from this point on.
    if (AppContextHolder.isDebuggable()) {
      WebView.setWebContentsDebuggingEnabled(true)
    }
  }

  fun parseArguments() {
    if (PatchProxy.applyVoid(null, this, ImvWebViewFragment::class.java, "3")) {
      return
    }
    val arguments = arguments
    if (arguments != null) {
      url = arguments.getString(PARAM_URL)
      title = arguments.getString(PARAM_TITLE)
      val uri = Uri.parse(url.orEmpty())
      // Defaults are title bar shown, dark status-bar font and light mode.
      // getBooleanQueryParameter reads "false" or "0" as false and any other present value as
      // true, so "?__darkMode=1" turns dark mode on.
      showTitleBar = uri.getBooleanQueryParameter("__titlebar", true)
      statusBarDarkFont = uri.getBooleanQueryParameter("__statusBarDarkFont", true)
      darkMode = uri.getBooleanQueryParameter("__darkMode", false)
      // __yoda_clean_cookie defaults to false. Only when it is set is YodaCookie.f.y() called,
      // during parsing and before the page is added.
      if (uri.getBooleanQueryParameter("__yoda_clean_cookie", false)) {
        YodaCookie.f.y()
      }
      // Uses the real status bar height in dp, replaced by a fixed 16 when the parent is a
      // WebViewDialogFragment.
      var statusHeightDp = ScreenUtils.pxToDp(ScreenUtils.getStatusBarHeight().toFloat())
      if (parentFragment is WebViewDialogFragment) {
        statusHeightDp = 16
      }
      url = if (url?.contains("?") == true) "$url&__statusbar=$statusHeightDp" else "${url.orEmpty()}?__statusbar=$statusHeightDp"
    }
  }

  fun finishHost() {
    if (PatchProxy.applyVoid(null, this, ImvWebViewFragment::class.java, "10")) {
      return
    }
    val parent = parentFragment
    // WebViewInsetFragment is checked before BaseDialogFragment, so an inset host is never
    // dismissed here, even if it is also a dialog fragment.
    when (parent) {
      is WebViewInsetFragment -> {
        // do nothing.
      }
      is BaseDialogFragment -> {
        parent.dismiss()
      }
      else -> {
        val activity = activity
        // A missing or already destroyed activity is left as it is.
        if (activity == null || activity.isDestroyed) {
        } else {
          activity.finish()
        }
      }
    }
  }

  fun finishIfYodaNotReady() {
    if (PatchProxy.applyVoid(null, this, ImvWebViewFragment::class.java, "9")) {
      return
    }
    // A null yodaFragment counts the same as Q0() not returning true, and in both cases the host
    // is closed.
    if (yodaFragment?.Q0() != true) {
      finishHost()
    }
  }

  companion object {
    const val PARAM_URL = "param_url"
    const val PARAM_TITLE = "param_title"
  }
}
