/*
 * Handles the result of an OSS voice upload for one barrage. On success it stores the returned md5
 * on the barrage and asks the model to send the barrage with the token. On failure it reports the
 * send failure to the model and to the stats reporters. buildUploadInfo gathers disk and file
 * diagnostics that are logged with these outcomes.
 */
package com.zalmevik.features.feed.main.barrage.module.feed.barrage.viewmodel

import android.text.TextUtils
import analytics.BusinessStatusReporter
import logging.LogModule
import logging.log
import app.switchconfig.SwitchConfigManagerImpl
import com.kwai.common.android.StorageUtils
import app.storage.AudioDirectory
import app.util6.AppContextHolder
import com.zalmevik.features.feed.main.barrage.component.uploader.OSSUploader
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import com.kwai.common.io.FileUtils
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import java.io.File

internal class OssUploadCallback(val barrage: VoiceBarrage, val model: BarrageViewModel) :
    OSSUploader.UploadCallback {
    fun buildUploadInfo(): BarrageViewModel.ExtraInfo {
        // If PatchProxy yields anything other than the PatchProxyResult class, that value is
        // returned and no diagnostics are built.
        val proxyResult = PatchProxy.apply(null, this, OssUploadCallback::class.java, "1")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as BarrageViewModel.ExtraInfo
        }
        val result = BarrageViewModel.ExtraInfo()
        result.wavePath = if (barrage.localVoiceInfo == null) null else barrage.localVoiceInfo!!.wavePath
        result.m4aPath = if (barrage.localVoiceInfo == null) null else barrage.localVoiceInfo!!.m4aPath
        // A field whose lookup throws keeps its default, and fields filled before the exception
        // stay set. availableSpace is in whole megabytes; for example, 52,428,800 free bytes gives
        // 50.
        try {
            val dir = File(AudioDirectory.getInstance().getDirPath())
            val list = dir.list()
            // dir.list() returns null when the path is not a readable directory, and that case
            // counts as zero files.
            result.fileCount = if (list == null) 0 else list?.size ?: 0
            result.dirSize = FileUtils.getDirectorySize(dir)
            result.availableSpace = StorageUtils.getAvailableBytes() / (1024 * 1024)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        result.enableAvoidFail = SwitchConfigManagerImpl.getInstance().getBoolean("enableBarrageAvoidFail3", false)
        return result
    }

    override fun onSuccess(token: String, md5: String?) {
        if (PatchProxy.applyVoidTwoRefs(token, md5, this, OssUploadCallback::class.java, "2")) {
            return
        }
        // buildUploadInfo walks the audio directory, so a successful upload pays that cost only on
        // debuggable builds.
        if (AppContextHolder.isDebuggable()) {
            val info = buildUploadInfo()
            LogModule.BARRAGE.log("BarrageUploadExtraInfo", "uploadBarrageVoice: " + info)
        }
        // An empty token or md5 counts as a failure and nothing is sent; the token is checked
        // first, so it wins when both are empty.
        if (TextUtils.isEmpty(token)) {
            model.onBarrageSendFail(barrage, "哎呀，上传内容出问题了")
            return
        }
        if (TextUtils.isEmpty(md5)) {
            model.onBarrageSendFail(barrage, "哎呀，文件出问题了")
            return
        }
        if (barrage.localVoiceInfo != null) {
            barrage.localVoiceInfo!!.md5Str = md5
        }
        // md5 cannot be null past the emptiness check, so localFilePath receives the md5 string
        // itself.
        barrage.localFilePath = if (md5 == null) "" else md5
        model.sendVoiceBarrage(barrage, token)
        BusinessStatusReporter.reportSuccess("barrage")
    }

    override fun onFailure(type: OSSUploader.UploadFailType?, msg: String?) {
        if (PatchProxy.applyVoidTwoRefs(type, msg, this, OssUploadCallback::class.java, "3")) {
            return
        }
        HashMap<String?, Any?>().put("error_msg", if (type == null) null else type.reason)
        model.onBarrageSendFail(barrage, "哎呀，上传出问题了")
        val info = buildUploadInfo()
        // A null type is reported with code 0; the same info is then logged and passed to
        // reportStatus with status 2.
        model.reportSendResult(
            "fail",
            "upload",
            if (type == null) 0 else type.type,
            msg,
            info
        )
        LogModule.BARRAGE.log("BarrageUploadExtraInfo", "uploadBarrageVoice: " + info)
        BusinessStatusReporter.reportStatus(2, "barrage",
            if (type == null) null else type.reason, info.toString())
    }
}
