/*
 * Maps React lifecycle callbacks onto four fixed event names and broadcasts each with a null
 * payload through BridgeEventManager. Nothing is sent until registerListener runs, and each call
 * adds a new LifecycleListener instance as an observer. Context init and destroy go out through
 * the context's catalyst instance, while root-view attach and detach go out through the view's
 * Android context.
 */
package app.bridge4

import app.krn.context.KrnContext
import app.react.ReactLifecycleHook
import com.facebook.react.ReactRootView
import com.facebook.react.bridge.ReactApplicationContext
import com.kuaishou.krn.bridges.kds.event.BridgeEventManager
import com.kuaishou.krn.lifecycle.JSLifecycleManager
import com.kwai.robust.PatchProxy

object NativeLifecycleEvents {
    const val FOREGROUND_EVENT = "native_foreground"
    const val BACKGROUND_EVENT = "native_background"
    const val REENTRY_EVENT = "native_reentry"
    const val LEAVE_EVENT = "native_leave"

    fun registerListener() {
        if (PatchProxy.applyVoid(null, this, NativeLifecycleEvents::class.java, "1")) return
        JSLifecycleManager.addObserver(LifecycleListener())
    }

    class LifecycleListener : ReactLifecycleHook {

        override fun onInit(context: ReactApplicationContext) {
            if (PatchProxy.applyVoidOneRefs(context, this, LifecycleListener::class.java, "4")) {
                return
            }
            // Initializing the application context is reported as the foreground event, and
            // destroying it (below) as the background event.
            BridgeEventManager.instance.dispatchEventByCatalyst(context.catalystInstance, FOREGROUND_EVENT, null)
        }

        override fun onDestroy(context: ReactApplicationContext) {
            if (PatchProxy.applyVoidOneRefs(context, this, LifecycleListener::class.java, "3")) {
                return
            }
            BridgeEventManager.instance.dispatchEventByCatalyst(context.catalystInstance, BACKGROUND_EVENT, null)
        }

        override fun onAttach(view: ReactRootView, krnContext: KrnContext) {
            if (PatchProxy.applyVoidTwoRefs(view, krnContext, this, LifecycleListener::class.java, "1")) {
                return
            }
            // Attaching a root view is reported as re-entry, and detaching it (below) as leave.
            BridgeEventManager.instance.dispatchEventByContext(view.context, REENTRY_EVENT, null)
        }

        override fun onDetach(view: ReactRootView, krnContext: KrnContext) {
            if (PatchProxy.applyVoidTwoRefs(view, krnContext, this, LifecycleListener::class.java, "2")) {
                return
            }
            BridgeEventManager.instance.dispatchEventByContext(view.context, LEAVE_EVENT, null)
        }
    }
}
