/*
 * Publish screen for an edited video. When the view is created it pauses playback and builds an
 * UploadInfo from the shared BrileDexData. It then saves a cover and updates the draft, which
 * submits an export task without marking the draft published. The description field works with
 * PublishAtPresenter and PublishTagPresenter, which share the atRanges list and countSubject
 * through injection; the user also picks visibility and, when the account allows it, sync. Publish
 * validates the text, copies description, visibility, cover and mentions into both the edit data
 * and the upload task, marks the draft status 1 and starts the upload. Saving a draft or leaving
 * cancels the task and detaches the editor view.
 */
package com.kwai.sun.hisense.ui.editor_mv.publish

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Outline
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.base.tracker.page.Analytics
import com.kwai.editor.AppConfig
import com.kwai.editor.video_edit.helper.EditEventReporter
import draft.model.DraftSummary
import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData
import com.kwai.editor.video_edit.service.BrileDexService
import com.kwai.module.component.common.utils.GlobalData
import com.kwai.module.component.common.utils.ToastUtil
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.ui.editor.draft.DraftService
import com.kwai.sun.hisense.ui.editor.draft.MVDraftService
import com.kwai.sun.hisense.ui.editor_mv.publish.display.TagSpanModel
import com.kwai.sun.hisense.ui.editor_mv.publish.display.PublishAtPresenter
import com.kwai.sun.hisense.ui.editor_mv.publish.display.PublishTagPresenter
import com.zalmevik.component.component.emoji.widget.EmojiEditText
import com.kwai.sun.hisense.ui.main.MainActivity
import com.kwai.sun.hisense.ui.upload.UploadManagerImpl
import com.kwai.sun.hisense.ui.upload.UploadInfo
import com.kwai.sun.hisense.ui.view.CustomToolBar
import com.kwai.sun.hisense.util.ClickDebouncer
import app.fragments.FragmentTransactions
import com.zalmevik.framework.common.ui.util.dialog.BottomSheetBuilder
import com.kwai.sun.hisense.util.image.GlideImageLoader
import app.usercenter.UserProfileCache
import com.kwai.sun.hisense.util.util.CacheOnceUtils
import com.kwai.sun.hisense.util.util.ScreenUtils
import com.smile.gifmaker.mvps.presenter.PresenterV2
import com.smile.gifshow.annotation.inject.InjectParam
import com.trello.rxlifecycle3.android.FragmentEvent
import com.velbeno.retrofit.utils.KwaiSchedulers

import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.Random

import org.json.JSONArray
import org.json.JSONObject

/**
 * Instances should come from createFragment, because mEditService and mEditData are lateinit and
 * onViewCreated reads both at once.
 */
class PublishFragment : BaseFragment() {
    lateinit var mEditService: BrileDexService
    lateinit var mEditData: BrileDexData

    /**
     * Copied into uploadTask.fromDraft and reported inverted as needUpload, so true reports 0 and
     * false reports 1.
     */
    private var initialFlag = false
    /**
     * The export path built in initUploadTask; submitPublish writes it back into mEditData before
     * publishing.
     */
    private var exportFilePath: String? = null
    /**
     * Starts as AppConfig.getTempPath(); the edit data and the task only take it once it is
     * non-empty and differs from that placeholder.
     */
    private var coverPath: String? = null
    private var isPublic = true
    private var syncToKwai = false

    private var createTime = 0L

    private lateinit var mPresenter: PresenterV2
    private lateinit var etDesc: EmojiEditText
    private lateinit var atPresenter: PublishAtPresenter
    private lateinit var topicPresenter: PublishTagPresenter
    private var uploadTask: UploadInfo? = null

    private var rootView: View? = null
    /**
     * Filled by PublishAtPresenter through the "at_params" injection; fillUploadTask turns each
     * entry into a mention record.
     */
    private val atRanges = ArrayList<TagSpanModel>()
    private val countSubject = PublishSubject.create<Int>()

