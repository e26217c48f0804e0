/*
 * Enumerates barrage download failure codes, each with a default English message that callers may
 * pass on as error text.
 */
package com.kwai.barrage.module.feed.barrage.downloader.request

/**
 *  description： 弹幕素材请求错误码
 *
 */

enum class BarrageDownError(var message: String) {
    THREAD_HAS_SHUT_DOWN(message = "thread pool is quit"),
    DOWN_REQUEST_FAIL(message = "download fail"),
    NOT_ENOUGH_DISK(message = "sdcard is full"),
    MD5_NOT_EQUAL(message = "the file md5 is not right"),
    DOWN_CANCEL(message = "download is canceled");

}
