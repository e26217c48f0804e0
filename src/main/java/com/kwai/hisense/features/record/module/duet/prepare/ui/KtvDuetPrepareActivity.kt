/*
 * Runs the screen shown before recording a song. It takes the song from saved state or the
 * launching intent, loads it through mKtvDuetPrepareViewMode, and then shows either the
 * aloneTab/duetTab pair of fragments or, for video material, a voice-acting fragment. LiveData
 * observers registered in initObserver drive the flow: arriving music info picks the mode, starts
 * resource loading and the record-theme request, and error states either add NetWorkErrorFragment
 * or finish the activity. A record theme comes from the loaded list or from
 * RecordThemeSelectActivity; its background and lyric style are applied at once, and again when
 * saveStyleConfig's download completes. onDestroy releases the player and, when finishing, reports
 * playback block statistics.
 */
package com.kwai.hisense.features.record.module.duet.prepare.ui

import app.analytics.KanasReporter
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import feature.flags.DuetRecordLauncher
import com.selnovel.image.ImageLoader
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.component.ui.record.ktv.score.widget.KtvStyleConfigManager
import com.zalmevik.framework.common.model.event.UpdateSelectedMusicEvent
import com.zalmevik.framework.common.model.music.KtvResourceConfig
import com.zalmevik.framework.common.model.music.MusicInfo
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.hisense.manager.DeviceLevelManager
import com.zalmevik.framework.common.ui.ui.record.view.RecordCategoryView
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.zalmevik.framework.page.ui.base.fragment.NetWorkErrorFragment
import com.caltetix.android.sticker.StickerFragment
import com.caltetix.android.sticker.model.StickerEntity
import com.kwai.editor.video_edit.helper.asr.model.AsrRouter
import com.kwai.hisense.features.record.module.duet.event.FinishDuetPrepareEvent
import com.kwai.hisense.features.record.module.voiceacting.KtvVoiceActingFragment
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.imp.download.MusicDownloadManager
import com.kwai.sun.hisense.ui.record.event.ExitKtvRecordEvent
import com.kwai.sun.hisense.ui.record.ktv.helper.KtvRecordWidgetConfigManager
import com.kwai.sun.hisense.ui.record.media.BeautyFragment
import com.kwai.sun.hisense.ui.record.media.CameraSettingsManager
import com.kwai.video.devicepersonabenchmark.DPBenchmarkConfigManager
import com.kwai.video.stannis.Stannis
import app.bridge6.AppFeatureApi
import app.bridge6.FeatureFlags
import app.fragments.FragmentTransactions
import app.fragments.PermissionRequester
import app.image.ImageLoadListener
import app.ktv.IxreNixView
import app.logging2.Logger2
import app.music.voice.MusicVoiceActingHelper
import app.music.voice.PlayerHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.parceler.Parcels
import app.prefs2.AppPreferences
import app.resource.split.SplitResourceLoader
import app.ktv.score.KtvRecordConfigFactory
import service.ServiceLocator
import ktv.room.logging.IxreNixLogger
import app.audio.soundcard.SoundCardUtils
import com.zalmevik.framework.common.tools.hisense.manager.splitresource.SplitResourceManager
import app.music2.ActivityLogger
import app.music2.StannisUtil
import app.ktv.resource.resolveThemeId
import analytics.events.RecordTrackingEvents
import app.music.download.DuetWorkListViewModel
import app.music.download.KtvBgmViewModel
import com.kwai.hisense.features.record.module.duet.prepare.viewmodel.KtvDuetPrepareViewModel
import app.music.download.MusicResourceViewModel
import java.io.File
import kotlin.math.min
import kotlin.math.roundToInt

class KtvDuetPrepareActivity : BaseActivity(), NetWorkErrorFragment.OnRetryListener {
    /**
     * Created in initView in this order, so aloneTab sits at position 0 and duetTab at position 1,
     * the two positions the listener in initTabSwitch switches on.
     */
    private var aloneTab: TabLayout.Tab? = null
    private var duetTab: TabLayout.Tab? = null

    /**
     * Each fragment is created on its first switch and kept afterwards; later switches hide and
     * show the existing instance instead of recreating it.
     */
    private var mSingAloneFragment: KtvSingAloneFragment? = null
    private var mKtvDuetParentFragment: KtvDuetParentFragment? = null
    private var mVoiceActingFragment: KtvVoiceActingFragment? = null
    /**
     * Cleared only by openRecordThemePage, so leaving for the theme page does not call
     * pauseRecording in onPause; onResume sets it back to true.
     */
    private var needPause = true
    /**
     * Set by switchToVoiceActingMode and never cleared in this class; while true the music-info
     * observer no longer reaches initTabSwitch, and applyBackgroundConfig(String?) always uses the
     * random background.
     */
    private var isVoiceActingMode = false
    /**
     * Guards initTabSwitch so the tab listener is attached at most once, even though every
     * music-info update reaches that call.
     */
    private var isTabSwitchInitialized = false
    /**
     * These lazy views resolve on first access, so none of them may be read before setContentView
     * in onCreate.
     */
    private val tabLayout: TabLayout by lazy { findViewById(R.id.tab_layout) }
    private val layoutSwitchCamera: View by lazy { findViewById(R.id.layout_switch_camera) }
    private val imageUseAudio: ImageView by lazy { findViewById(R.id.image_use_audio) }
    private val imageUseVideo: ImageView by lazy { findViewById(R.id.image_use_video) }
    private val voiceActingContainer: View by lazy { findViewById(R.id.voice_acting_container) }
    private val singAloneContainer: View by lazy { findViewById(R.id.sing_alone_container) }

    private var videoTabView: RecordCategoryView? = null
    /**
     * Themes from the last record-theme response, with those marked offline removed;
     * openRecordThemePage does nothing while the list is empty.
     */
    private var recordThemeList: List<KtvResourceConfig> = emptyList()
    /**
     * Both ids are filled from the theme-list response, and the selected one also changes in
     * applyRecordTheme; both are passed to RecordThemeSelectActivity.
     */
    private var selectedRecordThemeId: String? = null
    private var defaultRecordThemeId: String? = null
    /**
     * Tracks whether the current tab shows the camera switch, so the sticker panel's close
     * callback restores the switch only when this is true.
     */
    private var isShowSwitchCameraView = true
    /**
     * Set on the first theme-list request and never reset here, so the list is requested at most
     * once per activity instance, including after onNewIntent.
     */
    private var recordThemeListRequested = false
    /**
     * Returns a resource id: a plain colour on low-end devices, otherwise one of five drawables
     * picked from the clock. Callers store it via setCurrentLyricIndex and later hand it to
     * RecordThemeSelectActivity.
     */
    private fun getRandomBackground(): Int {
        return if (DeviceLevelManager.INSTANCE.isLowEndDevice()) {
            R.color.bg_record_page_low_device
        } else {
            val sbgRecord = intArrayOf(
                R.drawable.record_bg_1,
                R.drawable.record_bg_2,
                R.drawable.record_bg_3,
                R.drawable.record_bg_4,
                R.drawable.record_bg_5
            )
            // The index is the current time in milliseconds modulo 5; a time ending in 7 gives 7 %
            // 5 = 2, which selects record_bg_3.
            sbgRecord[(System.currentTimeMillis() % sbgRecord.size).toInt()]
        }
    }

