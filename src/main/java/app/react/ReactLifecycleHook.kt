/*
 * Callbacks for a React host. Init and destroy receive the ReactApplicationContext, while attach
 * and detach receive the root view together with its KrnContext.
 */
package app.react

import app.krn.context.KrnContext
import com.facebook.react.ReactRootView
import com.facebook.react.bridge.ReactApplicationContext

interface ReactLifecycleHook {

    fun onInit(reactApplicationContext: ReactApplicationContext)

    fun onDestroy(reactApplicationContext: ReactApplicationContext)

    fun onAttach(reactRootView: ReactRootView, krnContext: KrnContext)

    fun onDetach(reactRootView: ReactRootView, krnContext: KrnContext)

}
