/*
 * Contract for a pluggable handler that decides the result of a bridge error.
 */
package app.bridge.error

import com.kwai.bridge.exception.ErrorCode
import bridge.context.BridgeRequestContext

interface ErrorHandler {
  fun handleError(context: BridgeRequestContext, @ErrorCode errorCode: Int, exception: Exception): Boolean
}
