/*
 * Runs the duet preparation screen: it waits for accompaniment resources and lyrics through view
 * models shared with the host activity, lets the user pick a range tab (hot, clip, full) and an
 * arrangement mode, previews the accompaniment over that range, and then launches recording. When
 * lyrics arrive, bindLyrics picks a default tab and calls selectRangeOption. That call feeds the
 * lyric views and then refreshSelectionUi, which writes the preview range into the prepare view
 * model and mirrors it into the accompaniment player with setAltRange and a seek. The select-mode
 * LiveData restyles the arrangement buttons and, through duetGroupsAt, decides which duet groups
 * color the lyrics. The radio views' isSelected flags hold the current tab, and startRecord turns
 * that tab plus the mode into a start, a length and a clipped list of groups before opening the
 * record screen.
 */
package com.kwai.hisense.features.record.module.duet.prepare.ui

import android.graphics.Typeface
import app.ui.util.dpToPxRoundedInt
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.activityViewModels
import audio.ClipRangeManager
import app.util6.ClickThrottle
import com.zalmevik.component.ui.record.ktv.score.widget.KtvStyleConfigManager
import com.zalmevik.component.ui.view.WaveLoadingView
import com.zalmevik.framework.common.model.music.KtvResourceConfig
import com.zalmevik.framework.common.model.music.MusicInfo
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.hisense.manager.DeviceLevelManager
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.editor.video_edit.helper.asr.model.AsrRouter
import com.kwai.hisense.features.record.common.view.lyric.DuetLyricClipView
import com.kwai.hisense.features.record.common.view.lyric.DuetPreviewLyricView
import com.kwai.hisense.features.record.module.duet.prepare.model.DuetExtraInfo
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.manager.remoteresource.RemoteResourceManager
import com.kwai.sun.hisense.ui.record.KtvRecordActivity
import com.kwai.sun.hisense.ui.record.ktv.KtvRecordContext
import com.kwai.sun.hisense.ui.record.ktv.KtvRecordUtils
import com.kwai.sun.hisense.ui.record.model.Lyrics
import resource.ApiEnvironment
import app.bridge6.FeatureFlags
import app.font2.FontManager
import app.music2.ActivityLogger
import app.prefs2.AppPreferences
import app.analytics.KanasReporter
import service.ServiceLocator
import app.ktv.resource.getRealThemeIdOrNull
import app.ktv.resource.resolveThemeId
import analytics.events.RecordTrackingEvents
import app.task3.EarbackSettings
import app.task3.StringFormats
import app.music.download.DuetWorkListViewModel
import app.music.download.KtvBgmViewModel
import com.kwai.hisense.features.record.module.duet.prepare.viewmodel.KtvDuetPrepareViewModel
import app.music.download.MusicResourceViewModel
import java.io.File
import kotlin.math.max

class KtvDuetBuilderFragment : BaseFragment() {
    /**
     * Every view is found lazily with requireView, so none of these may be read before
     * onViewCreated has run; the first read caches the lookup.
     */
    private val launchDuetView: View by lazy { requireView().findViewById(R.id.layout_launch_duet) }
    private val tipsText: TextView by lazy { requireView().findViewById(R.id.text_tips) }
    private val musicView: View by lazy { requireView().findViewById(R.id.vw_music) }
    private val playingLottie: KwaiLottieAnimationView by lazy { requireView().findViewById(R.id.lottie_playing) }
    private val playImage: ImageView by lazy { requireView().findViewById(R.id.iv_play) }
    private val durationText: TextView by lazy { requireView().findViewById(R.id.tv_duration) }
    private val recordLottie: KwaiLottieAnimationView by lazy { requireView().findViewById(R.id.record_lottie) }
    private val recordButton: WaveLoadingView by lazy { requireView().findViewById(R.id.btn_record) }
    private val hotRadio: TextView by lazy { requireView().findViewById(R.id.rb_hot) }
    private val clipRadio: TextView by lazy { requireView().findViewById(R.id.rb_clip) }
    private val fullRadio: TextView by lazy { requireView().findViewById(R.id.rb_full) }
    private val typeGroup: View by lazy { requireView().findViewById(R.id.group_type) }
    private val lyricView: DuetPreviewLyricView by lazy { requireView().findViewById(R.id.lyric_view) }
    private val lyricClipView: DuetLyricClipView by lazy { requireView().findViewById(R.id.ktv_lyric_clip_view) }
    private val switchSingGroup: Group by lazy { requireView().findViewById(R.id.group_switch_sing) }
    private val selfBuilderImage: ImageView by lazy { requireView().findViewById(R.id.image_self_builder_start) }
    private val selfBuilderText: TextView by lazy { requireView().findViewById(R.id.text_self_builder_start) }
    private val selfJoinerImage: ImageView by lazy { requireView().findViewById(R.id.image_self_joiner_start) }
    private val selfJoinerText: TextView by lazy { requireView().findViewById(R.id.text_self_joiner_start) }
    private val autoSingImage: ImageView by lazy { requireView().findViewById(R.id.image_auto_sing) }
    private val autoSingText: TextView by lazy { requireView().findViewById(R.id.text_auto_sing) }
    private val editAutoSingText: TextView by lazy { requireView().findViewById(R.id.text_edit_auto_sing) }
    private val uploaderText: TextView by lazy { requireView().findViewById(R.id.tv_uploader) }
    private val recordThemeLayout: View by lazy { requireView().findViewById(R.id.layout_record_theme) }
    private val recordThemeRedDot: View by lazy { requireView().findViewById(R.id.view_record_theme_red_dot) }

    /**
     * These come from activityViewModels, so the host activity and any other fragment asking for
     * the same type share them, including the select mode, clip range and selected groups.
     */
    private val prepareViewModel: KtvDuetPrepareViewModel by activityViewModels()
    private val bgmViewModel: KtvBgmViewModel by activityViewModels()
    private val musicResourceViewModel: MusicResourceViewModel by activityViewModels()
    private val workListViewModel: DuetWorkListViewModel by activityViewModels()

