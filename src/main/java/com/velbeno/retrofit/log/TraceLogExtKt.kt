/*
 * Builds a trace string from the request's encoded path, a trace key and its X-REQUESTID header,
 * or an empty string if the header is missing.
 */
@file:JvmName("TraceLogExtKt")

package com.velbeno.retrofit.log

import okhttp3.Request

/**
 * Description: 请求追踪扩展方法
 */

fun Request.buildTraceLog(traceKey: String): String {
    try {
        val sequenceId = this.getSequenceId() ?: return ""
        return "${url.encodedPath}?trace=$traceKey" + "&sequenceId=$sequenceId"
    } catch (e: Throwable) {
        return ""
    }
}

fun Request.getSequenceId(): String? {
    return header("X-REQUESTID")
}
