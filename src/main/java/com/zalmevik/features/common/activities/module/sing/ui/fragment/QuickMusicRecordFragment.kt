/*
 * Runs the recording step of a sing test. It loads split resources, records the user's voice with
 * a progress ring and a timer, and then shows a result or age-test dialog. `viewModel.testType`
 * chooses the recorder: 1 uses the score recorder, anything else uses the timbre recorder. Page
 * config from the view model sets the time limits and starts recording. Stopping comes from a tap
 * or from reaching the maximum time, and runs the minimum-time check, the voice-detection check
 * and then a dialog. Upload state and results arrive back through LiveData, which shows a progress
 * dialog or navigates and finishes the activity.
 */
package com.zalmevik.features.common.activities.module.sing.ui.fragment

import app.analytics.KanasReporter
import android.annotation.SuppressLint
import android.graphics.Outline
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView
import com.selnovel.image.KwaiImageView
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.component.feature.record.analyze.model.SingerTimbreResult
import com.zalmevik.features.common.activities.module.sing.model.QuickMusicItem
import com.zalmevik.features.common.activities.module.sing.model.QuickMusicListResponse
import com.zalmevik.features.common.activities.module.sing.model.SingResultResponse
import com.zalmevik.features.common.activities.module.sing.ui.SingActivityAgeTestingDialog
import com.zalmevik.features.common.activities.module.sing.ui.SingActivityResultDialog
import com.zalmevik.features.common.activities.module.sing.viewmodel.QuickMusicViewModel
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.common.ui.util.widget.DonutProgress
import com.kwai.sun.hisense.R
import com.google.gson.JsonObject
import service.ServiceLocator
import app.resource.split.SplitResourceLoader
import ticker.ScrollTicker
import app.timbre.TimbreRecorder
import app.timbre.TimbreResultViewModel
import app.timbre.VoiceRecordingViewModel
import com.google.gson.reflect.TypeToken
import androidx.fragment.app.activityViewModels
import app.util6.AppContextHolder
import app.util6.ClickThrottle
import app.util6.JsonUtils

class QuickMusicRecordFragment : QuickProduceBaseFragment() {
    private val coverImage by bind<KwaiImageView>(R.id.iv_cover)
    private val titleText by bind<TextView>(R.id.text_title)
    private val titleHintText by bind<TextView>(R.id.text_title_hint)
    private val musicTitleText by bind<TextView>(R.id.text_music_title)
    private val singerText by bind<TextView>(R.id.text_singer)
    private val lyricText by bind<TextView>(R.id.lyric_list)

    private val recordProgress by bind<DonutProgress>(R.id.progress_recording)

    private val tipText by bind<TextView>(R.id.tv_tip)
    private val finishIcon by bind<ImageView>(R.id.iv_finish)
    private val remakeButton by bind<TextView>(R.id.btn_remake)
    private val retryButton by bind<TextView>(R.id.btn_retry)
    private val bottomHintView by bind<View>(R.id.image_bottom_hint)
    private val resultText by bind<TextView>(R.id.text_result)

    /**
     * Last duration read from the recorder, in milliseconds. It is written on each timer tick and
     * compared against both limits.
     */
    private var recordedTime = 0
    /**
     * Guards against starting twice and against finishing when nothing is recording. Only
     * `startRecording` sets it true.
     */
    private var recording: Boolean = false

    private var timer: ScrollTicker? = null
    private var musicItem: QuickMusicItem? = null
    private var coverDrawable: Drawable? = null
    private var bottomSheetDialog: com.google.android.material.bottomsheet.BottomSheetDialog? = null

    private val viewModel: QuickMusicViewModel by activityViewModels()
    private val timbreRecorderProvider: TimbreResultViewModel by activityViewModels()
    private val scoreRecorderProvider: VoiceRecordingViewModel by activityViewModels()

    private var recorder: TimbreRecorder? = null
    private var splitLoader: SplitResourceLoader? = null
    private var ageTestingDialog: SingActivityAgeTestingDialog? = null

