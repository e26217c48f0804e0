/*
 * Wraps a chat message of type 1034 whose content is the UTF-8 JSON of a ZaizaiInvite, made of an
 * invite id and a status code. The local constructor serializes the invite into contentBytes,
 * handleContent parses received bytes into data, and getItemData exposes it.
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
class ZaiZaiInviteMsg : KwaiDataMsg {
  var data: ZaizaiInvite? = null

  constructor(message: IMessageData?) : super(message)

  constructor(messageId: Int, messageKey: String?, original: ZaizaiInvite) : super(
      messageId,
      messageKey
  ) {
    this.data = original
    msgType = 1034
    contentBytes = JsonUtils.toJson(original).toByteArray(Charsets.UTF_8)
  }

  override fun handleContent(contentBytes: ByteArray) {
    if (PatchProxy.applyVoidOneRefs(contentBytes, this, ZaiZaiInviteMsg::class.java, "1")) {
      return
    }
    try {
      val jsonStr = String(contentBytes, Charsets.UTF_8)
      this.data =
        JsonUtils.fromJson(jsonStr, ZaizaiInvite::class.java)
    } catch (e: Exception) {
      e.printStackTrace()
      CrashReporter.report(e)
    }
  }

  override fun getItemData(): IMBaseItem? {
    return data
  }

  override fun getSummary(): String {
    return "[森灵合养邀请]"
  }

  class ZaizaiInvite : IMBaseItem() {
    @SerializedName("inviteId")
    var inviteId: String? = null

    /**
     * Invite state, one of the STATUS_ constants.
     */
    @SerializedName("status")
    var status: Int = 0

    /**
     * The codes do not follow the declared order: canceled is 1 and rejected is 2. The status
     * default of 0 matches STATUS_WAITING, so an invite whose JSON lacks status reads as waiting.
     */
    companion object {
      const val STATUS_WAITING = 0
      const val STATUS_REJECTED = 2
      const val STATUS_CANCELED = 1
      const val STATUS_OUTDATED = 3
      const val STATUS_SUCCESS = 4
    }
  }
}
