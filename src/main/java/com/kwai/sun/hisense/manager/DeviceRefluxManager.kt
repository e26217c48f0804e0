/*
 * Reports a pass-back token found in incoming URIs and, at most once per process, may start a
 * device reflux flow that fetches a deeplink config from the server. routeUri reports the token on
 * every call, but only the first call with "ad" as its source query parameter reaches
 * initDeviceReflux. initDeviceReflux throttles requests with a timestamp kept in
 * WhaleSharePreference. On success it either routes the deeplink from the top activity right away
 * or caches it through DeepLinkHelper when the home activity does not exist yet. The shared
 * refluxStarted flag ties the two entry points together.
 */
package com.kwai.sun.hisense.manager

import android.annotation.SuppressLint
import android.net.Uri
import android.text.TextUtils
import scheduler.RxSchedulers
import app.logging2.Logger2
import com.zalmevik.framework.common.tools.barrage.WhaleSharePreference
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import com.kwai.sun.hisense.HisenseApplication
import e31.DeepLinkHelper
import m91.ApiClient
import service.ServiceLocator

object DeviceRefluxManager {

  private const val REQUEST_TIME_KEY = "DEVICE_REFLUX_REQUEST_TIME_KEY"

  /**
   * Set by both routeUri and initDeviceReflux. Once true, routeUri only reports tokens and returns
   * false for the rest of the process.
   */
  private var refluxStarted = false

  var pendingUri: Uri? = null

  fun routeUri(data: Uri?): Boolean {
    data ?: return false
    // Runs before the started check, so every routed URI reports its token, even after reflux has
    // begun.
    checkPassBackToken(data)
    if (refluxStarted) {
      return false
    }
    refluxStarted = true
    val schema = data.scheme
    val host = data.host
    val path = data.path
    val from = data.getQueryParameter("from")
    val source = data.getQueryParameter("source")
    Logger2.DEFAULT.log(
      "DeviceRefluxManager",
      "route " +
        " data:$data  schema：$schema  host:$host  path:$path"
    )
    // The return value means a config request was issued, which happens only for source "ad" and
    // only outside the throttle window.
    return if (source == "ad") {
      initDeviceReflux()
    } else {
      false
    }
  }

  fun checkPendingUri() {
    // pendingUri is read but not cleared here, so repeated calls report the same token again.
    val uri = pendingUri ?: return
    checkPassBackToken(uri)
  }

  @SuppressLint("CheckResult")
  private fun checkPassBackToken(data: Uri) {
    val passbackToken = data.getQueryParameter("passbackToken")
    if (passbackToken != null && passbackToken.isNotEmpty()) {
      ApiClient.getInstance().api.reportPassBackToken(passbackToken)
        .subscribeOn(RxSchedulers.io)
        .observeOn(RxSchedulers.main)
        .subscribe({ response -> }, { throwable ->})
    }
  }

  /**
   *  @return 是否触发了拉起请求
   */
  @SuppressLint("CheckResult")
  fun initDeviceReflux(): Boolean {
    refluxStarted = true
    val requestTime: Long =
      WhaleSharePreference.getInstance().getLong(REQUEST_TIME_KEY, -1)
    val now = System.currentTimeMillis()
    val between: Long = now - requestTime
    // The window is 1,800,000 ms, which is 30 minutes. With no stored time the default of -1 makes
    // between equal now + 1, so the first request always goes out. The time is saved only on
    // success, so a failed request can be retried immediately.
    return if (between < 1000 * 60 * 30) {
      false
    } else {
      Logger2.DEFAULT.log(
        "DeviceRefluxManager", "initDeviceReflux start " +
          "lastRequestTime:" + requestTime + "  currentTimeMillis:" + now
      )
      val observable = ApiClient.getInstance().api.getDeviceRefluxConfig()
        .subscribeOn(RxSchedulers.io)
        .observeOn(RxSchedulers.main)
      observable.subscribe({ config ->
        WhaleSharePreference.getInstance().putLong(REQUEST_TIME_KEY, now)
        Logger2.DEFAULT.log(
          "DeviceRefluxManager", "applink" +
            "  initDeviceReflux config:" + config.toJson() + "  isHomeActivityCreated:" +
            HisenseApplication.getInstance().isHomeActivityCreated
        )
        if (!TextUtils.isEmpty(config.deeplink)) {
          if (HisenseApplication.getInstance().isHomeActivityCreated) {
            // With no top activity the deeplink is dropped, not cached.
            val topActivity = HisenseActivityManager.getTopActivity() ?: return@subscribe
            ServiceLocator.route("hisense://app/link")
              .putExtra("router_request_build_uri", config.deeplink)
              .start(topActivity)
          } else {
            DeepLinkHelper.cacheDeepLink(config.deeplink)
          }
        }
      }, { throwable -> })
      true
    }
  }
}
