/*
 * Builds a JsBridgeInterface for a web view by reflection. The requested class must expose a
 * public constructor taking a Context and a KwaiWebView, and that constructor is invoked with the
 * given pair.
 */
package jsbridge

import android.content.Context
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.ui.webView.JsBridgeInterface
import com.velbeno.drabelia.webview.KwaiWebView
import java.lang.reflect.Constructor

object JsBridgeFactory {
    fun createBridge(bridgeClass: Class<out JsBridgeInterface>?, context: Context?, view: KwaiWebView): JsBridgeInterface? {
        val result = PatchProxy.applyThreeRefs(bridgeClass, context, view, this, JsBridgeFactory::class.java, "1")
        // Any result other than the PatchProxyResult class object replaces the normal path and is
        // returned as the bridge.
        if (result != PatchProxyResult::class.java) return result as JsBridgeInterface?
        var jsBridgeInterface: JsBridgeInterface? = null
        // A null context or a null class yields null before any reflection is attempted.
        if (context == null) return null
        if (bridgeClass == null) {
            return null
        }
        try {
            val constructor: Constructor<out JsBridgeInterface> = bridgeClass.getConstructor(Context::class.java, KwaiWebView::class.java)
            jsBridgeInterface = constructor.newInstance(context, view) as JsBridgeInterface
        } catch (ignored: ClassNotFoundException) {
        }
        return jsBridgeInterface
    }
}
