/*
 * Hosts the screen for composing a short post with text, at most one picture and an optional
 * recorded voice clip, then publishing it and returning the published feed item to the caller. All
 * state lives in a MomentEditModel, which is either built from launch extras or restored from the
 * saved bundle, and initView then binds every control to it. Each edit path changes the model
 * first and then calls the updateAudioState, updateImageState and updatePublishState refreshers so
 * the views match it. A CommonMediaPlayer plays the clip back, and a lazily created pop-up window
 * records it.
 */
package com.kwai.sun.hisense.ui.moment

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import analytics.events.PublishEventLogger
import app.fragments.PermissionRequester
import app.font2.FontManager
import app.gallery.GalleryHelper
import app.network3.ErrorManager
import app.util4.ResourceUtils2
import app.util8.AppContextHolder
import com.selnovel.image.KwaiImageView
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.component.album.GallerySelectorListener
import com.zalmevik.component.album.model.BaseGalleryMedia
import com.zalmevik.component.album.model.SelectGalleryParams
import com.zalmevik.component.component.player.CommonMediaPlayer
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.hisense.util.SoftInputKeyBoardUtil
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.util.ToastUtils

import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.moment.model.MomentEditModel
import com.kwai.sun.hisense.ui.moment.popwindow.MomentAudioRecordPopWindow
import com.kwai.sun.hisense.ui.moment.widget.MomentEditSingleView
import display.ScreenUtils
import org.parceler.Parcels
import java.io.File
import java.util.Random

class MomentEditActivity : BaseActivity() {
    /**
     * The view fields resolve lazily on first use, so none may be touched before setContentView
     * runs in onCreate.
     */
    private val vw_titleBar: View by lazy { findViewById<View>(R.id.vw_titleBar) }
    private val bottom_bar: View by lazy { findViewById<View>(R.id.bottom_bar) }
    private val tv_text_cnt: TextView by lazy { findViewById<TextView>(R.id.tv_text_cnt) }
    private val tv_progress: TextView by lazy { findViewById<TextView>(R.id.tv_progress) }

    private val vw_momentEdit: MomentEditSingleView by lazy { findViewById<MomentEditSingleView>(R.id.vw_momentEdit) }

    private val tv_at: TextView by lazy { findViewById<TextView>(R.id.tv_at) }
    private val tv_publish: TextView by lazy { findViewById<TextView>(R.id.tv_publish) }

    private val iv_close: View by lazy { findViewById<View>(R.id.iv_close) }

    private val iv_photo: KwaiImageView by lazy { findViewById<KwaiImageView>(R.id.iv_photo) }
    private val iv_delete_photo: View by lazy { findViewById<View>(R.id.iv_delete_photo) }

    private val btn_play_pause: View by lazy { findViewById<View>(R.id.btn_play_pause) }
    private val iv_delete_audio: View by lazy { findViewById<View>(R.id.iv_delete_audio) }

    private val tv_audio: TextView by lazy { findViewById<TextView>(R.id.tv_audio) }
    private val tv_image: TextView by lazy { findViewById<TextView>(R.id.tv_image) }
    private val pb_audio: ProgressBar by lazy { findViewById<ProgressBar>(R.id.pb_audio) }
    private val vw_audio: View by lazy { findViewById<View>(R.id.vw_audio) }

    /**
     * Assigned in onCreate, either fresh or from the saved state, before initView reads it;
     * reading it earlier throws because it is lateinit.
     */
    lateinit var model: MomentEditModel

    /**
     * Created the first time recording permission is granted and reused after that; it is null
     * until then, so every use goes through a safe call.
     */
    var audioRecordWindow: MomentAudioRecordPopWindow? = null

    /**
     * Corner radius in pixels passed to bindFile when a chosen picture is shown.
     */
    val IMAGE_RADIUS = ScreenUtils.dpToPx(4f)
    private val softInputKeyBoardUtil = SoftInputKeyBoardUtil()

    // 设置播放器，更新UI
    private val playerListener = object : CommonMediaPlayer.Listener {
        override fun onPlay() {
            btn_play_pause.isSelected = true
        }

        override fun onPause() {
            btn_play_pause.isSelected = false
            // Each stop-like callback resets the bar to zero, so the countdown label falls back to
            // the full clip length.
            updateProgress(0)
        }

        override fun onStop() {
            btn_play_pause.isSelected = false
            updateProgress(0)
        }

        override fun onProgressed(progress: Int) {
            // Progress is posted through the bar's view so updateProgress runs on the UI thread,
            // whichever thread reports it.
            pb_audio.post({ updateProgress(progress) })
        }

        override fun onFinish() {
            btn_play_pause.isSelected = false
            updateProgress(0)
        }

        override fun onError(what: Int, extra: Int) {
            btn_play_pause.isSelected = false
            updateProgress(0)
        }

        override fun onPrepared() {}
    }
    /**
     * Built with the listener above; the same instance is paused and released when audio is
     * deleted or re-recorded, and again in onDestroy.
     */
    private val player: CommonMediaPlayer = CommonMediaPlayer(playerListener)

