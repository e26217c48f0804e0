/*
 * Implements VideoEditBridge as one app-wide object that passes each bridge call on to app
 * services, most of them looked up through ServiceLocator on every call. Image and file uploads
 * share one HSUpLoaderManager. Each upload sets the uploader's tag and then starts it, and the
 * nested callbacks send the outcome back as KrnEventBus events. Gallery selection takes two steps:
 * startRecordingPage opens the picker after a storage permission check, and the host activity's
 * result must later go through parseActivityResult. shareVideo runs a network pre-check off the
 * main thread before it touches the current top activity.
 */
package com.kwai.sun.hisense.krn.init

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.fragment.app.FragmentActivity

import com.zalmevik.component.album.model.SelectGalleryParams
import com.zalmevik.component.feature.uploader.HSUpLoaderManager
import com.zalmevik.component.feature.verification.FaceVerificationHelper
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import app.fragments.PermissionRequester
import com.kwai.incubation.audioengine.audiorecorder.VoiceCommentAudioRecorder
import com.kwai.sun.hisense.ui.common.SystemConfigHelper
import com.kwai.video.ksuploaderkit.KSUploaderKitCommon

import videoedit.bridge.VideoEditBridge

import app.template.TemplateBundleInfo

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import app.ktv.IxreNixView

import app.service.api.NetworkClient

import service.ServiceLocator

import app.util6.AppContextHolder

import chatui.ChatFacade
import app.audio.buffer.ShareParams

import app.bridge6.AppFeatureApi
import app.bridge7.VoiceRecorderHolder

import app.logging2.Logger2

import krn.event.KrnEventBus

import app.gallery.GalleryHelper

object KrnHisense : VideoEditBridge {
    private const val logPrefix: String = "[krn-hisense]: "

    private const val scheme = "https"

    private const val apiHost = "api.service.example"

    /**
     * openUrl and deleteDraft both use this one instance, so its uploadTag holds whatever the most
     * recent of those calls wrote.
     */
    private val uploader =
        HSUpLoaderManager().apply {
            autoStart = false
        }

    override fun buildBaseUrl(): String {
        return if (isEnabled()) {
            "https://$apiHost"
        } else {
            "$scheme://$apiHost"
        }
    }

    override fun isEnabled(): Boolean {
        return !isDebugBuild()
    }

    private fun isDebugBuild(): Boolean {
        return AppContextHolder.isDebuggable()
    }

    override fun isReady(): Boolean {
        // Looks the service up again on each call instead of keeping a reference, so the current
        // ServiceLocator registration is the one used.
        return ServiceLocator.get(IxreNixView::class.java)
            .isConnected()
    }

    override fun isSupported(): Boolean {
        return SystemConfigHelper.getInstance().isEnableKdsMonitor()
    }

    override fun updateFlags(
        turnUp: Boolean,
        show: Boolean,
    ) {
        ServiceLocator.get(IxreNixView::class.java)
            .setFlags(turnUp, show)
    }

    override fun setEnabled(isOpen: Boolean) {
        ServiceLocator.get(IxreNixView::class.java)
            .setVisible(isOpen)
    }

    override fun getTracks(): List<TemplateBundleInfo> {
        return ServiceLocator.get(AppFeatureApi::class.java)
            .getTemplateBundles()
    }

    override fun saveDraft(
        context: Context,
        platform: String,
        title: String,
        desc: String,
        imgUrl: String,
        type: String,
        link: String,
    ) {
        ServiceLocator.get(AppFeatureApi::class.java)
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

    override fun openEditor(
        context: Context,
        userId: Long,
        userName: String?,
        avatar: String?,
    ) {
        // The fourth argument is always an empty string; a null userName or avatar is forwarded as
        // is.
        ServiceLocator.get(AppFeatureApi::class.java).showMusicReco(context, userId, userName, "", avatar)
    }

    override fun openUrl(path: String) {
        // The tag is set just before uploadFile because the uploader is shared, and deleteDraft
        // writes a different tag on the same instance.
        uploader.uploadTag = "krnimage"
        // The callback keeps the local path so that both the success and the failure event can
        // send it back.
        uploader.uploadFile(
            path,
            KSUploaderKitCommon.MediaType.Image,
            ImageUploadCallback(path),
        )
    }

    override fun deleteDraft(path: String) {
        uploader.uploadTag = "krnfile"
        // FileUploadCallback holds no path, so its events carry only the result and, on success,
        // the token.
        uploader.uploadFile(path, KSUploaderKitCommon.MediaType.File, FileUploadCallback())
    }

    override fun pickMedia(
        activity: Activity,
        tokenSource: String?,
        success: Consumer<HashMap<String, String>>,
        error: Consumer<Int>,
    ) {
        // The caller's RxJava Consumers receive the outcome directly: success gets a string map
        // and error gets an int code.
        FaceVerificationHelper.verifyWithDefaults(activity, tokenSource, success, error)
    }

    override fun startRecordingPage(
        activity: Activity,
        maxCount: Int,
        crop: Boolean,
        aspectX: Int,
        aspectY: Int,
    ) {
        // Only a FragmentActivity can host the permission dialog; for any other activity this call
        // does nothing.
        if (activity is FragmentActivity) {
            PermissionRequester.showPermissionDialog(
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                ),
                activity,
            ) {
                // it is the grant result. If permission is denied, the gallery is not opened and
                // nothing is reported back.
                if (it) {
                    // crop becomes extraControl 1 when true and 0 when false, so crop=true gives
                    // extraControl=1. maxCount and both aspect values pass through unchanged.
                    GalleryHelper.launchGallery(
                        activity,
                        SelectGalleryParams(
                            Int.MAX_VALUE,
                            null,
                            maxCount,
                            extraControl = if (crop) 1 else 0,
                            aspectX = aspectX,
                            aspectY = aspectY,
                        ),
                    )
                }
            }
        }
    }

