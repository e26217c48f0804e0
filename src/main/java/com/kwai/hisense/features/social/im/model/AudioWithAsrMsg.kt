/*
 * Represents an IM message that uploads a local audio file along with its recognized text, keeping
 * both as JSON of a TextWithAudioInfo in the content bytes. Before upload, preProcessBeforeUpload
 * builds that info from the file and duration and serializes it. After upload, setUploadUri swaps
 * in the returned URL and serializes again. Received messages are parsed back through
 * handleContent. Until one of these sets data, getUploadUri returns null.
 */
package com.kwai.hisense.features.social.im.model

import android.annotation.SuppressLint
import android.net.Uri
import androidx.annotation.Keep
import app.crash.CrashReporter
import com.kwai.hisense.features.social.im.model.TextWithAudioMsg.TextWithAudioInfo
import com.kwai.imsdk.internal.UploadFileMsg
import com.kwai.imsdk.internal.dataobj.IMessageData
import java.io.File
import serialization.GsonProvider

@Keep
class AudioWithAsrMsg: UploadFileMsg {


  constructor(data: IMessageData?) : super(data)

  var data: TextWithAudioInfo? = null

  /**
   * Duration in seconds from the sending constructor; stays -1 for messages built from stored
   * data.
   */
  var mDuration: Int = -1

  constructor(targetType: Int, targetId: String, audioFile: String, asrText: String, duration: Int) : super(targetType,
    targetId, audioFile, null
  ) {
    // message type of an audio message carrying ASR text
    msgType = 1030
    mDuration = duration
    text = asrText
  }


  fun getAudioDuration(): Int {
    return  data?.getDuration() ?: mDuration
  }

  @SuppressLint("RestrictedApi")
  override fun getUploadKsUriList(): List<String?> {
    val ksUri: MutableList<String?> = ArrayList()
    ksUri.add(uploadUri)
    return ksUri
  }

  override fun getUploadUri(): String? {
    return data?.audioUrl
  }

  override fun preProcessBeforeUpload() {
    super.preProcessBeforeUpload()
    val f: File = File(mUploadFileName)
    data = TextWithAudioInfo()
    data?.audioUrl = Uri.fromFile(f).toString()
    // Seconds to milliseconds, e.g. 5 becomes 5000.
    data?.durationMs = mDuration * 1000L
    data?.text = text
    val json = GsonProvider.gson.toJson(data)
    setContentBytes(json.toByteArray(Charsets.UTF_8))
  }

  override fun setUploadUri(uploadUri: String?, resultCode: Long) {
    // Does nothing while data is null.
    data?.let {
      it.audioUrl = uploadUri
      val json = GsonProvider.gson.toJson(it)
      contentBytes = json.toByteArray(Charsets.UTF_8)
    }
  }

  override fun getSummary(): String {
    return "[语音]"
  }

  override fun handleContent(contentBytes: ByteArray) {
    try {
      val json = String(contentBytes, Charsets.UTF_8)
      data = GsonProvider.gson.fromJson(json, TextWithAudioInfo::class.java)
      data?.id = this.id
    } catch (e: Exception) {
      e.printStackTrace()
      // On a parse failure, a placeholder with fallback text replaces data, so the message still
      // has content.
      data = TextWithAudioInfo()
      data?.text = "异常消息"
      CrashReporter.report(e)
    }
  }
}
