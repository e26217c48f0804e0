/*
 * Failure reasons for a barrage download, each carrying a short English message that describes the
 * cause.
 */
package com.zalmevik.features.feed.main.barrage.module.feed.barrage.downloader.request

enum class BarrageDownError(var message: String) {
    THREAD_HAS_SHUT_DOWN("thread pool is quit"),
    DOWN_REQUEST_FAIL("download fail"),
    NOT_ENOUGH_DISK("sdcard is full"),
    MD5_NOT_EQUAL("the file md5 is not right"),
    DOWN_CANCEL("download is canceled");

}
