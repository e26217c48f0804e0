/*
 * Serializable generic HTTP response that carries a status, a message, an optional server time and
 * a payload, exposed through Response2.
 */
package app.bridge9

import com.kwai.kmp.napi.generator.KNapiBindAllClass

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@KNapiBindAllClass
@Serializable
@SerialName("com.kwai.kmp.framework.common.intf.network.KmpHttpResponse")
data class KmpHttpResponse<T>(
  override val status: Int,
  override val message: String,
  val serverTime: Long? = null,
  override val data: T?
): Response2<T> {
  /**
   * Mirrors serverTime, so it is null whenever serverTime is null.
   */
  override val timestamp: Long?
    get() = serverTime
}
