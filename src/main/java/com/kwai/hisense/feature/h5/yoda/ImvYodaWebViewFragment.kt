/*
 * Yoda web page fragment that installs ImvYodaFragmentController as its controller. It then gives
 * the web view a JS object named "imv" and a fixed set of bridge functions. The WebViewJsBridge
 * object is told of appear and disappear events from the fragment lifecycle, and the title bar's
 * center button shows the page title. Instances come from newInstance with a LaunchModel in the
 * arguments, and they expect a BaseFragment parent, which ImvWebViewFragment provides.
 */
package com.kwai.hisense.feature.h5.yoda

import android.os.Bundle
import android.view.View
import app.util8.ThreadUtils2
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.ui.webView.WebViewJsBridge
import app.bridge.system.AudioRecorderStopFunction
import app.bridge.system.StartAudioRecorderFunction
import app.bridge.system.StopAccelerometerFunction
import app.bridge.system.HasPermissionFunction
import app.bridge.system.RequestPermissionFunction
import app.bridge.system.VibrateStartFunction
import app.bridge.system.VibrateStopFunction
import com.kwai.yoda.Yoda
import com.kwai.yoda.YodaWebViewFragment
import com.kwai.yoda.function.ui.HideButtonFunction
import com.kwai.yoda.function.ui.LoadingFunction
import com.kwai.yoda.function.ui.SetBackBehaviorFunction
import com.kwai.yoda.function.ui.SetButtonFunction
import com.kwai.yoda.function.ui.SetPageStyleFunction
import com.kwai.yoda.function.ui.SetPullDownFunction
import com.kwai.yoda.function.ui.ShowButtonFunction
import com.kwai.yoda.function.ui.ShowToastFunction
import com.kwai.yoda.function.ui.StopPullLoadingFunction
import com.kwai.yoda.model.ButtonParams
import com.kwai.yoda.model.LaunchModel
import webhost.WebPageHost
import yoda.bridge.BridgeCenterRegistry
import yoda.open.BackOrCloseFunction
import yoda.open.CloseFunction
import yoda.open.InjectCookieFunction
import yoda.open.OpenFunction

class ImvYodaWebViewFragment : YodaWebViewFragment(), WebPageHost {
  /**
   * Stays null until R0 finds a web view. Every lifecycle notification goes through ?. and is
   * skipped while it is null.
   */
  private var webBridge: WebViewJsBridge? = null

  override fun getHostFragment(): BaseFragment {
    val result = PatchProxy.apply(null, this, ImvYodaWebViewFragment::class.java, "8")
    if (result != PatchProxyResult::class.java) {
      return result as BaseFragment
    }
    // requireParentFragment throws when there is no parent fragment, and the cast fails when the
    // parent is not a BaseFragment.
    return requireParentFragment() as BaseFragment
  }

  override fun setPageTitle(title: String?) {
    if (PatchProxy.applyVoidOneRefs(title, this, ImvYodaWebViewFragment::class.java, "6")) {
      return
    }
    // The title-bar change is handed to ThreadUtils2.runOnUiThread, so callers off the UI thread
    // can still set the title.
    ThreadUtils2.runOnUiThread(Runnable {
      setButtonTitle(title)
    })
  }

