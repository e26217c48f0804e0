/*
 * Models a chat message inviting a blessing for a relation, carried as JSON under type 1020.
 * Building from a RelationWishInvite serializes it into contentBytes. handleContent decodes the
 * bytes as UTF-8 and parses them back into data; parse errors are reported, not thrown.
 * getItemData then exposes title, content, hyperText, link and the companion ids.
 */
package com.kwai.hisense.features.social.im.model

import androidx.annotation.Keep
import app.crash.CrashReporter
import com.google.gson.annotations.SerializedName
import com.zalmevik.feature.api.social.im.model.KwaiDataMsg
import com.zalmevik.framework.common.model.im.IMBaseItem
import com.kwai.imsdk.internal.dataobj.IMessageData
import com.kwai.robust.PatchProxy
import serialization.GsonProvider

@Keep
class RelationWishInviteMsg : KwaiDataMsg {

  /**
   * Null until set by the second constructor or by a successful parse; a parse that throws leaves
   * the earlier value in place.
   */
  var data: RelationWishInvite? = null

  constructor(
      data: IMessageData?) : super(data)

  constructor(type: Int, contentId: String?, original: RelationWishInvite) : super(type,
      contentId) {
    this.data = original
    msgType = 1020
    // The JSON keys come from the @SerializedName annotations, so renaming a property does not
    // change the wire format.
    contentBytes = GsonProvider.gson.toJson(original).toByteArray()
  }

  override fun handleContent(contentBytes: ByteArray) {
    if (PatchProxy.applyVoidOneRefs(contentBytes, this, RelationWishInviteMsg::class.java, "1")) {
      return
    }
    try {
      val dataString = String(contentBytes)
      data = GsonProvider.gson.fromJson(dataString, RelationWishInvite::class.java)
    } catch (e: Exception) {
      CrashReporter.report(e)
    }
  }

  override fun getItemData(): IMBaseItem? {
    return data
  }

  override fun getSummary(): String {
    return "[关系祝福邀请]"
  }

  class RelationWishInvite : IMBaseItem() {
    @SerializedName("content")
    var content: String = ""
      set(value) {
        if (PatchProxy.applyVoidOneRefs(value, this, RelationWishInvite::class.java, "2")) {
          return
        }
        // If PatchProxy returns true the content is not replaced; the other string setters here
        // behave the same way.
        field = value
      }

    @SerializedName("hyperText")
    var hyperText: String = ""
      set(value) {
        if (PatchProxy.applyVoidOneRefs(value, this, RelationWishInvite::class.java, "3")) {
          return
        }
        field = value
      }

    @SerializedName("link")
    var link: String = ""
      set(value) {
        if (PatchProxy.applyVoidOneRefs(value, this, RelationWishInvite::class.java, "4")) {
          return
        }
        field = value
      }

    @SerializedName("title")
    var title: String = ""
      set(value) {
        if (PatchProxy.applyVoidOneRefs(value, this, RelationWishInvite::class.java, "1")) {
          return
        }
        field = value
      }

    /**
     * Both ids are Long and default to 0 when the JSON omits them.
     */
    @SerializedName("companionType")
    var companionType: Long = 0

    @SerializedName("companionId")
    var companionId: Long = 0
  }

}
