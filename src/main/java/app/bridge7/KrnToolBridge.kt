/*
 * A singleton that implements VideoEditBridge by forwarding each call to app services: services
 * looked up through ServiceLocator, gallery and permission helpers, two shared upload managers, a
 * network API and the voice recorder holder. Every override first offers the call to PatchProxy
 * and runs its own body only when no patch claims it. Uploads finish asynchronously and report
 * back by posting events on KrnEventBus. The reply pre-check switches to the main thread before it
 * opens the chat screen or shows an error. The private helpers run only from permission and Rx
 * callbacks.
 */
package app.bridge7

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.audio.buffer.ShareParams
import app.fragments.PermissionRequester
import app.gallery.GalleryHelper
import app.ktv.IxreNixView
import app.locator.ServiceLocator
import app.logging2.Logger2
import app.logging2.log
import app.service.api.NetworkClient
import app.bridge6.AppFeatureApi
import app.template.TemplateBundleInfo
import app.transfer.FileUploadManager
import app.util6.AppContextHolder
import videoedit.bridge.VideoEditBridge
import chatui.ChatFacade
import com.zalmevik.component.album.model.SelectGalleryParams
import com.zalmevik.component.feature.verification.FaceVerificationHelper
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import com.kwai.incubation.audioengine.audiorecorder.VoiceCommentAudioRecorder
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.ui.common.SystemConfigHelper
import com.kwai.video.ksuploaderkit.KSUploaderKitCommon
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import krn.event.KrnEventBus
import java.util.ArrayList
import java.util.HashMap

object KrnToolBridge : VideoEditBridge {
    const val LOG_TAG = "[krn-hisense]: "
    const val PROTOCOL_HTTPS = "https"
    const val API_HOST = "api.service.example"

    /**
     * Shared by every openUrl call with resumable uploads on; because the object is a singleton,
     * each call reuses this one manager and resets its biz id first.
     */
    @JvmField
    val imageUploader: FileUploadManager = FileUploadManager().apply { isResumable = true }
    /**
     * Used by deleteDraft with resumable uploads off; like imageUploader it lives as long as the
     * process.
     */
    @JvmField
    val fileUploader: FileUploadManager = FileUploadManager().apply { isResumable = false }

    override fun buildBaseUrl(): String {
        val result = PatchProxy.apply(null, this, KrnToolBridge::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return result as String
        }
        return if (isEnabled()) "https://$API_HOST" else "$PROTOCOL_HTTPS://$API_HOST"
    }

    /**
     * True for debuggable builds, which in turn makes isEnabled return false.
     */
    fun isDebugEnv(): Boolean {
        val result = PatchProxy.apply(null, this, KrnToolBridge::class.java, "12")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        return AppContextHolder.isDebuggable()
    }

    /**
     * Only FragmentActivity callers get anything; any other activity returns silently. The storage
     * permission dialog runs first, and its callback passes the answer to openGalleryPicker, so
     * the gallery is opened from that callback rather than from this call.
     */
    override fun startRecordingPage(activity: Activity, drop: Int, editor: Boolean, step: Int, layout: Int) {
        if (PatchProxy.isSupport(KrnToolBridge::class.java) && PatchProxy.applyVoid(arrayOf(activity, drop, editor, step, layout), this, KrnToolBridge::class.java, "5")) {
            return
        }
        val fragmentActivity = activity as? FragmentActivity ?: return
        PermissionRequester.showPermissionDialog(arrayOf("android.permission.READ_EXTERNAL_STORAGE"), fragmentActivity) { hasPermission ->
            openGalleryPicker(activity, drop, editor, step, layout, hasPermission)
        }
    }

    /**
     * Returns the patched pair when one exists; otherwise returns what GalleryHelper parses from
     * the activity result, which may be null.
     */
    override fun parseActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Pair<String?, ArrayList<String>>? {
        if (PatchProxy.isSupport(KrnToolBridge::class.java)) {
            val result = PatchProxy.applyThreeRefs(requestCode, resultCode, data, this, KrnToolBridge::class.java, "6")
            if (result != PatchProxyResult::class.java) {
                return result as Pair<String, ArrayList<String>>?
            }
        }
        return GalleryHelper.parseGalleryResult(requestCode, resultCode, data)
    }

