/*
 * Mutable uid, token and security triple with value equality over all three fields, so changing a
 * field while the object is a hash set element or map key leaves it under a stale hash.
 */
package app.pigeon

class LinkAccount(@JvmField var uid: String,
                  @JvmField var token: String,
                  @JvmField var security: String) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as LinkAccount

    if (uid != other.uid) return false
    if (token != other.token) return false
    if (security != other.security) return false

    return true
  }

  override fun hashCode(): Int {
    var result = uid.hashCode()
    result = 31 * result + token.hashCode()
    result = 31 * result + security.hashCode()
    return result
  }

  override fun toString(): String {
    return "[Pigeon Account] uid:$uid token:$token security:$security"
  }
}
