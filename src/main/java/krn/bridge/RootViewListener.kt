/*
 * Callbacks for a KrnContext becoming ready or released, and for a KrnReactRootView being attached
 * with its context or detached.
 */
package krn.bridge

import app.krn.context.KrnContext
import com.kuaishou.krn.widget.react.KrnReactRootView

interface RootViewListener {
    fun onContextReady(krnContext: KrnContext)
    fun onContextReleased(krnContext: KrnContext)
    fun onRootViewAttached(krnContext: KrnContext, root: KrnReactRootView)
    fun onRootViewDetached(root: KrnReactRootView)
}