  /**
   * 初始化自己的 webViewController
   */
  override fun R0() {
    if (PatchProxy.applyVoid(null, this, ImvYodaWebViewFragment::class.java, "2")) {
      return
    }
    // b is assigned and b.j() runs before the web view is read. If getWebView returns null, the
    // whole apply block, bridge included, is skipped.
    b = ImvYodaFragmentController(this)
    b.j()
    b.getWebView()?.apply {
      // Over-scroll is turned off for this web view.
      overScrollMode = View.OVER_SCROLL_NEVER
      // 注入 JS 桥
      webBridge = WebViewJsBridge(this@ImvYodaWebViewFragment).also {
        addJavascriptInterface(it, "imv")
      }
      // The app's own system calls, each under the namespace and command it names.
      listOf(VibrateStartFunction(), VibrateStopFunction(), StartAudioRecorderFunction(), AudioRecorderStopFunction(),
        StopAccelerometerFunction(), HasPermissionFunction(), RequestPermissionFunction()).forEach {
        javascriptBridge.registerFunction(it.category, it.functionName, it)
      }
      // The container's page calls (title bar, pull-down, back key, toast, loading) under "ui".
      mapOf("setButton" to SetButtonFunction(), "showButton" to ShowButtonFunction(), "hideButton" to HideButtonFunction(),
        "setPageStyle" to SetPageStyleFunction(), "setPullDown" to SetPullDownFunction(),
        "stopPullLoading" to StopPullLoadingFunction(), "setBackBehavior" to SetBackBehaviorFunction(),
        "showToast" to ShowToastFunction(), "loading" to LoadingFunction()).forEach { (command, function) ->
        javascriptBridge.registerFunction("ui", command, function)
      }
      // The page's own open, close, back-or-close and cookie calls, under "webview".
      listOf(OpenFunction(), CloseFunction(), BackOrCloseFunction(), InjectCookieFunction()).forEach {
        javascriptBridge.registerFunction(it.namespace, it.name, it)
      }
    }
    // Sent once here, after all registrations, so the page gets a will-appear before any resume
    // callback. It is skipped when no web view was found.
    webBridge?.notifyViewWillAppear()
    // 注册桥接口
    Yoda.get().addCustomFunctionRegistry(BridgeCenterRegistry())
  }

  override fun onPause() {
    if (PatchProxy.applyVoid(null, this, ImvYodaWebViewFragment::class.java, "4")) {
      return
    }
    super.onPause()
    // Each notification is sent after the matching super call: will-disappear on pause, did-appear
    // on resume, did-disappear on stop.
    webBridge?.notifyViewWillDisappear()
  }

  override fun onResume() {
    if (PatchProxy.applyVoid(null, this, ImvYodaWebViewFragment::class.java, "3")) {
      return
    }
    super.onResume()
    webBridge?.notifyViewDidAppear()
  }

  override fun onStop() {
    if (PatchProxy.applyVoid(null, this, ImvYodaWebViewFragment::class.java, "5")) {
      return
    }
    super.onStop()
    webBridge?.notifyViewDidDisappear()
  }

  fun hideWebView() {
    if (PatchProxy.applyVoid(null, this, ImvYodaWebViewFragment::class.java, "9")) {
      return
    }
    // Sets the title bar view to GONE so it takes no space; the web view itself is left as it is.
    b.b().getTitleBarView().visibility = View.GONE
  }

  fun setButtonTitle(title: String?) {
    if (PatchProxy.applyVoidTwoRefsWithListener(this, title, null, ImvYodaWebViewFragment::class.java, "10")) {
      return
    }
    val titleBarController = b.b()
    // Only the title is set on a fresh ButtonParams, so every other field keeps its default.
    val buttonParams = ButtonParams()
    buttonParams.mTitle = title
    titleBarController.setCenterButton(buttonParams)
    PatchProxy.onMethodExit(ImvYodaWebViewFragment::class.java, "10")
  }

  override fun getWebView(): View? {
    val result = PatchProxy.apply(null, this, ImvYodaWebViewFragment::class.java, "7")
    if (result != PatchProxyResult::class.java) {
      return result as View?
    }
    return b.getWebView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    if (PatchProxy.applyVoidTwoRefs(view, savedInstanceState, this, ImvYodaWebViewFragment::class.java, "1")) {
      return
    }
    super.onViewCreated(view, savedInstanceState)
    // Attached to the fragment's root view after the base view set-up has run.
    SoftKeyboardResizer.attach(view)
  }

  companion object {
    fun newInstance(model: LaunchModel): ImvYodaWebViewFragment {
      val result = PatchProxy.applyOneRefs(model, this, Companion::class.java, "1")
      if (result != PatchProxyResult::class.java) {
        return result as ImvYodaWebViewFragment
      }
      val fragment = ImvYodaWebViewFragment()
      val bundle = Bundle()
      // The LaunchModel is stored as a Serializable under "model" in the arguments, which Android
      // keeps when the fragment is recreated.
      bundle.putSerializable("model", model)
      fragment.arguments = bundle
      return fragment
    }
  }
}
