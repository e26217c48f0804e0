/*
 * Previews a local image picked as a custom emotion and registers it with the server after it
 * uploads. onCreate reads the file path from the intent, shows the image, unpauses the shared
 * uploader, starts an upload and listens for its result. A result stores the task id and calls
 * uploadEmotion, which posts that id to the chat API. On success it reports the event, broadcasts
 * the new emotion on EventBus, returns it to the caller under EMOTION_INFO and finishes. The
 * toolbar upload button and the progress dialog lead a user's tap into this same path.
 */
package com.kwai.hisense.features.social.im.emotion.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.selnovel.image.KwaiImageView
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.ui.view.CustomToolBar
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.hisense.features.social.im.event.AddNewCustomEmotionEvent
import com.kwai.sun.hisense.R
import com.trello.rxlifecycle3.android.ActivityEvent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import app.chat.tracking.ImApiClient

import org.greenrobot.eventbus.EventBus

import app.util6.ClickThrottle
import app.upload2.UploadListener
import app.bridge6.AppFeatureApi
import app.analytics.KanasReporter
import app.network3.ErrorManager
import service.ServiceLocator

class CustomEmotionPreviewActivity : BaseActivity() {
    companion object {
        const val EMOTION_PATH = "emotionPath"
        const val EMOTION_INFO = "emotionInfo"
        const val REQUEST_CODE = 0x31de

        /**
         * The caller gets the result back in onActivityResult under REQUEST_CODE, with the emotion
         * stored in EMOTION_INFO on RESULT_OK.
         */
        fun start(fragment: Fragment, emotionPath: String) {
            fragment.startActivityForResult(Intent(fragment.requireContext(),
                CustomEmotionPreviewActivity::class.java).apply {
                putExtra(EMOTION_PATH, emotionPath)
            }, REQUEST_CODE)
        }
    }

    val toolBar by lazy {
        findViewById<CustomToolBar>(R.id.tool_bar)
    }

    val imageEmotionPreview by lazy {
        findViewById<KwaiImageView>(R.id.image_emotion_preview)
    }

    @JvmField
    var emotionPath: String? = null
    @JvmField
    var taskId: Long = 0
    @JvmField
    val avatarUploader = ServiceLocator.getService(AppFeatureApi::class.java).uploadController

    override fun getPageName(): String {
        return "EMOJ_MANAGE_PREVIEW"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.im_activity_custom_emotion_preview)

        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .titleBar(toolBar)
            .init()

        initViews()

        emotionPath = intent.getStringExtra(EMOTION_PATH)
        // Without a path there is nothing to preview or upload, so the page closes before the
        // uploader is touched.
        if (emotionPath.isNullOrEmpty()) {
            finish()
            return
        }

        imageEmotionPreview.bindUrl("file://$emotionPath")

        avatarUploader.setPaused(false)
        avatarUploader.startUpload("customemotion")
        avatarUploader.setListener(object : UploadListener {
            // The task id is kept so that a later tap on the upload button can retry registration.
            override fun onUploadResult(avatar: String, taskId: Long, resultId: String) {
                this@CustomEmotionPreviewActivity.taskId = taskId
                uploadEmotion()
            }

            // Hides any progress dialog and shows the failure toast.
            override fun onUploadFinished() {
                dismissProgressDialog()
                ToastUtil.showToast("上传失败")
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the listener stops later upload callbacks from calling into this destroyed
        // activity.
        avatarUploader.setListener(null)
    }

    fun initViews() {
        toolBar.setNavLeftClickListener {
            finish()
        }

        toolBar.setMidTitle("预览效果")
        toolBar.setNavRightText("上传")
        toolBar.setNavRightTextColor(ContextCompat.getColor(this, R.color.hs_main_theme))
        toolBar.setNavRightClickListener {
            if (ClickThrottle.isShortInterval()) {
                return@setNavRightClickListener
            }

            // Taps are refused while an upload runs. After it ends, a missing task id cancels the
            // upload for this path and a present one retries registration, and the progress dialog
            // is shown either way.
            if (avatarUploader.isUploading()) {
                ToastUtil.showToast("请等待上传完成")
                return@setNavRightClickListener
            }

            if (taskId == 0L) {
                avatarUploader.cancelUpload(emotionPath)
            } else {
                uploadEmotion()
            }
            showProgressDialog(true)
        }
    }

    @SuppressLint("CheckResult")
    fun uploadEmotion() {
        if (taskId != 0L) {
            // Bound to DESTROY so the subscription ends with the page. The request runs on the io
            // scheduler and its result is handled on the main thread.
            ImApiClient.getInstance().api.uploadCustomEmotion(hashMapOf("taskId" to taskId))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    KanasReporter.reportTaskOfType3(
                        "EMOJ_MANAGE_ADD_SUCCESS_ITEM",
                        Bundle()
                    )
                    dismissProgressDialog()
                    EventBus.getDefault().post(AddNewCustomEmotionEvent(it))
                    setResult(Activity.RESULT_OK, Intent().putExtra(EMOTION_INFO, it))
                    finish()
                }) {
                    // On failure the dialog is hidden and the error goes to ErrorManager, and the
                    // page stays open so the user can tap upload again.
                    dismissProgressDialog()
                    ErrorManager.handleError(it)
                }
        }
    }
}
