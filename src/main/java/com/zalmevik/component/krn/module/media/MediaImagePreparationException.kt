/*
 * Checked exception whose MediaImageErrorCode the media bridge forwards to callers.
 */
package com.zalmevik.component.krn.module.media

internal class MediaImagePreparationException(
    val code: MediaImageErrorCode,
    message: String,
    cause: Throwable? = null,
) : Exception(message, cause)
