/*
 * Bundle metadata that Gson reads through the SerializedName keys; both string fields may be null.
 */
package app.kop.bundle

import com.google.gson.annotations.SerializedName

data class BundleExtraInfo(
  @SerializedName("shareEngine")
  val shareEngine: Boolean,

  @SerializedName("degradeWebUrl")
  val degradeWebUrl: String?,

  @SerializedName("minAppVersion")
  val minAppVersion: String?,
)
