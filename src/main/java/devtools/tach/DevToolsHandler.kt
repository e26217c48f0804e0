/*
 * Implements the DebugBundleManager hooks for development use. It picks the host to load a bundle
 * from, reports debug mode and hands bundle fetching to TKTest. After a bundle is unloaded, it can
 * show the bundle's info or block the thread to simulate a hang. Every method first asks
 * PatchProxy, and any result other than the PatchProxyResult class object is used in place of the
 * method's own work.
 */
package devtools.tach

import android.net.Uri
import android.os.SystemClock
import android.widget.Toast
import app.zalnedex.container.DebugBundleManager
import app.zalnedex.container.DebugBundleManager.FinishCallback
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import com.kuaishou.commercial.tach.env.TKTest
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import valtevex.AppEnvironment

class DevToolsHandler : DebugBundleManager() {

    override fun resolveBundlePath(url: String?): String {
        val patchResult = PatchProxy.applyOneRefs(url, this, DevToolsHandler::class.java, "3")
        if (patchResult !== PatchProxyResult::class.java) {
            return patchResult as String
        }
        // The bundleIp query parameter wins. If it is missing or empty, or the URL fails to parse,
        // the configured localSeverIP is used instead, and the !! throws if that is null.
        return try {
            val uri = Uri.parse(url)
            val queryParameter = uri.getQueryParameter("bundleIp")
            if (queryParameter.isNullOrEmpty()) {
                AppEnvironment.getInstance().localSeverIP!!
            } else {
                queryParameter
            }
        } catch (e: Exception) {
            AppEnvironment.getInstance().localSeverIP!!
        }
    }

    @Deprecated("")
    override fun isDebugMode(): Boolean {
        val patchResult = PatchProxy.apply(null, this, DevToolsHandler::class.java, "1")
        if (patchResult !== PatchProxyResult::class.java) {
            return patchResult as Boolean
        }
        return AppEnvironment.getInstance().isDevModeEnabled
    }

    override fun fetchBundle(ip: String, bundleId: String, callback: FinishCallback) {
        if (PatchProxy.applyVoidThreeRefs(ip, bundleId, callback, this, DevToolsHandler::class.java, "2")) {
            return
        }
        TKTest.fetchBundleInfo(ip, bundleId, TkTestFinishListener(callback))
    }

    override fun unloadBundle(jsInfo: String) {
        if (PatchProxy.applyVoidOneRefs(jsInfo, this, DevToolsHandler::class.java, "4")) {
            return
        }
        if (AppEnvironment.getInstance().isVersionToastEnabled && HisenseActivityManager
                .getTopActivity() != null
        ) {
            ToastUtil.showToast(jsInfo)
        }
        // When ANR mocking is on, a short toast is shown on the top activity if there is one, and
        // the calling thread is then blocked for 15000 ms.
        if (AppEnvironment.getInstance().isAnrMockEnabled) {
            val activity = HisenseActivityManager.getTopActivity()
            if (activity != null) Toast.makeText(activity, "触摸屏幕后，即将出现ANR", 0).show()
            SystemClock.sleep(1000 * 15.toLong())
        }
    }

    /**
     * Adapts TKTest's listener to FinishCallback. The Boolean result is dropped, so
     * callback.onFinish runs on success and failure alike.
     */
    class TkTestFinishListener(private val callback: FinishCallback) : TKTest.TKTestListener {
        override fun onFinish(result: Boolean) {
            if (PatchProxy.isSupport(TkTestFinishListener::class.java) &&
                PatchProxy.applyVoidOneRefs(result, this, TkTestFinishListener::class.java, "1")
            ) {
                return
            }
            callback.onFinish()
        }
    }
}
