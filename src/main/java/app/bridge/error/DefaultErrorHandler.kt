/*
 * Resolves bridge errors. The first exception is kept on the request context. The exception is
 * rethrown unless a bridge config exists with debug set to false; otherwise the configured
 * exception handler decides the result, defaulting to true. A non-sentinel PatchProxy result
 * short-circuits either method.
 */
package app.bridge.error

import bridge.context.BridgeRequestContext
import com.kwai.bridge.BridgeCenter
import com.kwai.bridge.exception.ErrorCode
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

object DefaultErrorHandler {
  fun handleError(context: BridgeRequestContext, @ErrorCode errorCode: Int, exception: Exception): Boolean {
    if (PatchProxy.isSupport(DefaultErrorHandler::class.java)) {
      val result: Any? = PatchProxy.applyThreeRefs(context, Integer.valueOf(errorCode), exception, this, DefaultErrorHandler::class.java, "1")
      if (result !== PatchProxyResult::class.java) {
        return result as Boolean
      }
    }
    // Only the first error is recorded, so later errors on the same request do not overwrite it.
    if (context.error == null) {
      context.error = exception
    }

    // A missing config or a null debug flag both count as debug here, so the exception propagates.
    if (BridgeCenter.config?.debug != false) {
      throw exception
    }

    return BridgeCenter.config?.exceptionHandler?.handleError(context, errorCode, exception) ?: true
  }

  fun handleException(exception: Exception): Boolean {

    val result: Any? = PatchProxy.applyOneRefs(exception, this, DefaultErrorHandler::class.java, "2")
    if (result !== PatchProxyResult::class.java) {
      return result as Boolean
    } else {
      // The non-null assertion throws if no bridge config has been set.
      val parent = BridgeCenter.config!!.globalContext

      // Builds a context with no request, empty strings and code -1, so errors raised outside a
      // bridge call follow the same path.
      return handleError(BridgeRequestContext(null, parent, "", "", ""), -1, exception)
    }
  }
}
