/*
 * Publishes a post made of text plus an optional uploaded image or audio clip, either to the feed
 * or as a chat card. publish() checks the type and, for image types, compresses the chosen picture
 * into a cache file and uploads it; for audio types it uploads an m4a kept next to the wav,
 * encoding it first if needed. Every successful path ends in publishPalDetail, which sends the
 * task ids to the API. Upload callbacks write task id and URL back into the fields, and
 * resultLiveData reports 1 on success or -1 on any failure.
 */
package com.kwai.hisense.features.cynozo.produce.viewmodel

import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.component.feature.uploader.HSUpLoaderManager
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.features.cynozo.data.CynoZoApiService
import com.kwai.hisense.features.cynozo.data.model.CynoZoFeedInfo
import com.kwai.incubation.audioengine.audioencoder.WavEncodeTask
import com.kwai.video.ksuploaderkit.KSUploaderKitCommon
import errors.reportError
import app.digest.HashUtils
import image.ImageUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import storage.StorageDirs
import media.player.MainThreadRunner

class PalInfoProduceViewModel : ViewModel() {

  /**
   * One uploader serves every upload, so cancelUpload stops whichever upload is in flight.
   */
  private val uploader = HSUpLoaderManager()
  val resultLiveData = MutableLiveData<Int>()
  val lyricLiveData = MutableLiveData<String>()

  /**
   * -1 means no type has been chosen, and publish rejects it at once.
   */
  var type: Int = -1

  var feedInfo: CynoZoFeedInfo? = null

  /**
   * 是否是发布动态
   */
  var publishToPal: Boolean = true

  /**
   * 聊天对象UID
   */
  var chatTargetUid = ""

  /**
   * 分享卡片Id
   */
  var imCard: String? = ""

  /**
   * wav文件地址
   */
  var wavAudioPath = ""
  var text = ""
  var audioUrl = ""
  var audioTaskId = 0L
  var audioDurationMs = 0L
  var imagePath = ""
  var imageUrl = ""
  var imageTaskId = 0L

  /**
   * Prefers the local wav; with an empty wav path and a set audioUrl it returns the URL.
   */
  val audioPathOrUrl: String
    get() = if (TextUtils.isEmpty(wavAudioPath)) audioUrl else wavAudioPath

  /**
   * Only types 3 and 5 need an image, and for them either a local path or an uploaded URL is
   * enough.
   */
  val isContentValid: Boolean
    get() = (type != 3 && type != 5) ||
        !TextUtils.isEmpty(imagePath) || !TextUtils.isEmpty(imageUrl)

  fun clearAudio() {
    audioUrl = ""
    audioTaskId = 0L
    wavAudioPath = ""
    audioDurationMs = 0L
  }

  fun clearImage() {
    imagePath = ""
    imageUrl = ""
    imageTaskId = 0L
  }

