/*
 * An abstract bridge that stores a native-method callback plus exception and status listeners, and
 * forwards context calls to a subclass's invokeNative as a method index and six arguments.
 * callContextMethod converts each non-null argument, trims or pads the list to six, and wraps the
 * native call in busy and idle notifications to the status listener. destroy clears the callback
 * and exception listener but leaves the status listener in place.
 */
package app.jalderel

import app.util.beforeContextCall
import app.util.fifthArg
import app.util.firstArg
import app.util.fourthArg
import app.util.listToJson
import app.util.mapToJson
import app.util.secondArg
import app.util.sixthArg
import app.util.thirdArg
import com.kwai.kcmp.core.render.android.context.IKotlinBridgeStatusListener
import com.kwai.kcmp.core.render.android.context.KuiklyRenderContextMethod
import com.kwai.kcmp.core.render.android.context.KuiklyRenderNativeMethod
import com.kwai.kcmp.core.render.android.exception.ErrorReason
import com.kwai.kcmp.core.render.android.exception.IKuiklyRenderExceptionListener
import org.json.JSONObject

abstract class BaseRenderBridge : JalderelRenderBridge {

    /**
     * Anyone can read this, but it is only assigned by setNativeMethodHandler and is reset to null
     * by destroy.
     */
    var callback: ((KuiklyRenderNativeMethod, List<Any?>) -> Any?)? = null
        private set

    private var exceptionListener: IKuiklyRenderExceptionListener? = null


    /**
     * Volatile, so a listener set on one thread is visible to callContextMethod running on
     * another.
     */
    @Volatile
    private var statusListener: IKotlinBridgeStatusListener? = null

    override fun setExceptionListener(listener: IKuiklyRenderExceptionListener?) {
        this.exceptionListener = listener
    }

    override fun destroy() {
        exceptionListener = null
        callback = null
    }

    override fun setNativeMethodHandler(callback: (KuiklyRenderNativeMethod, List<Any?>) -> Any?) {
        this.callback = callback
    }

    override fun callContextMethod(method: KuiklyRenderContextMethod, args: List<Any?>) {
        beforeContextCall()
        // Trim or pad the converted arguments to exactly MAX_ARG_COUNT entries
        val callbackArgs = args.map { arg ->
            arg?.let { convertArg(it) }
        }.let {
            // Example: eight arguments keep the first six, and two arguments get four nulls
            // appended. This way firstArg through sixthArg always find an index.
            if (it.size >= MAX_ARG_COUNT) {
                it.subList(0, MAX_ARG_COUNT)
            } else {
                val argsList = it.toMutableList()
                val missCount = MAX_ARG_COUNT - it.size
                for (i in 0 until missCount) {
                    argsList.add(null)
                }
                argsList
            }
        }
        statusListener?.onTransitionBridgeBusy()
        invokeNative(
            method.ordinal,
            firstArg(callbackArgs),
            secondArg(callbackArgs),
            thirdArg(callbackArgs),
            fourthArg(callbackArgs),
            fifthArg(callbackArgs),
            sixthArg(callbackArgs)
        )
        statusListener?.onTransitionBridgeIdle()
    }

    override fun setBridgeStatusListener(listener: IKotlinBridgeStatusListener) {
        statusListener = listener
    }

    protected fun reportException(throwable: Throwable, errorReason: ErrorReason) {
        exceptionListener?.onRenderException(throwable, errorReason)
    }

    // Maps, lists and JSON objects become JSON strings; arrays holding byte arrays pass through unchanged
    protected fun convertArg(arg: Any): Any {
        return if (arg is Map<*, *>) {
            val json = mapToJson(arg)
            json.toString()
        } else if (arg is List<*>) {
            listToJson(arg).toString()
        } else if (arg is JSONObject) {
            arg.toString()
        } else if (arg is Array<*>) {
            // Example: arrayOf("a", byteArrayOf(1)) stays an Array, while arrayOf("a", 1) becomes
            // a JSON array string.
            if (containsByteArray(arg)) {
                return arg
            }
            return listToJson(arg.toList() as List<Any>).toString()
        } else {
            // Strings, numbers and a bare ByteArray land here and pass through unchanged, because
            // ByteArray is not an Array<*>.
            return arg
        }
    }

    private fun containsByteArray(arr: Array<*>): Boolean {
        for (item in arr) {
            if (item is ByteArray) {
                return true
            }
        }
        return false
    }

    /**
     * Receives the ordinal and six converted arguments, with null in each slot that was not
     * supplied.
     */
    protected abstract fun invokeNative(
        methodIndex: Int,
        arg1: Any?,
        arg2: Any?,
        arg3: Any?,
        arg4: Any?,
        arg5: Any?,
        arg6: Any?
    )

    companion object {
        // Matches the six argument parameters of invokeNative.
        protected const val MAX_ARG_COUNT = 6
    }
}