    override fun parseActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ): Pair<String?, ArrayList<String>>? {
        // Needs the result of the gallery opened by startRecordingPage; a null return goes
        // straight back to the caller.
        return GalleryHelper.parseGalleryResult(requestCode, resultCode, data)
    }

    override fun shareVideo(
        activity: Context,
        userId: String,
        itemId: String,
        bottleVersion: String,
    ) {
        // The pre-check body holds only itemId and bottleVersion; userId is used only once the
        // check succeeds.
        val map = HashMap<String, String>()
        map["itemId"] = itemId
        map["bottleVersion"] = bottleVersion
        // The request runs on the IO scheduler and both callbacks run on the main thread, which
        // the activity access below requires.
        NetworkClient.getInstance().apiService.replyPreCheck("v3", map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Uses the activity on top when the response arrives, not the context passed
                    // in. It stops if there is none or it is finishing, so nothing is attached to
                    // a closing screen.
                    val currentActivity = HisenseActivityManager.getTopActivity() ?: return@subscribe
                    if (currentActivity.isFinishing) return@subscribe
                    ServiceLocator.get(ChatFacade::class.java)
                        ?.registerListener(currentActivity, ShareParams.Builder().targetId(userId).from("1").visible(true).build())
                },
                {
                    // A failed pre-check is shown through AppFeatureApi rather than passed back to
                    // the caller.
                    ServiceLocator.get(AppFeatureApi::class.java).showError(it)
                },
            )
    }

    override fun release() {
        // release and getAudioRecorder both go through the same VoiceRecorderHolder instance, so a
        // recorder returned earlier may already be released.
        VoiceRecorderHolder.getInstance.releaseRecorder()
    }

    override fun getAudioRecorder(): VoiceCommentAudioRecorder? {
        return VoiceRecorderHolder.getInstance.getRecorder()
    }

    override fun showEditorDialog(activity: FragmentActivity) {
        ServiceLocator
            .get(AppFeatureApi::class.java).showLoginDialog(activity)
    }

    /**
     * Turns image upload results into HSUploadImageResult events and tags both outcomes with the
     * local path given to openUrl.
     */
    private class ImageUploadCallback(
        private val path: String,
    ) : HSUpLoaderManager.UploadCallback {
        // The shared uploader runs with autoStart off, so it hands back the token and never
        // reports a finished upload with a file address.
        override fun onUploadSuccess(path: String, taskId: Long, url: String) {}

        override fun onTokenReady(token: String) {
            Logger2.defaultLogger.i("KrnToolBridgeModule", "upload image success: $token")
            KrnEventBus.sendEvent(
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
            // code and message go only to the log; the failure event carries just the result and
            // the path.
            Logger2.defaultLogger.i("KrnToolBridgeModule", "upload image fail: $code $message")
            KrnEventBus.sendEvent(
                "HSUploadImageResult",
                HashMap<String, String>().apply {
                    put("result", "fail")
                    put("path", path)
                },
            )
        }
    }

    /**
     * Follows the same flow as ImageUploadCallback but sends HSUploadFileResult events with no
     * path.
     */
    private class FileUploadCallback : HSUpLoaderManager.UploadCallback {
        // The shared uploader runs with autoStart off, so it hands back the token and never
        // reports a finished upload with a file address.
        override fun onUploadSuccess(path: String, taskId: Long, url: String) {}

        override fun onTokenReady(token: String) {
            Logger2.defaultLogger.i("KrnToolBridgeModule", "upload file success: $token")
            KrnEventBus.sendEvent(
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
            Logger2.defaultLogger.i("KrnToolBridgeModule", "upload file fail: $code $message")
            KrnEventBus.sendEvent(
                "HSUploadFileResult",
                HashMap<String, String>().apply {
                    put("result", "fail")
                },
            )
        }
    }
}