    /**
     * The loader is created once and reused by later calls. onFailure runs on a load error, which
     * is also toasted, and when the load is cancelled. onSuccess runs only when the resources are
     * valid.
     */
    fun checkFaceDetectResource(onFailure: (() -> Unit)? = null, onSuccess: () -> Unit) {
        if (resourceChecker == null) {
            resourceChecker = SplitResourceLoader(
                this,
                listOf("edit_res", "beautify"),
                "record_page"
            )
        }
        resourceChecker?.load(
            successCallback = {
                onSuccess()
            },
            errorCallback = { error ->
                onFailure?.invoke()
                ToastUtil.showToast(error)
            },
            cancelCallback = {
                onFailure?.invoke()
            }
        )
    }
    private fun buildTabView(label: String?): RecordCategoryView {
        val tabView = RecordCategoryView(this)
        tabView.setText(label)
        return tabView
    }

    /**
     * Most screen state read across this activity, such as musicId, the camera selection flag, the
     * stored background resource id and the theme settings, lives in this view model.
     */
    private val mKtvDuetPrepareViewMode: KtvDuetPrepareViewModel by lazy {
        ViewModelProvider(this).get(KtvDuetPrepareViewModel::class.java)
    }
    private var resourceChecker: SplitResourceLoader? = null

