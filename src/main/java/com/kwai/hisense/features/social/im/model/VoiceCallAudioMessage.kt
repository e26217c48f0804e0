/*
 * Wraps a chat message of type 1029 carrying one voice segment's JSON: its text, audio URL,
 * segment sequence data and several latency counters. Content bytes are decoded as UTF-8 and
 * parsed into VoiceCallAudioInfo, whose transient id is then filled from the message so
 * getIdentifyId can return it.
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
class VoiceCallAudioMessage : KwaiDataMsg {
  var data: VoiceCallAudioInfo? = null

  constructor(message: IMessageData?) : super(message)

  /**
   * Parses the given JSON string for data but stores that exact string's bytes as content, so
   * content is never rebuilt from the parsed object; data.id stays 0 on this path, since only
   * handleContent copies the message id.
   */
  constructor(messageId: Int, messageKey: String?, original: String) : super(
      messageId,
      messageKey
  ) {
    this.data =
      JsonUtils.fromJson(original, VoiceCallAudioInfo::class.java)
    msgType = 1029
    contentBytes = original.toByteArray(Charsets.UTF_8)
  }

  override fun handleContent(contentBytes: ByteArray) {
    if (PatchProxy.applyVoidOneRefs(contentBytes, this, VoiceCallAudioMessage::class.java, "1")) {
      return
    }
    // On failure the exception is printed and reported, and data keeps its earlier value.
    try {
      val jsonContent = String(contentBytes, Charsets.UTF_8)
      this.data =
        JsonUtils.fromJson(
            jsonContent,
            VoiceCallAudioInfo::class.java
        )
      // The id is not part of the JSON; it is taken from the message itself.
      this.data?.id = this.id
    } catch (e: Exception) {
      e.printStackTrace()
      CrashReporter.report(e)
    }
  }

  override fun getItemData(): IMBaseItem? {
    return data
  }

  override fun getSummary(): String {
    return "[语音]"
  }

  class VoiceCallAudioInfo : IMBaseItem() {
    fun getIdentifyId(): Long {
      return id
    }

    @SerializedName("audioText")
    var audioText: String = ""
      set(value) {
        if (PatchProxy.applyVoidOneRefs(value, this, VoiceCallAudioInfo::class.java, "1")) {
          return
        }
        field = value
      }

    @SerializedName("audioUrl")
    var audioUrl: String? = null

    @SerializedName("lastSegment")
    var lastSegment = false

    @SerializedName("msgSeqId")
    var msgSeqId: String? = null

    /**
     * Stays -1 when the JSON has no msgSegmentIndex key.
     */
    @SerializedName("msgSegmentIndex")
    var msgSegmentIndex = -1

    /**
     * Transient, so the message id is never read from or written into the JSON.
     */
    @Transient
    var id: Long = 0

    @SerializedName("fromCache")
    var fromCache = false

    @SerializedName("aiBotLatency")
    var aiBotLatency = 0

    @SerializedName("segmentTtsLatency")
    var segmentTtsLatency = 0

    @SerializedName("transcodeLatency")
    var transcodeLatency = 0L

    @SerializedName("uploadLatency")
    var uploadLatency = 0L

    @SerializedName("pushStreamLatency")
    var pushStreamLatency = 0L

    @SerializedName("joinRoomLatency")
    var joinRoomLatency = 0L
  }
}