    override fun isReady(): Boolean {
        val result = PatchProxy.apply(null, this, KrnToolBridge::class.java, "4")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        // Ready means the IxreNixView service reports a connection.
        return ServiceLocator.get(IxreNixView::class.java).isConnected()
    }

    /**
     * Uploads the local file at path as an image under biz id "krnimage" and reports the outcome
     * as an HSUploadImageResult event. Success carries path, token, the task id as a string and
     * the file URL; failure carries only the result and the path. Nothing is returned to the
     * caller.
     */
    override fun openUrl(path: String) {
        if (PatchProxy.applyVoidOneRefs(path, this, KrnToolBridge::class.java, "7")) {
            return
        }
        imageUploader.setBizId("krnimage")
        imageUploader.uploadFile(path, KSUploaderKitCommon.MediaType.Image, object : FileUploadManager.UploadCallback {
            override fun onUploadTokenReady(path: String, taskId: Long, fileUrl: String, token: String) {
                if (PatchProxy.isSupport(javaClass) && PatchProxy.applyVoidFourRefs(path, taskId, fileUrl, token, this, javaClass, "1")) {
                    return
                }
                Logger2.ImLogger.log("KrnToolBridgeModule", "upload image success: $token")
                KrnEventBus.sendEvent("HSUploadImageResult", hashMapOf(
                    "result" to "success",
                    "path" to path,
                    "token" to token,
                    "taskId" to taskId.toString(),
                    "url" to fileUrl,
                ))
            }

            override fun onFail(code: Int, msg: String) {
                if (PatchProxy.isSupport(javaClass) && PatchProxy.applyVoidTwoRefs(code, msg, this, javaClass, "2")) {
                    return
                }
                Logger2.ImLogger.log("KrnToolBridgeModule", "upload image fail: $code $msg")
                KrnEventBus.sendEvent("HSUploadImageResult", hashMapOf(
                    "result" to "fail",
                    "path" to path,
                ))
            }
        })
    }

    /**
     * Forwards to AppFeatureApi.joinRoom, passing an empty string as the argument between itemId
     * and sheetTitle.
     */
    override fun openEditor(context: Context, postTime: Long, itemId: String?, sheetTitle: String?) {
        if (PatchProxy.isSupport(KrnToolBridge::class.java) && PatchProxy.applyVoidFourRefs(context, postTime, itemId, sheetTitle, this, KrnToolBridge::class.java, "9")) {
            return
        }
        ServiceLocator.get(AppFeatureApi::class.java).joinRoom(context, postTime, itemId, "", sheetTitle)
    }

    /**
     * Opens AppFeatureApi's login dialog on the given activity.
     */
    override fun showEditorDialog(activity: FragmentActivity) {
        if (PatchProxy.applyVoidOneRefs(activity, this, KrnToolBridge::class.java, "19")) {
            return
        }
        ServiceLocator.get(AppFeatureApi::class.java).showLoginDialog(activity)
    }

    /**
     * The list comes straight from AppFeatureApi.getModules.
     */
    override fun getTracks(): List<TemplateBundleInfo> {
        val result = PatchProxy.apply(null, this, KrnToolBridge::class.java, "10")
        if (result != PatchProxyResult::class.java) {
            return result as List<TemplateBundleInfo>
        }
        return ServiceLocator.get(AppFeatureApi::class.java).getModules()
    }

    override fun updateFlags(step: Boolean, progress: Boolean) {
        if (PatchProxy.isSupport(KrnToolBridge::class.java) && PatchProxy.applyVoidTwoRefs(step, progress, this, KrnToolBridge::class.java, "17")) {
            return
        }
        ServiceLocator.get(IxreNixView::class.java).setFlags(step, progress)
    }

