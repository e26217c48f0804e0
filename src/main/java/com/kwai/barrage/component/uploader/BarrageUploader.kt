/*
 * Uploads a barrage file in two steps. After checking that the file exists, it requests upload
 * parameters on an IO thread, then on the main thread passes the response to a new OSSUploader.
 * Results from OSSUploader are reposted to the global UI handler before they reach the caller's
 * callback, so that callback should be set before uploadFile.
 */
package com.kwai.barrage.component.uploader

import android.annotation.SuppressLint
import com.kwai.barrage.module.util.BarrageFileChecker
import com.kwai.module.component.common.utils.GlobalData
import com.kwai.sun.hisense.util.okhttp.RetrofitOkHi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 弹幕文件上传器
 */
class BarrageUploader {

    private var callback: OSSUploader.UploadCallback? = null

    /**
     * The caller's callback is read only when each post runs, so a later setCallback receives
     * results that are still pending.
     */
    private val internalCallback = object : OSSUploader.UploadCallback {
        override fun onSuccess(token: String, strUrl: String?) {
            GlobalData.getGlobalUIHandler().post { callback?.onSuccess(token, strUrl) }
        }

        override fun onFailure(failType: OSSUploader.UploadFailType) {
            GlobalData.getGlobalUIHandler().post { callback?.onFailure(failType) }
        }
    }

    /**
     * 设置上传回调，回调会在主线程执行
     */
    fun setCallback(callBack: OSSUploader.UploadCallback) {
        this.callback = callBack
    }

    /**
     * 上传弹幕文件
     */
    @SuppressLint("CheckResult")
    fun uploadFile(filePath: String) {
        if (!BarrageFileChecker.fileExists(filePath)) {
            // This failure is delivered synchronously on the calling thread, not posted to the UI
            // handler.
            callback?.onFailure(OSSUploader.UploadFailType.FILE_NOT_EXISTS)
            return
        }
        RetrofitOkHi.getInstance().rxService.prepareUpload()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                OSSUploader().upload(filePath, response, internalCallback)
            }, { _ ->
                callback?.onFailure(OSSUploader.UploadFailType.BEGIN_UPLOAD_REQUEST_FAILED)
            })
    }
}
