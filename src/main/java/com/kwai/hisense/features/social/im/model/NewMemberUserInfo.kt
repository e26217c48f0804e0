/*
 * Gson model of one group member's profile: JSON keys match property names except "introduction",
 * which fills signature, and absent keys leave 0 or null.
 */
package com.kwai.hisense.features.social.im.model

import app.text3.HeadUrlInfo
import app.text3.LocationInfo
import com.google.gson.annotations.SerializedName

data class NewMemberUserInfo(
  @SerializedName("userId")
  val userId: Long = 0,
  @SerializedName("headUrls")
  val headUrls: List<HeadUrlInfo>? = null,
  @SerializedName("nickname")
  val nickname: String? = null,
  @SerializedName("realNickname")
  val realNickname: String? = null,
  @SerializedName("gender")
  val gender: Int = 0,
  @SerializedName("introduction")
  val signature: String? = null,
  @SerializedName("mvp")
  val mvp: Int = 0,
  @SerializedName("followStatus")
  val followStatus: Int = 0,
  @SerializedName("locationInfo")
  val locationInfo: LocationInfo? = null,
) {

  fun getFirstHeadUrl(): String? {
    // Null when headUrls is null or empty; otherwise only the first entry's url is used.
    return headUrls?.firstOrNull()?.url
  }

  fun getValidRealNickname(): String? {
    // An empty string becomes null, so callers handle one case instead of two.
    return realNickname?.takeIf { it.isNotEmpty() }
  }
}
