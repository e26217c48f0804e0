package com.kwai.sun.hisense.krn.init

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.fragment.app.FragmentActivity

import com.zalmevik.component.album.model.SelectGalleryParams
import com.zalmevik.component.feature.uploader.HSUpLoaderManager
import com.zalmevik.component.feature.verification.VerificationUtil
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import com.zalmevik.framework.common.ui.util.PermissionHelper
import com.kwai.incubation.audioengine.audiorecorder.VoiceCommentAudioRecorder
import com.kwai.sun.hisense.ui.common.SystemConfigHelper
import com.kwai.video.ksuploaderkit.KSUploaderKitCommon

import krnbridge.KrnHostDelegate

import item.ListItem

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import duet.DuetSettings

import network.ApiClient

import service.ServiceLocator

import appinfo.AppInfo

import navigation.UserProfileNavigator

import reporting.ErrorReporter

import logging.LogHolder
import logging.Logger2

import krnevent.KrnEventEmitter

import gallery.GalleryHelper

/**
 * Bridge host for the KRN layer. Most calls forward to services resolved through ServiceLocator on
 * every call, so nothing is cached here.
 */
object KrnHisense : KrnHostDelegate {
    private const val logPrefix: String = "[krn-hisense]: "

    private const val scheme = "https"

    private const val apiHost = "api.service.example"

    /**
     * One uploader is shared by image and file uploads. Each upload sets uploadTag right before it
     * calls upload, so the tag of a later call replaces the earlier one.
     */
    private val uploader =
        HSUpLoaderManager().apply {
            autoStart = false
        }

    override fun buildBaseUrl(): String {
        return if (isProductionEnv()) {
            "https://$apiHost"
        } else {
            "$scheme://$apiHost"
        }
    }

    /**
     * Production means any non-debug build. This is the same test as
     * KrnHisenseCommonParams.isOnlineEnv.
     */
    override fun isProductionEnv(): Boolean {
        return !isDebugBuild()
    }

    private fun isDebugBuild(): Boolean {
        return AppInfo.isDebug()
    }

    override fun isDuetOpen(): Boolean {
        return ServiceLocator.get(DuetSettings::class.java)
            .isOpen()
    }

    override fun isSystemConfigEnabled(): Boolean {
        return SystemConfigHelper.getInstance().isConfigEnabled()
    }

    override fun onDuetStateChange(
        turnUp: Boolean,
        show: Boolean,
    ) {
        ServiceLocator.get(DuetSettings::class.java)
            .onStateChange(turnUp, show)
    }

    override fun setDuetOpen(isOpen: Boolean) {
        ServiceLocator.get(DuetSettings::class.java)
            .setOpen(isOpen)
    }

    override fun getListItems(): List<ListItem> {
        return ServiceLocator.get(ErrorReporter::class.java)
            .getListItems()
    }

    override fun share(
        context: Context,
        platform: String,
        title: String,
        desc: String,
        imgUrl: String,
        type: String,
        link: String,
    ) {
        ServiceLocator.get(ErrorReporter::class.java)
            .share(
                context,
                platform,
                title,
                desc,
                imgUrl,
                type,
                link,
            )
    }

    override fun openUserProfile(
        context: Context,
        userId: Long,
        userName: String?,
        avatar: String?,
    ) {
        ServiceLocator.get(ErrorReporter::class.java).openUserProfile(context, userId, userName, "", avatar)
    }

    override fun uploadImage(path: String) {
        uploader.uploadTag = "krnimage"
        uploader.upload(
            path,
            KSUploaderKitCommon.MediaType.Image,
            ImageUploadCallback(path),
        )
    }

    override fun uploadFile(path: String) {
        uploader.uploadTag = "krnfile"
        uploader.upload(path, KSUploaderKitCommon.MediaType.File, FileUploadCallback())
    }

    override fun startVerification(
        activity: Activity,
        tokenSource: String?,
        success: Consumer<HashMap<String, String>>,
        error: Consumer<Int>,
    ) {
        VerificationUtil.verify(activity, tokenSource, success, error)
    }

