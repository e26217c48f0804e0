/*
 * Holds one label's name, type, colour strings and click flag, read from JSON by the
 * SerializedName keys, with equals, hashCode and toString written over all five fields, each first
 * deferring to PatchProxy.
 */
package com.kwai.hisense.features.social.im.model

import com.google.gson.annotations.SerializedName
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

class CommonInfoLabel2(
  @SerializedName("labelName") val labelName: String? = null,
  @SerializedName("labelType") val labelType: Int = 0,
  @SerializedName("fontColor") val fontColor: String? = null,
  @SerializedName("bgColor") val bgColor: String? = null,
  @SerializedName("disableClick") val disableClick: Boolean = false,
) {

  override fun equals(other: Any?): Boolean {
    // A result other than the PatchProxyResult class marker is returned as the Boolean answer, and
    // the field comparison below is skipped.
    val patch = PatchProxy.applyOneRefs(other, this, CommonInfoLabel2::class.java, "4")
    if (patch != PatchProxyResult::class.java) {
      return patch as Boolean
    }
    if (this === other) return true
    if (other !is CommonInfoLabel2) return false

    if (labelName != other.labelName) return false
    if (labelType != other.labelType) return false
    if (fontColor != other.fontColor) return false
    if (bgColor != other.bgColor) return false
    if (disableClick != other.disableClick) return false

    return true
  }

  override fun hashCode(): Int {
    val patch = PatchProxy.apply(null, this, CommonInfoLabel2::class.java, "3")
    if (patch != PatchProxyResult::class.java) {
      return (patch as Number).toInt()
    }
    // Fields are hashed in the same order equals compares them; null strings add 0 and each step
    // multiplies by 31, so a null name, type 2, null colours and disableClick false give 2, 62,
    // 1922, then 31*1922 + 1237 = 60819.
    var result = labelName?.hashCode() ?: 0
    result = 31 * result + labelType
    result = 31 * result + (fontColor?.hashCode() ?: 0)
    result = 31 * result + (bgColor?.hashCode() ?: 0)
    result = 31 * result + disableClick.hashCode()
    return result
  }

  override fun toString(): String {
    val patch = PatchProxy.apply(null, this, CommonInfoLabel2::class.java, "2")
    if (patch != PatchProxyResult::class.java) {
      return patch as String
    }
    return "CommonInfoLabel(text=$labelName, labelType=$labelType, fontColor=$fontColor, bgColor=$bgColor, disableClick=$disableClick)"
  }
}
