/*
 * Bridges FileUploadManager callbacks to BarrageViewModel for one local file. Once a token
 * arrives, the model uploads localPath with it, and an upload failure is only recorded as a stats
 * event.
 */
package com.zalmevik.features.feed.main.barrage.module.feed.barrage.viewmodel

import app.analytics.KanasReporter
import java.util.HashMap
import app.transfer.FileUploadManager
import com.kwai.robust.PatchProxy

internal class UploadCallback(val model: BarrageViewModel, private val localPath: String) :
    FileUploadManager.UploadCallback {
    override fun onTokenReady(token: String) {
        if (PatchProxy.applyVoidOneRefs(token, this, UploadCallback::class.java, "2")) {
            return
        }
        super.onTokenReady(token)
        // localPath is fixed at construction, so each callback instance serves one file.
        model.uploadWithToken(this@UploadCallback.localPath, token)
    }

    override fun onUploadTokenReady(fileId: String, fileToken: Long, apiServerIp: String, uploadToken: String) {
        super.onUploadTokenReady(fileId, fileToken, apiServerIp, uploadToken)
    }

    override fun onTaskPrepared(path: String, taskId: Long, url: String) {
        if (PatchProxy.isSupport(
                UploadCallback::class.java
            ) && PatchProxy.applyVoidThreeRefs(path, taskId, url, this, UploadCallback::class.java, "1")
        ) {
            return
        }
    }

    override fun onFail(code: Int, msg: String) {
        if (PatchProxy.isSupport(UploadCallback::class.java) && PatchProxy.applyVoidTwoRefs(
                code,
                msg,
                this,
                UploadCallback::class.java,
                "3"
            )
        ) {
            return
        }
        // The error entry joins code and message with three spaces; for example, code 500 and msg
        // timeout give "500   timeout". error_code is always -3 whatever the code, and nothing
        // here notifies the model.
        val builder = HashMap<String, String>()
        builder.put("error", "$code   $msg")
        builder.put("error_code", "-3")
        KanasReporter.reportCustomStatWithMap("BARRAGE_VOCAL_UPLOAD_FAIL", builder, false)
    }
}
