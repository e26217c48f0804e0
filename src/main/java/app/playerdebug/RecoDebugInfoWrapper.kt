/*
 * Wraps a recommendation debug-info implementation that is loaded by class name from PluginHost's
 * class loader. The constructor attempts the load, and loadImpl may be called again until loaded
 * is true. Every method first offers the call to PatchProxy and returns early when it is handled.
 * Otherwise the method forwards to impl, so all rendering, resetting and listener calls are
 * silently dropped while impl is null.
 */
package app.playerdebug

import android.view.View
import app.plugin.PluginHost
import com.kwai.player.debuginfo.IRecoDebugInfo
import com.kwai.player.debuginfo.OnPluginReportListener
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

/**
 *
 * @see 加载 reco-debug-tools 插件中实现
 */
class RecoDebugInfoWrapper : IRecoDebugInfo {
    private var loaded = false
    private var impl: IRecoDebugInfo? = null

    init {
        loadImpl()
    }

    fun loadImpl() {
        if (PatchProxy.applyVoid(null, this, RecoDebugInfoWrapper::class.java, "1")) {
            return
        }
        try {
            if (loaded) {
                return
            }
            // When classLoader() returns null, the let block is skipped and loaded stays false. An
            // exception from loading, instantiating or casting is caught below with the same
            // result.
            PluginHost.instance.classLoader()?.let {
                val clazz = it.loadClass("com.kwai.video.reco_debug_tools.plugin.RecoDebugInfoImpl")
                impl = clazz.newInstance() as IRecoDebugInfo
                loaded = true
            }

        } catch (e: Exception) {
            "load or new " + "com.kwai.video.hodor_debug_tools.debuginfo.plugin.HodorDebugInfoWrapperImpl" + " occur some exception ! :( "
            e.printStackTrace()
        }
    }

    /**
     * isLoaded reports whether an implementation instance exists, which the forwarding methods
     * never signal themselves.
     */
    fun isLoaded(): Boolean {
        return loaded
    }

    override fun getRecoView(): View? {
        val patchResult = PatchProxy.apply(null, this, RecoDebugInfoWrapper::class.java, "2")
        if (patchResult != PatchProxyResult::class.java) {
            // A result other than the PatchProxyResult class sentinel is a patch's value and is
            // returned in place of impl's view.
            return patchResult as View?
        }
        return impl?.recoView
    }

    override fun reset() {
        if (PatchProxy.applyVoid(null, this, RecoDebugInfoWrapper::class.java, "3")) {
            return
        }
        impl?.reset()
    }

    override fun render(debugInfo: MutableMap<Any?, Any?>?, size: Int) {
        // The two render overloads, renderErrorMsg and renderExtraInfo share this shape. They
        // check isSupport before the two-argument patch lookup, then pass the map or text and size
        // to impl unchanged.
        if (PatchProxy.isSupport(RecoDebugInfoWrapper::class.java) &&
            PatchProxy.applyVoidTwoRefs(debugInfo, size , this, RecoDebugInfoWrapper::class.java, "4")) {
            return
        }
        impl?.render(debugInfo, size)
    }

    override fun render(strDebugInfo: String?, size: Int) {
        if (PatchProxy.isSupport(RecoDebugInfoWrapper::class.java) &&
            PatchProxy.applyVoidTwoRefs(strDebugInfo, size , this, RecoDebugInfoWrapper::class.java, "5")) {
            return
        }
        impl?.render(strDebugInfo, size)
    }

    override fun renderErrorMsg(strErrorMsg: String?, size: Int) {
        if (PatchProxy.isSupport(RecoDebugInfoWrapper::class.java) &&
            PatchProxy.applyVoidTwoRefs(strErrorMsg, size , this, RecoDebugInfoWrapper::class.java, "6")) {
            return
        }
        impl?.renderErrorMsg(strErrorMsg, size)
    }

    override fun renderExtraInfo(strExtraInfo: String?, size: Int) {
        if (PatchProxy.isSupport(RecoDebugInfoWrapper::class.java) &&
            PatchProxy.applyVoidTwoRefs(strExtraInfo, size , this, RecoDebugInfoWrapper::class.java, "7")) {
            return
        }
        impl?.renderExtraInfo(strExtraInfo, size)
    }

    override fun setReportListener(onPluginReportListener: OnPluginReportListener?) {
        // The listener is handed straight to impl, so setting it before the plugin loads has no
        // effect.
        if (PatchProxy.applyVoidOneRefs(onPluginReportListener, this, RecoDebugInfoWrapper::class.java, "8")) {
            return
        }
        impl?.setReportListener(onPluginReportListener)
    }
}
