/*
 * Base for objects exposed to web page scripts, holding the Context and KwaiWebView only through
 * weak references so the bridge does not keep a closed page or its activity reachable. The context
 * and webView getters dereference those references and may return null once either target is
 * collected. isAvailable combines both checks with the activity state. Each accessor and setter
 * first offers the call to PatchProxy, and when PatchProxy handles the call, its result replaces
 * the normal body.
 */
package com.kwai.sun.hisense.ui.webView

import android.app.Activity
import android.content.Context
import androidx.annotation.Keep
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.velbeno.drabelia.webview.KwaiWebView
import java.io.Serializable
import java.lang.ref.WeakReference

@Keep
abstract class JsBridgeInterface(context: Context, webView: KwaiWebView) :
        Serializable {
    /**
     * Subclasses may override or replace the reference; the setter skips the assignment when
     * PatchProxy handles it.
     */
    open var contextReference: WeakReference<Context> =
            WeakReference<Context>(context)
        set(value) {
            if (PatchProxy.applyVoidOneRefs(
                            value, this,
                            JsBridgeInterface::class.java, "1"
                    )
            ) return
            field = value
        }

    /**
     * get context
     *
     * @return Context
     */
    val context: Context?
        get() {
            val patchResult =
                    PatchProxy.apply(null, this, JsBridgeInterface::class.java, "3")
            if (patchResult != PatchProxyResult::class.java) {
                return patchResult as Context?
            }
            return contextReference.get()
        }

    open var webViewReference: WeakReference<KwaiWebView> =
            WeakReference<KwaiWebView>(webView)
        set(value) {
            if (PatchProxy.applyVoidOneRefs(
                            value, this,
                            JsBridgeInterface::class.java, "2"
                    )
            ) return
            field = value
        }

    /**
     * get WebView
     *
     * @return WebView
     */
    val webView: KwaiWebView?
        get() {
            val patchResult =
                    PatchProxy.apply(null, this, JsBridgeInterface::class.java, "4")
            if (patchResult != PatchProxyResult::class.java) {
                return patchResult as KwaiWebView?
            }
            return webViewReference.get()
        }

    val isAvailable: Boolean
        get() {
            val patchResult =
                    PatchProxy.apply(null, this, JsBridgeInterface::class.java, "5")
            if (patchResult != PatchProxyResult::class.java) {
                return (patchResult as Boolean)
            }
            val context: Context? = contextReference.get()
            val webView: KwaiWebView? = webViewReference.get()
            // Both targets must still exist, and an Activity context must not be finishing; for
            // example, an Application context with a live view counts as available.
            return context != null && webView != null
                    && (context !is Activity || !context.isFinishing)
        }
}
