package com.kwai.hisense.features.social.im.helper

import app.config3.ConfigEntry
import app.util8.AppContextHolder
import com.ks.ksuploader.KSUploaderCloseReason
import com.kwai.video.ksuploaderkit.KSUploaderKit
import com.kwai.video.ksuploaderkit.KSUploaderKitCommon
import com.kwai.video.ksuploaderkit.KSUploaderKitConfig
import com.kwai.video.ksuploaderkit.KSUploaderKitEventListener
import com.kwai.video.ksuploaderkit.KSUploaderKitNetManager
import com.kwai.video.ksuploaderkit.UploadResponse
import io.reactivex.Observable
import java.io.IOException
import java.util.UUID

/**
 * Uploads a file with its file token through the uploader kit to the token's HTTP endpoint: each
 * progress step as an entry whose count is the percent done; completes when the kit reports
 * success, fails with the kit's reason otherwise.
 */
object FileUploader {

    fun upload(path: String, info: UploadTokenHelper.UploadInfo): Observable<ConfigEntry> {
        return Observable.create { emitter ->
            KSUploaderKitNetManager.setOnlineServerAddress(info.endpoint)
            val kit = KSUploaderKit(AppContextHolder.getAppContext(), KSUploaderKitConfig(info.fileToken, path,
                UUID.randomUUID().toString(), KSUploaderKitCommon.MediaType.File, KSUploaderKitCommon.ServiceType.General))
            kit.setEventListener(object : KSUploaderKitEventListener {
                override fun onStateChanged(status: KSUploaderKitCommon.Status) {}

                override fun onProgress(progress: Double) {
                    emitter.onNext(ConfigEntry(path, info.fileToken).apply { count = (progress * 100).toInt() })
                }

                override fun onComplete(status: KSUploaderKitCommon.Status, errorCode: Int, token: String?) {
                    if (status == KSUploaderKitCommon.Status.Success) {
                        emitter.onComplete()
                    } else {
                        emitter.tryOnError(IOException(token ?: status.name))
                    }
                    kit.release()
                }

                override fun onUploadFinished(reason: KSUploaderCloseReason, response: UploadResponse) {}
            })
            emitter.setCancellable { kit.cancel() }
            kit.startUpload()
        }
    }
}