    private fun initData() {
        // Extras that were not supplied read as null, as with the two startForResult entry points,
        // which put no extras at all.
        model.mContent = intent.getStringExtra(KEY_CONTENT)
        model.mImagePath = intent.getStringExtra(KEY_IMAGE_PATH)
        model.imagePaths = intent.getStringArrayListExtra(KEY_IMAGE_PATH_LIST)

        model.atUserNames = intent.getStringArrayListExtra(KEY_AT_USER_NAMES)
        model.atUserIds = intent.getStringArrayListExtra(KEY_AT_USER_IDS)
        // The names and ids lists must pair up by index; if their sizes differ, or only one of
        // them is present, both are dropped. For example, two names with one id, or names with a
        // null id list, leave no pre-filled mentions, while two null lists simply stay null.
        if(model.atUserNames?.size != model.atUserIds?.size){
            model.atUserNames = null
            model.atUserIds = null
        }

        model.initDefaultUser()
    }

    private fun initView() {
        softInputKeyBoardUtil.addListener(
            window,
            object : SoftInputKeyBoardUtil.KeyBoardShowListener {
                override fun onShow(keyboardHeight: Int) {
                    // When the keyboard opens, the bottom bar and the character counter slide up
                    // by its height over 140 ms so they stay above it; onHide returns both to
                    // their laid-out position.
                    bottom_bar
                        .animate()
                        .translationY(-keyboardHeight.toFloat())
                        .setInterpolator(DecelerateInterpolator())
                        .setDuration(140L)
                        .start()
                    tv_text_cnt
                        .animate()
                        .translationY(-keyboardHeight.toFloat())
                        .setInterpolator(DecelerateInterpolator())
                        .setDuration(140L)
                        .start()
                }

                override fun onHide() {
                    bottom_bar
                        .animate()
                        .translationY(0f)
                        .setInterpolator(DecelerateInterpolator())
                        .setDuration(140L)
                        .start()
                    tv_text_cnt
                        .animate()
                        .translationY(0f)
                        .setInterpolator(DecelerateInterpolator())
                        .setDuration(140L)
                        .start()
                }
            })
        tv_progress.setTypeface(FontManager.getOswaldRegular())
        tv_text_cnt.setTypeface(FontManager.getOswaldRegular())
        // The three refreshers run once here so the initial views match whatever the model holds,
        // whether it is new or restored.
        updateAudioState()
        updateImageState()
        updatePublishState()
        vw_momentEdit.bindTags(model.mTagList, model.mDefaultUser)
        vw_momentEdit.setEditText(model.mContent)
        // Every text change is copied into the model and re-checks whether publishing is allowed.
        vw_momentEdit.setListener(object : MomentEditSingleView.Listener {
            override fun onTextChanged(text: String) {
                model.mContent = text
                updatePublishState()
            }
        })
        // A hint is picked at random from the string array each time the view is built, including
        // after recreation.
        val hints = ResourceUtils2.getResources(AppContextHolder.getAppContext()).getStringArray(R.array.publish_moment_hint_array)
        hints?.let {
            val idx = Random().nextInt(it.size)
            vw_momentEdit.setEditHint(it[idx])
        }


        tv_publish.setOnClickListener { view ->
            PublishEventLogger.logPublishButton()

            // The length comes from the edit view rather than the raw model string; a length of
            // 101 gives a toast and nothing is sent, while exactly 100 proceeds.
            val length = vw_momentEdit.getContentRealLength()
            if (length > 100) {
                ToastUtil.showToast("内容最多输入100个字～")
                return@setOnClickListener
            }
            UiStringUtils.hideKeyboard(view)
            // The progress dialog is not cancelable; model.publish reports back through the
            // listener registered below, which dismisses it in both outcomes.
            showProgressDialog("正在发布，请稍候…", false)
            model.publish()
        }
        iv_close.setOnClickListener { v -> onBackPressed() }
        // The photo view acts as an add button only while no picture is set; once one is set,
        // tapping it does nothing.
        iv_photo.setOnClickListener { v ->
            if (TextUtils.isEmpty(model.mImagePath)) {
                PublishEventLogger.logAddPictureButton("add_icon")
                // 添加图片
                selectImage()
            }
        }
        iv_delete_photo.setOnClickListener { v ->
            PublishEventLogger.logDeleteMaterialButton("picture")
            // updatePublishState follows because removing the picture can leave the model empty.
            model.clearImage()
            updateImageState()
            updatePublishState()
        }
        btn_play_pause.setOnClickListener { v ->
            if (model.mAudioPath == null) return@setOnClickListener
            if (player.isPreparing()) return@setOnClickListener
            if (player.isPlaying()) {
                player.pause()
            } else {
                player.play(model.mAudioPath!!)
            }
        }
        iv_delete_audio.setOnClickListener { v ->
            PublishEventLogger.logDeleteMaterialButton("audio")
            showDeleteAudioAlertDialog()
        }
        tv_audio.setOnClickListener { v ->
            // “配语音 / 重录”按钮
            if (TextUtils.isEmpty(model.mAudioPath)) {
                // 添加音频
                PublishEventLogger.logAddAudioButton()
                showRecordAudioPopWindow()
            } else {
                // 替换音频 弹窗提示重录语音弹窗
                showReplaceAudioAlertDialog()
            }
        }
        // The two branches differ only in the logged event; either way the gallery opens and its
        // result arrives in onActivityResult.
        tv_image.setOnClickListener { v ->
            if (TextUtils.isEmpty(model.mImagePath)) {
                PublishEventLogger.logAddPictureButton("add_button")
                // 添加图片
            } else {
                // 替换图片
                PublishEventLogger.logReplacePictureButton()
            }
            // 查看图库
            selectImage()
        }
        model.setPublishListener(object : MomentEditModel.PublishListener {
            override fun onSucceed(info: FeedInfo) {
                dismissProgressDialog()
                ToastUtil.showToast("发布成功")
                // The published FeedInfo is returned under KEY_RESULT with RESULT_OK, where a
                // caller started through startForResult or startForResultFromFragment can read it.
                val data = Intent()
                data.putExtra(KEY_RESULT, info)
                setResult(Activity.RESULT_OK, data)
                finish()
            }

            override fun onFailed(e: Throwable?) {
                dismissProgressDialog()
                // A null error gets a generic failure toast; otherwise handling goes to
                // ErrorManager.
                if (e == null) {
                    ToastUtil.showToast("发布失败")
                } else {
                    ErrorManager.handleError(e)
                }
            }
        })
        // Focus is requested last, after all bindings and listeners are in place.
        vw_momentEdit.focusEditText()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the first selected item is used, and it replaces any current picture; an empty list
        // leaves the model unchanged. A replacement is logged when a picture was already present.
        GalleryHelper.handleActivityResult(
            requestCode, resultCode, data,
            object : GallerySelectorListener {
                override fun onGallerySelect(
                    mediaList: ArrayList<BaseGalleryMedia?>,
                    from: String?
                ) {
                    if (!mediaList.isEmpty()) {
                        if (!TextUtils.isEmpty(model.mImagePath)) {
                            PublishEventLogger.logReplaceMaterialButton("picture")
                        }
                        model.updateImage(mediaList[0]!!.path)
                        updateImageState()
                        updatePublishState()
                    }
                }
            })
    }


