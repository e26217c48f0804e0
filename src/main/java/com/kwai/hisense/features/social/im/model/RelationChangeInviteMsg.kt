/*
 * Models a chat message inviting a change of relation type, carried as JSON under type 1022.
 * Building from a RelationChangeInvite serializes it into contentBytes. handleContent reads the
 * bytes as UTF-8 text and has Gson fill data; failures are reported and leave data untouched.
 * getItemData hands the parsed payload to callers.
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
class RelationChangeInviteMsg : KwaiDataMsg {

  var data: RelationChangeInvite? = null

  constructor(
      data: IMessageData?) : super(data)

  constructor(type: Int, contentId: String?, original: RelationChangeInvite) : super(type,
      contentId) {
    this.data = original
    msgType = 1022
    contentBytes = GsonProvider.gson.toJson(original).toByteArray()
  }

  override fun handleContent(contentBytes: ByteArray) {
    if (PatchProxy.applyVoidOneRefs(contentBytes, this, RelationChangeInviteMsg::class.java, "1")) {
      return
    }
    try {
      val dataString = String(contentBytes)
      data = GsonProvider.gson.fromJson(dataString, RelationChangeInvite::class.java)
    } catch (e: Exception) {
      CrashReporter.report(e)
    }
  }

  override fun getItemData(): IMBaseItem? {
    return data
  }

  override fun getSummary(): String {
    return "[更换关系邀请]"
  }

  class RelationChangeInvite : IMBaseItem() {
    @SerializedName("applyId")
    var applyId: String = ""
      set(value) {
        // As in the other setters here, a true PatchProxy result leaves the value unchanged, and
        // Gson bypasses these setters when parsing.
        if (PatchProxy.applyVoidOneRefs(value, this, RelationChangeInvite::class.java, "1")) {
          return
        }
        field = value
      }

    @SerializedName("oldTypeName")
    var oldTypeName: String = ""
      set(value) {
        if (PatchProxy.applyVoidOneRefs(value, this, RelationChangeInvite::class.java, "2")) {
          return
        }
        field = value
      }

    /**
     * The -1 default survives whenever the JSON has no "status" key, because Gson assigns only the
     * keys present.
     */
    @SerializedName("status")
    var status = -1

    @SerializedName("type")
    var type = 0

    @SerializedName("typeName")
    var typeName: String = ""
      set(value) {
        if (PatchProxy.applyVoidOneRefs(value, this, RelationChangeInvite::class.java, "3")) {
          return
        }
        field = value
      }
  }

}
