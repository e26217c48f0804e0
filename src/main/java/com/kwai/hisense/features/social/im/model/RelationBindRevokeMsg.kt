/*
 * Models a chat message announcing that a relation was unbound, carried as JSON. The second
 * constructor serializes a RelationBindRevoke into contentBytes under type 1018. handleContent
 * decodes the bytes as UTF-8 and parses them back into data, reporting bad input instead of
 * throwing.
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
class RelationBindRevokeMsg : KwaiDataMsg {

  /**
   * Stays null if parsing fails or the PatchProxy check at the start of handleContent returns
   * true.
   */
  var data: RelationBindRevoke? = null

  constructor(
      data: IMessageData?) : super(data)

  constructor(type: Int, contentId: String?, original: RelationBindRevoke) : super(type,
      contentId) {
    this.data = original
    msgType = 1018
    contentBytes = GsonProvider.gson.toJson(original).toByteArray()
  }

  override fun handleContent(contentBytes: ByteArray) {
    if (PatchProxy.applyVoidOneRefs(contentBytes, this, RelationBindRevokeMsg::class.java, "1")) {
      return
    }
    try {
      val dataString = String(contentBytes)
      data = GsonProvider.gson.fromJson(dataString, RelationBindRevoke::class.java)
    } catch (e: Exception) {
      CrashReporter.report(e)
    }
  }

  override fun getItemData(): IMBaseItem? {
    return data
  }

  override fun getSummary(): String {
    return "[关系解绑通知]"
  }

  class RelationBindRevoke : IMBaseItem() {
    @SerializedName("type")
    var type = 0

    @SerializedName("typeName")
    var typeName: String = ""
      set(value) {
        // A true PatchProxy result keeps the previous typeName; Gson parsing sets the field
        // directly and skips this check.
        if (PatchProxy.applyVoidOneRefs(value, this, RelationBindRevoke::class.java, "1")) {
          return
        }
        field = value
      }
  }

}