    override fun onBackPressed() {
        // Back is ignored while a publish is in flight or the recording window is open, so neither
        // can be abandoned midway. Otherwise a non-empty draft asks for confirmation and an empty
        // one closes at once.
        if (model.isPublishing) {
            return
        }
        if (audioRecordWindow?.isShowing == true) {
            return
        }
        PublishEventLogger.logExitButton()
        if (!model.isEmpty()) {
            showSaveAlertDialog()
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_moment_edit)
        ImmersionBar.with(this)
            .transparentStatusBar()
            .titleBar(vw_titleBar)
            .statusBarDarkFont(true)
            .init()
        // A saved bundle means the activity is being recreated, so the model comes from it and the
        // launch extras are not read again; either branch must finish before initView, which reads
        // the model.
        if (savedInstanceState != null) {
            restoreModel(savedInstanceState)
        } else {
            model = MomentEditModel()
            initData()
        }
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the keyboard listener added in initView, then frees the recorder window and the
        // player.
        softInputKeyBoardUtil.removeLayoutListener()
        audioRecordWindow?.release()
        player.release()
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen pauses playback and stops any recording in progress.
        player.pause()
        audioRecordWindow?.stopIfShowing()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Wrapped with Parceler so the whole model, including text and media paths, survives
        // recreation; restoreModel unwraps it under the same key.
        outState.putParcelable(KEY_MODEL, Parcels.wrap(model))
    }