    override fun startGallerySelect(
        activity: Activity,
        maxCount: Int,
        crop: Boolean,
        aspectX: Int,
        aspectY: Int,
    ) {
        // Only a FragmentActivity can go through PermissionHelper. For any other Activity the call
        // does nothing, and no result is delivered.
        if (activity is FragmentActivity) {
            PermissionHelper.requestPermissions(
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                ),
                activity,
            ) {
                // If permission is denied the gallery is not opened and no result is returned.
                if (it) {
                    GalleryHelper.openSelectGallery(
                        activity,
                        SelectGalleryParams(
                            Int.MAX_VALUE,
                            null,
                            maxCount,
                            cropPick = if (crop) 1 else 0,
                            saveWidth = aspectX,
                            saveHeight = aspectY,
                        ),
                    )
                }
            }
        }
    }

    override fun onGalleryResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ): Pair<String, ArrayList<String>>? {
        return GalleryHelper.parseSelectResult(requestCode, resultCode, data)
    }

    override fun startSingleChatWithMoment(
        activity: Context,
        userId: String,
        itemId: String,
        bottleVersion: String,
    ) {
        val map = HashMap<String, String>()
        map["itemId"] = itemId
        map["bottleVersion"] = bottleVersion
        // The pre-check runs on the io scheduler. Its result is handled on the main thread because
        // it starts an Activity.
        ApiClient.getInstance().api.replyPreCheck("v3", map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // The passed context is not used here. The request may finish after the caller
                    // has gone, so the current top Activity is used instead. The chat is skipped
                    // if there is none or it is finishing.
                    val currentActivity = HisenseActivityManager.getTopActivity() ?: return@subscribe
                    if (currentActivity.isFinishing) return@subscribe
                    ServiceLocator.get(UserProfileNavigator::class.java)
                        ?.startSingleChat(currentActivity, userId, "1", true)
                },
                {
                    // Failures are only reported. The chat is not opened and the caller is not
                    // notified.
                    ServiceLocator.get(ErrorReporter::class.java).reportError(it)
                },
            )
    }

    override fun releaseAudioRecorder() {
        KrnAudioRecordService.getInstanceLazy().releaseRecorder()
    }

    override fun getAudioRecorder(): VoiceCommentAudioRecorder? {
        return KrnAudioRecordService.getInstanceLazy().getRecorder()
    }

    override fun openEntry(activity: FragmentActivity) {
        ServiceLocator
            .get(ErrorReporter::class.java).openEntry(activity)
    }

    /**
     * Holds the local path so that the JS side can match each "HSUploadImageResult" event to its
     * request.
     */
    private class ImageUploadCallback(
        private val path: String,
    ) : HSUpLoaderManager.UploadCallback {
        override fun onTokenReady(token: String) {
            Logger2.logInfo(LogHolder.defaultLogger, "KrnToolBridgeModule", "upload image success: $token")
            KrnEventEmitter.emit(
                "HSUploadImageResult",
                HashMap<String, String>().apply {
                    put("result", "success")
                    put("path", path)
                    put("token", token)
                },
            )
        }

        override fun onFail(
            code: Int,
            message: String,
        ) {
            Logger2.logInfo(LogHolder.defaultLogger, "KrnToolBridgeModule", "upload image fail: $code $message")
            // Failure events carry the path but no token. The code and message only go to the log.
            KrnEventEmitter.emit(
                "HSUploadImageResult",
                HashMap<String, String>().apply {
                    put("result", "fail")
                    put("path", path)
                },
            )
        }
    }

    /**
     * File results carry no path, so the listener cannot tell apart two file uploads that run at
     * the same time.
     */
    private class FileUploadCallback : HSUpLoaderManager.UploadCallback {
        override fun onTokenReady(token: String) {
            Logger2.logInfo(LogHolder.defaultLogger, "KrnToolBridgeModule", "upload file success: $token")
            KrnEventEmitter.emit(
                "HSUploadFileResult",
                HashMap<String, String>().apply {
                    put("result", "success")
                    put("token", token)
                },
            )
        }

        override fun onFail(
            code: Int,
            message: String,
        ) {
            Logger2.logInfo(LogHolder.defaultLogger, "KrnToolBridgeModule", "upload file fail: $code $message")
            KrnEventEmitter.emit(
                "HSUploadFileResult",
                HashMap<String, String>().apply {
                    put("result", "fail")
                },
            )
        }
    }
}
