/*
 * Exception for download failures that keeps its message as a non-null property.
 */
package com.kwai.barrage.component.download.download

class HttpDownloadException(override val message: String) : Exception(message)
