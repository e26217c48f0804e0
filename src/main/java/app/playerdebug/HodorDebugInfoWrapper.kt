/*
 * Forwards the Hodor debug-info API to an implementation class that is loaded by name through
 * PluginHost's class loader. The constructor tries the load once, and loadImpl does nothing after
 * loaded becomes true. Every method first lets PatchProxy take the call, then delegates to impl.
 * While impl is null, each call is a no-op and getHodorView returns null.
 */
package app.playerdebug

import android.view.View
import app.plugin.PluginHost
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.video.hodor.debuginfo.HodorDebugInfoWrapperApi
import kotlin.jvm.JvmField

/**
 *
 * @see 在 hodor_debug_tools中实现
 */

class HodorDebugInfoWrapper : HodorDebugInfoWrapperApi {
    @JvmField
    var loaded = false
    private var impl: HodorDebugInfoWrapperApi? = null

    init {
        loadImpl()
    }

    fun loadImpl() {
        if (PatchProxy.applyVoid(null, this, HodorDebugInfoWrapper::class.java, "1")) {
            return
        }
        try {
            if (loaded) {
                return
            }
            // A null class loader leaves loaded false, so a later loadImpl call can try again.
            PluginHost.instance.classLoader()?.let {
                val clazz = it.loadClass("com.kwai.video.hodor_debug_tools.debuginfo.plugin.HodorDebugInfoWrapperImpl")
                impl = clazz.newInstance() as HodorDebugInfoWrapperApi
                loaded = true
            }

        } catch (e: Exception) {
            "load or new " + "com.kwai.video.hodor_debug_tools.debuginfo.plugin.HodorDebugInfoWrapperImpl" + " occur some exception ! :( "
            e.printStackTrace()
        }
    }

    override fun getHodorView(): View? {
        val patchResult = PatchProxy.apply(null, this, HodorDebugInfoWrapper::class.java, "2")
        // Any result other than the PatchProxyResult class sentinel comes from a patch and is
        // returned in place of impl's view.
        if (patchResult != PatchProxyResult::class.java) {
            return patchResult as View?
        }
        return impl?.hodorView
    }

    override fun startTimer() {
        if (PatchProxy.applyVoid(null, this, HodorDebugInfoWrapper::class.java, "3")) {
            return
        }
        impl?.startTimer()
    }

    override fun startTimer(delayMs: Int) {
        if (PatchProxy.isSupport(HodorDebugInfoWrapper::class.java) &&
            PatchProxy.applyVoidOneRefs(delayMs, this, HodorDebugInfoWrapper::class.java, "4")) {
            return
        }
        impl?.startTimer(delayMs)
    }

    override fun stopTimer() {
        if (PatchProxy.applyVoid(null, this, HodorDebugInfoWrapper::class.java, "5")) {
            return
        }
        impl?.stopTimer()
    }
}
