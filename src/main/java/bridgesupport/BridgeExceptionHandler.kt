package bridgesupport

import android.util.Log
import app.bridge.error.ErrorHandler
import bridge.context.BridgeRequestContext

/**
 * The app's handler of bridge errors: logs each with its call and code, and takes it as handled,
 * so the caller's callback hears of it.
 */
class BridgeExceptionHandler : ErrorHandler {
    override fun handleError(context: BridgeRequestContext, errorCode: Int, exception: Exception): Boolean {
        Log.e(TAG, "bridge ${context.nameSpace}.${context.methodName} failed with $errorCode", exception)
        return true
    }

    companion object {
        private const val TAG = "BridgeCenter-Error"
    }
}
