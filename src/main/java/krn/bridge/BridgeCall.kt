/*
 * Read-only holder for one reflective bridge call: the receiver, the Method and its arguments, a
 * callback, and a weak reference to the KrnContext so a pending call does not keep that context
 * reachable. getTarget returns the args constructor value, getModuleName returns target, and
 * getArgs returns args2.
 */
package krn.bridge

import app.krn.context.KrnContext
import java.lang.ref.WeakReference
import java.lang.reflect.Method

class BridgeCall(
    private val args: Any?,
    private val target: String?,
    private val methodName: String?,
    private val method: Method,
    private val args2: Array<Any>?,
    private val callback: Any?,
    private val krnContextRef: WeakReference<KrnContext?>
) {
    fun getArgs(): Array<Any>? {
        return args2
    }

    fun getTarget(): Any? {
        return args
    }

    fun getCallback(): Any? {
        return callback
    }

    fun getKrnContextRef(): WeakReference<KrnContext?> {
        return krnContextRef
    }

    fun getMethod(): Method {
        return method
    }

    fun getMethodName(): String? {
        return methodName
    }

    fun getModuleName(): String? {
        return target
    }
}
