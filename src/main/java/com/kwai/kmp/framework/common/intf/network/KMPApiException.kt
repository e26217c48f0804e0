/*
 * Carries the error code, message and raw body of a failed API request.
 */
package com.kwai.kmp.framework.common.intf.network

class KMPApiException(
    val code: Int,
    override val message: String,
    val body: String
) : Exception(
    "API error code: $code, message: $message, body: $body"
)
