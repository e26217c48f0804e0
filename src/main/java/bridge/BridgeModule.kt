package bridge

import android.app.Activity
import android.content.Context

/**
 * A module that pages call by method name. The render host hands it the page's context;
 * handleMethod answers a call with its result, or through the callback.
 */
abstract class BridgeModule : RenderComponentCallback {

    var context: Context? = null

    val activity: Activity?
        get() = context as? Activity

    abstract fun handleMethod(method: String, param: String?, callback: ((Any) -> Unit)?): Any?
}
