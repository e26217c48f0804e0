/*
 * Exception whose message is required and non-null, overriding the base message property.
 */
package com.zalmevik.feed.main.barrage.component.download.download

class HttpDownloadException(override val message: String): Exception(message) {
}
