/*
 * Wraps a chat message of type 1016 whose content is the UTF-8 JSON of a TruthGameInfo. The local
 * constructor serializes the given info into contentBytes, while handleContent turns received
 * bytes back into data, which getItemData hands out as the item.
 */
package com.kwai.hisense.features.social.im.model

import app.util6.JsonUtils
import androidx.annotation.Keep
import app.crash.CrashReporter
import com.google.gson.annotations.SerializedName
import com.zalmevik.feature.api.social.im.model.KwaiDataMsg
import com.zalmevik.framework.common.model.im.IMBaseItem
import com.kwai.imsdk.internal.dataobj.IMessageData
import com.kwai.robust.PatchProxy
import serialization.GsonProvider

@Keep
class TruthDareResultMsg : KwaiDataMsg {
  var data: TruthGameInfo? = null

  constructor(message: IMessageData?) : super(message)

  /**
   * Keeps the caller's object as data rather than reparsing the bytes it just wrote, so fields
   * left out of the JSON still hold their values here.
   */
  constructor(messageId: Int, messageKey: String?, original: TruthGameInfo) : super(
      messageId,
      messageKey
  ) {
    this.data = original
    msgType = 1016
    contentBytes = JsonUtils.toJson(original).toByteArray(Charsets.UTF_8)
  }

  override fun handleContent(contentBytes: ByteArray) {
    if (PatchProxy.applyVoidOneRefs(contentBytes, this, TruthDareResultMsg::class.java, "1")) {
      return
    }
    // On a parse failure the error is printed and reported, and data keeps whatever value it had
    // before.
    try {
      val jsonContent = String(contentBytes, Charsets.UTF_8)
      this.data = JsonUtils.fromJson(jsonContent, TruthGameInfo::class.java)
    } catch (e: Exception) {
      e.printStackTrace()
      CrashReporter.report(e)
    }
  }

  override fun getItemData(): IMBaseItem? {
    return data
  }

  override fun getSummary(): String {
    return "[真心话大冒险]出结果啦！"
  }

  class TruthGameInfo : IMBaseItem() {
    @SerializedName("gameId")
    var gameId: String = "0"
      set(value) {
        if (PatchProxy.applyVoidOneRefs(value, this, TruthGameInfo::class.java, "1")) {
          return
        }
        field = value
      }

    @SerializedName("senderId")
    var senderId: String = ""
      set(value) {
        if (PatchProxy.applyVoidOneRefs(value, this, TruthGameInfo::class.java, "2")) {
          return
        }
        field = value
      }

    @SerializedName("receiverId")
    var receiverId: String = ""
      set(value) {
        if (PatchProxy.applyVoidOneRefs(value, this, TruthGameInfo::class.java, "3")) {
          return
        }
        field = value
      }

    @SerializedName("receiverNum")
    var receiverNum: Int = 0
    @SerializedName("senderNum")
    var senderNum: Int = 0

    /**
     * Transient, so it is not carried in the message content and is not filled in by
     * handleContent.
     */
    @Transient
    var needPlayAnim: Boolean = false
  }
}
