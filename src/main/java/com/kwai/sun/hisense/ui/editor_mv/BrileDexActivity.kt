/*
 * Runs an MV editing screen. It restores the edit data from the launch intent or from saved state,
 * and creates an inner editor helper whose init callback adds the play-control fragment and the
 * sound and template tabs. A template list is taken from a preference cache or fetched from the
 * network, then merged with template folders found on disk. The template saved in the edit data,
 * or a default one, is downloaded when needed and applied, which initializes the preview. Media
 * picks go to an image picker, and clips are re-imported only when the paths or their order
 * changed; exiting goes through bottom sheets that save, drop or keep the draft.
 */
package com.kwai.sun.hisense.ui.editor_mv

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.Window
import android.view.WindowManager

import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.base.tracker.page.Analytics
import upgrade.ActivityStateChecker
import com.kwai.editor.AppConfig
import com.kwai.editor.utils.AspectRatioHelper
import com.kwai.editor.utils.EditorSdkInitializer
import app.model2.ModelConfig
import com.kwai.editor.video_edit.helper.ClipImportHelper
import com.kwai.editor.video_edit.helper.EditEventReporter
import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData
import com.zalmevik.framework.common.model.editor.video_edit.model.SelectedImageInfo
import com.zalmevik.framework.common.model.editor.video_edit.model.VideoEffectTemplate
import draft.model.DraftSummary
import com.kwai.module.component.common.utils.PreferenceUtils
import com.kwai.module.component.common.utils.ResourceUtils
import com.kwai.module.component.common.utils.ToastUtil
import com.kwai.module.component.media.model.QMedia
import com.kwai.sun.hisense.HisenseApplication
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.ui.editor.draft.DraftService
import com.kwai.sun.hisense.ui.editor.draft.MVDraftService
import com.kwai.sun.hisense.ui.editor_mv.music_effect.MusicEffectFunctionFragment
import com.kwai.sun.hisense.ui.editor_mv.mv_template.MVTemplateFunctionFragment
import com.kwai.editor.video_edit.model.MVTemplateResponse
import com.kwai.sun.hisense.ui.editor_mv.mv_template.TemplateUtil
import com.kwai.sun.hisense.ui.editor_mv.play_control.MvPlayControllerFragment
import com.kwai.sun.hisense.ui.editor_mv.preview.MvEditorHelper
import com.kwai.sun.hisense.ui.editor_mv.publish.PublishFragment
import com.kwai.sun.hisense.ui.photo.ImageSelectActivity
import com.kwai.sun.hisense.ui.push.helper.PushIntentFactory
import com.kwai.sun.hisense.ui.record.KtvPrepareActivity
import com.kwai.sun.hisense.ui.upload.UploadManagerImpl
import com.kwai.sun.hisense.util.ObjectStash
import com.zalmevik.framework.common.ui.util.dialog.BottomSheetBuilder
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import app.util6.StoragePaths
import app.fragments.FragmentTransactions
import app.pellelio.ClickEventReporter
import com.kwai.sun.hisense.util.okhttp.ApiClient
import com.kwai.sun.hisense.util.util.GsonUtils
import com.kwai.sun.hisense.util.util.ScreenUtils
import com.kwai.video.devicepersonabenchmark.DPBenchmarkConfigManager
import com.kwai.video.editorsdk2.PreviewTextureView
import com.kwai.video.westeros.v2.faceless.FacelessSoLoader
import com.trello.rxlifecycle3.android.ActivityEvent
import com.velbeno.retrofit.utils.KwaiSchedulers

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.ArrayList
import java.util.LinkedHashMap

import org.parceler.Parcels

/**
 * Editing screen for an MV. It needs an BrileDexData passed as a Parcels-wrapped "edit_data" extra
 * and finishes at once without it, so later code treats editData as non-null.
 */
class BrileDexActivity : BaseActivity() {
    // The views of activity_mv_edit, looked up by id.
    private val iv_btn_close: View get() = findViewById(R.id.iv_btn_close)
    /**
     * Like the close-button getter above, each of these getters calls findViewById on every
     * access, so none of them can be used before setContentView runs in onCreate.
     */
    private val constraintLayout: View get() = findViewById(R.id.constraintLayout)
    private val app_bar: View get() = findViewById(R.id.app_bar)
    private val toolbar_layout: View get() = findViewById(R.id.toolbar_layout)
    private val tv_image_select: View get() = findViewById(R.id.tv_image_select)
    private val tv_image_select_alter: View get() = findViewById(R.id.tv_image_select_alter)
    private val btn_save_draft: View get() = findViewById(R.id.btn_save_draft)
    private val tv_video_export: View get() = findViewById(R.id.tv_video_export)
    private val btn_remake: View get() = findViewById(R.id.btn_remake)
    private val vw_bottom: View get() = findViewById(R.id.vw_bottom)
    private val view_pager: ViewPager get() = findViewById(R.id.view_pager)
    private val tab_layout: TabLayout get() = findViewById(R.id.tab_layout)
    private val preview: View get() = findViewById(R.id.preview)

