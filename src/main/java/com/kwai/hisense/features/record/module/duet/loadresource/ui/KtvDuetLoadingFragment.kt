/*
 * Shows a loading screen for duet karaoke while an activity-scoped view model fetches the song,
 * its lyrics and other resources, then opens the karaoke recording activity. Arriving music info
 * starts the lyric download. Loaded lyrics go to the lyric view, and progress updates drive the
 * wave indicator. The state stream either ends the wait or closes the activity on failure. On
 * success, startKtvRecord collects the view model's template data, speech-recognition settings and
 * theme configuration and hands them all to the recording activity, launching at most once per
 * fragment instance.
 */
package com.kwai.hisense.features.record.module.duet.loadresource.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import resource.ApiEnvironment
import com.zalmevik.component.ui.record.ktv.lyric.LyricView
import com.zalmevik.component.ui.record.ktv.score.widget.KtvStyleConfigManager
import com.zalmevik.component.ui.view.WaveLoadingView
import com.zalmevik.framework.common.model.music.MusicInfo
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.hisense.manager.DeviceLevelManager
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.editor.video_edit.helper.asr.model.AsrRouter
import com.kwai.hisense.features.record.module.duet.prepare.model.DuetExtraInfo
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.manager.remoteresource.RemoteResourceManager
import com.kwai.sun.hisense.ui.record.KtvRecordActivity
import com.kwai.sun.hisense.ui.record.ktv.KtvRecordContext
import com.kwai.video.stannis.Stannis
import app.bridge6.FeatureFlags
import app.bridge6.UserProfileProvider
import ktv.duet.loadresource.KtvDuetLoadResourceViewModel
import app.logging2.Logger2
import app.logging2.ModuleLogger
import service.ServiceLocator
import app.ktv.resource.getRealThemeIdOrNull
import app.ktv.resource.resolveThemeId
import utils.StringUtils2

class KtvDuetLoadingFragment : BaseFragment() {

    /**
     * These views are looked up on first access through requireView, so nothing may touch them
     * before onCreateView has returned the inflated layout.
     */
    private val lyricView by lazy { requireView().findViewById<LyricView>(R.id.lyric_view) }
    private val lottieView by lazy { requireView().findViewById<KwaiLottieAnimationView>(R.id.record_lottie) }
    private val waveLoadingView by lazy { requireView().findViewById<WaveLoadingView>(R.id.btn_record) }
    /**
     * Becomes true once the activity checks in startKtvRecord pass, so any later success state
     * returns early instead of launching a second recording screen.
     */
    private var hasLaunched = false