  /**
   * The name is keyed on a hash of the source path, so the same picture maps to the same cache
   * file and is compressed only once.
   */
  private fun getCompressedImagePath(imagePath: String): String {
    return "${StorageDirs.getCacheDir().absolutePath}/moment_compressed_${
      HashUtils.hash(
        imagePath
      )
    }.jpg"
  }


  /**
   * For example "/rec/a.wav" becomes "/rec/a.m4a", so the encoded file sits beside its wav.
   */
  private fun toM4aPath(wavPath: String): String {
    return wavPath.replace(".wav", ".m4a")
  }

  @SuppressLint("CheckResult")
  fun publish() {
    // Cleared first so that imCard only holds a card returned by this publish's chat send.
    imCard = ""
    if (type == -1) {
      resultLiveData.postValue(-1)
      return
    }
    // 3、5 需上传图片，1、2 需上传音频，4 直接发布
    if ((type == 2 || type == 1)
      && (TextUtils.isEmpty(wavAudioPath)) && (TextUtils.isEmpty(audioUrl))
    ) {
      resultLiveData.postValue(-1)
      return
    }
    if (type == 3 || type == 5) {
      // A set imageUrl means an earlier upload succeeded, so its task id is reused without
      // uploading again.
      if (!TextUtils.isEmpty(imageUrl)) {
        publishPalDetail(imageTaskId = imageTaskId)
      } else {
        if (!File(imagePath).exists()) {
          ToastUtil.showToast("文件不存在，请重新选择图片")
          resultLiveData.postValue(-1)
          return
        }
        val compressedImagePath = getCompressedImagePath(imagePath)
        if (File(compressedImagePath).exists()) {
          uploader.setUploadTag("palimage")
          uploader.upload(
            compressedImagePath,
            KSUploaderKitCommon.MediaType.Image,
            object : HSUpLoaderManager.UploadCallback {
              override fun onUploadSuccess(path: String, taskId: Long, url: String) {
                imageTaskId = taskId
                imageUrl = url
                publishPalDetail(imageTaskId = imageTaskId)
              }

              override fun onFail(code: Int, msg: String) {
                ToastUtil.showToast("上传失败，请稍后再试")
                resultLiveData.postValue(-1)
              }
            })
        } else {
          // Compresses into the cache path, then uploads exactly as the branch above does.
          ImageUtils.compress(imagePath, compressedImagePath, 1512)
          uploader.setUploadTag("palimage")
          uploader.upload(
            compressedImagePath,
            KSUploaderKitCommon.MediaType.Image,
            object : HSUpLoaderManager.UploadCallback {
              override fun onUploadSuccess(path: String, taskId: Long, url: String) {
                imageTaskId = taskId
                imageUrl = url
                publishPalDetail(imageTaskId = imageTaskId)
              }

              override fun onFail(code: Int, msg: String) {
                ToastUtil.showToast("上传失败，请稍后再试")
                resultLiveData.postValue(-1)
              }
            })
        }
      }
      return
    }

    if (type == 2 || type == 1) {
      // A local wav always goes through upload, and the stored audioTaskId is used directly only
      // when there is no wav.
      if (!TextUtils.isEmpty(wavAudioPath)) {
        val m4aAudioPath = toM4aPath(wavAudioPath)
        if (File(m4aAudioPath).exists()) {
          uploader.setUploadTag("palaudio")
          uploader.upload(
            m4aAudioPath,
            KSUploaderKitCommon.MediaType.File,
            object : HSUpLoaderManager.UploadCallback {
              override fun onUploadSuccess(path: String, taskId: Long, url: String) {
                audioTaskId = taskId
                audioUrl = url
                publishPalDetail(audioTaskId, audioDurationMs)
              }

              override fun onFail(code: Int, msg: String) {
                ToastUtil.showToast("上传失败，请稍后再试")
                resultLiveData.postValue(-1)
              }
            }
          )
        } else {
          if (File(wavAudioPath).exists()) {
            // Encoding is started through MainThreadRunner.post, and the upload then runs from
            // encodeWavToM4a's completion callback.
            MainThreadRunner.post {
              encodeWavToM4a(m4aAudioPath)
            }
          } else {
            ToastUtil.showToast("上传失败，请稍后再试")
            resultLiveData.postValue(-1)
          }
        }
      } else {
        // With no wav, the check above guarantees audioUrl is set, so the earlier audio task id is
        // published.
        publishPalDetail(audioTaskId, audioDurationMs)
      }
      return
    }

    // Type 4 sends only text, so all three ids go out as "-1".
    if (type == 4) {
      publishPalDetail()
    }
  }

  /**
   * Encodes wavAudioPath into the given m4a path and uploads it when done. On error the partial
   * m4a is deleted, so the next publish does not find it at the exists check and upload a broken
   * file.
   */
  private fun encodeWavToM4a(m4aAudioPath: String) {
    val task = WavEncodeTask()
    task.start(wavAudioPath, m4aAudioPath, "", object : WavEncodeTask.EncodeListener {
      override fun onProgress(progress: Int) {

      }

      override fun onError(code: Int) {
        File(m4aAudioPath).delete()
        ToastUtil.showToast("上传失败，请稍后再试")
        resultLiveData.postValue(-1)
      }

      override fun onCompletion() {
        task.stop()
        uploader.setUploadTag("palaudio")
        uploader.upload(
          m4aAudioPath,
          KSUploaderKitCommon.MediaType.File,
          object : HSUpLoaderManager.UploadCallback {
            override fun onUploadSuccess(
              path: String,
              taskId: Long,
              url: String
            ) {
              audioTaskId = taskId
              audioUrl = url
              publishPalDetail(audioTaskId, audioDurationMs)
            }

            override fun onFail(code: Int, msg: String) {
              ToastUtil.showToast("上传失败，请稍后再试")
              resultLiveData.postValue(-1)
            }
          }
        )
      }
    })
  }

  fun cancelUpload() {
    uploader.cancel()
  }

  /**
   * A null id becomes "-1". For example, type 3 with imageTaskId 42 sends audioTaskId "-1",
   * durationMs "-1" and imageTaskId "42".
   */
  fun publishPalDetail(
    audioTaskId: Long? = null,
    durationMs: Long? = null,
    imageTaskId: Long? = null
  ) {
    val map: MutableMap<String, String> = HashMap()

    map["audioTaskId"] = audioTaskId?.toString() ?: "-1"
    map["durationMs"] = durationMs?.toString() ?: "-1"
    map["imageTaskId"] = imageTaskId?.toString() ?: "-1"
    map["text"] = text
    map["type"] = type.toString()

    // The feed endpoint is used when publishToPal is true; otherwise the chat-card endpoint also
    // gets chatTargetUid and returns a card id.
    if (publishToPal) {
      CynoZoApiService.getApiService().palDetailPublish(map).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread()).subscribe({
          resultLiveData.postValue(1)
          ToastUtil.showToast("发布成功")
        }, {
          resultLiveData.postValue(-1)
          it.reportError()
        })
    } else {
      //来自聊天发送卡片
      map["chatTargetUid"] = chatTargetUid
      CynoZoApiService.getApiService().buildImCard(map).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread()).subscribe({
          // The card id is stored before posting 1, so observers reacting to the result can read
          // imCard.
          imCard = it
          resultLiveData.postValue(1)
          ToastUtil.showToast("发送成功")
        }, {
          resultLiveData.postValue(-1)
          it.reportError()
        })
    }

  }

  /**
   * Sends the current lyric with the type. On failure the old lyric is posted again, so observers
   * still get an update.
   */
  fun refreshLyric() {
    val lyric = lyricLiveData.value ?: ""
    CynoZoApiService.getApiService().refreshLyric(type.toString(), lyric)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread()).subscribe({
        lyricLiveData.postValue(it.lyric ?: "")
      }, {
        lyricLiveData.postValue(lyric)
        it.reportError()
      })
  }

}
