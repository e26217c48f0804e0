/*
 * Holds a serializable array of token entries and overrides equality, hashing and printing so they
 * work on the array's contents, since the default data-class versions of these would compare the
 * array by reference.
 */
package j41

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.kwai.kmp.framework.common.intf.upload.model.KMPUploaderPublishResponseData")
data class PublishResponseData(
    val tokenInfos: Array<TokenInfo> = arrayOf()
) {
    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as PublishResponseData
        return tokenInfos.contentEquals(other.tokenInfos)
    }

    /**
     * Built from element hashes, so it matches equals: two instances with equal entries in the
     * same order hash alike.
     */
    override fun hashCode(): Int = tokenInfos.contentHashCode()

    override fun toString(): String =
        "KMPUploaderPublishResponseData(tokenInfos=" + tokenInfos.contentToString() + ")"
}
