/*
 * Models a chat message reporting a relation keepsake upgrade, carried as JSON under type 1021.
 * The second constructor serializes a RelationKeepsakeUpgrade into contentBytes. handleContent
 * decodes the bytes as UTF-8 and parses them into data, which getItemData returns.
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
class RelationKeepsakeUpgradeMsg : KwaiDataMsg {

  var data: RelationKeepsakeUpgrade? = null

  constructor(
      data: IMessageData?) : super(data)

  constructor(type: Int, contentId: String?, original: RelationKeepsakeUpgrade) : super(type,
      contentId) {
    this.data = original
    msgType = 1021
    contentBytes = GsonProvider.gson.toJson(original).toByteArray()
  }

  override fun handleContent(contentBytes: ByteArray) {
    if (PatchProxy.applyVoidOneRefs(contentBytes, this, RelationKeepsakeUpgradeMsg::class.java, "1")) {
      return
    }
    try {
      val dataString = String(contentBytes)
      data = GsonProvider.gson.fromJson(dataString, RelationKeepsakeUpgrade::class.java)
    } catch (e: Exception) {
      // The stack trace is printed before reporting, unlike the sibling relation messages, which
      // only report.
      e.printStackTrace()
      CrashReporter.report(e)
    }
  }

  override fun getItemData(): IMBaseItem? {
    return data
  }

  override fun getSummary(): String {
    return "[关系信物升级]"
  }

  class RelationKeepsakeUpgrade : IMBaseItem() {
    /**
     * A Long that stays 0 when the JSON lacks "companionId".
     */
    @SerializedName("companionId")
    var companionId: Long = 0

    @SerializedName("icon")
    var icon: String = ""
      set(value) {
        if (PatchProxy.applyVoidOneRefs(value, this, RelationKeepsakeUpgrade::class.java, "2")) {
          return
        }
        field = value
      }

    @SerializedName("keepsakeName")
    var keepsakeName: String = ""
      set(value) {
        // A true PatchProxy result leaves keepsakeName as it was.
        if (PatchProxy.applyVoidOneRefs(value, this, RelationKeepsakeUpgrade::class.java, "1")) {
          return
        }
        field = value
      }

    @SerializedName("type")
    var type = 0
  }

}