    /**
     * Key returned by ObjectStash.put when the picker is launched with the current selection;
     * onDestroy removes it.
     */
    private var outputPath: String? = null
    /**
     * Key the picker sends back in the "result" extra, used to fetch the chosen media from
     * ObjectStash; onDestroy removes it.
     */
    private var resultPath: String? = null
    /**
     * Non-null once onCreate passes its guard. Its selected image list and template are changed in
     * place, and this same object is written to drafts and to the saved instance state.
     */
    private var editData: BrileDexData? = null
    /**
     * Read from the "from_draft" extra. When true, the remake button is hidden and the exit
     * sheet's "not save" option finishes without dropping the draft.
     */
    private var fromDraft = false
    private var playControlFragment: MvPlayControllerFragment? = null
    /**
     * Created in onCreate before templates load, because applyTemplates and the click handlers
     * reach the edit service through it.
     */
    private var editorController: EditorController? = null

    //是否有缓存的模板
    private var hasCachedTemplates = false

    /**
     * Last merged template list. It is assigned before applyTemplates runs, and applying a
     * template leads to the editor init callback, which builds the template tab from this list.
     */
    private var templates = listOf<VideoEffectTemplate>()

    /**
     * Preference key under which the JSON of the last fetched template response is stored.
     */
    private val templateCacheKey = "KEY_MV_RESOURCE_CACHE"

    /**
     * Copy of the newly chosen media list, reported once in onResume and then cleared.
     */
    private var pendingSelectedImages: ArrayList<SelectedImageInfo> = arrayListOf()

    /**
     * The page name switches as soon as a PublishFragment is found under its class-name tag, the
     * same tag used when the export button adds it.
     */
    override fun getPageName(): String = if (findPublishFragment() == null) {
        "RECORDING_EDIT"
    } else {
        "RECORD_PUBLISH"
    }

    /**
     * With null edit data, record_autotune is 0 and both string params are null.
     */
    override fun getPageParam(): Bundle {
        val params = Bundle()
        params.putInt("record_autotune", if (editData?.canTune() == true) 1 else 0)
        params.putString("music_id", editData?.musicId)
        params.putString("produce_task_id", editData?.produceTaskId)
        return params
    }


    /**
     * Always returns true; the status bar itself is styled through ImmersionBar in onCreate.
     */
    fun handlesOwnStatusBar(): Boolean {
        return true
    }