    /**
     * Posts a "v3" reply pre-check with itemId and bottleVersion. The request runs on the io
     * scheduler and its callbacks on the main thread, so openReplyEditor and logReplyError can
     * touch the UI.
     */
    override fun shareVideo(activity: Context, userId: String, itemId: String, bottleVersion: String) {
        if (PatchProxy.applyVoidFourRefs(activity, userId, itemId, bottleVersion, this, KrnToolBridge::class.java, "18")) {
            return
        }
        val params: Map<String, String> = hashMapOf("itemId" to itemId, "bottleVersion" to bottleVersion)
        val onSuccess: (NONE) -> Unit = { response -> openReplyEditor(userId, response) }
        val onError: (Throwable) -> Unit = { error -> logReplyError(error) }
        NetworkClient.getInstance().apiService
            .replyPreCheck("v3", params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<NONE> { onSuccess(it) }, Consumer<Throwable> { onError(it) })
    }

    /**
     * Forwards all seven arguments unchanged to AppFeatureApi.shareToTimeline.
     */
    override fun saveDraft(context: Context, platform: String, title: String, desc: String, imgUrl: String, type: String, link: String) {
        if (PatchProxy.isSupport(KrnToolBridge::class.java) && PatchProxy.applyVoid(arrayOf(context, platform, title, desc, imgUrl, type, link), this, KrnToolBridge::class.java, "13")) {
            return
        }
        ServiceLocator.get(AppFeatureApi::class.java).shareToTimeline(context, platform, title, desc, imgUrl, type, link)
    }

    /**
     * Returns the holder singleton's recorder and creates it on first use; release clears it, so
     * the next call builds a fresh one.
     */
    override fun getAudioRecorder(): VoiceCommentAudioRecorder? {
        val result = PatchProxy.apply(null, this, KrnToolBridge::class.java, "14")
        if (result != PatchProxyResult::class.java) {
            return result as VoiceCommentAudioRecorder?
        }
        return VoiceRecorderHolder.getInstance.getRecorder()
    }

    /**
     * Delegates to FaceVerificationHelper.verifyWithDefaults, which receives the success and error
     * consumers directly.
     */
    override fun pickMedia(activity: Activity, filePath: String?, success: Consumer<HashMap<String, String>>, error: Consumer<Int>) {
        if (PatchProxy.applyVoidFourRefs(activity, filePath, success, error, this, KrnToolBridge::class.java, "11")) {
            return
        }
        FaceVerificationHelper.verifyWithDefaults(activity, filePath, success, error)
    }

    /**
     * Enabled exactly when the build is not debuggable; buildBaseUrl consults this.
     */
    override fun isEnabled(): Boolean {
        val result = PatchProxy.apply(null, this, KrnToolBridge::class.java, "2")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        return !isDebugEnv()
    }

    /**
     * Toggles IxreNixView visibility; it does not change what isEnabled returns.
     */
    override fun setEnabled(enabled: Boolean) {
        if (PatchProxy.isSupport(KrnToolBridge::class.java) && PatchProxy.applyVoidOneRefs(enabled, this, KrnToolBridge::class.java, "16")) {
            return
        }
        ServiceLocator.get(IxreNixView::class.java).setVisible(enabled)
    }

