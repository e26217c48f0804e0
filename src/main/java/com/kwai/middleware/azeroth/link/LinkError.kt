package com.kwai.middleware.azeroth.link

/**
 * The exception to error map to Link error code.
 */
class LinkError constructor(val errorCode: Int = ERROR_UNKNOWN,
                            val errorMessage: String? = "none") : Exception() {
    /**
     * getMessage returns the toString text, so logs show the code and the message together.
     */
    override val message: String?
        get() = toString()

    /**
     * For example, LinkError(0xa, "x") gives "[Azeroth Link Error] 10 - x", since the code prints
     * in decimal; an explicit null message prints as "null".
     */
    override fun toString(): String {
        return "[Azeroth Link Error] $errorCode - $errorMessage"
    }

    /**
     * NO_ERROR is 0 and ERROR_UNKNOWN, the constructor default, is -1; specific errors run from
     * 0x1 to 0xe.
     */
    companion object {
        /**
         * link 正常状态码：连接正常
         */
        const val NO_ERROR: Int = 0x0

        /**
         * link 异常状态码：未知异常
         */
        const val ERROR_UNKNOWN: Int = -1

        /**
         * link 异常状态码：连续重连失败中断长连接
         */
        const val ERROR_SHUT_DOWN: Int = 0x1

        /**
         * link 异常状态码：服务端缓存过期
         */
        const val ERROR_CACHE_TIMEOUT: Int = 0x2

        /**
         * link 异常状态码：send/recv 传输超时
         */
        const val ERROR_TRANSFER_TIMEOUT: Int = 0x3

        /**
         * link 异常状态码：网络断开
         */
        const val ERROR_NETWORK_BROKEN: Int = 0x4

        /**
         * link 异常状态码：主动停止长连接（超出使用范围，logout 时触发）
         */
        const val ERROR_CANCELLED: Int = 0x5

        /**
         * link 异常状态码：主动登出
         */
        const val ERROR_LOGOUT: Int = 0x6

        /**
         * link 异常状态码：登录态无效
         */
        const val ERROR_INVALID_ACCOUNT: Int = 0x7

        /**
         * link 异常状态码：登录态过期
         */
        const val ERROR_TOKEN_EXPIRED: Int = 0x8

        /**
         * link 异常状态码：找不到接入点
         */
        const val ERROR_NO_ACCESS_POINTS_FOUND: Int = 0x9

        /**
         * link 异常状态码：接入点已耗尽
         */
        const val ERROR_OUT_OF_ACCESS_POINTS: Int = 0xa

        /**
         * link 异常状态码：无效长连接请求：通道中请求包含 link 专用字段
         */
        const val ERROR_INVALID_REQUEST: Int = 0xb

        /**
         * link 异常状态码：协议包异常（如：错误的包结构或语义）
         */
        const val ERROR_PROTOCOL: Int = 0xc

        /**
         * link 异常状态码：设备网络不可用
         */
        const val ERROR_NO_NETWORK: Int = 0xd

        /**
         * link 异常状态码：重连间隔内收到重连请求
         */
        const val ERROR_INTERVAL: Int = 0xe
    }
}
