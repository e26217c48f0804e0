/*
 * Wraps a player debug-info implementation that is loaded by class name from PluginHost's class
 * loader. The implementation is created once in the constructor, and loadImpl can retry until
 * loaded is true. Each API method first lets PatchProxy handle the call, then forwards its
 * arguments unchanged to impl. A missing or failed plugin leaves impl null, which turns each
 * forward into a no-op and makes getPlayerView return null.
 */
package app.playerdebug

import android.view.View
import app.plugin.PluginHost
import com.kwai.player.debuginfo.KwaiPlayerDebugInfoProvider
import com.kwai.player.debuginfo.OnPluginReportListener
import com.kwai.player.debuginfo.PlayerDebugInfoWrapperApi
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

/**
 * @see 在 kwaiplayer_debug_tools中实现
 */
class PlayerDebugInfoWrapper : PlayerDebugInfoWrapperApi {
    private var loaded = false
    private var impl: PlayerDebugInfoWrapperApi? = null

    init {
        loadImpl()
    }

    /**
     * Without a patch result, the try expression's value is returned. That value is Unit when
     * already loaded, after a successful load and after a caught exception, and null only when
     * classLoader() returns null.
     */
    fun loadImpl(): Unit? {
        val patchResult = PatchProxy.apply(null, this, PlayerDebugInfoWrapper::class.java, "1")
        if (patchResult != PatchProxyResult::class.java) {
            return patchResult as Unit?
        }
        return try {
            if (loaded) {
                return Unit
            }
            PluginHost.instance.classLoader()?.let {
                val clazz = it.loadClass("com.kwai.video.kwaiplayer_debug_tools.plugin.PlayerDebugInfoWrapperImpl")
                // loaded flips only after the instance is created and cast, so a failure at either
                // step leaves it false and allows a retry.
                impl = clazz.newInstance() as PlayerDebugInfoWrapperApi
                loaded = true
            }
        } catch (e: Exception) {
            "load or new " + "com.kwai.video.kwaiplayer_debug_tools.plugin.PlayerDebugInfoWrapperImpl" + " occur some exception ! :( "
            e.printStackTrace()
        }
    }

    fun isLoaded(): Boolean {
        return loaded
    }

    override fun getPlayerView(): View? {
        val patchResult = PatchProxy.apply(null, this, PlayerDebugInfoWrapper::class.java, "2")
        // A result other than the PatchProxyResult class sentinel came from a patch and replaces
        // impl's view.
        if (patchResult != PatchProxyResult::class.java) {
            return patchResult as View?
        }
        return impl?.playerView
    }

    override fun replaceExtraInfo(key: String?, type: String?, groupValue: Int) {
        // The isSupport check runs first, so the three-argument patch lookup is only attempted
        // when it reports true.
        if (PatchProxy.isSupport(PlayerDebugInfoWrapper::class.java) &&
            PatchProxy.applyVoidThreeRefs(key, type, groupValue, this, PlayerDebugInfoWrapper::class.java, "3")) {
            return
        }
        impl?.replaceExtraInfo(key, type, groupValue)
    }

    override fun setReportListener(listener: OnPluginReportListener?) {
        if (PatchProxy.applyVoidOneRefs(listener, this, PlayerDebugInfoWrapper::class.java, "4")) {
            return
        }
        impl?.setReportListener(listener)
    }

    override fun startMonitor(provider: KwaiPlayerDebugInfoProvider?) {
        if (PatchProxy.applyVoidOneRefs(provider, this, PlayerDebugInfoWrapper::class.java, "5")) {
            return
        }
        impl?.startMonitor(provider)
    }

    override fun stopMonitor() {
        if (PatchProxy.applyVoid(null, this, PlayerDebugInfoWrapper::class.java, "6")) {
            return
        }
        impl?.stopMonitor()
    }
}
