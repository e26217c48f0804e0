/*
 * An immutable holder for a stored web response: status, reason, headers, body stream and the
 * cache type it came from.
 */
package app.webcache

import java.io.ByteArrayInputStream

class CachedResponse(
    val mimeType: String?,
    val encoding: String?,
    val statusCode: Int,
    val reasonPhase: String,
    val headers: Map<String, String>,
    val data: ByteArrayInputStream,
    val cacheType: String

)