    /**
     * Uploads the file at path as a generic file under biz id "krnfile" and reports an
     * HSUploadFileResult event. Success carries the token; failure carries only the result, so
     * listeners cannot tell which path failed.
     */
    override fun deleteDraft(path: String) {
        if (PatchProxy.applyVoidOneRefs(path, this, KrnToolBridge::class.java, "8")) {
            return
        }
        fileUploader.setBizId("krnfile")
        fileUploader.uploadFile(path, KSUploaderKitCommon.MediaType.File, object : FileUploadManager.UploadCallback {
            override fun onTokenReady(token: String) {
                if (PatchProxy.applyVoidOneRefs(token, this, javaClass, "1")) {
                    return
                }
                Logger2.ImLogger.log("KrnToolBridgeModule", "upload file success: $token")
                KrnEventBus.sendEvent("HSUploadFileResult", hashMapOf(
                    "result" to "success",
                    "token" to token,
                ))
            }

            override fun onFail(code: Int, msg: String) {
                if (PatchProxy.isSupport(javaClass) && PatchProxy.applyVoidTwoRefs(code, msg, this, javaClass, "2")) {
                    return
                }
                Logger2.ImLogger.log("KrnToolBridgeModule", "upload file fail: $code $msg")
                KrnEventBus.sendEvent("HSUploadFileResult", hashMapOf(
                    "result" to "fail",
                ))
            }
        })
    }

    /**
     * Drops the held recorder reference, so getAudioRecorder creates a new recorder afterwards.
     */
    override fun release() {
        if (PatchProxy.applyVoid(null, this, KrnToolBridge::class.java, "15")) {
            return
        }
        VoiceRecorderHolder.getInstance.releaseRecorder()
    }

    /**
     * Read from SystemConfigHelper on every call, not cached.
     */
    override fun isSupported(): Boolean {
        val result = PatchProxy.apply(null, this, KrnToolBridge::class.java, "3")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        return SystemConfigHelper.getInstance().isEnableKdsMonitor()
    }

    // Opens the gallery once the storage permission request has been answered.
    private fun openGalleryPicker(activity: Activity, drop: Int, editor: Boolean, step: Int, layout: Int, hasPermission: Boolean) {
        // This patch check passes a null receiver; when a patch claims the call, the method
        // returns before onMethodExit.
        if (PatchProxy.isSupport2(KrnToolBridge::class.java, "20")) {
            val result = PatchProxy.apply(arrayOf(activity, drop, editor, step, layout, hasPermission), null, KrnToolBridge::class.java, "20")
            if (result != PatchProxyResult::class.java) {
                return
            }
        }
        // Without permission nothing opens, but onMethodExit still runs. For example, drop 9,
        // editor true, step 720 and layout 1280 give maxCount 9, mediaType 1, minWidth 720 and
        // minHeight 1280, with no duration cap.
        if (hasPermission) {
            GalleryHelper.openGallery(activity, SelectGalleryParams(
                maxDuration = Int.MAX_VALUE,
                selectedMedia = null,
                maxCount = drop,
                mediaType = if (editor) 1 else 0,
                minWidth = step,
                minHeight = layout,
            ))
        }
        PatchProxy.onMethodExit(KrnToolBridge::class.java, "20")
    }

    /**
     * Runs on the pre-check's success path and does not read the response. It registers ChatFacade
     * on the top activity for userId only when that activity exists and is not finishing;
     * otherwise the success is dropped silently.
     */
    private fun openReplyEditor(userId: String, response: NONE) {
        val result = PatchProxy.applyTwoRefsWithListener(userId, response, null, KrnToolBridge::class.java, "21")
        if (result != PatchProxyResult::class.java) {
            return
        }
        val currentActivity = HisenseActivityManager.getTopActivity()
        if (currentActivity != null && !currentActivity.isFinishing) {
            ServiceLocator.get(ChatFacade::class.java)?.registerListener(currentActivity, ShareParams.Builder()
                .targetId(userId)
                .from("1")
                .visible(true)
                .sceneType("1")
                .getParams())
        }
        PatchProxy.onMethodExit(KrnToolBridge::class.java, "21")
    }

    /**
     * Runs on the pre-check's error path on the main thread and shows the throwable through
     * AppFeatureApi.
     */
    private fun logReplyError(error: Throwable) {
        val result = PatchProxy.applyOneRefsWithListener(error, null, KrnToolBridge::class.java, "23")
        if (result != PatchProxyResult::class.java) {
            return
        }
        ServiceLocator.get(AppFeatureApi::class.java).showError(error)
        PatchProxy.onMethodExit(KrnToolBridge::class.java, "23")
    }
}