    /**
     * ViewModelProvider(this) returns one instance per class for this activity, so this property
     * and mKtvDuetSelectViewModel refer to the same DuetWorkListViewModel.
     */
    private val ktvDuetSelectViewModel: DuetWorkListViewModel by lazy {
        ViewModelProvider(this).get(DuetWorkListViewModel::class.java)
    }
    /**
     * Receives the current mode (0 or 1), the produce task id, the music info and the pitch, and
     * runs recording pause and resume and the background-music restarts.
     */
    private val mKtvMusicPlayingViewModel: KtvBgmViewModel by lazy {
        ViewModelProvider(this).get(KtvBgmViewModel::class.java)
    }
    /**
     * Gets the same music info and produce task id; its download and lyrics status LiveData decide
     * between the error fragment and finish().
     */
    private val mKtvMusicResourceDownloadViewModel: MusicResourceViewModel by lazy {
        ViewModelProvider(this).get(MusicResourceViewModel::class.java)
    }
    private val mKtvDuetSelectViewModel: DuetWorkListViewModel by lazy {
        ViewModelProvider(this).get(DuetWorkListViewModel::class.java)
    }
    /**
     * Restores the music info before the intent is read. The "MusicInfoIntegrity" and "musicInfo"
     * keys must match the ones written in onSaveInstanceState. onNewIntent calls this with null,
     * so only the intent path runs there.
     */
    public override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        if (savedInstanceState != null) {
            mKtvDuetPrepareViewMode.setMusicInfoLoaded(
                savedInstanceState.getBoolean("MusicInfoIntegrity", false)
            )
            // The Parcels-wrapped music info is unwrapped only when the saved flag says it had
            // loaded; if the parcel is missing, the view model keeps what it had.
            if (mKtvDuetPrepareViewMode.isMusicInfoLoaded()) {
                Parcels.unwrap<MusicInfo>(
                    savedInstanceState.getParcelable("musicInfo")
                )?.let {
                    mKtvDuetPrepareViewMode.setMusicInfo(it)
                }
            }
        }
        // Reached on a fresh start or when nothing was restored. If the view model already reports
        // loaded music info, for example from an earlier load during onNewIntent, the intent's
        // "musicInfo" extra is not read.
        if (!mKtvDuetPrepareViewMode.isMusicInfoLoaded()) {
            (intent.getSerializableExtra("musicInfo") as? MusicInfo)?.let {
                mKtvDuetPrepareViewMode.setMusicInfo(it)
            }
            // Marks resources as not ready so they are prepared again for the music info taken
            // from the intent.
            mKtvMusicResourceDownloadViewModel.resourceReady = false
        }
        // prepareData runs after the music info is set, and both view models copy the produce task
        // id only after prepareData, so they see the value it produced.
        mKtvDuetPrepareViewMode.prepareData(intent)
        mKtvMusicPlayingViewModel.produceTaskId = mKtvDuetPrepareViewMode.getProduceTaskId()
        mKtvMusicResourceDownloadViewModel.produceTaskId = mKtvDuetPrepareViewMode.getProduceTaskId()
    }

    /**
     * Must run after setContentView, since it touches lazy views and the container. It fixes the
     * tab order and the initial background before any observer fires.
     */
    private fun initView() {
        // Makes the status bar transparent, keeps light status-bar text and pads title_layout
        // below the bar.
        ImmersionBar.with(this)
            .transparentStatusBar()
            .titleBar(R.id.title_layout)
            .statusBarDarkFont(false)
            .init()
        replaceComponentFragment(
            R.id.title_layout,
            KtvMusicTitleInfoFragment.newInstance(),
            KtvMusicTitleInfoFragment::class.java.name
        )
        // Mode 0 matches the first tab, which TabLayout selects on its own when it is the first
        // one added.
        mKtvMusicPlayingViewModel.mode = 0
        aloneTab = tabLayout.newTab().setCustomView(buildTabView("独唱"))
        tabLayout.addTab(aloneTab!!)

        videoTabView = buildTabView("合唱")
        duetTab = tabLayout.newTab().setCustomView(videoTabView)
        tabLayout.addTab(duetTab!!)
        // Stores the chosen resource id in the view model first, so the container background and
        // later readers such as openRecordThemePage use the same value.
        mKtvDuetPrepareViewMode.setCurrentLyricIndex(getRandomBackground())
        findViewById<ViewGroup>(R.id.container).setBackgroundResource(
            mKtvDuetPrepareViewMode.getCurrentLyricIndex()
        );//对 container 背景设置
        // Uses musicId as it stands after initData; onCreate checks it for empty only later, after
        // this call.
        ktvDuetSelectViewModel.loadWorkList(mKtvDuetPrepareViewMode.musicId)

        // Runs before initTabSwitch attaches the listener, so selecting duetTab here fires no
        // callback; initTabSwitch later reads selectedTabPosition and applies that tab.
        checkDuetTab()
    }

    /**
     * Only a default tab of "duet" changes the selection; any other value leaves the first tab
     * selected.
     */
    private fun checkDuetTab() {
        if (mKtvDuetPrepareViewMode.getDefaultTab() == "duet") {
            tabLayout.selectTab(duetTab)
        }
    }

    /**
     * The camera switch toggles between audio-only and camera recording. It is ignored unless the
     * sing-alone fragment exists and reports it can record video.
     */
    private fun initListener() {
        layoutSwitchCamera.clickWithTrigger {
            if (mSingAloneFragment?.canRecordVideo() != true) {
                return@clickWithTrigger
            }
            // Turning the camera off needs no permission, so it is applied at once and saved with
            // saveUseCamera(false) for the next launch.
            if (mKtvDuetPrepareViewMode.isSelectedEnabled()) {
                mKtvDuetPrepareViewMode.setSelectedFlag(false)
                CameraSettingsManager.INSTANCE.saveUseCamera(false)
                RecordTrackingEvents.reportSwitchTabButton(false)
            } else {
                tryToOpenCamera()
            }
        }
    }

    /**
     * Turns the camera on only after camera permission is held and the face-detect resources have
     * loaded; the selection flag, the saved preference and the report change only on that success
     * path.
     */
    private fun tryToOpenCamera() {
        val permission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // A refused permission or a cancelled dialog leaves the selection flag as it was, so
            // the icons keep showing audio mode.
            PermissionRequester.showPermissionDialog(
                arrayOf(Manifest.permission.CAMERA),
                this,
                onCancel = {
                },
                onResult = { allGranted ->
                    if (allGranted) {
                        // The trailing lambda is onSuccess; onFailure stays null, so a resource
                        // failure only toasts the error.
                        checkFaceDetectResource {
                            mKtvDuetPrepareViewMode.setSelectedFlag(true)
                            CameraSettingsManager.INSTANCE.saveUseCamera(true)
                            RecordTrackingEvents.reportSwitchTabButton(true)
                        }
                    }
                }
            )
        } else {
            // With permission already granted, the failure callback is empty, and a failed
            // resource load leaves camera mode off.
            checkFaceDetectResource({
            }, {
                mKtvDuetPrepareViewMode.setSelectedFlag(true)
                CameraSettingsManager.INSTANCE.saveUseCamera(true)
                RecordTrackingEvents.reportSwitchTabButton(true)
            })
        }
    }

    /**
     * Picks the background source by priority: for a non-default theme, a downloaded local image,
     * then the theme's backgroundImageUrl, then its themeImageUrl; for a default, empty or
     * disabled theme, blurBgUrl.
     */
    private fun applyBackgroundConfig(styleConfigModel: KtvResourceConfig?, blurBgUrl: String?) {
        if (isNonDefaultRecordTheme(styleConfigModel)) {
            val themeId = styleConfigModel?.let { it.resolveThemeId() }
            val localResources =
                if (!themeId.isNullOrEmpty()) KtvStyleConfigManager.getLocalResources(themeId) else null
            // The local path exists only after saveStyleConfig's zip download, so the first call
            // may fall through to the server URL and the post-download callback upgrades it to the
            // local file.
            val localBgPath = localResources?.backgroundImagePath
            if (!localBgPath.isNullOrEmpty()) {
                applyLocalBackgroundConfig(localBgPath)
                return
            }
            // If both theme URLs are null, applyBackgroundConfig(String?) receives null and picks
            // the random background; blurBgUrl is not tried on this branch.
            val serverBgUrl = styleConfigModel?.backgroundImageUrl
                ?: styleConfigModel?.themeImageUrl
            applyBackgroundConfig(serverBgUrl)
            return
        }
        applyBackgroundConfig(blurBgUrl)
    }

    /**
     * Returns false when themes are disabled, when themeId is null or empty, or when it equals
     * DEFAULT_RECORD_THEME_ID.
     */
    private fun isNonDefaultRecordTheme(styleConfigModel: KtvResourceConfig?): Boolean {
        if (!mKtvDuetPrepareViewMode.isRecordThemeEnabled()) {
            return false
        }
        val themeId = styleConfigModel?.themeId
        return !themeId.isNullOrEmpty() && themeId != DEFAULT_RECORD_THEME_ID
    }

    /**
     * A theme without an id counts as ready, one whose id cannot be resolved counts as not ready,
     * and otherwise readiness comes from KtvStyleConfigManager for the resolved id.
     */
    private fun isRecordThemeReadyForCurrentUse(styleConfigModel: KtvResourceConfig): Boolean {
        val themeId = styleConfigModel.themeId
        if (themeId.isNullOrEmpty()) {
            return true
        }
        val resolvedId = styleConfigModel.resolveThemeId() ?: return false
        return KtvStyleConfigManager.isResourceReady(resolvedId)
    }

    /**
     * Decodes the whole file on the calling thread; if decoding returns null, it falls back to the
     * random-background path.
     */
    private fun applyLocalBackgroundConfig(bgPath: String) {
        val drawable = BitmapFactory.decodeFile(bgPath)
        if (drawable == null) {
            // The cast selects the single-argument String overload, whose empty-URL branch stores
            // and shows a random background.
            applyBackgroundConfig(null as String?)
            return
        }
        findViewById<ViewGroup>(R.id.container).background = BitmapDrawable(resources, drawable)
    }

    /**
     * Pushes the style only into fragments that are added and not detached; a fragment created
     * later does not receive it from this call.
     */
    private fun applyLyricStyleConfigIfFragmentAdded(styleConfigModel: KtvResourceConfig?) {
        styleConfigModel ?: return
        if (mSingAloneFragment?.isAdded == true && !mSingAloneFragment!!.isDetached) {
            mSingAloneFragment?.applyLyricStyle(styleConfigModel)
        }
        if (mKtvDuetParentFragment?.isAdded == true && !mKtvDuetParentFragment!!.isDetached) {
            mKtvDuetParentFragment?.dispatchConfig(styleConfigModel)
        }
    }

    /**
     * Registers every LiveData observer with this activity as lifecycle owner. It runs before
     * onCreate starts loadMusicInfo, so the first result is seen.
     */
    private fun initObserver() {
        mKtvDuetPrepareViewMode.getMusicInfoLiveData().observe(this, Observer { musicInfo ->
            mKtvMusicResourceDownloadViewModel.musicInfo = musicInfo
            mKtvMusicPlayingViewModel.musicInfo = musicInfo

            // Detect video material and switch to voice acting mode
            if (!isVoiceActingMode && MusicVoiceActingHelper.isVideoMaterial(musicInfo)) {
                // The mode is chosen on each music-info update, but once voice-acting mode is on,
                // neither branch runs again.
                switchToVoiceActingMode()
            } else if (!isVoiceActingMode) {
                initTabSwitch()
            }

            // The background is applied now from whatever is available and again from
            // saveStyleConfig's callback once the theme resources are ready or downloaded.
            musicInfo?.styleConfigModel?.let { styleConfigModel ->
                saveStyleConfig(styleConfigModel) {
                    applyBackgroundConfig(styleConfigModel, musicInfo.blurBgUrl)
                }
                applyBackgroundConfig(styleConfigModel, musicInfo.blurBgUrl)
            }
            // Placed here because musicId may only become valid after music info arrives; the flag
            // inside keeps this to a single request.
            requestRecordThemeListIfNeeded()
            // Resource preparation starts only for a fully loaded music info; state 1 from the
            // duet page state below starts it too.
            if (mKtvDuetPrepareViewMode.isMusicInfoLoaded()) {
                mKtvMusicResourceDownloadViewModel.initMusicResources()
            }
        })
        mKtvDuetPrepareViewMode.getDuetPageStateLiveData().observe(this, Observer { state ->
            if (state == 1) {
                mKtvMusicResourceDownloadViewModel.initMusicResources()
            }
        })
        // Status 2 shows the network error view, whose retry reloads music info through onRetry;
        // status 1 starts loading lyrics when the music info is present.
        mKtvDuetPrepareViewMode.getMusicInfoStateLiveData().observe(this, Observer { status ->
            if (status == 2) {
                showNetErrorFragment()
            } else if (status == 1) {
                if (mKtvDuetPrepareViewMode.getMusicInfoLiveData().value != null) {
                    mKtvMusicResourceDownloadViewModel.initLyricsResource(
                        mKtvDuetPrepareViewMode.getMusicInfoLiveData().value!!
                    )
                }
            }
        })

        // A download status of -1 adds the network error view instead of finishing, so the user
        // can retry.
        mKtvMusicResourceDownloadViewModel.downloadStatusLiveData.observe(
            this,
            Observer { downLoadState ->
                if (downLoadState == -1) {
                    Logger2.ImLogger.info(
                        "VA_DEBUG",
                        "[finish-trigger] mDownLoadStatusData=-1 → showNetErrorFragment"
                    )
                    showNetErrorFragment()
                }
            })

        mKtvMusicResourceDownloadViewModel.lyricsStatusLiveData.observe(
            this,
            Observer { state ->
                Logger2.ImLogger.info(
                    "VA_DEBUG",
                    "[finish-trigger] mLyricsLoadState=${state}"
                )
                // A lyrics state of -1 ends the screen at once; the stack-trace throwable is only
                // for the log.
                if (state == -1) {
                    Logger2.ImLogger.verboseWithThrowable(
                        "VA_DEBUG",
                        "[finish-trigger] mLyricsLoadState=-1 → finish()",
                        Throwable("stacktrace")
                    )
                    finish()
                }
            })

        mKtvMusicPlayingViewModel.stateLiveData.observe(this, Observer { state ->
            Logger2.ImLogger.info(
                "VA_DEBUG",
                "[finish-trigger] mPlayBgmStateData=${state}"
            )
            // A background-music state of -1 also finishes the activity, which posts
            // ExitKtvRecordEvent through the finish override.
            if (state == -1) {
                Logger2.ImLogger.verboseWithThrowable(
                    "VA_DEBUG",
                    "[finish-trigger] mPlayBgmStateData=-1 → finish()",
                    Throwable("stacktrace")
                )
                finish()
            }
        })
        // Anything other than true, including null, shows the audio-only icon pair.
        mKtvDuetPrepareViewMode.getSelectedLiveData().observe(this, Observer { selected ->
            if (selected == true) { // 用户决定打开摄像头录制，展示关闭音频图标，展示打开视频图标
                imageUseAudio.setImageResource(R.drawable.record_ic_close_audio)
                imageUseVideo.setImageResource(R.drawable.record_ic_open_camera)
            } else { // 用户决定纯音频，展示打开音频图标，展示关闭视频图标
                imageUseAudio.setImageResource(R.drawable.record_ic_open_audio)
                imageUseVideo.setImageResource(R.drawable.record_ic_close_camera)
            }
        })
        // Responses are ignored while record themes are disabled, so recordThemeList then stays
        // empty and the theme page cannot open.
        mKtvDuetPrepareViewMode.getRecordThemeListLiveData().observe(
            this,
            Observer { responseWrapper ->
                if (mKtvDuetPrepareViewMode.isRecordThemeEnabled()) {
                    // Only themes whose online flag is explicitly false are dropped; a null flag
                    // counts as online.
                    recordThemeList = responseWrapper.flattenThemes.filter { it.online != false }
                    // The default id prefers defaultThemeId, while the selected id tries
                    // selectedThemeId, posTheme, defaultPosTheme and then defaultThemeId; if all
                    // are null, findSelectedRecordTheme takes the first theme.
                    defaultRecordThemeId =
                        responseWrapper.defaultThemeId ?: responseWrapper.defaultPosTheme
                    selectedRecordThemeId =
                        responseWrapper.selectedThemeId ?: responseWrapper.posTheme
                            ?: responseWrapper.defaultPosTheme ?: responseWrapper.defaultThemeId
                    // A matching theme is applied like a user choice, which writes it into the
                    // current music info and starts its resources.
                    findSelectedRecordTheme(recordThemeList, selectedRecordThemeId)?.let {
                        mKtvDuetPrepareViewMode.updateThemeNames(it)
                        applyRecordTheme(it)
                    }
                }
            })
        // State 3 is the only record-theme status acted on here; it shows a retry toast.
        mKtvDuetPrepareViewMode.getRecordThemeStatusLiveData().observe(this, Observer { state ->
            if (state == 3) {
                ToastUtil.showToast("主题选择失败，请重试")
            }
        })
    }

    /**
     * Matches the id first against themeId and then against posTheme, falling back to the first
     * theme. With themes [A(themeId "a"), B(posTheme "p")], "p" returns B, "x" returns A, and an
     * empty list returns null.
     */
    private fun findSelectedRecordTheme(
        themes: List<KtvResourceConfig>,
        selectedId: String?
    ): KtvResourceConfig? {
        if (selectedId.isNullOrEmpty()) {
            return themes.firstOrNull()
        }
        return themes.find { it.themeId == selectedId }
            ?: themes.find { it.posTheme == selectedId }
            ?: themes.firstOrNull()
    }

    // Memory cache first, then the locally downloaded file of the url
    private fun getCachedRecordThemeColorBitmap(url: String?): Bitmap? {
        // The memory cache is filled by the cover-crop step of applyBackgroundConfig(String?)
        // under the same URL key.
        if (url.isNullOrEmpty()) {
            return null
        }
        DuetRecordLauncher.getCachedBitmap(url)?.let { return it }
        // runCatching is inline, so the return null inside ends the whole function; any exception
        // from getLocalPath or decoding also gives null.
        return runCatching {
            val path = ServiceLocator.get(AppFeatureApi::class.java).getLocalPath(url)
            if (path.isNullOrEmpty() || !File(path).exists()) {
                return null
            }
            BitmapFactory.decodeFile(path)
        }.getOrNull()
    }

    /**
     * Builds the widget config for the recording screen from the current theme. themeKey becomes
     * "" when the theme id cannot be resolved.
     */
    internal fun updateRecordThemeWidgetConfig(musicInfo: MusicInfo?) {
        val styleConfigModel = musicInfo?.styleConfigModel
        val themeKey = styleConfigModel?.let { it.resolveThemeId() } ?: ""
        var bgUrl = musicInfo?.blurBgUrl
        // Themes count as enabled only with a resolvable theme key or a blur URL; the cover-URL
        // fallback below is applied after this check and does not count.
        val themeEnabled = mKtvDuetPrepareViewMode.isRecordThemeEnabled() &&
            (themeKey.isNotEmpty() || !bgUrl.isNullOrEmpty())
        val themeId = styleConfigModel?.themeId
        // The colour bitmap is used only for an enabled theme with no theme id or the default id.
        // Example: themeId "default", blurBgUrl null, non-empty themeKey gives themeEnabled true,
        // and the bitmap is looked up by coverUrl.
        val useColorBitmap =
            themeEnabled && (themeId.isNullOrEmpty() || themeId == DEFAULT_RECORD_THEME_ID)
        if (bgUrl.isNullOrEmpty()) {
            bgUrl = musicInfo?.coverUrl
        }
        val colorBitmap = if (useColorBitmap) getCachedRecordThemeColorBitmap(bgUrl) else null
        // The second argument tells the manager whether the music is video material, using the
        // same check that selects voice-acting mode.
        KtvRecordWidgetConfigManager.updateConfig(
            KtvRecordConfigFactory.createWidgetConfig(themeKey, themeEnabled, colorBitmap, useColorBitmap),
            MusicVoiceActingHelper.isVideoMaterial(musicInfo)
        )
    }

    /**
     * Opens the theme picker only when themes are enabled and the list is non-empty; the chosen
     * theme comes back in onActivityResult under REQUEST_CODE_RECORD_THEME.
     */
    internal fun openRecordThemePage() {
        if (mKtvDuetPrepareViewMode.isRecordThemeEnabled() && recordThemeList.isNotEmpty()) {
            // Keeps background recording running while the theme page covers this one; onResume
            // restores the normal pause behaviour.
            needPause = false
            KanasReporter.reportOperationTask("RECORD_THEME_ENTRY")
            val musicInfo = mKtvDuetPrepareViewMode.getMusicInfoLiveData().value
            // The current background resource id is passed along so the picker can show the same
            // default background as this screen.
            startActivityForResult(
                RecordThemeSelectActivity.createIntent(
                    this,
                    recordThemeList,
                    selectedRecordThemeId,
                    defaultRecordThemeId,
                    musicInfo?.styleConfigModel,
                    musicInfo?.blurBgUrl,
                    mKtvDuetPrepareViewMode.getCurrentLyricIndex()
                ),
                REQUEST_CODE_RECORD_THEME
            )
        }
    }

    private fun requestRecordThemeListIfNeeded() {
        // A musicId of "0" or "" is treated as having no themes, the same "0" test onCreate uses
        // before loading style templates.
        if (!recordThemeListRequested && mKtvDuetPrepareViewMode.isRecordThemeEnabled() && mKtvDuetPrepareViewMode.musicId.isNotEmpty()
            && !TextUtils.equals("0", mKtvDuetPrepareViewMode.musicId)
        ) {
            recordThemeListRequested = true
            mKtvDuetPrepareViewMode.loadRecordThemes()
        }
    }

    /**
     * Attaches the tab listener and then applies the already selected tab by hand, because
     * checkDuetTab may have selected a tab before any listener existed.
     */
    private fun initTabSwitch() {
        if (isTabSwitchInitialized) return
        isTabSwitchInitialized = true
        // Each tab branch sets the player mode, switches fragments and sets container and
        // camera-switch visibility; the same steps are repeated below for the initial tab.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val position = tab?.position
                (tab?.customView as? RecordCategoryView)?.setTabSelected(true)
                when (position) {
                    0 -> { //独唱选中
                        mKtvMusicPlayingViewModel.mode = 0
                        initAndSwitchToAloneFragment()
                        layoutSwitchCamera.visibility = View.VISIBLE
                        isShowSwitchCameraView = true
                        singAloneContainer.visibility = View.VISIBLE
                        voiceActingContainer.visibility = View.GONE
                    }
                    1 -> { //合唱选中
                        // Choosing the duet tab always switches the camera off, and the camera
                        // switch turns INVISIBLE, keeping its space, with isShowSwitchCameraView
                        // false so the sticker panel will not restore it.
                        mKtvDuetPrepareViewMode.setSelectedFlag(false)
                        mKtvMusicPlayingViewModel.mode = 1
                        initAndSwitchToDuetFragment()
                        layoutSwitchCamera.visibility = View.INVISIBLE
                        isShowSwitchCameraView = false
                        singAloneContainer.visibility = View.GONE
                        voiceActingContainer.visibility = View.GONE
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                (tab?.customView as? RecordCategoryView)?.setTabSelected(false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
        // After checkDuetTab the selection is 0 or 1; with no selected tab TabLayout returns -1,
        // and neither branch runs.
        val selectedTabPosition = tabLayout.selectedTabPosition
        val tab = tabLayout.getTabAt(selectedTabPosition)
        if (tab != null) {
            val customView = tab.customView as? RecordCategoryView
            customView?.setTabSelected(true)
        }
        when (selectedTabPosition) {
            0 -> {
                mKtvMusicPlayingViewModel.mode = 0
                initAndSwitchToAloneFragment()
                layoutSwitchCamera.visibility = View.VISIBLE
                isShowSwitchCameraView = true
                singAloneContainer.visibility = View.VISIBLE
                voiceActingContainer.visibility = View.GONE
            }
            1 -> {
                mKtvDuetPrepareViewMode.setSelectedFlag(false)
                mKtvMusicPlayingViewModel.mode = 1
                initAndSwitchToDuetFragment()
                layoutSwitchCamera.visibility = View.INVISIBLE
                isShowSwitchCameraView = false
                singAloneContainer.visibility = View.GONE
                voiceActingContainer.visibility = View.GONE
            }
        }
    }

    /**
     * Switching is one-way in this class: tabs become INVISIBLE, the sing-alone container GONE and
     * the camera switch GONE. The fragment is added only once.
     */
    private fun switchToVoiceActingMode() {
        isVoiceActingMode = true
        // Hide tab layout
        tabLayout.visibility = View.INVISIBLE
        // Hide sing-alone fragment container
        singAloneContainer.visibility = View.GONE
        // Show voice-acting fragment container
        voiceActingContainer.visibility = View.VISIBLE
        // Hide camera switch button
        layoutSwitchCamera.visibility = View.GONE
        // Load voice acting fragment
        if (mVoiceActingFragment == null) {
            mVoiceActingFragment = KtvVoiceActingFragment.newInstance()
            replaceComponentFragment(
                R.id.voice_acting_container,
                mVoiceActingFragment!!,
                KtvVoiceActingFragment::class.java.name
            )
        }
    }

    /**
     * Adds the sticker panel only when no fragment with the "StickerFragment" tag exists, so
     * repeated calls while it is open add nothing.
     */
    fun showStickerPanel() {
        val fragment =
            supportFragmentManager.findFragmentByTag("StickerFragment")
        if (fragment as? StickerFragment == null) {
            val sticker = StickerFragment.newInstance(object : StickerFragment.PanelListener {
                // While the panel is open, a loading value of true is posted and the camera switch
                // is hidden; closing posts false and shows the switch again only on the sing-alone
                // tab.
                override fun onOpenPanel() {
                    mKtvDuetPrepareViewMode.getLoadingLiveData().postValue(true)
                    layoutSwitchCamera.visibility = View.INVISIBLE
                }

                override fun onClosePanel() {
                    mKtvDuetPrepareViewMode.getLoadingLiveData().postValue(false)
                    if (isShowSwitchCameraView) {
                        layoutSwitchCamera.visibility = View.VISIBLE
                    }
                }

                // When beauty is off in CameraSettingsManager and the sticker brings a makeup or
                // beauty slider, the beauty fragment found by its class-name tag is told to
                // refresh its status.
                override fun onStickerChanged(sticker: StickerEntity?) {
                    if (!CameraSettingsManager.INSTANCE.isUseBeauty()) {
                        if (sticker!!.isDisplayMakeUpSlider || sticker.isDisplayBeautySlider) {
                            val beautyFragment = supportFragmentManager.findFragmentByTag(
                                BeautyFragment::class.java.name
                            )
                            (beautyFragment as? BeautyFragment)?.updateBeautyStatus()
                        }
                    }
                }
            })
            // The panel enters and leaves through function_container with the bottom push
            // animations.
            FragmentTransactions.addFragmentWithTransition(
                supportFragmentManager,
                sticker,
                R.id.function_container,
                "StickerFragment",
                R.anim.push_bottom_in_du_320, R.anim.push_bottom_out_du_320
            )
        }
    }

    /**
     * The first call adds the fragment through replaceComponentFragment; later calls hide the
     * others with their lifecycle capped at STARTED, so they get onPause, and resume only the
     * sing-alone fragment.
     */
    private fun initAndSwitchToAloneFragment() {
        if (mSingAloneFragment == null) {
            mSingAloneFragment = KtvSingAloneFragment.newInstance()
            replaceComponentFragment(
                R.id.sing_alone_container,
                mSingAloneFragment!!,
                KtvSingAloneFragment::class.java.name
            )
        } else {
            val transaction = supportFragmentManager.beginTransaction()
            mKtvDuetParentFragment?.let {
                transaction.hide(it)
                transaction.setMaxLifecycle(it, Lifecycle.State.STARTED)
            }
            mVoiceActingFragment?.let {
                transaction.hide(it)
                transaction.setMaxLifecycle(it, Lifecycle.State.STARTED)
            }
            mSingAloneFragment?.let {
                transaction.show(it)
                transaction.setMaxLifecycle(it, Lifecycle.State.RESUMED)
            }
            transaction.commit()
        }
    }

    /**
     * On first creation, the duet fragment is placed in duet_pager_container and a separate
     * transaction hides and caps the other fragments; later calls also show the duet fragment and
     * let it reach RESUMED.
     */
    private fun initAndSwitchToDuetFragment() {
        if (mKtvDuetParentFragment == null) {
            mKtvDuetParentFragment = KtvDuetParentFragment.create()
            replaceComponentFragment(
                R.id.duet_pager_container,
                mKtvDuetParentFragment!!,
                KtvDuetParentFragment::class.java.name
            )
            val transaction = supportFragmentManager.beginTransaction()
            mSingAloneFragment?.also {
                transaction.hide(it)
                transaction.setMaxLifecycle(it, Lifecycle.State.STARTED)
            }
            mVoiceActingFragment?.let {
                transaction.hide(it)
                transaction.setMaxLifecycle(it, Lifecycle.State.STARTED)
            }
            transaction.commit()
        } else {
            val transaction = supportFragmentManager.beginTransaction()
            mSingAloneFragment?.also {
                transaction.hide(it)
                transaction.setMaxLifecycle(it, Lifecycle.State.STARTED)
            }
            mVoiceActingFragment?.let {
                transaction.hide(it)
                transaction.setMaxLifecycle(it, Lifecycle.State.STARTED)
            }
            mKtvDuetParentFragment?.also {
                transaction.show(it)
                transaction.setMaxLifecycle(it, Lifecycle.State.RESUMED)
            }
            transaction.commit()
        }
    }

    companion object {
        /**
         * REQUEST_CODE_RECORD is matched in onActivityResult for results from recording; no start
         * with it appears in this class.
         */
        const val REQUEST_CODE_RECORD = 100
        const val REQUEST_CODE_RECORD_THEME = 101
        /**
         * A theme with this id counts as default: it uses blurBgUrl in applyBackgroundConfig and
         * the colour bitmap in updateRecordThemeWidgetConfig.
         */
        const val DEFAULT_RECORD_THEME_ID = "default"
    }

    /**
     * Steps before super.onCreate run on every creation, including recreation; resource preloading
     * runs only on a fresh start, when savedInstanceState is null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        IxreNixLogger.markPrepareSession()
        DPBenchmarkConfigManager.getInstance().stop()
        ServiceLocator.get(IxreNixView::class.java).setRecording(true)
        SplitResourceManager.instance.clear()
        if (savedInstanceState == null) {
            ServiceLocator.get(AppFeatureApi::class.java).preloadResources()
        }
        super.onCreate(savedInstanceState)
        // Registration is checked first because onCreate may run again for a recreated instance;
        // onDestroy unregisters only when musicId is non-empty.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // setContentView must come before initView, initListener and initObserver, since they use
        // lazy findViewById properties.
        setContentView(R.layout.record_activity_duet_prepare)
        initView()
        initListener()
        initObserver()
        if (Logger2.isDebugMode()) {
            SoundCardUtils.detectSoundCard()
        }
        // An empty musicId ends the screen here, after the views and observers are already set up,
        // so none of the loading below runs.
        if (mKtvDuetPrepareViewMode.musicId.isEmpty()) {
            finish()
            return
        }
        // Style templates are skipped for musicId "0", matching the check in
        // requestRecordThemeListIfNeeded.
        if (!TextUtils.equals("0", mKtvDuetPrepareViewMode.musicId)) {
            mKtvDuetPrepareViewMode.loadStyleTemplates()
        }
        // initStannis runs before loadMusicInfo, so the player state exists when the music-info
        // observers start resource loading.
        mKtvMusicPlayingViewModel.initStannis()
        mKtvDuetPrepareViewMode.loadMusicInfo()

        mKtvDuetPrepareViewMode.reportCustomizedPartHot()
        EventBus.getDefault().post(UpdateSelectedMusicEvent())
        val extraDefaultMode = intent.getStringExtra("extra_default_mode")
        // Camera mode is restored from the saved preference or forced by the "video" default-mode
        // extra; otherwise the flag is set false so the selected observer shows the audio icons.
        if (CameraSettingsManager.INSTANCE.isUseCamera() || extraDefaultMode == "video") {
            tryToOpenCamera()
        } else {
            mKtvDuetPrepareViewMode.setSelectedFlag(false)
        }

        SoundCardUtils.reportStereoDevices(this)
    }

    /**
     * Runs on the main thread for every FinishDuetPrepareEvent: the player instance is cleared,
     * rebuilt and the background music restarted with the "duet restart" tag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProgressChanged(event: FinishDuetPrepareEvent?) {
        StannisUtil.clearStannis()
        mKtvMusicPlayingViewModel.initStannis()
        mKtvMusicPlayingViewModel.prepareAndStartBgm("duet restart")
    }

    /**
     * Shows the URL as a centre-cropped background, or a random background when the URL is empty
     * or voice-acting mode is on; in that case the random resource is also stored in the view
     * model.
     */
    private fun applyBackgroundConfig(bgUrl: String?) {
        val container = findViewById<ViewGroup>(R.id.container)
        if (bgUrl.isNullOrEmpty() || isVoiceActingMode) {
            mKtvDuetPrepareViewMode.setCurrentLyricIndex(getRandomBackground())
            container.setBackgroundResource(mKtvDuetPrepareViewMode.getCurrentLyricIndex())
            return
        }

        // The load callback may arrive off the main thread, so all view work is moved to
        // runOnUiThread.
        val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(bgUrl)).build()

        ImageLoader.load(request, object : ImageLoadListener {
            override fun onCompletedBitmap(bitmap: Bitmap?) {
                bitmap ?: return
                // A null bitmap or a destroyed activity leaves the current background unchanged.
                if (isDestroyed) return
                runOnUiThread {
                    val w = container.width
                    val h = container.height
                    // Before layout the container reports zero size; the call is repeated after
                    // the next layout pass, which starts a new image request for the same URL.
                    if (w <= 0 || h <= 0) {
                        container.post {
                            applyBackgroundConfig(bgUrl)
                        }
                        return@runOnUiThread
                    }
                    try {
                        // Cover crop: scale to fill the container, then crop the center
                        val scale = Math.max(
                            w.toFloat() / bitmap.width,
                            h.toFloat() / bitmap.height
                        )
                        // Example: a 1080x1920 container and a 720x720 bitmap give scale max(1.5,
                        // 2.667) = 2.667, a 1920x1920 scaled bitmap, x = 420 and y = 0, and a
                        // 1080x1920 crop.
                        val scaledWidth = (bitmap.width * scale).roundToInt()
                        val scaledHeight = (bitmap.height * scale).roundToInt()
                        val scaledBitmap =
                            Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true)
                        val x = ((scaledWidth - w) / 2F).roundToInt().coerceAtLeast(0)
                        val y = ((scaledHeight - h) / 2F).roundToInt().coerceAtLeast(0)
                        val finalBitmap = Bitmap.createBitmap(
                            scaledBitmap,
                            x, y,
                            min(w, scaledBitmap.width - x),
                            min(h, scaledBitmap.height - y)
                        )

                        // The cropped bitmap is cached under the URL, where
                        // getCachedRecordThemeColorBitmap later finds it; onDestroy clears this
                        // cache.
                        DuetRecordLauncher.cacheBitmap(bgUrl, finalBitmap)
                        container.background =
                            BitmapDrawable(resources, finalBitmap)
                    } catch (e: Throwable) {
                        // If scaling or cropping throws, the uncropped bitmap is cached and shown
                        // instead.
                        DuetRecordLauncher.cacheBitmap(bgUrl, bitmap)
                        container.background = BitmapDrawable(resources, bitmap)
                    }
                }
            }
        })
    }

    /**
     * Applies a chosen theme only while themes are enabled. Without loaded music info, only the
     * selected id and theme names change.
     */
    private fun applyRecordTheme(styleConfigModel: KtvResourceConfig) {
        if (!mKtvDuetPrepareViewMode.isRecordThemeEnabled()) {
            return
        }
        selectedRecordThemeId = styleConfigModel.themeId
        mKtvDuetPrepareViewMode.updateThemeNames(styleConfigModel)

        val musicInfo = mKtvDuetPrepareViewMode.getMusicInfoLiveData().value ?: return
        // The music info inside the LiveData is changed in place without setValue, so music-info
        // observers are not notified; later readers of the value see the new theme and URL.
        musicInfo.styleConfigModel = styleConfigModel
        // The background URL becomes the theme's background image, then its theme image, and keeps
        // the previous blurBgUrl only when both are null.
        musicInfo.blurBgUrl =
            styleConfigModel.backgroundImageUrl ?: styleConfigModel.themeImageUrl
                    ?: musicInfo.blurBgUrl
        // The callback re-applies background and lyric style once resources are ready; the two
        // calls below apply them at once with what is available now.
        saveStyleConfig(styleConfigModel) {
            applyBackgroundConfig(styleConfigModel, musicInfo.blurBgUrl)
            applyLyricStyleConfigIfFragmentAdded(styleConfigModel)
        }
        applyBackgroundConfig(styleConfigModel, musicInfo.blurBgUrl)
        applyLyricStyleConfigIfFragmentAdded(styleConfigModel)
    }

    /**
     * Caches the theme's config and downloads its resource zip when needed. onComplete runs at
     * once when nothing must be downloaded, on the main thread after a successful download, and
     * not at all when the theme id is empty, the zip URL is missing or the download fails.
     */
    private fun saveStyleConfig(styleConfigModel: KtvResourceConfig, onComplete: (() -> Unit)? = null) {
        val themeId = styleConfigModel.resolveThemeId()
        if (themeId.isNullOrEmpty()) return

        val cachedConfig = KtvStyleConfigManager.getCachedConfig(themeId)
        // A missing cached or incoming styleVersion counts as 0.
        val cachedVersion = cachedConfig?.styleVersion ?: 0
        val incomingVersion = styleConfigModel.styleVersion ?: 0

        // A newer version counts only against an existing cached config. Example: cached 3 and
        // incoming 5 force a download; with no cached config, a download happens only when
        // resources are not ready.
        val isNewVersion = cachedConfig != null && incomingVersion > cachedVersion
        val needDownload = !KtvStyleConfigManager.isResourceReady(themeId) || isNewVersion

        // Old cached data is cleared only when no download for this id is already running, so a
        // running download for the same theme is left alone.
        if (needDownload && !KtvStyleConfigManager.isDownloading(themeId)) {
            KtvStyleConfigManager.clearCache(themeId)
        }

        // 无论是否需要下载，都先缓存最新的 config 元数据
        KtvStyleConfigManager.cacheConfig(themeId, styleConfigModel)

        // The config is cached in either case before this branch.
        if (!needDownload) {
            onComplete?.invoke()
            return
        }
        val resourceUrl = styleConfigModel.resourceZipUrl ?: return
        KtvStyleConfigManager.downloadResourceZip(
            styleId = themeId,
            zipUrl = resourceUrl,
            styleVersion = styleConfigModel.styleVersion,
            callback = object : KtvStyleConfigManager.DownloadCallback {
                // onComplete is moved to the main thread because it changes views.
                override fun onSuccess(resourcePath: String) {
                    ActivityLogger.logMethodInfo("KtvStyleConfig", "resource download success: $resourcePath")
                    runOnUiThread {
                        onComplete?.invoke()
                    }
                }

                // A failed download is only logged; the background applied before the download
                // stays in place.
                override fun onError(error: String) {
                    ActivityLogger.logMethodInfo("KtvStyleConfig", "resource download failed: $error")
                }
            })
    }

    /**
     * Adds a new NetWorkErrorFragment with no lookup by tag first; this activity implements
     * OnRetryListener, and onRetry reloads the music info.
     */
    private fun showNetErrorFragment() {
        supportFragmentManager.beginTransaction()
            .add(R.id.net_error_container, NetWorkErrorFragment(), "NetWorkErrorFragmentBuilder")
            .commit()
    }

    /**
     * Runs resumeRecording on every resume, including the return from the theme page.
     */
    override fun onResume() {
        super.onResume()
        needPause = true
        mKtvMusicPlayingViewModel.resumeRecording()
    }

    override fun onPause() {
        super.onPause()
        if (needPause) {
            mKtvMusicPlayingViewModel.pauseRecording()
        }
    }

    /**
     * An intent carrying "extra_re_record" true is ignored and the current song stays. Any other
     * intent replaces the current one and reloads music info through initData(null).
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent.getBooleanExtra("extra_re_record", false)) {
            return
        }
        setIntent(intent)
        initData(null)
        mKtvDuetPrepareViewMode.loadMusicInfo()
    }

    /**
     * Theme results apply the returned KtvResourceConfig; recording results either finish this
     * screen or restore playback for another attempt.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_RECORD_THEME) {
            if (resultCode == RESULT_OK) {
                val selectedTheme =
                    data?.getSerializableExtra("extra_selected_theme") as? KtvResourceConfig
                if (selectedTheme != null) {
                    applyRecordTheme(selectedTheme)
                }
            }
            return
        }
        if (requestCode == REQUEST_CODE_RECORD) {
            // Any result other than RESULT_OK or 100001 keeps this screen. Example:
            // RESULT_CANCELED with bgm_pitch 2 sets pitch 2 and restarts the music; a missing
            // extra sets pitch 0.
            if (resultCode != RESULT_OK && resultCode != 100001) {
                data?.let {
                    val pitch = it.getIntExtra("bgm_pitch", 0)
                    mKtvMusicPlayingViewModel.pitch = pitch
                }
                ActivityLogger.logMethodInfo("onActivityResult", "init restart")
                mKtvMusicPlayingViewModel.prepareAndStartBgm("restart")
                mSingAloneFragment?.onBeautyPanelClosed()
            } else {
                // RESULT_OK and 100001 both end this screen.
                finish()
            }
        }
    }

    /**
     * Writes the keys initData reads back; the music info itself is saved only when it has fully
     * loaded.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("MusicInfoIntegrity", mKtvDuetPrepareViewMode.isMusicInfoLoaded())
        if (mKtvDuetPrepareViewMode.isMusicInfoLoaded()) {
            outState.putParcelable(
                "musicInfo",
                Parcels.wrap(MusicInfo::class.java, mKtvDuetPrepareViewMode.getMusicInfoLiveData().value)
            )
        }
    }

    /**
     * Every finish path, including failed lyrics or music and an empty musicId, posts
     * ExitKtvRecordEvent after the activity is marked finishing.
     */
    override fun finish() {
        super.finish()
        EventBus.getDefault().post(ExitKtvRecordEvent())
    }

    /**
     * Cleanup order: the voice-acting fragment's sync summary, the bitmap cache and the player are
     * handled on every destroy; the upload queue only when finishing; the rest only with a
     * non-empty musicId.
     */
    override fun onDestroy() {
        super.onDestroy()
        // getVideoFragment may return null, in which case the summary flush is skipped.
        mVoiceActingFragment?.getVideoFragment()?.flushAvSyncSummary()
        DuetRecordLauncher.clearCache()
        // This flag is set true on every destroy, whether or not recording took place.
        mKtvMusicResourceDownloadViewModel.recordingStarted = true
        PlayerHolder.releasePlayer() // Release bgm player
        if (isFinishing) {
            ServiceLocator.get(AppFeatureApi::class.java).clearUploadQueue()
        }
        // An empty musicId returns here, so the EventBus unregister, the block statistics and the
        // onDownloadFailed call below are skipped.
        if (mKtvDuetPrepareViewMode.musicId.isEmpty()) {
            return
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // Statistics are taken only when finishing and only when StannisUtil.isInstanceChanged
        // returns false for this view model's recorder.
        if (isFinishing && !StannisUtil.isInstanceChanged(mKtvMusicPlayingViewModel.recorder)) {
            AsrRouter.destroy()
            val blockTimes = Stannis.getInstance().playBlockTimes
            val playedTimesMs = Stannis.getInstance().playedTimeByMs
            if (Logger2.isDebugMode()) {
                ToastUtil.showToast("blockTimes:$blockTimes playedTimes:$playedTimesMs")
            }
            val maxBlockTimes = ServiceLocator.get(FeatureFlags::class.java).getScale()
            // opensl_blocked is stored only when isShared() is true, more than 10 000 ms were
            // played, and blocks per played millisecond exceed getScale() divided by 1000; 30
            // blocks over 20 000 ms give 0.0015 on the left side.
            if (ServiceLocator.get(FeatureFlags::class.java).isShared()
                && playedTimesMs > 10 * 1000
                && blockTimes.toFloat() / playedTimesMs > maxBlockTimes / 1000
            ) {
                AppPreferences.getInstance().putBoolean("opensl_blocked", true)
            }
            // Stannis counters are read above, before clearStannis runs.
            StannisUtil.clearStannis()
            val params = HashMap<String, String>()
            params["scene"] = "ktv_prepare"
            params["block_times"] = blockTimes.toString()
            params["player_times"] = playedTimesMs.toString()
            params["pitch"] = mKtvMusicPlayingViewModel.pitch.toString()
            params["max_block_times"] = maxBlockTimes.toString()
            // If either playing-block getter throws, both keys may be missing and the report is
            // still sent.
            try {
                params["playing_block_count"] = mKtvMusicPlayingViewModel.playingBlockCount.toString()
                params["playing_block_total_duration"] = mKtvMusicPlayingViewModel.playingBlockTotalDuration.toString()
            } catch (e: Throwable) {
            }
            params["is_opensl"] = if (ServiceLocator.get(FeatureFlags::class.java).isShared()) "1" else "0"
            KanasReporter.reportCustomStatWithMap("PLAY_BGM_BLOCK", params, false)
        }

        // Runs on every destroy that gets past the musicId check, with the current music info,
        // which may be null, and true as the second argument.
        MusicDownloadManager.getInstance().onDownloadFailed(
            mKtvDuetPrepareViewMode.getMusicInfoLiveData().value,
            true
        )
    }

    /**
     * Called from NetWorkErrorFragment's retry; reloading music info re-runs the music-info and
     * status observers.
     */
    override fun onRetry() {
        mKtvDuetPrepareViewMode.loadMusicInfo()
    }
}