    /**
     * The page-show event is reported before the layout is inflated, using getPageName and
     * getPageParam below.
     */
    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        Analytics.reportPageShow(pageName, pageParam)
        return inflater.inflate(R.layout.fragment_publish_mv, group, false)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        ImmersionBar.with(this)
                .titleBar(requireView().findViewById<CustomToolBar>(R.id.tb_publish_video))
                .init()
        // Playback is paused before export so the editor is not playing while the file is
        // produced.
        mEditService.pausePlayback()
        // Must run before setupCover, because the publishDraft call there reads uploadTask and
        // mEditData.mFilePath.
        initUploadTask()

        // etDesc must be assigned before setupViews, which attaches its focus listener and hint.
        etDesc = view.findViewById(com.kwai.hisense.R.id.et_desc)
        setupViews()
        setupCover()
        setupExtras()
        etDesc.ksTextDisplayHandler.setHighlightColor(R.color.hs_main_theme).setClickEnabled(false).setDisplayMode(6)

        // PublishTagPresenter receives the same atPresenter instance, so both presenters must be
        // added before create binds them to the view.
        mPresenter = PresenterV2()
        mPresenter.add(PublishAtPresenter().also { atPresenter = it })
        mPresenter.add(PublishTagPresenter(atPresenter).also { topicPresenter = it })
        mPresenter.create(view)
        // Parameters are matched by the names "at_params" and "cnt_subject", so those keys must
        // stay in line with the presenters' injection names.
        mPresenter.bind(InjectParam("at_params", atRanges), InjectParam("cnt_subject", countSubject))
    }

    /**
     * Sets up the export target and the upload task from the current edit data; both are written
     * with the same path, height and width.
     */
    private fun initUploadTask() {
        createTime = System.currentTimeMillis()
        // The yyMMdd_HHmmss stamp gives a 13-character date, so two exports made in the same
        // second get the same file name.
        val date = SimpleDateFormat("yyMMdd_HHmmss", Locale.US).format(Date(createTime))
        val filePath = "${CacheOnceUtils.getOnceCacheDir(context).absolutePath}/export/KSF_exported_video_$date.mp4"
        mEditData.mFilePath = filePath
        exportFilePath = filePath
        mEditData.videoType = 1
        // Both the project and its output size are read with !!, so a null project throws here.
        mEditData.videoHeight = mEditService.project!!.projectOutputHeight
        mEditData.videoWidth = mEditService.project!!.projectOutputWidth
        uploadTask = UploadInfo(
                mEditData.mFilePath, mEditData.musicName, "",
                true, 0, mEditService.editSession)

        val musicId = mEditData.musicId
        uploadTask?.musicId = musicId

        val followVideoId = mEditData.followVideoId
        uploadTask?.followVideo = followVideoId

        // The draft id serves as both mId and draftId on the task.
        val id = mEditData.draftId
        uploadTask?.mId = id
        uploadTask?.draftId = id
        uploadTask?.produceTaskId = mEditData.produceTaskId

        // Only the first selected image's galleryImageInfo is passed on; a null or empty list
        // gives null.
        uploadTask?.galleryImageInfo = if (mEditData.selectedImageInfoList.isNullOrEmpty()) null else mEditData.selectedImageInfoList[0].galleryImageInfo
        uploadTask?.fromDraft = initialFlag

        uploadTask?.singBeginMs = mEditData.start
        uploadTask?.singEndMs = mEditData.end
        uploadTask?.videoType = 1

        uploadTask?.height = mEditService.project!!.projectOutputHeight
        uploadTask?.width = mEditService.project!!.projectOutputWidth
    }

    /**
     * With false, called from setupCover: it updates the draft and submits the export task without
     * changing the status, and failures stay silent. With true, it sets draft status 1 first, then
     * on success returns to MainActivity, and a failure shows a retry toast.
     */
    private fun publishDraft(updateTaskStatus: Boolean) {
        uploadTask?.mCoverPath = coverPath
        if (updateTaskStatus) mEditData.setDraftStatus(1)
        MVDraftService.getInstance().update(mEditData, object : DraftService.IOperateListener {
            override fun onSucceed(draftData: DraftSummary) {
                mEditService.attachView()
                UploadManagerImpl.getInstance().submitExportTask(uploadTask, null, updateTaskStatus)
                if (updateTaskStatus) {
                    // Posted to the global UI handler so the launch runs on that handler's thread
                    // rather than in the draft callback.
                    GlobalData.getGlobalUIHandler().post { MainActivity.launch(activity) }
                }
            }

            override fun onFailed(draftData: DraftSummary?, error: Throwable?) {
                if (updateTaskStatus) GlobalData.getGlobalUIHandler().post { ToastUtil.showToast("发布失败，请重试") }
            }
        })
    }

    /**
     * Used when a task already exists: it sets status 1 and calls startUpload instead of
     * submitting a new export task.
     */
    private fun publishExistingDraft() {
        mEditData.setDraftStatus(1)
        MVDraftService.getInstance().update(mEditData, object : DraftService.IOperateListener {
            override fun onSucceed(draftData: DraftSummary) {
                UploadManagerImpl.getInstance().startUpload(uploadTask)
                GlobalData.getGlobalUIHandler().post { MainActivity.launch(activity) }
            }

            override fun onFailed(draftData: DraftSummary?, error: Throwable?) {
                GlobalData.getGlobalUIHandler().post { ToastUtil.showToast("发布失败，请重试") }
            }
        })
    }

    private fun setupViews() {
        requireView().findViewById<CustomToolBar>(R.id.tb_publish_video).apply {
            setMidTitle("发布")
            setNavLeftClickListener { exitFragment() }
        }

        // Losing focus hides the soft keyboard using the field's own window token.
        etDesc.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                (v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                        ?.hideSoftInputFromWindow(v.windowToken, 0)
            }
        }
        // Picks a random hint; with four strings, nextInt(4) returns an index from 0 to 3.
        val hintArray = GlobalData.getApplication().resources.getStringArray(R.array.publish_hint_array)
        if (hintArray != null) {
            etDesc.hint = hintArray[Random().nextInt(hintArray.size)]
            Log.d("publishfragment", "hint: ${etDesc.hint}")
        }

        // Each sheet item sets isPublic and the label together; closing the sheet changes nothing.
        requireView().findViewById<TextView>(R.id.tv_video_visibility).setOnClickListener {
            BottomSheetBuilder(requireContext()).addItem(BottomSheetBuilder.ItemBuilder("公开")
                    .setListener(BottomSheetBuilder.ItemClickListener {
                        isPublic = true
                        requireView().findViewById<TextView>(R.id.tv_video_visibility).text = "公开"
                    })
                    .build()).addItem(BottomSheetBuilder.ItemBuilder("私密")
                    .setListener(BottomSheetBuilder.ItemClickListener {
                        isPublic = false
                        requireView().findViewById<TextView>(R.id.tv_video_visibility).text = "私密"
                    })
                    .build()).setCloseListener(View.OnClickListener { })
                    .create(requireContext()).show()
        }
        // The hidden click area and the tips text both forward to the visibility label, so all
        // three open the same sheet.
        requireView().findViewById<View>(R.id.fake_click_view).setOnClickListener {
            requireView().findViewById<TextView>(R.id.tv_video_visibility).performClick()
        }
        requireView().findViewById<TextView>(R.id.tv_video_visibility_tips).setOnClickListener {
            requireView().findViewById<TextView>(R.id.tv_video_visibility).performClick()
        }

        UserProfileCache.getInstance().profile?.let {
            val authorInfo = it.authorInfo
            // The sync switch appears only when the profile's bindSocialTypes contains 4;
            // otherwise syncToKwai stays false.
            if (authorInfo != null && authorInfo.bindSocialTypes.contains(4)) {
                EditEventReporter.reportSynchroKsExposure()
                requireView().findViewById<Group>(R.id.gp_video_sync_to_kwai).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.sw_video_sync_to_kwai).setOnClickListener {
                    syncToKwai = !syncToKwai
                    requireView().findViewById<ImageView>(R.id.sw_video_sync_to_kwai).isSelected = syncToKwai
                    EditEventReporter.reportSynchroKsSwitch(syncToKwai)
                }
            }
        }

        requireView().findViewById<TextView>(R.id.tv_save_draft).setOnClickListener {
            saveDraft()
        }

        requireView().findViewById<TextView>(R.id.tv_publish).setOnClickListener {
            // The checks run in order: a length of 101 shows the length toast even if more than
            // three topics are present, and submitPublish runs only when both pass.
            if (atPresenter.effectiveLength > 100) {
                ToastUtil.showToast("内容最多输入100个字～")
            } else {
                if (etDesc.ksTextDisplayHandler.topicList.size > 3) {
                    ToastUtil.showToast("最多可添加3个话题哦～")
                } else {
                    submitPublish()
                }
            }
        }
        // An empty listener makes the container consume taps so they do not reach views
        // underneath.
        requireView().findViewById<LinearLayout>(R.id.layout_container).setOnClickListener { }
    }

    @SuppressLint("CheckResult")
    private fun setupCover() {
        requireView().findViewById<ImageView>(R.id.iv_cover).apply {
            // Rounds the cover to 8dp; at a density of 3 the corner radius is 24px.
            outlineProvider = object : ViewOutlineProvider() {
                private val rect = Rect()
                override fun getOutline(view: View?, outline: Outline?) {
                    view?.getDrawingRect(rect)
                    if (view != null) {
                        outline?.setRoundRect(rect, 8 * view.resources.displayMetrics.density)
                    }
                }
            }
        }
        requireView().findViewById<ImageView>(R.id.iv_cover).clipToOutline = true

        // The placeholder path stays in coverPath if no cover is produced.
        coverPath = AppConfig.getTempPath()
        // With no selected images, the draft is updated at once. Otherwise the cover is saved off
        // the main thread, and publishDraft(false) runs after either success or failure.
        if (mEditData.selectedImageInfoList.isNullOrEmpty()) {
            publishDraft(false)
        } else {
            MVDraftService.getInstance().saveVideoCover(mEditData, mEditService.thumbnail)
                    .subscribeOn(KwaiSchedulers.ASYNC)
                    .observeOn(KwaiSchedulers.MAIN)
                    .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .subscribe(Consumer<String> { url ->
                        coverPath = url
                        GlideImageLoader.loadImage(requireView().findViewById<ImageView>(R.id.iv_cover).context, requireView().findViewById<ImageView>(R.id.iv_cover), coverPath)
                        publishDraft(false)
                    }, Consumer<Throwable> {
                        ToastUtil.showToast("创建封面失败")
                        Log.e(logTag, Log.getStackTraceString(it))
                        publishDraft(false)
                    })
        }
    }

    /**
     * Clears the focus listener and destroys the presenters that were bound in onViewCreated.
     */
    override fun onDestroyView() {
        releaseExtras()
        super.onDestroyView()
        etDesc.onFocusChangeListener = null
        mPresenter.destroy()
    }

    /**
     * Cancels the task and detaches the editor view before hiding; when the fragment has no tag,
     * it falls back to the class's simple name.
     */
    fun exitFragment() {
        EditEventReporter.reportRecordingEdit()
        cancelUpload()
        activity?.let { FragmentTransactions.hideFragmentAnimated(it.supportFragmentManager, tag ?: javaClass.simpleName, false) }
    }

    private fun cancelUpload() {
        uploadTask?.let { UploadManagerImpl.getInstance().cancelTask(it) }
        mEditService.detachView()
    }

    /**
     * Treats the screen's long side minus the visible frame's bottom as keyboard height, then pads
     * the container by that plus the status bar. For example, 2340 minus 1500 gives 840 plus the
     * status bar; any non-positive value resets the padding to 0.
     */
    private val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            val bottomPadding = 0
            val rect = Rect()
            rootView?.getWindowVisibleDisplayFrame(rect)
            val leftHeight = ScreenUtils.getLongSide() - rect.bottom

            if (leftHeight > 0) {
                if (view?.findViewById<LinearLayout>(R.id.layout_container)?.paddingBottom != leftHeight) {
                    view?.findViewById<LinearLayout>(R.id.layout_container)?.setPadding(0, 0, 0, leftHeight + ScreenUtils.getStatusBarHeight(requireContext()))
                }
            } else {
                if (view?.findViewById<LinearLayout>(R.id.layout_container)?.paddingBottom != bottomPadding) {
                    view?.findViewById<LinearLayout>(R.id.layout_container)?.setPadding(0, 0, 0, bottomPadding)
                }
            }
        }
    }

    /**
     * Rapid repeat taps are dropped before any state is written.
     */
    private fun submitPublish() {
        if (ClickDebouncer.isRapidClick()) return

        val desc = etDesc.text.toString()
        val isPublicInInt = if (isPublic) 1 else 0

        // Writes the export path, the description and the visibility back into mEditData; the
        // cover is written only when it is not the placeholder.
        mEditData.mFilePath = exportFilePath
        if (!TextUtils.isEmpty(coverPath) && !coverPath.equals(AppConfig.getTempPath())) {
            mEditData.mCoverPath = coverPath
        }
        mEditData.desc = desc
        mEditData.isPublic = isPublicInInt != 0

        // Reported flags: hasDesc is 1 for any non-empty text, and the tag and mention counts come
        // from the presenters.
        val hasDesc = if (TextUtils.isEmpty(desc)) 0 else 1
        val needUpload = if (initialFlag) 0 else 1
        val tagCount = topicPresenter.getTagCount()
        val atCount = atPresenter.getAtCount()

        EditEventReporter.reportPublishButton(isPublicInInt, hasDesc, needUpload, tagCount, atCount, mEditData.produceTaskId)

        // If no task exists, one is built and the draft goes through publishDraft(true); otherwise
        // the existing task is refilled and started through publishExistingDraft.
        if (uploadTask == null) {
            initUploadTask()
            fillUploadTask()
            publishDraft(true)
        } else {
            fillUploadTask()
            publishExistingDraft()
        }
    }

    /**
     * Copies the final description, visibility, sync choice and cover into the task, so it must
     * run after submitPublish has updated mEditData.
     */
    private fun fillUploadTask() {
        uploadTask?.mIntroduction = mEditData.desc
        uploadTask?.mPublicFlag = mEditData.isPublic

        if (!TextUtils.isEmpty(coverPath) && !coverPath.equals(AppConfig.getTempPath())) {
            uploadTask?.mCoverPath = coverPath
        }

        uploadTask?.syncToKwai = syncToKwai
        // Each mention becomes an object such as {"startIdx":0,"endIdx":5,"userId":…}. An
        // exception leaves the entries added so far, and that partial array is still stored.
        val at = JSONArray()
        try {
            for (range in atRanges) {
                val res = JSONObject()
                res.put("startIdx", range.startIndex)
                res.put("endIdx", range.endIndex)
                res.put("userId", range.tagItem.user.userId)
                at.put(res)
            }
        } catch (ignored: Exception) {
        }
        uploadTask?.userAtInfo = at.toString()
    }

    /**
     * Updates the draft without setting a status. On success it opens tab 0 of MainActivity and
     * cancels the pending upload; on failure it only hides the progress dialog and shows a toast.
     */
    private fun saveDraft() {
        showProgressDialog("正在保存", false)
        MVDraftService.getInstance().update(mEditData, object : DraftService.IOperateListener {
            override fun onSucceed(draftData: DraftSummary?) {
                EditEventReporter.reportSaveDraftPublishPage()
                dismissProgressDialog()
                ToastUtil.showToast("保存成功")
                MainActivity.startWithTab(activity, 0)
                cancelUpload()
            }

            override fun onFailed(draftData: DraftSummary?, error: Throwable?) {
                dismissProgressDialog()
                ToastUtil.showToast("保存草稿失败，请重试")
            }
        })
    }

    /**
     * Assumes the host activity is a BaseActivity and falls back to the base value only when the
     * fragment has no activity.
     */
    override fun getPageParam(): Bundle? {
        activity?.let {
            return (it as BaseActivity).pageParam
        }
        return super.getPageParam()
    }

    private fun setupExtras() {}

    private fun releaseExtras() {}

    override fun getPageName(): String {
        return "RECORD_PUBLISH"
    }

    companion object {
        /**
         * Sets the lateinit service and data, plus initialFlag, before the fragment is attached;
         * mEditData is taken from editService.editData, so both refer to the service's current
         * edit data.
         */
        fun createFragment(editService: BrileDexService, initialFlag: Boolean): PublishFragment {
            return PublishFragment().apply {
                this.mEditService = editService
                this.mEditData = editService.editData
                this.initialFlag = initialFlag
                userVisibleHint = true
            }
        }
    }
}