    /**
     * Refuses to open while the upload manager reports an exporting task, showing a draft or
     * produce message to match the entry point.
     */
    companion object EditLauncher {
        fun start(activity: Activity, editData: BrileDexData, fromDraft: Boolean) {
            if (UploadManagerImpl.getInstance().hasExportingTask()) {
                if (fromDraft)
                    ToastUtil.showToast(R.string.stop_edit_draft_when_exporting)
                else
                    ToastUtil.showToast(R.string.stop_produce_when_exporting)
                return
            }
            if (fromDraft) {
                // The reopened draft leaves its earlier upload: its stale video task id is cleared.
                MVDraftService.getInstance().onStartUploading(editData.draftId, false)
            }

            // These extra keys must match the ones read in onCreate.
            val intent = android.content.Intent(activity, BrileDexActivity::class.java)
            intent.putExtra("edit_data", Parcels.wrap(editData))
            intent.putExtra("from_draft", fromDraft)
            // The caller gets RESULT_OK under request 1200 when the draft is saved or dropped
            // through the dialogs.
            activity.startActivityForResult(intent, 1200)
        }
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {

        // Stops the benchmark before the editor SDK and native code are loaded below.
        DPBenchmarkConfigManager.getInstance().stop()
        if (savedInstanceState == null) {
            // Retained only on a fresh start. It is released in onDestroy only when finishing, so
            // recreating the activity neither retains nor releases it again.
            PushIntentFactory.retain()
        }
        // A window feature has to be requested before content is set, so this comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mv_edit)

        // Native code and the editor SDK are set up before the controller is created, since the
        // controller builds the edit service.
        FacelessSoLoader.loadNative()

        EditorSdkInitializer.initSdk(ModelConfig.getContext(), ModelConfig.getAssetPath())

        // titleBar hands the close button to ImmersionBar so it is laid out around the status bar
        // height.
        ImmersionBar.with(this).apply {
            statusBarColor("#19000000")
            titleBar(iv_btn_close)
        }.init()

        // Falls back to the field's current value, false, when the extra is absent.
        fromDraft = intent.getBooleanExtra("from_draft", fromDraft)
        // On recreation the saved copy is used, because onSaveInstanceState writes the possibly
        // edited data under the same key.
        editData = if (savedInstanceState == null) {
            Parcels.unwrap<BrileDexData>(intent.getParcelableExtra<Parcelable>("edit_data"))
        } else {
            Parcels.unwrap<BrileDexData>(savedInstanceState.getParcelable<Parcelable>("edit_data"))
        }

        // Without edit data the screen cannot work, so it finishes before any controller or
        // listener is created.
        if (editData == null) {
            ToastUtil.showToast("获取编辑信息失败")
            finish()
            return
        }

        createEditorController()

        setupToolbar()

        loadTemplateList()
        // After 500 ms, the app bar is animated so its bottom edge lines up with the screen's
        // short side. The target is -(layout height - short side); for example, a height of 2000
        // with a short side of 1080 gives -920. The animation runs from the current offset to that
        // target over 560 ms.
        constraintLayout.postDelayed({
            val offset = -(constraintLayout.height - ScreenUtils.getShortSide())
            var initialOffset = 0
            var behavior: CoordinatorLayout.Behavior<*>? = null
            // The starting offset is read only when the app bar sits in a CoordinatorLayout with
            // an AppBarLayout.Behavior; otherwise it stays 0.
            if (app_bar.layoutParams is CoordinatorLayout.LayoutParams) {
                app_bar.layoutParams?.run {
                    behavior = (this as CoordinatorLayout.LayoutParams).behavior
                    if (behavior is AppBarLayout.Behavior) {
                        val barLayoutBehavior = behavior as AppBarLayout.Behavior
                        initialOffset = barLayoutBehavior.topAndBottomOffset
                    }
                }
            }
            val animator = ValueAnimator()
            animator.interpolator = com.google.android.material.animation.AnimationUtils.DECELERATE_INTERPOLATOR
            animator.addUpdateListener { valueAnimator ->
                val barLayoutBehavior = behavior as AppBarLayout.Behavior
                barLayoutBehavior.topAndBottomOffset = valueAnimator.animatedValue as Int
            }
            animator.duration = 560
            // Int values are used so the update listener can read animatedValue as Int.
            animator.setIntValues(initialOffset, offset)
            animator.start()

        }, 500)

    }

    override fun onDestroy() {
        super.onDestroy()
        // The editor is released on every destroy, including a configuration-change recreation.
        releaseEditor()
        if (isFinishing) {
            PushIntentFactory.release()
        }

        // Both stash entries are removed so the media lists passed to and from the picker are not
        // kept after the screen goes away.
        ObjectStash.remove(resultPath)
        ObjectStash.remove(outputPath)
    }

    private fun releaseEditor() {
        editorController?.release()
    }

    /**
     * Lookup by the class simple name, matching the tag given in the export click handler.
     */
    private fun findPublishFragment(): PublishFragment? {
        val fragment = supportFragmentManager.findFragmentByTag(PublishFragment::class.java.simpleName)
        return if (fragment != null) {
            fragment as PublishFragment?
        } else null
    }

    /**
     * Back closes the publish page first if it is attached. Otherwise the exit sheet opens, unless
     * the state checker reports the activity as invalid.
     */
    override fun onBackPressed() {
        val publishFragment = findPublishFragment()
        if (publishFragment?.isAdded == true) {
            //返回退出发布页面
            publishFragment.exitFragment()
            return
        }
        if (!ActivityStateChecker.isActivityInvalid(this)) {
            showExitOptions()
        }
    }

    private fun createEditorController() {
        editorController = EditorController()
    }

    private fun setupToolbar() {
        // The toolbar keeps at least three quarters of the short side, for example 810 px when the
        // short side is 1080.
        toolbar_layout.minimumHeight = ScreenUtils.getShortSide() * 3 / 4
        // Only one of the two select buttons is visible: the alternate one when images already
        // exist, the primary one when the list is empty.
        if (editData!!.selectedImageInfoList.size > 0) {
            tv_image_select.visibility = View.GONE
            tv_image_select_alter.visibility = View.VISIBLE
        } else {
            tv_image_select.visibility = View.VISIBLE
            tv_image_select_alter.visibility = View.GONE
        }
        bindClickListeners()
    }

    /**
     * 加载并缓存模板
     */
    @SuppressLint("CheckResult")
    private fun fetchAndCacheTemplates() {
        // Background refresh used when a cached list already exists. Only a non-empty response
        // overwrites the cache, errors are only printed, and the result does not change the list
        // already shown; a later loadTemplateList call reads what was stored.
        ApiClient.getInstance()
                .apiService
                .fetchTemplates()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnNext { response ->
                    if (response.resources.size > 0) {
                        PreferenceUtils.setDefaultString(this,
                                templateCacheKey,
                                GsonUtils.getGson().toJson(response))
                    }
                }
                .doOnError { t -> t.printStackTrace() }
                .subscribeOn(KwaiSchedulers.ASYNC)
                .subscribe({ }, { })
    }

    /**
     * Builds the template list from two sources, the remote or cached list and the local template
     * folders, then zips them into one list. That list is stored in templates and passed to
     * applyTemplates.
     */
    @SuppressLint("CheckResult")
    private fun loadTemplateList() {

        // The cache directory is created first so the local scan below has a directory to list.
        VideoEffectTemplate.makeSureDirExists()

        //本地缓存的模板资源
        val templateResJson = PreferenceUtils.getDefaultString(this, templateCacheKey, "")
        // 是否有缓存
        hasCachedTemplates = templateResJson.isNotEmpty()

        //默认模板
        val defaultTemplate = VideoEffectTemplate().apply {
            effectId = VideoEffectTemplate.TEMPLATE_RESOURCE_ID_DEFAULT
            effectName = "默认模版"
            iconUrl = ""
            templateState = VideoEffectTemplate.STATE_DOWNLOADED
        }

        // 获取网络的可用的模板列表
        val templateResWithDefault: Observable<List<VideoEffectTemplate>> = if (hasCachedTemplates) {
            //缓存取数据，直接返回模板列表
            fetchAndCacheTemplates()
            // The cached JSON is parsed and the default template is put at index 0 in memory only,
            // so the stored JSON never contains it.
            val res = GsonUtils.getGson().fromJson(templateResJson, MVTemplateResponse::class.java)
            res.resources.add(0, defaultTemplate)
            Observable.just(res.resources as List<VideoEffectTemplate>)
        } else {
            //网络取
            ApiClient.getInstance()
                    .apiService
                    .fetchTemplates()
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .map { resource ->
                        PreferenceUtils.setDefaultString(this,
                                templateCacheKey,
                                GsonUtils.getGson().toJson(resource))
                        // The response is written to the cache before the default is inserted, so
                        // here too the stored JSON holds only server templates, and index 0 is
                        // always the default.
                        resource.resources.add(0, defaultTemplate)
                        return@map resource.resources as List<VideoEffectTemplate>
                    }
                    .doOnError { t -> t.printStackTrace() }
        }


        //查到下载到本地的模板列表
        val localTemplatesObservable = Observable.create<MutableMap<Long, VideoEffectTemplate>> { emitter ->

            val localTemplateList = mutableListOf<VideoEffectTemplate>()
            // Each name in the cache directory is treated as one downloaded template, with its
            // full path under that directory.
            val templatePath = VideoEffectTemplate.CACHE_DIR
            val templateNameList = File(templatePath).list()

            if (templateNameList != null) {
                for (index in templateNameList.indices) {
                    VideoEffectTemplate().apply {
                        // A numeric name such as "123" becomes id 123; a name that does not parse
                        // as a Long gets id 0.
                        effectId = templateNameList[index].toLongOrNull() ?: 0
                        effectName = templateNameList[index]
                        iconUrl = "http://static.example/static/img/logo2x.png"
                        this.templatePath = templatePath + File.separator + templateNameList[index]
                        templateState = VideoEffectTemplate.STATE_DOWNLOADED
                    }.run {
                        localTemplateList.add(this)
                    }
                }
            }


            // Keyed by effect id; if two names give the same id, for example two non-numeric names
            // that both give 0, the later one overwrites the earlier.
            val localTemplateMap: MutableMap<Long, VideoEffectTemplate> = LinkedHashMap<Long, VideoEffectTemplate>()
            localTemplateList.forEach {
                localTemplateMap[it.effectId] = it
            }
            // A single map is emitted, which zip pairs with the one list from the template source.
            emitter.onNext(localTemplateMap)
        }
        //若无缓存的模板列表，则显示Loading
        if (!hasCachedTemplates) {
            // The loading dialog is shown only when there is no cache, because with a cache the
            // list comes back right away.
            showProgressDialog(false)
        }
        // Each template from the server or cache whose id has a local entry takes that entry's
        // path and downloaded state. For example, remote id 42 with a folder named "42" becomes
        // downloaded at CACHE_DIR/42. Local folders with no remote match are not added to the
        // list.
        Observable.zip(templateResWithDefault, localTemplatesObservable, BiFunction<List<VideoEffectTemplate>, MutableMap<Long, VideoEffectTemplate>, List<VideoEffectTemplate>> { list, localMap ->
            list.forEach {
                localMap[it.effectId]?.run {
                    it.templatePath = this.templatePath
                    it.templateState = this.templateState
                    localMap.remove(this.effectId)//将本地以及被合并的模板移出
                }

            }
            return@BiFunction list
        })
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(KwaiSchedulers.ASYNC)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe({ result ->
                    templates = result
                    applyTemplates(result)
                }, { t ->
                    t.printStackTrace()
                    // On failure the loading dialog is closed and the retry or exit dialog is
                    // offered.
                    dismissProgressDialog()
                    showTemplateLoadError()
                })

    }

    /**
     * Picks the template to apply. With no saved template a new default is used. With a saved
     * template it is looked up by id in the fresh list, and if the id is missing it falls back to
     * a default with an empty path. Otherwise the first match is used, so its state and path come
     * from the merged list rather than from the saved data.
     */
    private fun applyTemplates(listRes: List<VideoEffectTemplate>) {
        val data = editData ?: return
        val savedTemplate = data.videoEffectTemplate
        val template = if (savedTemplate == null) {
            //默认
            VideoEffectTemplate().apply {
                effectId = VideoEffectTemplate.TEMPLATE_RESOURCE_ID_DEFAULT
                effectName = "默认模版"
                templatePath = ""
            }
        } else {
            //若有最新的模板列表中过滤需要应用的模板，确保模版可用
            listRes.filter {
                it.effectId == savedTemplate.effectId
            }.run {
                when (isEmpty()) {
                    true -> {
                        //默认
                        VideoEffectTemplate().apply {
                            effectId = VideoEffectTemplate.TEMPLATE_RESOURCE_ID_DEFAULT
                            effectName = "默认模版"
                            templatePath = ""//模板无法更新
                        }
                    }
                    false -> {
                        this[0]
                    }
                }
            }
        }


        when {
            // The default template needs no files and is applied directly.
            template.effectId == VideoEffectTemplate.TEMPLATE_RESOURCE_ID_DEFAULT -> editorController?.applyTemplate(template!!)

            (template.templateState == VideoEffectTemplate.STATE_DOWNLOADED ||
                    template.templateState == VideoEffectTemplate.STATE_DOWNLOAD_CACHE) -> {
                //已经下载过了的
                if (template.templatePath.isNullOrEmpty()) {
                    //1. 无缓存的情况下 长时间等待下载
                    if (hasCachedTemplates) showProgressDialog("正在加载资源，请稍候", false)
                    // Marked downloaded but with no path: the files are fetched first, and the
                    // template is applied when the fetch succeeds.
                    TemplateUtil.fetchTemplate(template!!)
                            .subscribe({
                                editorController?.applyTemplate(template!!)
                            }, {
                                ToastUtil.showToast(it.message)
                                dismissProgressDialog()
                            })
                } else {
                    //2. 判断模板文件是否存在
                    if (File(template.templatePath).exists()) {
                        //正常读取
                        editorController?.applyTemplate(template)
                    } else {
                        //2.1 文件不存在，重新下载
                        if (hasCachedTemplates) showProgressDialog("正在加载资源，请稍候", false)
                        // On a failed fetch only a toast is shown and the dialog closed, and
                        // nothing is applied.
                        TemplateUtil.fetchTemplate(template!!)
                                .subscribe({
                                    editorController?.applyTemplate(template!!)
                                }, {
                                    ToastUtil.showToast(it.message)
                                    dismissProgressDialog()
                                })
                    }

                }
            }

            else -> {
                //需要下载
                if (hasCachedTemplates) showProgressDialog(false)
                TemplateUtil.fetchTemplate(template!!)
                        .subscribe({
                            editorController?.applyTemplate(template!!)
                        }, {
                            ToastUtil.showToast(it.message)
                            dismissProgressDialog()
                        })
            }
        }
    }

    private fun hasNoSelectedImages(): Boolean {
        // Relies on editData having passed the null check in onCreate.
        return editData!!.selectedImageInfoList.size == 0
    }

    private fun bindClickListeners() {
        iv_btn_close.setOnClickListener { showExitOptions() }
        btn_save_draft.setOnClickListener {
            saveDraft()
            EditEventReporter.reportSaveDraftClick()
        }
        // Export needs at least one item. Otherwise it reports the warning and shows a tip, and no
        // PublishFragment is added.
        tv_video_export.setOnClickListener {
            if (hasNoSelectedImages()) {
                EditEventReporter.reportRecordAddPicVideoWarn()
                ToastUtil.showToast(R.string.export_photo_tip)
                return@setOnClickListener
            }
            val e = editorController?.getEditService()

            //reporter
            e?.adjustStatsReporter?.reportAdjustResult("EDIT_FINISH", editData, fromDraft)

            editData?.run {
                var imageCount = 0
                var videoCount = 0
                selectedImageInfoList.forEach { selectedImageInfo ->
                    when {
                        // Items are counted by their isVideo flag; for example, three videos and
                        // two photos give videoCount 3 and imageCount 2.
                        selectedImageInfo.isVideo -> videoCount++
                        else -> imageCount++
                    }
                }

                EditEventReporter.reportRecordEditPublish(this.fontTextPath, this.fontTextColor, videoCount, imageCount, 1)
            }
            val editService = editorController!!.getEditService()!!
            val publishFragment = PublishFragment.createFragment(editService!!, fromDraft)
            // The publish page is added over android.R.id.content with its class-name tag, which
            // getPageName and onBackPressed look up.
            FragmentTransactions.addFragmentWithTag(supportFragmentManager, publishFragment, android.R.id.content, PublishFragment::class.java.simpleName, true)

        }

        //若从草稿进入编辑则不能重制
        if (fromDraft) {
            btn_remake.visibility = View.GONE
        } else {
            btn_remake.setOnClickListener {
                EditEventReporter.reportRerecordPopupOpened()
                showReselectDialog()
            }
        }


        // Setting a listener makes the bottom view clickable, so taps on it are consumed instead
        // of reaching views underneath.
        vw_bottom.setOnClickListener {
            //empty click event handler
        }

        // Shared by both select buttons. It needs the edit service for its duration, stashes the
        // current list under outputPath, and opens the picker under request 1201 with no item
        // limit and the output size from AspectRatioHelper.
        val selectImages = View.OnClickListener {
            val service = editorController?.getEditService() ?: return@OnClickListener
            EditEventReporter.reportEditPhotoVideoButton()
            val videoSize = AspectRatioHelper.getSize()
            outputPath = ObjectStash.put(this, editData?.selectedImageInfoList)

            ImageSelectActivity.launch(this,
                    editData?.musicId,
                    false,
                    Int.MAX_VALUE,
                    1201,
                    videoSize.width,
                    videoSize.height,
                    service.duration,
                    outputPath,
                    editData?.produceTaskId,
                    false
            )
        }
        tv_image_select.setOnClickListener(selectImages)
        tv_image_select_alter.setOnClickListener(selectImages)
    }

    /**
     * Offers remake only for fresh recordings, plus save and leave without saving. Leaving a draft
     * only finishes with RESULT_OK and keeps the stored draft; leaving a fresh recording drops its
     * draft first.
     */
    private fun showExitOptions() {
        EditEventReporter.reportReturnKeepStayExposure()
        val activity: Context = this
        val dialogBuilder = BottomSheetBuilder(activity)

        if (fromDraft == false) {
            dialogBuilder.addItem(BottomSheetBuilder.ItemBuilder(ResourceUtils.getString(R.string.confirm_remake))
                    .setTitleColor(ContextCompat.getColor(activity, R.color.hs_assist_tag_red))
                    .setListener(BottomSheetBuilder.ItemClickListener {
                        EditEventReporter.reportReturnKeepStayClick("re_record")
                        dropDraft()
                    })
                    .build())
        }

        dialogBuilder.addItem(BottomSheetBuilder.ItemBuilder(ResourceUtils.getString(R.string.confirm_save))
                .setListener(BottomSheetBuilder.ItemClickListener {
                    saveDraft()
                    EditEventReporter.reportReturnKeepStayClick("save_draft")
                })
                .build())
                .addItem(BottomSheetBuilder.ItemBuilder(ResourceUtils.getString(R.string.confirm_not_save_draft))
                        .setListener(BottomSheetBuilder.ItemClickListener {
                            EditEventReporter.reportReturnKeepStayClick("exit")
                            if (fromDraft) {
                                setResult(Activity.RESULT_OK)
                                finish()
                            } else {
                                dropDraftAndExit()
                            }

                        })
                        .build())
                .setCloseListener(View.OnClickListener {
                    EditEventReporter.reportReturnKeepStayClick("cancel")
                })
                .create(activity).show()
    }

    /**
     * "Remake" drops the draft and finishes. "Reselect range" also starts the prepare screen with
     * CLEAR_TOP and NEW_TASK after starting the asynchronous drop.
     */
    private fun showReselectDialog() {
        val activity: Context = this
        BottomSheetBuilder(activity)
                .addItem(BottomSheetBuilder.ItemBuilder(ResourceUtils.getString(R.string.confirm_remake))
                        .setTitleColor(ContextCompat.getColor(activity, R.color.hs_assist_tag_red))
                        .setListener(BottomSheetBuilder.ItemClickListener {
                            EditEventReporter.reportRerecordPopupClick("re_record")
                            dropDraft()
                        })
                        .build())

                .addItem(BottomSheetBuilder.ItemBuilder(ResourceUtils.getString(R.string.confirm_reselect_range))
                        .setListener(BottomSheetBuilder.ItemClickListener {
                            EditEventReporter.reportRerecordPopupClick("reselect")
                            dropDraftAndExit()
                            val intent = android.content.Intent(this, KtvPrepareActivity::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)

                        })
                        .build()
                )
                .setCloseListener(View.OnClickListener {
                    EditEventReporter.reportRerecordPopupClick("cancel")
                })
                .create(activity).show()
    }

    /**
     * Finishes right away without waiting for the drop and without setting a result, since no
     * listener is passed.
     */
    private fun dropDraft() {
        MVDraftService.getInstance().drop(editData, null)
        finish()
    }


    /**
     * 模板加载失败重试与退出对话框
     */
    private fun showTemplateLoadError() {
        // "No" finishes the activity; "Yes" runs loadTemplateList again, which rereads the cache
        // and can take the other branch if a cache was written in the meantime.
        val b = AlertDialog.Builder(this)
        b.setMessage("模板加载异常，是否重试？")
                .setNegativeButton("否") { _, _ ->
                    //退出
                    finish()
                }.setPositiveButton("是") { _, _ ->
                    loadTemplateList()
                }.create().show()

    }


    /**
     * Runs from the editor init callback; without a controller or edit service there is nothing to
     * bind the fragments to.
     */
    private fun initEditorUi() {
        if (editorController == null || editorController?.getEditService() == null) {
            return
        }
        initPlayControllerFragment() //播放控制
        initMusicAndTemplateTabs()
    }


    /**
     * 初始化播放控制[播放]
     */
    private fun initPlayControllerFragment() {
        val editService = editorController!!.getEditService()!!
        playControlFragment = MvPlayControllerFragment.Factory.newInstance(editService)
        // The play-control fragment goes into its own container, outside the view pager.
        FragmentTransactions.addFragment(supportFragmentManager, playControlFragment!!, R.id.player_control_fragment_container)
    }


    private fun initMusicAndTemplateTabs() {
        // The array positions must match titles: 0 is sound beautification and 1 is the MV
        // template tab.
        val fragments = arrayOfNulls<Fragment>(2)
        fragments[0] = MusicEffectFunctionFragment.newInstance(editorController!!.getEditService()!!, fromDraft)
        // Gets the list stored in templates, which is already set because this runs only after a
        // template was applied.
        fragments[1] = MVTemplateFunctionFragment.createFragment(
                editorController!!.getEditService()!!, templates)

        val titles = arrayOf("声音美化", "MV模版")


        view_pager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(pos: Int): Fragment {
                return fragments[pos]!!
            }

            override fun getCount(): Int {
                return fragments.size
            }

            override fun getPageTitle(pos: Int): CharSequence? {
                return titles[pos]
            }
        }
        tab_layout.setSelectedTabIndicator(R.drawable.drawable_tab_indicator)
        tab_layout.setupWithViewPager(view_pager)
        tab_layout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The reported tab type is read from the pager's current item, where index 1 means
                // the template tab.
                if (view_pager.currentItem == 1) {
                    ClickEventReporter.reportSwitchTabType("mv_template")
                } else {
                    ClickEventReporter.reportSwitchTabType("voice_beautify")
                }
                tab?.let { setTabBold(it, true) }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

                tab?.let { setTabBold(it, false) }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            // Bolds or unbolds the tab label, taken as the tab view's second child cast to
            // AppCompatTextView, only when the tab view has more than one child.
            private fun setTabBold(tab: TabLayout.Tab, bold: Boolean) {
                if (tab.view.childCount > 1) {
                    val textView = tab.view.getChildAt(1) as AppCompatTextView
                    val paint = textView.paint
                    paint.isFakeBoldText = bold
                    textView.invalidate()
                }
            }
        })
        //设置默认选中
        tab_layout.getTabAt(0)?.run {
            select()
            if (this.view.childCount > 1) {
                val textView = this.view.getChildAt(1) as AppCompatTextView
                val paint = textView.paint
                paint.isFakeBoldText = true
                textView.invalidate()
            }
        }
    }


    /**
     * Shows a dialog and updates the draft. On success it shows a toast, sets RESULT_OK and
     * finishes; on failure it only shows a toast, so the user stays in the editor.
     */
    fun saveDraft() {
        showProgressDialog(false)
        val updateDraftListener = object : DraftService.IOperateListener {
            override fun onSucceed(draftData: DraftSummary) {
                dismissProgressDialog()
                ToastUtil.showToast("保存成功")
                setResult(Activity.RESULT_OK)
                finish()
            }

            override fun onFailed(draftData: DraftSummary?, error: Throwable?) {
                dismissProgressDialog()
                ToastUtil.showToast("保存草稿失败，请重试")
            }
        }
        MVDraftService.getInstance().update(editData!!, updateDraftListener)
    }

    fun dropDraftAndExit() {
        showProgressDialog(false)
        // On failure the dialog is closed and the activity stays open; only a successful drop
        // finishes with RESULT_OK.
        MVDraftService.getInstance().drop(editData!!, object : DraftService.IOperateListener {
            override fun onSucceed(draftData: DraftSummary) {
                dismissProgressDialog()
                setResult(Activity.RESULT_OK)
                finish()
            }

            override fun onFailed(draftData: DraftSummary?, error: Throwable?) {
                dismissProgressDialog()
            }
        })
    }

    override fun onSaveInstanceState(outState: android.os.Bundle) {
        super.onSaveInstanceState(outState)
        // The same key is read back in onCreate when the activity is recreated.
        outState.putParcelable("edit_data", Parcels.wrap(editData!!))
    }


    /**
     * Imports the selected clips into the current edit session and the draft directory on a single
     * background thread, then refreshes the editor on the main thread. Success and failure both
     * close the dialog and start playback when startPlayback is true.
     */
    private fun importClips(startPlayback: Boolean) {
        showProgressDialog(false)
        Observable.create(ObservableOnSubscribe<Boolean> { e ->
            ClipImportHelper.importClips(
                    this@BrileDexActivity,
                    editorController?.getEditService()?.editSession?.sessionId,
                    editData?.selectedImageInfoList,
                    MVDraftService.getInstance().getDraftDir(editData?.draftId))

            // One item is emitted after the import returns, so the main-thread refresh follows the
            // import.
            e.onNext(true)
            e.onComplete()
        })
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    editorController?.getEditService()?.refresh()
                    dismissProgressDialog()
                    if (startPlayback) {
                        editorController?.getEditService()?.startPlayback()
                    }
                }, {
                    dismissProgressDialog()
                    if (startPlayback) {
                        editorController?.getEditService()?.startPlayback()
                    }
                })
    }


    /**
     * The newly chosen media are reported once after returning from the picker, then the list is
     * cleared so later resumes do not report them again.
     */
    override fun onResume() {
        super.onResume()
        if(pendingSelectedImages.isNotEmpty()){
            //resume后重置列表状态
            EditEventReporter.reportMvPhotoResult(pendingSelectedImages)
            pendingSelectedImages.clear()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The page view is reported on every result, whatever the request code.
        Analytics.reportPageShow(getPageName(), getPageParam())
        if (requestCode == 1201) {
            if (resultCode == Activity.RESULT_OK) {
                resultPath = data?.getStringExtra("result")
                // The picker returns a list of QMedia stored in ObjectStash under the key it sends
                // back.
                val fetcher = ObjectStash.get(resultPath)
                val mediaResults = fetcher.value as List<QMedia>
                var imageMetaListChanged = false
                val selectedImages = java.util.ArrayList<SelectedImageInfo>()
                // The selection is rebuilt in the picker's order. Any earlier entry with the same
                // local path is reused, with every matching earlier entry added. A new item uses
                // the picker's SelectedImageInfo if it has one, or else a fresh one built from its
                // path, video flag and duration.
                for (media in mediaResults) {
                    var findInPrevious = false
                    editData?.selectedImageInfoList?.let {
                        for (previousSelectedInfo in it) {
                            if (previousSelectedInfo.localPath == media.path) {
                                selectedImages.add(previousSelectedInfo)
                                findInPrevious = true
                            }
                        }
                    }
                    if (!findInPrevious) {
                        if (media.extraData is SelectedImageInfo) {
                            selectedImages.add(media.extraData as SelectedImageInfo)
                        } else {
                            selectedImages.add(SelectedImageInfo(media.path).apply {
                                isVideo = media.isVideo
                                duration = media.duration
                            })
                        }
                    }
                }
                // The list counts as changed when its size differs, or when any position holds a
                // different path. For example, [a, b] followed by [b, a] has the same size, but
                // index 0 differs, so it is changed.
                imageMetaListChanged = imageMetaListChanged || (editData?.selectedImageInfoList?.size!= selectedImages.size)
                if (!imageMetaListChanged) {
                    for (i in 0 until selectedImages.size) {
                        val info = editData?.selectedImageInfoList?.get(i)?.localPath
                        if (info != selectedImages[i].localPath) {
                            imageMetaListChanged = true
                            break
                        }
                    }
                }

                if (imageMetaListChanged) {
                    // isReady defaults to true when no service exists. When the service is not
                    // ready, recording is set and importClips is asked to start playback.
                    val temp = editorController?.getEditService()?.isReady ?: true
                    if (!temp) {
                        editorController?.getEditService()?.setRecording(true)
                    }
                    editData?.selectedImageInfoList = selectedImages
                    // A copy is kept so onResume can report it after selectedImageInfoList takes
                    // the new list.
                    pendingSelectedImages = ArrayList(selectedImages)
                    importClips(!temp)
                }

                //替换按钮动画
                tv_image_select.animate().alpha(0f).setDuration(500).setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        tv_image_select.visibility = View.GONE
                    }
                }).start()

                // The alternate button starts 100 dp to the right and slides in as the primary one
                // fades out.
                tv_image_select_alter.translationX = ScreenUtils.dpToPx(100f).toFloat()
                tv_image_select_alter.animate().translationX(0f).setDuration(500).setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        tv_image_select_alter.visibility = View.VISIBLE
                    }

                }).start()


            }
        }
    }

    /**
     * Sets the media path and registers an init listener when constructed. A successful init
     * builds the play control and tabs; a failed one shows a toast and finishes.
     */
    inner class EditorController : MvEditorHelper() {
        init {
            AppConfig.setMediaPath(StoragePaths.getVideoDir())
            addListener(object : MvEditorHelper.EditServiceInitListener {
                override fun onEditServiceInit(success: Boolean) {
                    if (success) {
                        initEditorUi()
                    } else {
                        ToastUtil.showToast("视频编辑器初始化失败")
                        finish()
                    }
                }
            })

        }

        /**
         * Stores the template in the edit data, so a later save or instance-state write carries
         * it, then initializes the preview with that data. The loading dialog stays up until the
         * clip listener reports the clips are finished.
         */
        fun applyTemplate(template: VideoEffectTemplate) {
            val data = editData ?: return
            showProgressDialog("正在加载资源，请稍候", false)
            data.videoEffectTemplate = template
            initialize(this@BrileDexActivity, preview as PreviewTextureView, data, object : ClipImportHelper.IClipListener {
                override fun onClipFinish() {
                    dismissProgressDialog()
                }
            }, "RECORDING_EDIT")

        }
    }
}
