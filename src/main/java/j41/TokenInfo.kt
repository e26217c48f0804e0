/*
 * Serializable mutable record pairing a task id with its token and URL; every field defaults to an
 * empty string.
 */
package j41

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.kwai.kmp.framework.common.intf.upload.model.KMPUploaderTokenInfo")
data class TokenInfo(
    var taskId: String = "",
    var token: String = "",
    var url: String = ""
) {
    /**
     * The printed name is the long prefixed form rather than the Kotlin class name.
     */
    override fun toString(): String =
        "KMPUploaderTokenInfo(taskId=" + taskId + ", token=" + token + ", url=" + url + ")"
}