    /**
     * Shows whole seconds and sets the ring to raw milliseconds, so `recordProgress.max` must also
     * be in milliseconds. For example, 12345 shows 12 and sets progress 12345.
     */
    @SuppressLint("SetTextI18n")
    private fun showRecordingTime(millis: Int) {
        tipText.text = "录音中 ${millis / 1000}S"
        recordProgress.progress = millis
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.acti_fragment_quick_produce_record, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Applies the status-bar top margin to the back button and routes its click through
        // `onBackPressed`.
        view.findViewById<View>(R.id.iv_back).also {
            ImmersionBar.with(this).titleBarMarginTop(it).init()
            it.setOnClickListener(this::onBackClick)
        }

        initView()
        observeViewModel()

        // Both view models are assigned as the same `TimbreRecorder` type. After this, `recorder`
        // calls work the same way whichever test type is running.
        recorder = if (viewModel.testType == 1) {
            scoreRecorderProvider
        } else {
            timbreRecorderProvider
        }

        // A saved item replaces any item set earlier. Binding happens only when one exists.
        restoreMusicItem(savedInstanceState)

        if (musicItem != null) {
            bindMusicInfo()
        }
        // Created after the observers are registered. LiveData only delivers to
        // `viewLifecycleOwner` once it is started, which is after this method returns, so
        // `splitLoader` is set before `handlePageConfig` can call `requestRecordStart`.
        splitLoader = SplitResourceLoader(
            requireActivity(),
            ArrayList(listOf("record_res")), "timbre_analyze"
        )
    }

