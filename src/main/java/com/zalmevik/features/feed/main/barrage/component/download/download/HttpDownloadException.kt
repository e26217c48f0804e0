/*
 * Carries a download failure as an exception whose message is required and cannot be null.
 */
package com.zalmevik.features.feed.main.barrage.component.download.download

class HttpDownloadException (override val message: String) : Exception(message) {

}
