package com.kwai.yoda.kernel

/**
 * 用于 YodaV2 的异常定义和封装
 *
 * @property resultCode 错误码
 */
class YodaException(val resultCode: Int, override val message: String) : Exception(message) {
    /**
     * A missing cause prints as "null", e.g. "YodaException [1] - msg - null".
     */
    override fun toString(): String =
        "YodaException [$resultCode] - $message - $cause"
}
