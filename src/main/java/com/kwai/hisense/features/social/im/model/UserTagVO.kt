/*
 * Gson model of a user tag: the JSON key "tag" fills tagName, the other keys match property names,
 * and absent keys leave null, false or 0.
 */
package com.kwai.hisense.features.social.im.model

import com.google.gson.annotations.SerializedName

data class UserTagVO(
  @SerializedName("tag")
  val tagName: String? = null,
  @SerializedName("category")
  val category: String? = null,
  @SerializedName("subCategory")
  val subCategory: String? = null,
  @SerializedName("iconUrl")
  val iconUrl: String? = null,
  @SerializedName("highlight")
  val highlight: Boolean = false,
  @SerializedName("guideText")
  val guideText: String? = null,
  @SerializedName("type")
  val type: Int = 0,
  @SerializedName("linkUrl")
  val linkUrl: String? = null
)