    companion object {
        // The argument bundle is empty; nothing in this fragment reads arguments.
        fun newInstance(): KtvDuetBuilderFragment {
            val args = Bundle()
            val fragment = KtvDuetBuilderFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.record_fragment_duet_builder, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Per the state observer below, 1 means playing, so the accompaniment resumes only if it
        // was playing when last observed; a paused preview stays paused.
        val state = bgmViewModel.stateLiveData.value
        if (state == 1) {
            bgmViewModel.resumeBgm()
        }
        // Re-applies the current tab's preview range and seek, because the player and ranges may
        // have changed while the fragment was not resumed.
        refreshSelectionUi()

        // The red-dot preference can change while away, so it is re-read whenever the theme entry
        // is showing.
        if (recordThemeLayout.visibility == View.VISIBLE) {
            refreshRecordThemeRedDot()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initView registers the view listeners and posts mode 0; observeViewModels attaches last,
        // so any value it replays lands on views that are already wired.
        initView()
        bindClickListeners()
        observeViewModels()
    }

    private fun initView() {
        // Each arrangement option has a text and an image whose two handlers have identical
        // bodies, so tapping either one behaves the same.
        launchDuetView.setOnClickListener { onDuetPathClick(it) }
        musicView.setOnClickListener { onBgmToggleClick(it) }
        selfBuilderText.setOnClickListener { onSelfBuilderClick(it) }
        selfBuilderImage.setOnClickListener { onSelfBuilderTextClick(it) }
        selfJoinerText.setOnClickListener { onSelfJoinerClick(it) }
        selfJoinerImage.setOnClickListener { onSelfJoinerTextClick(it) }
        autoSingImage.clickWithTrigger { onAutoSingImageClick(it) }
        autoSingText.clickWithTrigger { onAutoSingTextClick(it) }
        editAutoSingText.clickWithTrigger { onEditAutoSingClick(it) }

        // Starts in mode 0, the "self first" arrangement per the comment on duetGroupsAt.
        prepareViewModel.postSelectMode(0)
        // Fires when the user finishes moving the range in the clip view; it re-syncs playback,
        // the preview range, the stored clip bounds and the groups drawn in the clip view.
        lyricClipView.setOnClipFinishListener(object : DuetLyricClipView.OnClipSelectListener {
            // Kept on the anonymous listener, so the out-of-range toast throttle lasts as long as
            // this listener instance.
            var lastToastTime: Long = 0

            override fun onClipFinish(tab: Int, start: Long, end: Long, lyricStartTime: Long) {
                // Tab 2 seeks from the first lyric start rather than the clip start; both seek 500
                // ms early, clamped at 0, e.g. a start of 300 seeks to 0 and 12000 seeks to 11500.
                if (tab == 2) {
                    bgmViewModel.seekToPosition((lyricStartTime.toInt() - 500).coerceAtLeast(0))
                } else {
                    bgmViewModel.seekToPosition((start.toInt() - 500).coerceAtLeast(0))
                }
                // The range must be stored before setAltRange, because setAltRange reads it back
                // through getDuetPreviewStart and getDuetPreviewEnd.
                prepareViewModel.updateDuetPreviewRange(
                    "select",
                    start,
                    end
                )
                bgmViewModel.setAltRange(
                    prepareViewModel.getDuetPreviewStart(),
                    prepareViewModel.getDuetPreviewEnd()
                )
                // The duration label changes only once resources are ready; e.g. a preview of
                // 15000 to 45500 gives 30500 ms, which formatTime shows as 30秒.
                if (musicResourceViewModel.isReadyToPlay(prepareViewModel.isStyleTemplateReady())) {
                    durationText.text =
                        formatTime((prepareViewModel.getDuetPreviewEnd() - prepareViewModel.getDuetPreviewStart()).toInt())
                }
                // The clip tab, duetGroupsAt and the record path read these stored bounds as the
                // user's chosen clip.
                prepareViewModel.setHotClipStart(start)
                prepareViewModel.setHotClipEnd(end)
                val state = prepareViewModel.getSelectModeLiveData().value
                // In mode 2 the custom groups are rebuilt against the lyric lines inside the new
                // range; selectedLyricLines may return null here when the clip is under 10000 ms.
                if (state == 2) {
                    prepareViewModel.updateDuetGroupsForLyrics(selectedLyricLines(), start, end)
                }
                // Redraws the clip view with groups picked for the new start; the !! assertions
                // throw if music info or lyrics are still null.
                lyricClipView.setDuetData(
                    prepareViewModel.getMusicInfoLiveData().value!!,
                    musicResourceViewModel.lyricsLiveData.value!!,
                    musicResourceViewModel.lyricsLiveData.value!!.mDuration,
                    false,
                    start,
                    end,
                    duetGroupsAt(start)
                )
            }

            override fun onClipOutOfRange() {
                // Shows the toast at most once every 3000 ms, however often the drag goes out of
                // range.
                if (System.currentTimeMillis() - lastToastTime > 3000) {
                    lastToastTime = System.currentTimeMillis()
                    ToastUtil.showToast("此歌曲仅支持演唱60秒内的片段")
                }
            }
        })
    }

    private fun bindClickListeners() {
        recordLottie.setOnClickListener { onRecordButtonClick(it) }
        // One listener serves all three tabs; onRangeOptionClick tells them apart by view id.
        val rangeClickListener = View.OnClickListener { onRangeOptionClick(it) }
        hotRadio.setOnClickListener(rangeClickListener)
        clipRadio.setOnClickListener(rangeClickListener)
        fullRadio.setOnClickListener(rangeClickListener)
        recordThemeLayout.clickWithTrigger { onRecordThemeClick(it) }
    }

    private fun observeViewModels() {
        // 1: download finished, 0: download started
        musicResourceViewModel.downloadStatusLiveData.observe(viewLifecycleOwner) { result ->
            if (result == 1) {
                onMusicDownloaded()
            } else if (result == 0) {
                showDownloadProgress(0)
            }
        }

        // The uploader line is hidden when the uploader is null or empty; the lyric style is
        // re-applied on every music info emission that carries a style config.
        prepareViewModel.getMusicInfoLiveData().observe(viewLifecycleOwner) { info ->
            if (TextUtils.isEmpty(info?.uploader)) {
                uploaderText.visibility = View.GONE
            } else {
                uploaderText.visibility = View.VISIBLE
                uploaderText.text = String.format("此伴奏由 %s 上传", info?.uploader)
            }
            info?.styleConfigModel?.let { applyLyricStyle(it) }
        }

        // 1: playing, 2: paused
        bgmViewModel.stateLiveData.observe(viewLifecycleOwner) { state ->
            if (state == 1) {
                playingLottie.visibility = View.VISIBLE
                playImage.visibility = View.GONE
            } else if (state == 2) {
                playingLottie.visibility = View.GONE
                playImage.visibility = View.VISIBLE
            }
        }

        // Mode 1 highlights the partner-first option, 2 highlights auto and shows the edit link,
        // and any other value, including 0, highlights self first; the click handlers read these
        // alpha values to tell whether an option is already active.
        prepareViewModel.getSelectModeLiveData().observe(viewLifecycleOwner) { state ->
            if (state == null) {
                return@observe
            }
            when (state) {
                1 -> {
                    selfJoinerText.alpha = 1.0f
                    selfBuilderText.alpha = 0.5f
                    selfJoinerImage.setImageResource(R.drawable.record_ic_image_sing_select)
                    selfBuilderImage.setImageResource(R.drawable.record_ic_image_sing_normal)
                    autoSingText.alpha = 0.5f
                    autoSingImage.setImageResource(R.drawable.record_ic_image_sing_normal)
                    editAutoSingText.visibility = View.GONE
                }

                2 -> {
                    selfJoinerText.alpha = 0.5f
                    selfBuilderText.alpha = 0.5f
                    selfJoinerImage.setImageResource(R.drawable.record_ic_image_sing_normal)
                    selfBuilderImage.setImageResource(R.drawable.record_ic_image_sing_normal)
                    autoSingText.alpha = 1.0f
                    autoSingImage.setImageResource(R.drawable.record_ic_image_sing_select)
                    editAutoSingText.visibility = View.VISIBLE
                }

                else -> {
                    selfJoinerText.alpha = 0.5f
                    selfBuilderText.alpha = 1.0f
                    selfJoinerImage.setImageResource(R.drawable.record_ic_image_sing_normal)
                    selfBuilderImage.setImageResource(R.drawable.record_ic_image_sing_select)
                    autoSingText.alpha = 0.5f
                    autoSingImage.setImageResource(R.drawable.record_ic_image_sing_normal)
                    editAutoSingText.visibility = View.GONE
                }
            }
            // Lyrics and solmelix groups may arrive after the state changes; until both exist only
            // the buttons are restyled.
            if (musicResourceViewModel.lyricsLiveData.value == null) {
                return@observe
            }
            if (prepareViewModel.getMusicInfoLiveData().value?.solmelixGroups == null) {
                return@observe
            }
            // Only the lyric view of the selected tab is redrawn, with groups recomputed for the
            // new mode through duetGroupsAt.
            if (clipRadio.isSelected) {
                lyricClipView.setDuetData(
                    prepareViewModel.getMusicInfoLiveData().value!!,
                    musicResourceViewModel.lyricsLiveData.value!!,
                    musicResourceViewModel.lyricsLiveData.value!!.mDuration,
                    false,
                    prepareViewModel.getHotClipStart(),
                    prepareViewModel.getHotClipEnd(),
                    duetGroupsAt(prepareViewModel.getHotClipStart())
                )
            }
            if (fullRadio.isSelected) {
                lyricView.setLyrics(
                    musicResourceViewModel.lyricsLiveData.value!!,
                    duetGroupsAt(0)
                )
            }
            if (hotRadio.isSelected) {
                lyricView.setLyricsWithinRange(
                    musicResourceViewModel.lyricsLiveData.value!!,
                    prepareViewModel.getDefaultDuetStart().toLong(),
                    prepareViewModel.getDefaultDuetEnd().toLong(),
                    duetGroupsAt(prepareViewModel.getDefaultDuetStart().toLong())
                )
            }
        }

        // A null progress is shown as 0%.
        musicResourceViewModel.progressLiveData.observe(viewLifecycleOwner) { percent ->
            showDownloadProgress(percent?.toInt() ?: 0)
        }

        // bindLyrics runs on every non-null lyrics emission, so each one resolves the default tab
        // again.
        musicResourceViewModel.lyricsLiveData.observe(viewLifecycleOwner) { lyrics ->
            lyrics?.let { bindLyrics(it) }
        }

        prepareViewModel.getRecordThemeListLiveData().observe(viewLifecycleOwner) { response ->
            response ?: return@observe
            // Themes whose online flag is null are kept; only an explicit false is dropped. The
            // entry shows only when the feature is enabled and at least one theme remains.
            val themes = response.flattenThemes.filter { it.online != false }
            val showButton = prepareViewModel.isRecordThemeEnabled() && themes.isNotEmpty()
            recordThemeLayout.visibility = if (showButton) View.VISIBLE else View.GONE
            if (showButton) {
                refreshRecordThemeRedDot()
            }
        }

        // Any status emission hides the theme entry, whatever its value.
        prepareViewModel.getRecordThemeStatusLiveData().observe(viewLifecycleOwner) {
            recordThemeLayout.visibility = View.GONE
        }

        workListViewModel.enabledLiveData.observe(viewLifecycleOwner) { enabled ->
            if (enabled == null) return@observe
            // Enabled hides the launch view with INVISIBLE, which keeps its layout space; disabled
            // shows it.
            launchDuetView.visibility = if (enabled) View.INVISIBLE else View.VISIBLE
        }

        workListViewModel.workListLiveData.observe(viewLifecycleOwner) { model ->
            workListViewModel.setEnabled((model?.total ?: 0L) == 0L)
            model?.let {
                tipsText.text = "${it.total}人等待合唱中"
            }
        }
    }

    private fun onDuetPathClick(via: View) {
        // Setting true then null pulses the value: observers active now get true, and the value
        // left behind is null, so an observer attached later does not get true.
        workListViewModel.loadingLiveData.setValue(true)
        workListViewModel.loadingLiveData.setValue(null)

        val params = Bundle()
        params.putString("duet_path_default", "join")
        KanasReporter.reportOperationTaskWithParams("DUET_PATH_SWITCH", params)
    }

    private fun onBgmToggleClick(it: View) {
        // The toggle does nothing until the accompaniment has started; the flag saved afterwards
        // is the playing state read after the toggle.
        if (bgmViewModel.bgmStarted) {
            if (bgmViewModel.bgmPlaying) {
                bgmViewModel.pausePlayback()
            } else {
                bgmViewModel.resumePlayback()
            }
            EarbackSettings.setPlayingBgmWhenPreparing(bgmViewModel.bgmPlaying)
        }
    }

    private fun onSelfBuilderClick(it: View) {
        // Analytics fire only when the option was not already active (alpha below 1); mode 0 is
        // posted every time either way.
        if (selfBuilderText.alpha < 1.0f) {
            val params = Bundle()
            params.putString("duet_arr_type", "me")
            KanasReporter.reportOperationTaskWithParams("DUET_ARR_SELECT", params)
        }
        prepareViewModel.postSelectMode(0)
    }

    private fun onSelfBuilderTextClick(it: View) {
        if (selfBuilderText.alpha < 1.0f) {
            val params = Bundle()
            params.putString("duet_arr_type", "me")
            KanasReporter.reportOperationTaskWithParams("DUET_ARR_SELECT", params)
        }
        prepareViewModel.postSelectMode(0)
    }

    private fun onSelfJoinerClick(it: View) {
        // Same pattern as the self-first handlers, but for mode 1 and the "ta" report value.
        if (selfJoinerText.alpha < 1.0f) {
            val params = Bundle()
            params.putString("duet_arr_type", "ta")
            KanasReporter.reportOperationTaskWithParams("DUET_ARR_SELECT", params)
        }
        prepareViewModel.postSelectMode(1)
    }

    private fun onSelfJoinerTextClick(it: View) {
        if (selfJoinerText.alpha < 1.0f) {
            val params = Bundle()
            params.putString("duet_arr_type", "ta")
            KanasReporter.reportOperationTaskWithParams("DUET_ARR_SELECT", params)
        }
        prepareViewModel.postSelectMode(1)
    }

    private fun onAutoSingImageClick(it: ImageView) {
        // Ignored while already in mode 2; selectedLyricLines returns null, after its own toast
        // for a short clip, when music info or lyrics are missing or the clip is under 10000 ms.
        if (prepareViewModel.getSelectModeLiveData().value == 2) return
        val lines = selectedLyricLines()
        if (lines == null) return
        // The return type is already ArrayList, so the cast does not change the value.
        prepareViewModel.setCurrentLyric(lines as ArrayList<Lyrics.Line>)
        if (autoSingText.alpha < 1.0f) {
            val params = Bundle()
            params.putString("duet_arr_type", "auto_sing")
            KanasReporter.reportOperationTaskWithParams("DUET_ARR_SELECT", params)
        }
        // With no custom groups yet, the arrange dialog opens so the user can build them;
        // otherwise the view model switches straight to mode 2 with the groups it already holds.
        if (prepareViewModel.getSelectedGroups().isEmpty()) {
            DuetArrangeLyricFragment.show(childFragmentManager)
        } else {
            prepareViewModel.postSelectMode(2, true)
        }
    }

    private fun onAutoSingTextClick(it: TextView) {
        // Same body as onAutoSingImageClick.
        if (prepareViewModel.getSelectModeLiveData().value == 2) return
        val lines = selectedLyricLines()
        if (lines == null) return
        prepareViewModel.setCurrentLyric(lines as ArrayList<Lyrics.Line>)
        if (autoSingText.alpha < 1.0f) {
            val params = Bundle()
            params.putString("duet_arr_type", "auto_sing")
            KanasReporter.reportOperationTaskWithParams("DUET_ARR_SELECT", params)
        }
        if (prepareViewModel.getSelectedGroups().isEmpty()) {
            DuetArrangeLyricFragment.show(childFragmentManager)
        } else {
            prepareViewModel.postSelectMode(2, true)
        }
    }

    private fun onEditAutoSingClick(it: TextView) {
        // Editing needs existing groups; with none, the tap does nothing.
        if (prepareViewModel.getSelectedGroups().isEmpty()) return
        DuetArrangeLyricFragment.show(childFragmentManager)
    }

    private fun onMusicDownloaded() {
        // Runs only when the resources and style template are both ready; otherwise a finished
        // download changes nothing here.
        if (musicResourceViewModel.isReadyToPlay(prepareViewModel.isStyleTemplateReady())) {
            showDownloadProgress(100)
            recordButton.visibility = View.INVISIBLE
            recordLottie.visibility = View.VISIBLE
            recordLottie.playAnimation()
            switchSingGroup.visibility = View.VISIBLE
            // Player setup runs only while resumed; in the background this method makes only the
            // UI changes above.
            if (isResumed) {
                refreshSelectionUi()
                bgmViewModel.restorePitch()
                ActivityLogger.logMethodInfo("onActivityResult", "init down load finish")
                bgmViewModel.setAltRange(
                    prepareViewModel.getDuetPreviewStart(),
                    prepareViewModel.getDuetPreviewEnd()
                )
                // startPending is set from whether music info has loaded before prepareAndStartBgm
                // runs, so that call sees the current value.
                bgmViewModel.startPending = prepareViewModel.isMusicInfoLoaded()
                bgmViewModel.prepareAndStartBgm("down load finish")
                KanasReporter.reportCustomStatWithMap(
                    "MUSIC_RESOURCE_PREPARED",
                    prepareViewModel.buildLogParams(),
                    false
                )
            }
        }
    }

    private fun onRecordButtonClick(it: View) {
        // Recording needs lyrics to map duet groups onto lines, so it is refused until they
        // arrive.
        if (musicResourceViewModel.lyricsLiveData.value == null) {
            ToastUtil.showToast("请等待歌词下载完成")
            return
        }
        startRecord()
    }

    private fun onRangeOptionClick(it: View) {
        // Tab taps are ignored until lyrics exist; the hot tab is refused with a toast when the
        // song has no hot duet range.
        if (musicResourceViewModel.lyricsLiveData.value == null) return
        if (it.id == R.id.rb_hot && !musicResourceViewModel.isDuetHotAvailable()) {
            ToastUtil.showToast("这首歌暂时还不支持热门片段哦")
            return
        }
        if (it.id == R.id.rb_chains && (musicResourceViewModel.musicInfo?.chainSeqEnd ?: 0) <= 0) {
            ToastUtil.showToast("这首歌不支持接龙哦")
            return
        }

        // If the tab actually changed and custom groups exist, they are cleared and the mode drops
        // to 0, because those groups were built from the previous range's lyric lines.
        val oldProgress = prepareViewModel.getPreviewTabLiveData().value ?: 0
        selectRangeOption(it)
        if (oldProgress != (prepareViewModel.getPreviewTabLiveData().value ?: 0)
            && prepareViewModel.getSelectedGroups().isNotEmpty()
        ) {
            prepareViewModel.getSelectedGroups().clear()
            prepareViewModel.setSelectedIndexes(null)
            prepareViewModel.postSelectMode(0)
        }
        // Any state that is neither clip nor hot is reported as the whole accompaniment.
        val tabName = when {
            clipRadio.isSelected -> "customized_part"
            hotRadio.isSelected -> "hot_part"
            else -> "whole_acc"
        }
        RecordTrackingEvents.reportSwitchTab(musicResourceViewModel.musicInfo?.id, tabName)
    }

    private fun onRecordThemeClick(it: View) {
        // Hides the dot first; the theme page opens only when the host is a
        // KtvDuetPrepareActivity, and otherwise nothing else happens.
        hideRecordThemeRedDot()

        val activity = activity as? KtvDuetPrepareActivity
        activity?.openRecordThemePage()
    }

    private fun hideRecordThemeRedDot() {
        // The preference is written only when the dot was showing, so repeated taps do not write
        // again.
        if (recordThemeRedDot.visibility != View.GONE) {
            recordThemeRedDot.visibility = View.GONE
            AppPreferences.getInstance().putBoolean("KEY_RECORD_THEME_RED_DOT_CLICKED", true)
        }
    }

    private fun refreshRecordThemeRedDot() {
        // Defaults to false, so the dot shows until the entry has been tapped once.
        val hasClicked = AppPreferences.getInstance().getBoolean(
            "KEY_RECORD_THEME_RED_DOT_CLICKED",
            false
        )
        recordThemeRedDot.visibility = if (hasClicked) View.GONE else View.VISIBLE
    }

    // Selected tab: 0 hot, 1 clip, 2 full
    private fun selectRangeOption(v: View) {
        // The tapped view is flagged before the data checks; drawing its preview needs both lyrics
        // and music info.
        v.isSelected = true
        val lyrics = musicResourceViewModel.lyricsLiveData.value ?: return
        if (prepareViewModel.getMusicInfoLiveData().value == null) return

        // Each branch records the tab index, clears the other two flags and feeds its lyric view:
        // hot uses the default duet bounds, clip uses the stored clip bounds, and full uses the
        // whole lyrics.
        when (v.id) {
            R.id.rb_hot -> {
                prepareViewModel.setPreviewTab(0)
                clipRadio.isSelected = false
                fullRadio.isSelected = false
                lyricView.setLyricsWithinRange(
                    lyrics,
                    prepareViewModel.getDefaultDuetStart().toLong(),
                    prepareViewModel.getDefaultDuetEnd().toLong(),
                    duetGroupsAt(prepareViewModel.getDefaultDuetStart().toLong())
                )
            }

            R.id.rb_clip -> {
                prepareViewModel.setPreviewTab(1)
                hotRadio.isSelected = false
                fullRadio.isSelected = false
                lyricClipView.setDuetData(
                    prepareViewModel.getMusicInfoLiveData().value!!,
                    musicResourceViewModel.lyricsLiveData.value!!,
                    musicResourceViewModel.lyricsLiveData.value!!.mDuration,
                    false,
                    prepareViewModel.getHotClipStart(),
                    prepareViewModel.getHotClipEnd(),
                    duetGroupsAt(prepareViewModel.getHotClipStart())
                )
            }

            R.id.rb_full -> {
                prepareViewModel.setPreviewTab(2)
                hotRadio.isSelected = false
                clipRadio.isSelected = false
                lyricView.setLyrics(lyrics, duetGroupsAt(0))
            }
        }
        // Runs after the flags change, so the duration label, preview range and seek follow the
        // new tab.
        refreshSelectionUi()
    }

    private fun startRecord() {
        if (ClickThrottle.isLongInterval()) return

        val musicInfo = prepareViewModel.getMusicInfoLiveData().value ?: return

        // end holds a length, not an end time: the range runs from start to start + end. E.g. hot
        // begin 30000 and hot end 75000 give start 30000, end 45000, range 30000..75000; full uses
        // -1 for both.
        val start: Long
        val end: Long
        val selectMode: KtvRecordContext.SelectionMode
        if (clipRadio.isSelected) {
            val clipResult = lyricClipView.clipResult
            // Clips shorter than 10000 ms are refused with a toast showing 10 formatted as "0.#".
            if ((clipResult.second as Long) < 10000) {
                val decimalFormat = StringFormats.createDecimalFormat("0.#")
                val formatSeconds = decimalFormat.format(10f)
                ToastUtil.showToast(getString(R.string.ktv_min_duration_for_game, formatSeconds))
                return
            }
            start = clipResult.first as Long
            end = clipResult.second as Long
            selectMode = KtvRecordContext.SelectionMode.FREE
        } else if (hotRadio.isSelected) {
            start = musicInfo.duetHotBegin.toLong()
            end = (musicInfo.duetHotEnd - musicInfo.duetHotBegin).toLong()
            selectMode = KtvRecordContext.SelectionMode.HOT
        } else {
            start = -1
            end = -1
            selectMode = KtvRecordContext.SelectionMode.FULL
        }

        val produceTaskId = prepareViewModel.getProduceTaskId()
        val selectModeName = RecordTrackingEvents.getSelectionModeName(selectMode)
        // The report gets the absolute end, start + end, rather than the length.
        RecordTrackingEvents.reportStartRecord(
            produceTaskId,
            selectModeName,
            start,
            start + end,
            prepareViewModel.getBeautyEnabledLiveData().value ?: false
        )

        // ASR is set up only for tunable songs, or when the flag service is available and the song
        // supports sound beautify; chooseAsrSource is called after every setter so it sees them
        // all.
        if (musicInfo.canTune() ||
            (ServiceLocator.get(FeatureFlags::class.java).isAvailable && musicInfo.supportSoundBeautify)
        ) {
            AsrRouter.setMusicInfo(musicInfo)
            AsrRouter.setHasLocalAsrModel(RemoteResourceManager.getInstance.isResourceReady(ApiEnvironment.materialId))
            AsrRouter.setLowDevice(
                DeviceLevelManager.INSTANCE.isLevelAtMost(ServiceLocator.get(FeatureFlags::class.java).getTotal())
            )
            AsrRouter.setSyncOffset(DeviceLevelManager.INSTANCE.getDeviceLevel2())
            AsrRouter.setLocalAvailable(bgmViewModel.isAsrAvailable())
            AsrRouter.setInitTag(1)
            AsrRouter.chooseAsrSource()
        }

        val followId = requireActivity().intent.getStringExtra("follow_id")
        val selectSolmelixGroups = ArrayList<MusicInfo.DuetGroup>()
        // Mode 2 uses the user's groups; otherwise a start of 0 or below (including full's -1), or
        // a start inside a solo group, uses the solmelix list, and any other start uses the
        // inverted list.
        val groups = when (prepareViewModel.getSelectModeLiveData().value) {
            2 -> prepareViewModel.getSelectedGroups()
            else -> {
                if (start <= 0) {
                    prepareViewModel.getSolmelixGroupList()
                } else if (prepareViewModel.isInSoloGroup(start)) {
                    prepareViewModel.getSolmelixGroupList()
                } else {
                    prepareViewModel.getInvertedGroupList()
                }
            }
        }
        // Full (start -1) keeps every group; otherwise only groups overlapping start..start+end
        // are kept, and the first one is copied with its begin moved to start. E.g. start 20000,
        // length 30000, groups 10000–25000, 25000–40000, 55000–60000 give 20000–25000 and
        // 25000–40000.
        for (group in groups) {
            if (start == -1L) {
                selectSolmelixGroups.add(group)
                continue
            }

            if (start <= group.endTime && (start + end) >= group.beginTime) {
                if (selectSolmelixGroups.isEmpty()) {
                    val adjustGroup = MusicInfo.DuetGroup()
                    adjustGroup.group = group.group
                    adjustGroup.beginTime = start
                    adjustGroup.endTime = group.endTime
                    adjustGroup.lyricIndexList = group.lyricIndexList
                    selectSolmelixGroups.add(adjustGroup)
                } else {
                    selectSolmelixGroups.add(group)
                }
            }
        }
        // With no overlapping group there is nothing to sing, so the launch stops with a toast.
        if (selectSolmelixGroups.isEmpty()) {
            ToastUtil.showToast("发起合唱最少要选择1组片段")
            return
        }

        val lyrics = musicResourceViewModel.lyricsLiveData.value
        // Each lyric line lying wholly inside a group's begin..end has its index appended to that
        // group's list; e.g. a line at 21000 lasting 3000 fits 20000–25000, while a line crossing
        // a group edge is added to neither group.
        lyrics?.mLines?.forEachIndexed { index, line ->
            for (group in selectSolmelixGroups) {
                if (group.beginTime <= line.mStart
                    && group.endTime >= line.mStart + line.mDuration
                ) {
                    if (group.lyricIndexList == null) {
                        val lyricIndexes = ArrayList<Int>()
                        group.lyricIndexList = lyricIndexes
                        lyricIndexes.add(index)
                    } else {
                        group.lyricIndexList!!.add(index)
                    }
                }
            }
        }
        // Every group leaves with a non-null index list, empty if no line fitted.
        for (group in selectSolmelixGroups) {
            if (group.lyricIndexList == null) {
                group.lyricIndexList = ArrayList()
            }
        }

        // orEmpty turns a missing style config into empty strings; a record theme counts as
        // present only when the feature is enabled and there is a theme name or a blur background
        // URL.
        val styleTemplateId = musicInfo.styleConfigModel?.getRealThemeIdOrNull().orEmpty()
        val themeName = musicInfo.styleConfigModel?.themeName.orEmpty()
        val themeId = musicInfo.styleConfigModel?.resolveThemeId().orEmpty()
        val blurBgUrl = musicInfo.blurBgUrl
        val hasRecordTheme =
            prepareViewModel.isRecordThemeEnabled() && (themeName.isNotEmpty() || !blurBgUrl.isNullOrEmpty())
        (activity as? KtvDuetPrepareActivity)?.updateRecordThemeWidgetConfig(musicInfo)

        KtvRecordActivity.showWithRecordTheme(
            requireActivity(),
            selectMode,
            musicInfo,
            followId,
            bgmViewModel.pitch,
            false,
            start,
            end,
            -1,
            prepareViewModel.getProduceTaskId(),
            themeId,
            100,
            false,
            prepareViewModel.getBeautyEnabledLiveData().value ?: false,
            "",
            prepareViewModel.getCurrentLyricIndex(),
            requireActivity().intent.getStringExtra("extra_activity_id"),
            requireActivity().intent.getIntExtra("extra_style_id", 0),
            requireActivity().intent.getStringExtra("extra_publish_desc"),
            requireActivity().intent.getStringExtra("extra_extra_info"),
            requireActivity().intent.getStringExtra("coin_task_token"),
            1,
            prepareViewModel.getSelectMode(),
            selectSolmelixGroups as ArrayList<MusicInfo.DuetGroup?>,
            DuetExtraInfo().also {
                // Mode 0 maps to "me", 1 to "ta", 2 to "custom" and anything else to an empty
                // string.
                it.duetArrangement = when (prepareViewModel.getSelectModeLiveData().value) {
                    0 -> "me"
                    1 -> "ta"
                    2 -> "custom"
                    else -> ""
                }
            },
            themeName,
            blurBgUrl,
            hasRecordTheme,
            styleTemplateId,
        )
        // Runs after the record screen has been requested, using the selection mode's enum name.
        lyricClipView.exportLyricClip(selectMode.name)
        bgmViewModel.reportBlockStats()
    }

    /**
     * Brings the visible lyric view, duration label, preview range and player range in line with
     * the selected tab; each branch stores the range, mirrors it with setAltRange, and seeks 500
     * ms before the start (clamped at 0) only when the view model reports a seek is needed.
     */
    private fun refreshSelectionUi() {
        if (hotRadio.isSelected) {
            lyricClipView.visibility = View.INVISIBLE
            lyricView.visibility = View.VISIBLE
            if (musicResourceViewModel.isReadyToPlay(prepareViewModel.isStyleTemplateReady())) {
                // The hot tab's label uses getDuetHotLength, not the stored preview range.
                durationText.text =
                    formatTime(prepareViewModel.getDuetHotLength())
                musicView.visibility = View.VISIBLE
                val needSeek = prepareViewModel.updateDuetPreviewRange(
                    "hot",
                    prepareViewModel.getHotClipStart(),
                    prepareViewModel.getHotClipEnd()
                )
                bgmViewModel.setAltRange(
                    prepareViewModel.getDuetPreviewStart(),
                    prepareViewModel.getDuetPreviewEnd()
                )
                if (needSeek) {
                    bgmViewModel.seekToPosition(
                        max(
                            prepareViewModel.getDuetPreviewStart().toInt() - 500,
                            0
                        )
                    )
                }
            }
        } else if (clipRadio.isSelected) {
            if (musicResourceViewModel.isReadyToPlay(prepareViewModel.isStyleTemplateReady())) {
                // The view model resets the clip range itself and returns whether the player must
                // seek.
                val needSeek = prepareViewModel.resetDuetSelectClipRange()
                bgmViewModel.setAltRange(
                    prepareViewModel.getDuetPreviewStart(),
                    prepareViewModel.getDuetPreviewEnd()
                )
                if (needSeek) {
                    bgmViewModel.seekToPosition(
                        max(
                            prepareViewModel.getDuetPreviewStart().toInt() - 500,
                            0
                        )
                    )
                }
            }
            // Unlike hot and full, the clip tab updates its label and visibility even before
            // resources are ready, using whatever preview range is stored.
            musicView.visibility = View.VISIBLE
            durationText.text =
                formatTime((prepareViewModel.getDuetPreviewEnd() - prepareViewModel.getDuetPreviewStart()).toInt())
            lyricView.visibility = View.INVISIBLE
            lyricClipView.visibility = View.VISIBLE
        } else if (fullRadio.isSelected) {
            lyricClipView.visibility = View.INVISIBLE
            lyricView.visibility = View.VISIBLE
            if (musicResourceViewModel.isReadyToPlay(prepareViewModel.isStyleTemplateReady())) {
                // The full tab's label uses the song's duration, while its preview range runs from
                // the first lyric start to the last lyric end.
                durationText.text =
                    formatTime(KtvRecordUtils.getMusicDuration(prepareViewModel.getMusicInfoLiveData().value).toInt())
                musicView.visibility = View.VISIBLE
                val needSeek = prepareViewModel.updateDuetPreviewRange(
                    "all",
                    musicResourceViewModel.getLyricStartTime().toLong(),
                    musicResourceViewModel.getLyricEndTime().toLong()
                )
                bgmViewModel.setAltRange(
                    prepareViewModel.getDuetPreviewStart(),
                    prepareViewModel.getDuetPreviewEnd()
                )
                if (needSeek) {
                    bgmViewModel.seekToPosition(
                        max(
                            prepareViewModel.getDuetPreviewStart().toInt() - 500,
                            0
                        )
                    )
                }
            }
        }
    }

    private fun bindLyrics(lyrics: Lyrics) {
        // Hot is hidden when unavailable and full when the duration is limited; these visibilities
        // then steer the default tab choice below.
        if (!musicResourceViewModel.isDuetHotAvailable()) {
            hotRadio.visibility = View.GONE
        }
        if (prepareViewModel.isDurationLimited()) {
            fullRadio.visibility = View.GONE
        }
        var defaultView: TextView? = null
        var tabName = prepareViewModel.getDefaultTab()
        // With no explicit default tab, the saved clip config's mode decides (HOT gives hot, FULL
        // gives all, any other mode gives select); without a config it is hot if available, else
        // all if full is visible, else select.
        if (TextUtils.isEmpty(tabName)) {
            val config = ClipRangeManager.getClipRange(prepareViewModel.getMusicInfoLiveData().value)
            if (config != null && !TextUtils.isEmpty(config.selectMode)) {
                tabName = when (KtvRecordContext.SelectionMode.valueOf(config.selectMode!!)) {
                    KtvRecordContext.SelectionMode.HOT -> "hot"
                    KtvRecordContext.SelectionMode.FULL -> "all"
                    else -> "select"
                }
            } else if (musicResourceViewModel.isDuetHotAvailable()) {
                tabName = "hot"
            } else {
                tabName = if (fullRadio.visibility == View.VISIBLE) {
                    "all"
                } else {
                    "select"
                }
            }
            // Prepares the clip range only on this fallback path, so an explicit default tab
            // leaves the stored clip bounds as they are.
            prepareViewModel.prepareDuetClipRange()
        }
        // Set true only when the tab resolves to select; it is passed to the clip view as its
        // isFromCutJump flag.
        var isFromCutJump = false
        if (!TextUtils.isEmpty(tabName)) {
            when (tabName) {
                "select" -> {
                    defaultView = clipRadio
                    isFromCutJump = true
                }

                "all" -> {
                    defaultView = fullRadio
                }

                "hot" -> {
                    // A hot default counts only when the hot tab is visible.
                    if (hotRadio.visibility == View.VISIBLE) {
                        defaultView = hotRadio
                    }
                }
            }
        }

        // An unknown tab name, or hot while hidden, is reported as a data error, and the fallback
        // is hot if available, otherwise full.
        if (defaultView == null) {
            val reportParams = HashMap<String, String?>()
            reportParams["tabName"] = tabName
            KanasReporter.reportCustomStatWithMap(
                "KTV_PREPARE_ACTIVITY_DATA_ERROR",
                reportParams,
                true
            )
            defaultView =
                if (musicResourceViewModel.isDuetHotAvailable()) hotRadio else fullRadio
        }

        // The clip view gets its data before the default tab is selected, so switching to clip
        // later starts from the stored clip bounds.
        typeGroup.visibility = View.VISIBLE
        prepareViewModel.getMusicInfoLiveData().value?.let {
            lyricClipView.setDuetClipData(
                it,
                lyrics,
                lyrics.mDuration,
                isFromCutJump,
                prepareViewModel.getHotClipStart(),
                prepareViewModel.getHotClipEnd(),
                duetGroupsAt(prepareViewModel.getHotClipStart())
            )
        }
        selectRangeOption(defaultView)
    }

    /**
     * Lyric view and clip view are sized differently: the lyric view gets the raw values with
     * spacing defaulting to 0, while the clip view gets pixels with defaults, e.g. null values
     * give 16 dp text and 12 + 18 = 30 dp spacing.
     */
    fun applyLyricStyle(config: KtvResourceConfig) {
        val typeface = loadLyricTypeface(config)
        lyricView.setTextSizeAndMargins(
            config.prepareLyricFontSize,
            config.prepareLyricSpacing ?: 0,
            config.prepareLyricLineHeight,
        )
        lyricView.setLyricTypeface(typeface)
        lyricClipView.setLyricTypeface(typeface)
        lyricClipView.setLyricStyle(
            (config.prepareLyricFontSize ?: 16).dpToPxRoundedInt(),
            ((config.prepareLyricSpacing ?: 12) + (config.prepareLyricLineHeight ?: 18)).dpToPxRoundedInt(),
        )
        ActivityLogger.logMethodInfo("applyLyricStyleConfig", "fontSize=${config.prepareLyricFontSize}, spacing=${config.prepareLyricSpacing}")
    }

    private fun loadLyricTypeface(config: KtvResourceConfig): Typeface? {
        // Returns null when any step is missing (theme id, local resources, font path, or the file
        // on disk); a null typeface is passed on to both lyric views.
        val themeId = config.resolveThemeId() ?: return null
        val localResources = KtvStyleConfigManager.getLocalResources(themeId) ?: return null
        val fontFilePath = localResources.fontFilePath ?: return null
        if (!File(fontFilePath).exists()) return null
        return FontManager.loadTypefaceFromFile(fontFilePath)
    }

    private fun showDownloadProgress(progress: Int) {
        // The same integer drives the wave fill and the centered label, e.g. 42 shows as 42%.
        recordButton.progressValue = progress
        recordButton.setCenterTitle("$progress%")
    }

    // UI state: 0 self first, 1 partner first, 2 auto arrangement
    private fun duetGroupsAt(timeStamp: Long): ArrayList<MusicInfo.DuetGroup> {
        // A null mode counts as 0; mode 2 returns the user's groups whatever the timestamp.
        val state = prepareViewModel.getSelectModeLiveData().value ?: 0
        if (state == 2) {
            return prepareViewModel.getSelectedGroups()
        }
        // Modes 0 and 1 pick opposite lists, and a timestamp inside a solo group flips the choice
        // again; e.g. mode 1 inside a solo group gets the inverted list, and outside one it gets
        // the solmelix list.
        return if (prepareViewModel.isInSoloGroup(timeStamp)) {
            (if (state == 0) prepareViewModel.getSolmelixGroupList() else prepareViewModel.getInvertedGroupList())
        } else {
            (if (state == 1) prepareViewModel.getSolmelixGroupList() else prepareViewModel.getInvertedGroupList())
        }
    }

    /**
     * Returns the lyric lines of the selected range, or null with no music info or lyrics, or
     * after a toast when the clip is under 10000 ms; the full tab returns every line.
     */
    private fun selectedLyricLines(): ArrayList<Lyrics.Line>? {
        val musicInfo = prepareViewModel.getMusicInfoLiveData().value ?: return null
        val lyrics = musicResourceViewModel.lyricsLiveData.value ?: return null
        var start = -1L
        val end: Long
        val mode: KtvRecordContext.SelectionMode
        if (clipRadio.isSelected) {
            val clipPair = lyricClipView.clipResult
            if ((clipPair.second as Long) < 10000) {
                val decimalFormat = StringFormats.createDecimalFormat("0.#")
                val formatSeconds = decimalFormat.format(10f)
                ToastUtil.showToast(getString(R.string.ktv_min_duration_for_game, formatSeconds))
                return null
            }
            start = clipPair.first as Long
            end = clipPair.second as Long
            mode = KtvRecordContext.SelectionMode.FREE
        } else if (hotRadio.isSelected) {
            // The hot range starts at the default duet start and spans the hot length, the same
            // length startRecord uses for the hot tab.
            start = prepareViewModel.getDefaultDuetStart().toLong()
            end = (musicInfo.duetHotEnd - musicInfo.duetHotBegin).toLong()
            mode = KtvRecordContext.SelectionMode.HOT
        } else {
            mode = KtvRecordContext.SelectionMode.FULL
            end = -1
        }
        val lyricLines = ArrayList<Lyrics.Line>()
        if (mode == KtvRecordContext.SelectionMode.FULL) {
            lyricLines.addAll(lyrics.mLines)
        } else {
            for (line in lyrics.mLines) {
                // A line counts only if it lies wholly inside start..start+end; e.g. with 30000 +
                // 45000 = 75000, a line at 74000 lasting 2000 ends at 76000 and is left out.
                if (line.mStart >= start && line.mStart + line.mDuration <= start + end) {
                    lyricLines.add(line)
                }
            }
        }
        return lyricLines
    }

    /**
     * Integer division truncates, and minutes appear only when non-zero: 65999 gives 1分5秒, 59000
     * gives 59秒, and 0 gives 0秒.
     */
    private fun formatTime(milliSecond: Int): String {
        val second = milliSecond / 1000
        val minute = second / 60
        val reallySecond = second % 60
        val sb = StringBuilder()
        if (minute > 0) {
            sb.append(minute).append("分")
        }
        return sb.append(reallySecond).append("秒").toString()
    }
}
