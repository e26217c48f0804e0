/*
 * Callback handle that converts a resolve or reject value with toJsonValue and forwards it to
 * optional Kotlin lambdas. A handle whose id equals INVALID_ID reports itself invalid.
 */
package bridge5

import render.module.CallbackHandle
import org.json.JSONException
import util.toJsonValue

class BridgeCallback(
    private val callId: String,
    private val resolveCallback: ((Any?) -> Unit)?,
    private val rejectCallback: ((Any?) -> Unit)?
) : CallbackHandle {

    override fun isValid(): Boolean {
        return callId != INVALID_ID
    }

    override fun getCallbackId(): String {
        return callId;
    }

    @Throws(JSONException::class)
    override fun resolve(resolveParam: Any?) {
        // A null result is passed on as null without conversion, and nothing is invoked when the
        // lambda is absent.
        resolveCallback?.invoke(resolveParam?.toJsonValue())
    }

    @Throws(JSONException::class)
    override fun reject(rejectParam: Any?) {
        rejectCallback?.invoke(rejectParam?.toJsonValue())
    }

    companion object {
        const val INVALID_ID = "-1";
    }
}