    /**
     * Scoped to the hosting activity, so this fragment shares one view model instance with the
     * activity and any sibling fragments that request it the same way.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(KtvDuetLoadResourceViewModel::class.java)
    }

    companion object {
        /**
         * Attaches an empty argument bundle; this class reads no arguments.
         */
        fun newInstance(): KtvDuetLoadingFragment {
            val bundle = Bundle()
            val fragment = KtvDuetLoadingFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.record_fragment_duet_loading, container, false)
    }

    /**
     * The view model observers are registered last, after both initialization hooks have run.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        observeViewModel()
    }

    private fun initView() {
    }

    private fun initData() {
    }

    private fun observeViewModel() {
        // A null music info is ignored; a non-null one starts the lyric download, whose result
        // arrives through the lyrics stream below.
        viewModel.getMusicInfoLiveData().observe(viewLifecycleOwner, Observer { musicInfo ->
            if (musicInfo != null) {
                viewModel.downloadLyrics(musicInfo)
            }
        })
        viewModel.getLyricsLiveData().observe(viewLifecycleOwner, Observer { lyrics ->
            if (lyrics != null) {
                // Shows only the segment that starts at the view model's start offset and is
                // bounded by its total duration.
                lyricView.setLyricsSegment(lyrics, viewModel.getStartOffsetMs(), viewModel.getTotalDurationMs())
            }
        })
        // State codes: 1 finishes loading and launches recording, 0 resets the indicator to 0%,
        // and any other value, including null, shows a load-failure toast and closes the activity.
        viewModel.getMusicState().observe(viewLifecycleOwner, Observer { state ->
            when (state) {
                1 -> onLoadFinished()
                0 -> updateProgress(0)
                else -> {
                    ToastUtil.showToast("资源加载失败，请重试")
                    requireActivity().finish()
                }
            }
        })
        // A null progress value displays as 0%.
        viewModel.getProgressLiveData().observe(viewLifecycleOwner, Observer { progress ->
            updateProgress(progress?.toInt() ?: 0)
        })
    }

    /**
     * Progress is forced to 100 first, so the indicator reads full before the recording screen
     * opens.
     */
    private fun onLoadFinished() {
        updateProgress(100)
        startKtvRecord()
    }

    /**
     * Sets the fill level and the centre text together; for example, 42 gives a 42 fill and the
     * title "42%".
     */
    private fun updateProgress(progress: Int) {
        waveLoadingView.setProgressValue(progress)
        waveLoadingView.setCenterTitle("$progress%")
    }

    private fun startKtvRecord() {
        if (hasLaunched) return
        val activity = activity ?: return
        if (activity.isFinishing()) return
        // The flag is set before the music info is read, so a null value at that point ends this
        // launch and blocks all later ones too.
        hasLaunched = true
        val musicInfo = viewModel.getMusicInfoLiveData().value ?: return
        val startOffsetMs = viewModel.getStartOffsetMs()
        // For example, a total of 180000 ms and an offset of 30000 ms give a length of 150000 ms,
        // which is passed twice below.
        val lengthMs = viewModel.getTotalDurationMs() - startOffsetMs

        // Because && binds tighter than ||, this reads as canTune() or (feature available and
        // sound beautify supported).
        if (musicInfo.canTune() || ServiceLocator.getService(FeatureFlags::class.java).isAvailable() && musicInfo.supportSoundBeautify) {
            AsrRouter.setMusicInfo(musicInfo)
            AsrRouter.setHasLocalAsrModel(RemoteResourceManager.getInstance.isResourceReady(ApiEnvironment.materialId))
            AsrRouter.setLowDevice(DeviceLevelManager.INSTANCE.isLevelAtMost(ServiceLocator.get(FeatureFlags::class.java).getTotal()))
            AsrRouter.setSyncOffset(DeviceLevelManager.INSTANCE.getDeviceLevel2())
            AsrRouter.setLocalAvailable(Stannis.getInstance().asrIsAvailable)
            AsrRouter.setInitTag(1)
            // Called only after every input above has been set, so the source choice sees the full
            // configuration.
            AsrRouter.chooseAsrSource()
        }
        val isActivityFeed = requireActivity().intent.getStringExtra("follow_id")
        //构建引唱片段
        val groups = ArrayList<MusicInfo.DuetGroup>()
        // Clears each template slice's index list in place, so the indices are rebuilt from the
        // lyrics loaded now.
        viewModel.getTemplateInfo()?.singSlices?.forEach {
            it.lyricIndexList = null
            groups.add(it)
        }
        // A line's index joins every group whose range fully contains it. For a group from 10000
        // to 20000, a line at 12000 lasting 3000 joins, but a line at 18000 lasting 3000 ends at
        // 21000 and does not. A group that contains no lines keeps a null list.
        viewModel.getLyricsLiveData().value?.mLines?.forEachIndexed { index, lyricLine ->
            groups.forEach { group ->
                if (group.beginTime <= lyricLine.mStart
                    && group.endTime >= lyricLine.mStart + lyricLine.mDuration
                ) {
                    if (group.lyricIndexList == null) {
                        group.lyricIndexList = ArrayList()
                    }
                    group.lyricIndexList?.add(index)
                }
            }
        }

        // 录制资源
        val isTheme = ServiceLocator.getService(UserProfileProvider::class.java).getConfig("enableKaraokeRecordTheme", false)
        // The theme id and the client version string are filled only when the
        // enableKaraokeRecordTheme config is on; it defaults to false, which leaves both empty.
        val themeId = if (isTheme) {
            (musicInfo.styleConfigModel?.let { it.getRealThemeIdOrNull() }).orEmpty()
        } else {
            ""
        }
        val clientVer = if (isTheme) {
            (musicInfo.styleConfigModel?.let { it.resolveThemeId() }).orEmpty()
        } else {
            ""
        }
        val themeName = (musicInfo.styleConfigModel?.themeName).orEmpty()

        // The cache version takes the style's experiment group only when theming is on and a style
        // config exists; otherwise it is 0.
        KtvStyleConfigManager.cacheVersion = if (isTheme && musicInfo.styleConfigModel != null) musicInfo?.styleConfigModel?.expGroup ?: 0 else 0
        // The new singing style is used only when a client version was resolved. Its config is
        // cached under that version before the activity starts.
        val isUseNewSing = clientVer.isNotEmpty() && musicInfo.styleConfigModel != null
        if (isUseNewSing) {
            KtvStyleConfigManager.cacheConfig(clientVer, musicInfo.styleConfigModel)
        }

        Logger2.ImLogger.info("KtvDuetLoadingFragment", "KtvRecordActivity start")
        // A non-empty client version also serves as the theme flag. The background uses the
        // style's image URL, falling back to the blurred background URL.
        KtvRecordActivity.showWithRecordTheme(
            requireActivity(),
            KtvRecordContext.SelectionMode.FREE,
            musicInfo,
            isActivityFeed,
            0,
            false,
            startOffsetMs,
            lengthMs,
            lengthMs,
            viewModel.getProduceTaskId(),
            clientVer,
            100,
            false,
            false,
            "",
            viewModel.getSelectedStyleId(),
            requireActivity().intent.getStringExtra("extra_activity_id"),
            requireActivity().intent.getIntExtra("extra_style_id", 0),
            requireActivity().intent.getStringExtra("extra_publish_desc"),
            requireActivity().intent.getStringExtra("extra_extra_info"),
            requireActivity().intent.getStringExtra("coin_task_token"),
            2,
            viewModel.getTemplateInfo()?.solmelixChoice ?: 0,
            groups,
            DuetExtraInfo().also {
                it.duetTemplateUser = viewModel.getTemplateAuthor()
                it.builderSingPitchInfo = viewModel.getBuilderSingPitchInfo()
                it.builderSingPitch = StringUtils2.parseInt(viewModel.getTemplateInfo()?.pitch)
                it.sentenceScores = viewModel.getTemplateInfo()?.sentenceScores
                it.builderSingPitchPath = viewModel.getNoteLocalPath()
                // The remaining fields copy the template's per-dimension scores, so each stays
                // null when there is no template.
                it.solmelixItemId = viewModel.getTemplateInfo()?.itemId
                // 可评分的
                it.emotionScore = viewModel.getTemplateInfo()?.emotionScore
                it.pitchScore = viewModel.getTemplateInfo()?.pitchScore
                it.rhythmScore = viewModel.getTemplateInfo()?.rhythmScore
                it.skillScore = viewModel.getTemplateInfo()?.skillScore
                it.timbreScore = viewModel.getTemplateInfo()?.timbreScore
                it.avgScore = viewModel.getTemplateInfo()?.avgScore
            },
            themeName,
            musicInfo.styleConfigModel?.backgroundImageUrl ?: musicInfo.blurBgUrl,
            clientVer.isNotEmpty(),
            themeId
        )
    }
}
