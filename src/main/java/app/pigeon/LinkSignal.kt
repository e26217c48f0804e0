/*
 * Message with subBiz, command, uid and an optional byte payload, compared by value.
 */
package app.pigeon

import java.util.Arrays

class LinkSignal(@JvmField val subBiz: String = "",
                 @JvmField val command: String = "",
                 @JvmField val uid: String = "",
                 @JvmField val data: ByteArray? = null) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as LinkSignal

    // An empty subBiz is treated as DEFAULT_VALUE, so a signal with subBiz "" equals one with
    // subBiz "0".
    if (orDefaultValue(subBiz) != orDefaultValue(other.subBiz)) return false
    if (command != other.command) return false
    if (uid != other.uid) return false
    // Payloads compare by content; two null payloads are equal, but null never equals an empty
    // array.
    if (data != null) {
      if (other.data == null) return false
      if (!Arrays.equals(data, other.data)) return false
    } else if (other.data != null) return false

    return true
  }

  override fun hashCode(): Int {
    // Uses the same subBiz normalization and content hash as equals, so equal signals always hash
    // equally.
    var result = orDefaultValue(subBiz).hashCode()
    result = 31 * result + command.hashCode()
    result = 31 * result + uid.hashCode()
    result = 31 * result + (data?.let { Arrays.hashCode(it) } ?: 0)
    return result
  }

  fun orDefaultValue(value: String?): String {
    return if (value.isNullOrEmpty()) DEFAULT_VALUE else value
  }

  companion object {
    const val DEFAULT_VALUE = "0"
  }
}
