/*
 * Holds per-page boolean switches keyed by page id, with an optional "*" entry covering all pages,
 * plus page-id prefixes that force false.
 */
package app.krn.config

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class PageSwitchConfig {
  @SerializedName("pageSwitches")
  @JvmField
  val pageSwitches:HashMap<String,Boolean> = hashMapOf()

  @SerializedName("falsePrefixSet")
  @JvmField
  var falsePrefixSet:HashSet<String>? = null

  override fun toString(): String {
    return Gson().toJson(this)
  }

  companion object{
    const val WILDCARD = "*"
  }
}
