/*
 * Describes an upload endpoint as protocol, host and port, serializable with
 * kotlinx.serialization; instances are compared, hashed and printed by all three values, so equal
 * endpoints match each other as map or set keys.
 */
package com.kwai.kmp.framework.common.intf.upload.model

import kotlinx.serialization.Serializable

/**
 * Describe: KMPUploader支持的上传连接点描述
 */
@Serializable
class KMPUploaderPoint(
        /**
         * 连接点协议
         */
        var protocol: String = "",
        /**
         * 连接地址
         */
        var host: String = "",
        /**
         * 端口号
         */
        var port: Short = 0,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KMPUploaderPoint) return false
        if (protocol != other.protocol) return false
        if (host != other.host) return false
        return port == other.port
    }

    override fun hashCode(): Int {
        var result = protocol.hashCode()
        result = 31 * result + host.hashCode()
        // The Short port widens to Int here; for example, a combined protocol and host hash of 0
        // with port 443 gives 443.
        result = 31 * result + port
        return result
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("KMPUploaderPoint(")
        sb.append("protocol=").append(protocol).append(", ")
        sb.append("host=").append(host).append(", ")
        sb.append("port=").append(port).append(")")
        return sb.toString()
    }
}
