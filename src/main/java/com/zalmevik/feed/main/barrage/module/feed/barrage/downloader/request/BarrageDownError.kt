/*
 * Lists the kinds of barrage download failure, each with a short English message.
 */
package com.zalmevik.feed.main.barrage.module.feed.barrage.downloader.request

/**
 * Because message is a var on shared enum constants, reassigning it changes the text for every
 * user of that constant.
 */
enum class BarrageDownError(var message: String) {
    /**
     * 线程池已关闭
     */
    THREAD_HAS_SHUT_DOWN("thread pool is quit"),

    /**
     * 下载异常
     */
    DOWN_REQUEST_FAIL("download fail"),

    /**
     * 没有空间
     */
    NOT_ENOUGH_DISK("sdcard is full"),

    /**
     * md5 校验不一致
     */
    MD5_NOT_EQUAL("the file md5 is not right"),

    /**
     * 取消下载
     */
    DOWN_CANCEL("download is canceled")
}
