/*
 * Uploads a local file in two stages. It first checks that the file exists, then requests an
 * upload signature on an IO thread and hands the response to a new OSSUploader on the main thread.
 * OSSUploader reports its outcome through the private uploadCallback, which reposts it to the
 * callback given to setCallBack on the UI thread. The callback is read only when a result arrives,
 * and if none is set, the result is silently dropped.
 */
package com.zalmevik.features.feed.main.barrage.component.uploader

import android.annotation.SuppressLint
import com.kwai.camerasdk.utils.FileUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import analytics.tracker.RetrofitClientManager
import app.util8.ThreadUtils2
import uploadapi.UploadApiService

class OssUploadHelper {
    private var callBack: OSSUploader.UploadCallback? = null

    private val uploadApi = RetrofitClientManager.getInstance()
            .createService(UploadApiService::class.java)

    // Forwards upload results to the registered callback on the UI thread
    private val uploadCallback: OSSUploader.UploadCallback = object : OSSUploader.UploadCallback {
        override fun onSuccess(token: String, objectKey: String?) {
            ThreadUtils2.runOnUiThread { callBack?.onSuccess(token, objectKey) }
        }

        override fun onFailure(failType: OSSUploader.UploadFailType, errorMsg: String?) {
            ThreadUtils2.runOnUiThread { callBack?.onFailure(failType, errorMsg) }
        }
    }

    fun setCallBack(callBack: OSSUploader.UploadCallback) {
        this.callBack = callBack
    }

    @SuppressLint("CheckResult")
    fun upload(filePath: String){
        val file = FileUtil.isExistingFile(filePath)
        if (!file){
            // A missing file fails at once, on the caller's thread, and no network request is
            // made.
            callBack?.onFailure(OSSUploader.UploadFailType.FILE_NOT_EXISTS, "file not exist")
            return
        }
        uploadApi.uploadSignature.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { response ->
                    OSSUploader().uploadFile(filePath, response, uploadCallback)

                }, Consumer { throwable ->
            callBack?.onFailure(OSSUploader.UploadFailType.BEGIN_UPLOAD_REQUEST_FAILED, "${throwable.javaClass.simpleName}:${throwable.message}")
        })

    }
}