    private fun restoreModel(savedInstanceState: Bundle?) {
        model = Parcels.unwrap(savedInstanceState?.getParcelable(KEY_MODEL))
    }

    private fun selectImage() {
        // Keyboard and edit focus are cleared before the storage permission prompt; the gallery
        // opens only when every requested permission is granted.
        ToastUtils.hideSoftInput(vw_momentEdit)
        vw_momentEdit.clearEditFocus()
        PermissionRequester.showPermissionDialog(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), this@MomentEditActivity) { allGranted ->
            if (allGranted) {
                GalleryHelper.launchGallery(
                    this@MomentEditActivity,
                    SelectGalleryParams(Int.MAX_VALUE, null, 1)
                )
            }
        }
    }

    private fun showDeleteAudioAlertDialog() {
        AlertDialog.Builder(this)
            .setCancelable(false)
            .setMessage("确认要删除语音吗？")
            .setNegativeButton("否") { d, w ->PublishEventLogger.logExitAudioPopup("cancel") }
            .setPositiveButton("是") { d, w ->
                PublishEventLogger.logExitAudioPopup("confirm")
                // The player is paused and released before the clip is cleared; updateImageState
                // runs too because the add-picture placeholder shows only while a clip exists.
                player.pause()
                player.release()
                model.clearAudio()
                updateImageState()
                updateAudioState()
                updatePublishState()
            }.create().show()
    }

    private fun showRecordAudioPopWindow() {
        ToastUtils.hideSoftInput(vw_momentEdit)
        vw_momentEdit.clearEditFocus()
        PermissionRequester.showPermissionDialog(arrayOf(Manifest.permission.RECORD_AUDIO), this@MomentEditActivity) { allGranted ->
            if (allGranted) {
                // The window and its listener are set up once, and later calls reuse them.
                // Playback is paused and released before the window shows so it does not play over
                // the recording.
                if (audioRecordWindow == null) {
                    audioRecordWindow = MomentAudioRecordPopWindow(this)
                    audioRecordWindow?.setListener(object : MomentAudioRecordPopWindow.IListener {
                        // A new clip replaces any previous one, which is logged as a replacement,
                        // and all three refreshers run again because the picture placeholder and
                        // the publish state depend on audio.
                        override fun onSucceed(audioPath: String, duration: Int) {
                            if (!TextUtils.isEmpty(model.mAudioPath)) {
                                PublishEventLogger.logReplaceMaterialButton("audio")
                            }
                            model.updateAudio(audioPath, duration)
                            updateImageState()
                            updateAudioState()
                            updatePublishState()
                        }
                    })
                }
                player.pause()
                player.release()
                audioRecordWindow?.showPopup()
            }
        }
    }


    // 弹窗提示重录语音
    private fun showReplaceAudioAlertDialog() {
        AlertDialog.Builder(this)
            .setCancelable(false)
            .setMessage("确认要重录语音吗？")
            .setNegativeButton("否") { d, w -> PublishEventLogger.logExitAudioPopup("cancel") }
            .setPositiveButton("是") { d, w ->
                PublishEventLogger.logExitAudioPopup("confirm")
                // Confirming goes through the same permission and recording path as adding a first
                // clip.
                showRecordAudioPopWindow()
            }.create().show()
    }

    private fun showSaveAlertDialog() {
        AlertDialog.Builder(this)
            .setCancelable(false)
            .setTitle("确认要退出编辑吗？")
            .setMessage("退出后当前内容不会保存哦")
            .setNegativeButton("取消") { d, w -> PublishEventLogger.logExitPublishPopup("cancel") }
            .setPositiveButton("确定") { d, w ->
                PublishEventLogger.logExitPublishPopup("confirm")
                // Confirming closes without keeping the draft; cancelling leaves the screen as it
                // is.
                finish()
            }.create().show()
    }

    private fun updateAudioState() {
        // With no clip, the audio row and its delete button hide and the button shows the
        // add-voice label; with a clip, the bar's maximum becomes the clip duration and progress
        // restarts at zero.
        if (TextUtils.isEmpty(model.mAudioPath)) {
            vw_audio.visibility = View.GONE
            iv_delete_audio.visibility = View.GONE
            tv_audio.text = "配语音"
            tv_audio.isSelected = false
        } else {
            vw_audio.visibility = View.VISIBLE
            iv_delete_audio.visibility = View.VISIBLE
            tv_audio.text = "重录"
            tv_audio.isSelected = true
            btn_play_pause.isSelected = false
            pb_audio.setMax(model.mAudioDuration)
            updateProgress(0)
        }
    }

    private fun updateImageState() {
        // There are three states: no picture and no clip hides the photo view, no picture with a
        // clip shows an add-picture icon, and a set picture shows that picture. The tag holds the
        // last bound resource id string or file path, so the same image is not bound again on
        // every refresh.
        if (TextUtils.isEmpty(model.mImagePath)) {
            if (TextUtils.isEmpty(model.mAudioPath)) {
                iv_photo.visibility = View.GONE
            } else {
                iv_photo.visibility = View.VISIBLE
                if (!TextUtils.equals(iv_photo.tag as String?, R.drawable.icon_moment_add_image.toString())) {
                    iv_photo.tag = R.drawable.icon_moment_add_image.toString()
                    iv_photo.bindResId(R.drawable.icon_moment_add_image, 0, 0)
                }
            }
            iv_delete_photo.visibility = View.GONE
            tv_image.text = "配照片"
            tv_image.isSelected = false
        } else {
            iv_photo.visibility = View.VISIBLE
            if (!TextUtils.equals(iv_photo.tag as String?, model.mImagePath)) {
                iv_photo.tag = model.mImagePath
                iv_photo.bindFile(File(model.mImagePath!!), iv_photo.width, iv_photo.height, IMAGE_RADIUS.toFloat())
            }
            iv_delete_photo.visibility = View.VISIBLE
            tv_image.text = "替换"
            tv_image.isSelected = true
        }
    }

    private fun updateProgress(progress: Int) {
        pb_audio.setProgress(progress)
        // Shows the remaining time in whole seconds, rounded to the nearest, treating values as
        // milliseconds: with a maximum of 12300 and progress 2000, (12300 - 2000 + 500) / 1000 =
        // 10, shown as "10S"; at zero progress it shows the full length, 12.
        tv_progress.text = ((pb_audio.max - progress + 500) / 1000).toString() + "S"
    }

    private fun updatePublishState() {
        // Publish stays disabled while the model reports empty, and this is re-checked after each
        // text, picture or audio change.
        tv_publish.isEnabled = !model.isEmpty()
    }

    override fun getPageName() = "DYNAMIC_PUBLISH"

    companion object {
        /*
         *  对外接口, 用于不带参数调起 MomentEditActivity
         * */
        fun startForResult(activity: Activity, requestCode: Int) {
            // Starts with no extras, so the editor opens with an empty draft, and the result comes
            // back through the caller's onActivityResult.
            activity.startActivityForResult(Intent(activity, MomentEditActivity::class.java), requestCode)
        }

        /*
        *  对外接口, 用于不带参数调起 MomentEditActivity
        * */
        fun startForResultFromFragment(fragment: Fragment, requestCode: Int) {
            fragment.startActivityForResult(Intent(fragment.context, MomentEditActivity::class.java), requestCode)
        }

        /*
         *  对外接口, 用于带参数（草稿）调起 MomentEditActivity
         * */
        fun startWithDraft(context: Context, content: String?, imagePath: String?) {
            // Uses startActivity rather than a result request, so the FeedInfo placed under
            // KEY_RESULT does not reach this caller.
            val intent = Intent(context, MomentEditActivity::class.java)
            intent.putExtra(KEY_CONTENT, content)
            intent.putExtra(KEY_IMAGE_PATH, imagePath)
            context.startActivity(intent)

        }

        /*
         *  对外接口, 用于带参数（草稿、@）调起 MomentEditActivity
         * */
        fun startWithAtUsers(context: Context, content: String?, imagePath: String?, atUserNames: ArrayList<String>?, atUserIds: ArrayList<String>?) {
            val intent = Intent(context, MomentEditActivity::class.java)
            intent.putExtra(KEY_CONTENT, content)
            intent.putExtra(KEY_IMAGE_PATH, imagePath)
            // The two lists must be the same size, or initData drops both.
            intent.putStringArrayListExtra(KEY_AT_USER_NAMES, atUserNames)
            intent.putStringArrayListExtra(KEY_AT_USER_IDS, atUserIds)
            context.startActivity(intent)
        }

        /**
         * The key under which onSaveInstanceState stores the wrapped model and restoreModel reads
         * it back.
         */
        const val KEY_MODEL = "model"
        const val KEY_CONTENT = "KEY_CONTENT"
        const val KEY_IMAGE_PATH = "KEY_IMAGE_PATH"
        const val KEY_IMAGE_PATH_LIST = "KEY_IMAGE_PATH_LIST"
        const val KEY_RESULT = "published_feedinfo"
        const val KEY_AT_USER_NAMES = "KEY_AT_USER_NAMES"
        const val KEY_AT_USER_IDS = "KEY_AT_USER_IDS"
    }
}
