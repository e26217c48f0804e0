package com.kwai.bridge.exception

import android.os.Bundle

/**
 * Represent the exception to be thrown during the Bridge Invoke, carrying an error code, an
 * optional error message and optional extra data.
 *
 * @param errorCode The error code
 * @param errorMessage An optional error message
 * @param cause An optional underlying exception
 * @param extra Optional extra data
 * @constructor Create [BridgeInvokeException]
 */
class BridgeInvokeException(
        val errorCode: Int,
        val errorMessage: String? = null,
        cause: Exception? = null,
        val extra: Bundle? = null) : RuntimeException(cause)