    /**
     * Returns without change for a null bundle. On API 33 and above it tries the typed lookup and
     * falls back to an unchecked cast if that throws. A stored value of another type yields null.
     */
    private fun restoreMusicItem(bundle: Bundle?) {
        bundle ?: return
        musicItem = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            try {
                bundle.getSerializable(MUSIC_DATA, QuickMusicItem::class.java)
            } catch (e: Exception) {
                bundle.getSerializable(MUSIC_DATA) as? QuickMusicItem
            }
        } else {
            bundle.getSerializable(MUSIC_DATA) as? QuickMusicItem
        }
    }

    override fun isPageShowOnCreated(): Boolean = false

    override fun getPageName(): String {
        return if (viewModel.testType == 1) {
            "PAGE_CHOOSE_SONG"
        } else {
            "TEST_ACTIVITY_RECORD"
        }
    }
    override fun getPageParam(): Bundle {
        val bundle = Bundle()
        bundle.putString("activity_id", viewModel.channelId)
        return bundle
    }

    /**
     * Saves the current item so `restoreMusicItem` can rebuild the page after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        musicItem?.also { outState.putSerializable(MUSIC_DATA, it) }
    }

    private fun observeViewModel() {
        viewModel.voicePageConfig.observe(viewLifecycleOwner, this::handlePageConfig)
        viewModel.jumpUrl.observe(viewLifecycleOwner, this::handleJumpUrl)
        viewModel.isUploading.observe(viewLifecycleOwner, this::handleUploadState)
        viewModel.singResult.observe(viewLifecycleOwner, this::handleResult)
    }

    /**
     * A cover drawable passed in `setMusicItem` is used once and then cleared. Later binds load
     * `mvImage` by URL instead.
     */
    private fun bindMusicInfo() {
        musicTitleText.text = musicItem?.musicName
        singerText.text = musicItem?.singer
        lyricText.text = musicItem?.getHotLyrics()

        if (coverDrawable != null) {
            coverImage.setImageDrawable(coverDrawable)
            coverDrawable = null
        } else {
            coverImage.bindUrl(musicItem?.mvImage)
        }
    }

    /**
     * Clears `recording` before asking for a start, because `requestRecordStart` returns early
     * while it is true.
     */
    private fun restartRecording() {
        recording = false

        recorder?.finishRecording()
        requestRecordStart()
    }

    /**
     * Rounds the corners with a radius of 10% of the width. A 200-pixel-wide view gets radius 20.
     * A null view gives a 0-by-0 outline.
     */
    private class CoverOutlineProvider : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            val width = view?.width ?: 0
            val height = view?.height ?: 0
            outline?.setRoundRect(0, 0, width, height, (width * 0.1f))
        }
    }

    private fun initView() {
        coverImage.apply {
            outlineProvider = CoverOutlineProvider()
            clipToOutline = true
        }
        if (viewModel.testType == 1) {
            bottomHintView.visibility = View.VISIBLE
        }
        retryButton.setOnClickListener(this::onResetClick)
        remakeButton.setOnClickListener(this::onRemakeClick)
        recordProgress.setOnClickListener(this::onRecordClick)
        // Ticks every `UPDATE_INTERVAL` milliseconds to poll the recorder's duration.
        timer = ScrollTicker(UPDATE_INTERVAL, this::onTimerTick)
    }

    /**
     * Recording starts only after the split loader reports success. A failure goes to
     * `onRecordError`, which only shows a toast.
     */
    private fun requestRecordStart() {
        if (recording) return
        splitLoader?.load(
            this::startRecording,
            this::onRecordError,
            null
        )
    }

    private fun onResetClick(view: View) {
        if (ClickThrottle.isShortInterval()) return

        // Uploads an empty JSON object. The upload then drives `isUploading` and the result
        // observers.
        viewModel.uploadResult("{}")
    }

    private fun onRecordClick(view: View) {
        if (ClickThrottle.isShortInterval()) return
        finishRecording()
    }

    /**
     * May run off the main thread, so only the duration is read here. View updates are posted to
     * the UI.
     */
    private fun onTimerTick() {
        recordedTime = recorder?.duration?.toInt() ?: 0
        recordProgress.post(
            this::updateProgress
        )
    }

    private fun updateProgress() {
        showRecordingTime(recordedTime)
        // Auto-stops at the limit. With the default 25000 ms, the first tick reading 25000 or more
        // calls `finishRecording`.
        if (recordedTime >= maxRecordTime) {
            finishRecording()
        }
    }

    private fun startRecording() {
        recording = true

        recordProgress.visibility = View.VISIBLE
        finishIcon.visibility = View.VISIBLE
        showRecordingTime(0)

        recorder?.startRecord()
        timer?.start()
    }

    private fun onRecordError(s: String) {
        ToastUtil.showToast("资源加载失败")
    }

    /**
     * Stops the timer and clears the tip but leaves the recorder alone. `release` and
     * `finishRecording` finish the recorder separately.
     */
    fun stopRecording() {
        recording = false

        tipText.text = ""

        timer?.stop()
    }

    private fun release() {
        stopRecording()
        recorder?.finishRecording()
    }

    /**
     * With the default 10000 ms, a recording of 9999 ms fails and shows a toast naming 10 seconds.
     */
    private fun checkRecordDuration(): Boolean {
        val success = recordedTime >= minRecordTime
        if (!success) {
            ToastUtil.showToast("录制时间不得少于${minRecordTime / 1000}秒哦")
        }
        return success
    }

    /**
     * Does nothing unless recording and the minimum time is met. A short tap keeps recording
     * going. If no voice was detected, the retry dialog is shown; otherwise the test type picks
     * the age dialog or the timbre result dialog.
     */
    private fun finishRecording() {
        if (recording && checkRecordDuration()) {
            stopRecording()
            recorder?.finishRecording()
            if (recorder?.isDetected() == true) {
                if (viewModel.testType == 1) {
                    showAgeTestingDialog(scoreRecorderProvider.getFilePath())
                    KanasReporter.reportElementShow("SELECT_GENDER_SHOW")
                } else {
                    val results: List<SingerTimbreResult> = timbreRecorderProvider.getResults()
                    showResultDialog(results)
                    // Debug builds also print the raw results on the page.
                    if (AppContextHolder.isDebuggable()) {
                        resultText.text = results.toString()
                    }
                }
            } else {
                showRetryDialog()
            }
        }
    }

    private fun showAgeTestingDialog(localFilePath: String) {
        // The dialog is added as a lifecycle observer of this fragment. `remake` leaves the step
        // through the activity's back handling, but only while the fragment is attached.
        ageTestingDialog = SingActivityAgeTestingDialog(requireContext())
        ageTestingDialog?.updateContent()
        ageTestingDialog?.setListener(object : SingActivityAgeTestingDialog.Listener {
            override fun onClose() {
            }

            override fun remake() {
                if (isAdded) {
                    requireActivity().onBackPressed()
                }
            }

            override fun submit(name: CharSequence, gender: Int) {
                viewModel.submitSoundInfo(localFilePath, gender)
            }
        })
        ageTestingDialog?.show()
        ageTestingDialog?.also {
            lifecycle.addObserver(it)
        }

    }

    /**
     * The dialog cannot be cancelled, so the only way out is to retest, which requests a new
     * recording start.
     */
    private fun showRetryDialog() {
        if (isContextValid()) {
            AlertDialog.Builder(activity).setMessage("未检测到你的声音，重唱试试～")
                .setPositiveButton("重新测试") { di, i ->
                    requestRecordStart()

                    if (viewModel.testType == 1) {
                        KanasReporter.reportOperationTask("SOUND_DETECTION_CLICK")
                    }
                }
                .setCancelable(false)
                .show()

            if (viewModel.testType == 1) {
                KanasReporter.reportElementShow("SOUND_DETECTION_SHOW")
            } else {
                KanasReporter.reportElementShow("TEST_ACTIVITY_ERROR_POPUP")
            }
        }
    }

    /**
     * Hides the retry button while the result dialog is open. Submit packs nickname, gender, music
     * id and the timbre results into one JSON object and uploads it.
     */
    private fun showResultDialog(results: List<SingerTimbreResult>) {
        retryButton.visibility = View.GONE
        val singActivityResultDialog = SingActivityResultDialog(requireContext())
            .setListener(object : SingActivityResultDialog.Listener {
                override fun remake() {
                    restartRecording()
                }

                override fun submit(name: CharSequence, gender: Int) {
                    val jsonObject = JsonObject()
                    jsonObject.addProperty("nickName", name.toString())
                    jsonObject.addProperty("gender", gender)
                    jsonObject.addProperty("musicId", musicItem?.musicId)
                    // The parameterized `List<SingerTimbreResult>` type tells the serializer the
                    // element type of the generic list.
                    jsonObject.add("result", JsonUtils.toJsonElement(results, TypeToken
                        .getParameterized(List::class.java, SingerTimbreResult::class.java).type
                    ))
                    viewModel.uploadResult(jsonObject.toString())
                }
            })

        val musicPageConfig = viewModel.voicePageConfig.value
        // Falls back to the built-in label when there is no config or it has no submit button
        // text.
        val buttonText = musicPageConfig?.submitButton ?: "查看测试结果"

        val resultDialog = singActivityResultDialog
            .setTitleAndButton("", buttonText)
        resultDialog.show()
        lifecycle.addObserver(resultDialog)
    }

    private fun handleUploadState(uploading: Boolean?) {
        if (uploading == true) {
            showProgressDialog("", false)
        } else {
            dismissProgressDialog()
        }
    }

    /**
     * Opens the web view only for a non-empty URL, but finishes the activity in every case,
     * including null.
     */
    private fun handleJumpUrl(url: String?) {
        if (url?.isNotEmpty() == true)
            ServiceLocator.build("hisense://common/webview")
                .withString("web_view_url", url)
                .navigate(context)
        requireActivity().finish()
    }

    /**
     * A null result is ignored. Any other result finishes the activity, after first opening its
     * jump link in a web view when that link is non-empty.
     */
    private fun handleResult(result: SingResultResponse?) {
        if (result == null) return

        if (result.jumpLink.isNullOrEmpty().not()) {
           ServiceLocator.build("hisense://common/webview")
                .withString("web_view_url", result.jumpLink.toString())
                .withString("web_view_title", "")
                .navigate(requireContext())
        }
        requireActivity().finish()

    }

    /**
     * Non-positive values keep the current limits. For example, min 0 and max 30000 leave the
     * minimum at 10000 and raise the maximum to 30000. The ring max is set from the resulting
     * maximum, and then recording is requested.
     */
    private fun handlePageConfig(config: QuickMusicListResponse.VoicePageConfig?) {
        config?.also {
            config.minRecordTime.takeIf { it > 0 }?.also { minRecordTime = it }
            maxRecordTime = config.maxRecordTime.takeIf { it > 0 } ?: maxRecordTime

            titleText.text = it.title
            titleHintText.text = it.subTile
            retryButton.text = it.submitButton
            recordProgress.max = maxRecordTime

            requestRecordStart()
        }
    }

    /**
     * If the base class does not consume back, the flow returns to step 0. This method always
     * reports back as handled.
     */
    override fun onBackPressed(): Boolean {
        if (super.onBackPressed()) return true
        goToStep(0)
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        release()
    }

    /**
     * Binds at once if the base reports the fragment as created. Otherwise `onViewCreated` binds
     * the stored item.
     */
    fun setMusicItem(
        musicItem: QuickMusicItem,
        coverDrawable: Drawable?,
        config: QuickMusicListResponse.VoicePageConfig?
    ) {
        this.musicItem = musicItem
        this.coverDrawable = coverDrawable
        if (isFragmentCreated) {
            bindMusicInfo()
        }
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun onRemakeClick(view: View) {
        if (ClickThrottle.isShortInterval()) return
        if (viewModel.testType == 1) {
            KanasReporter.reportOperationTask("RE_RECORD_CLICK")
        } else {
            KanasReporter.reportOperationTask("TEST_ACTIVITY_RE_RECORD")
        }
        restartRecording()
    }

    /**
     * Looks up the view on first access and caches it. Access before the view exists throws from
     * `requireView`.
     */
    private fun <T : View> bind(id: Int): Lazy<T> = lazy { requireView().findViewById<T>(id) }

    companion object {

        const val MUSIC_DATA = "music_data"

        const val UPDATE_INTERVAL = 30L

        /**
         * These limits are in milliseconds. They live in the companion, so values set by page
         * config are shared by every instance and persist beyond this fragment.
         */
        private var minRecordTime: Int = 10 * 1000
        private var maxRecordTime: Int = 25 * 1000

    }
}
