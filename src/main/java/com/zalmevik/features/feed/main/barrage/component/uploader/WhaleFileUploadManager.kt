/*
 * Uploads a local file in two steps: fetch an upload signature from SignatureService on an io
 * thread, then on the main thread start a new OSSUploader with the path and signature. Uploader
 * results pass through an internal callback that forwards them to the callback set by setCallBack,
 * so that must be set before uploadFile or results are dropped.
 */
package com.zalmevik.features.feed.main.barrage.component.uploader

import android.annotation.SuppressLint
import com.zalmevik.framework.common.tools.barrage.module.utils.FileUtils
import com.zalmevik.framework.dataclick.service.ServiceManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.velbeno.drabelia.push.util.MainThreadRunner
import uploadservice.SignatureService

class WhaleFileUploadManager {
    /**
     * Holds a single listener, and a later setCallBack replaces it.
     */
    private var callBack: OSSUploader.UploadCallback? = null

    fun setCallBack(callBack: OSSUploader.UploadCallback) {
        this.callBack = callBack
    }

    private val signatureService = ServiceManager.getInstance().getService(SignatureService::class.java)

    @SuppressLint("CheckResult")
    fun uploadFile(filePath: String) {
        //文件不存在时直接回调失败
        if (!FileUtils.isFileExists(filePath)) {
            // Reported on the caller's thread, before any signature request is made.
            callBack?.onUploadFailed(OSSUploader.UploadFailType.FILE_NOT_EXISTS, "file not exist")
            return
        }

        // observeOn main makes the OSSUploader start on the main thread with the fetched
        // signature.
        signatureService.uploadSignature.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                OSSUploader().upload(filePath, it, uploadCallback)
            }, {
                // The message is the class name and text joined by a colon, e.g.
                // "IOException:timeout".
                callBack?.onUploadFailed(
                    OSSUploader.UploadFailType.BEGIN_UPLOAD_REQUEST_FAILED,
                    "${it.javaClass.simpleName}:${it.message}"
                )
            })
    }


    // 上传结果切回主线程后再转发给外部回调
    private val uploadCallback = object : OSSUploader.UploadCallback {
        override fun onUploadSuccess(token: String, fileUrl: String?) {
            MainThreadRunner.runOnMainThread {
                notifySuccess(token, fileUrl)
            }
        }

        override fun onUploadFailed(failType: OSSUploader.UploadFailType, msg: String?) {
            MainThreadRunner.runOnMainThread {
                notifyFailure(failType, msg)
            }
        }

        // Reads callBack when the result is delivered, so a callback replaced mid-upload receives
        // it, and with none set the result is dropped.
        private fun notifySuccess(token: String, fileUrl: String?) {
            callBack?.onUploadSuccess(token, fileUrl)
        }

        private fun notifyFailure(failType: OSSUploader.UploadFailType, msg: String?) {
            callBack?.onUploadFailed(failType, msg)
        }

    }

}
