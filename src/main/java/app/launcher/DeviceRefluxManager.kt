/*
 * Reports a launch link to the server through activateDevice and acts on the deeplink the server
 * returns. route is the entry point: for every non-null Uri it sends any passbackToken. Only on
 * its first call, and only when source is "ad", it then hands the link to initDeviceReflux, which
 * skips the request if a response arrived within the last thirty minutes. The response goes to
 * handleRefluxModel, which records the time and either opens the returned deeplink on the top
 * activity or leaves it in DeepLinkState. hasRouted and pendingUri are process-wide fields shared
 * by these calls.
 */
package app.launcher

import android.annotation.SuppressLint
import android.net.Uri
import android.text.TextUtils
import app.logging2.Logger2
import app.logging2.ModuleLogger
import app.prefs2.AppPreferences
import app.service.api.NetworkClient
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.HisenseApplication
import com.kwai.sun.hisense.ui.launcher.model.DeepLinkModel
import service.ServiceLocator
import scheduler.RxSchedulers

object DeviceRefluxManager {
    /**
     * Set by route and initDeviceReflux, and not cleared anywhere in this object.
     */
    @JvmField
    var hasRouted = false
    @JvmField
    var pendingUri: Uri? = null

    fun setPendingUri(data: Uri?) {
        pendingUri = data
    }

    fun resumePending() {
        if (PatchProxy.applyVoid(null, this, DeviceRefluxManager::class.java, "1")) {
            return
        }
        // pendingUri is not cleared, so each call repeats the passback request for it.
        pendingUri?.let { fetchPassbackAd(it) } ?: return
    }

    /**
     * 携带passbackToken时请求回传的开屏广告
     */
    @SuppressLint("CheckResult")
    fun fetchPassbackAd(data: Uri) {
        if (PatchProxy.applyVoidOneRefs(data, this, DeviceRefluxManager::class.java, "3")) {
            return
        }
        val token = data.getQueryParameter("passbackToken")
        // An empty or missing token sends nothing; the empty error handler keeps a failed request
        // from reaching RxJava's default error path.
        if (!token.isNullOrEmpty()) {
            // 只需发起请求，结果不做处理
            NetworkClient.getInstance().apiService
                .getPassbackToken(token)
                .subscribeOn(RxSchedulers.io)
                .observeOn(RxSchedulers.main)
                .subscribe({ }, { })
        }
    }

    @SuppressLint("CheckResult")
    fun initDeviceReflux(deeplink: String): Boolean {
        val result = PatchProxy.applyOneRefs(deeplink, this, DeviceRefluxManager::class.java, "4")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        // Set before the time check, so a throttled call still blocks later routing.
        hasRouted = true
        val sp = AppPreferences.getInstance()
        val lastRequestTime =  sp.getLong(REQUEST_TIME_KEY, -1)
        val now = System.currentTimeMillis()
        // Example: a stored time of 1,000,000 ms and a current time of 2,000,000 ms give 1,000,000
        // < 1,800,000, so no request is sent; the default of -1 lets the first request through.
        if (now - lastRequestTime < 30 * 60 * 1000L) {
            // 半小时请求一次
            return false
        }

        ModuleLogger.log(
            Logger2.ImLogger,
            "DeviceRefluxManager",
            "initDeviceReflux start lastRequestTime:$lastRequestTime  currentTimeMillis:$now"
        )

        var map: MutableMap<String, Any> = HashMap()
        // An empty deeplink sends an empty map.
        if (!TextUtils.isEmpty(deeplink)) {
            map["deeplink"] = deeplink
        }

        NetworkClient.getInstance().apiService
            .activateDevice(map)
            .subscribeOn(RxSchedulers.io)
            .observeOn(RxSchedulers.main)
            .subscribe(
                { config ->
                    handleRefluxModel(now, config)
                },
                { })
        // True means the request was started, not that it succeeded.
        return true
    }

    fun route(data: Uri?): Boolean {
        val result = PatchProxy.applyOneRefs(data, this, DeviceRefluxManager::class.java, "2")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        if (data == null) {
            return false
        }
        // Runs before the hasRouted check, so the passback request fires on every non-null call,
        // repeated or not.
        fetchPassbackAd(data)

        /** 避免多次调用**/
        if (hasRouted) {
            return false
        }
        hasRouted = true
        val schema = data.scheme
        val host = data.host
        val path = data.path
        val from = data.getQueryParameter("from")
        val source = data.getQueryParameter("source")
        ModuleLogger.log(
            Logger2.ImLogger,
            "DeviceRefluxManager",
            "route  data:" + data + "  schema：" + schema + "  host:" + host + "  path:" + path
        )

        // Only ad-sourced links trigger activation; other links return false but still count as
        // routed.
        if (source == "ad") {
            val deeplink = data.toString()
            return initDeviceReflux(deeplink)
        }
        return false
    }

    private fun handleRefluxModel(currentTime: Long, config: DeepLinkModel) {
        if (PatchProxy.isSupport2(DeviceRefluxManager::class.java, "7")) {
            val result = PatchProxy.applyTwoRefsWithListener(
                currentTime,
                config,
                null,
                DeviceRefluxManager::class.java,
                "7"
            )
            if (result != PatchProxyResult::class.java) {
                return
            }
        }
        val sp = AppPreferences.getInstance()
        // Stored only when a response arrives, so a failed request does not start the
        // thirty-minute wait.
        sp.putLong(REQUEST_TIME_KEY, currentTime)
        ModuleLogger.log(
            Logger2.ImLogger,
            "DeviceRefluxManager",
            "applink  initDeviceReflux config:" + config.toJson() + "  isHomeActivityCreated:" + HisenseApplication.getMainModule().isActivityShown()
        )
        if (!TextUtils.isEmpty(config.deeplink)) {
            // When the main module's activity is shown, the link opens at once through the app
            // router and is dropped if no top activity exists; otherwise it is parsed into
            // DeepLinkState for later reads.
            if (HisenseApplication.getMainModule().isActivityShown()) {
                val currentActivity = HisenseActivityManager.getTopActivity()
                if (currentActivity == null) {
                    PatchProxy.onMethodExit(DeviceRefluxManager::class.java, "7")
                    return
                }
                ServiceLocator.route("hisense://app/link")
                    .withParam("router_request_build_uri", config.deeplink).start(currentActivity)
            } else {
                config.deeplink?.let {
                    DeepLinkState.parseDeeplink(it)
                }
            }
        }
        PatchProxy.onMethodExit(DeviceRefluxManager::class.java, "7")
    }

    const val REQUEST_TIME_KEY = "DEVICE_REFLUX_REQUEST_TIME_KEY";

}
