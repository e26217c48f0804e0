/*
 * Wraps a chat message of type 1035 whose content is the UTF-8 JSON of a ZaizaiDeal holding one
 * zaizaiId. The local constructor writes that JSON into contentBytes, handleContent parses
 * received bytes back into data, and getItemData exposes it.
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
class ZaiZaiDealMsg : KwaiDataMsg {
  var data: ZaizaiDeal? = null

  constructor(message: IMessageData?) : super(message)

  constructor(messageId: Int, messageKey: String?, original: ZaizaiDeal) : super(
    messageId,
    messageKey
  ) {
    this.data = original
    msgType = 1035
    contentBytes = JsonUtils.toJson(original).toByteArray(Charsets.UTF_8)
  }

  override fun handleContent(contentBytes: ByteArray) {
    if (PatchProxy.applyVoidOneRefs(contentBytes, this, ZaiZaiDealMsg::class.java, "1")) {
      return
    }
    // A parse failure is printed and reported, leaving data unchanged, so a message whose content
    // never parsed returns null from getItemData.
    try {
      val jsonStr = String(contentBytes, Charsets.UTF_8)
      this.data =
        JsonUtils.fromJson(jsonStr, ZaizaiDeal::class.java)
    } catch (e: Exception) {
      e.printStackTrace()
      CrashReporter.report(e)
    }
  }

  override fun getItemData(): IMBaseItem? {
    return data
  }

  override fun getSummary(): String {
    return "[森灵合养成功]"
  }

  class ZaizaiDeal : IMBaseItem() {
    @SerializedName("zaizaiId")
    var zaizaiId: String? = null
  }
}
