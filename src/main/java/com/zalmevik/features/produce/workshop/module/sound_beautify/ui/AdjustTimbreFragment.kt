/*
 * Hosts the tuning screen of the sound-beautify editor, tying the editor service behind an
 * EditorHolder to a lyric list, a pitch texture view and a play control. onViewCreated runs
 * bindViews, loadMelodies and initTuneLines in that order: lyrics are parsed and trimmed first,
 * then pitch notes are built off the view path, then tune lines are pushed into the lyric view and
 * previewListener is registered. Playback ticks from previewListener scroll the lyrics, move the
 * pitch cursor and, throttled by lastScoreCheckTime, pop per-line score bubbles built by
 * buildBubbleInfo. The rhythm-only line set in editData is the edited state; a clone taken at
 * start drives change detection and restore on cancel.
 */
package com.zalmevik.features.produce.workshop.module.sound_beautify.ui

import android.animation.Animator
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import at.AsrReporter
import com.zalmevik.features.produce.workshop.debug.ui.DraftFeedbackUploader
import com.zalmevik.features.produce.workshop.module.editor_mv.play_control.ui.MvPlayView
import com.zalmevik.features.produce.workshop.module.sound_beautify.ui.lyric.OnLyricClickListener
import com.zalmevik.features.produce.workshop.module.sound_beautify.ui.lyric.TimbreLyricView
import com.zalmevik.features.produce.workshop.module.sound_beautify.ui.pitch.PitchNote
import com.zalmevik.features.produce.workshop.module.sound_beautify.ui.pitch.TuneMelodyTextureView
import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.hisense.manager.DeviceLevelManager
import com.zalmevik.framework.common.tools.modules.base.log.LogManager
import com.zalmevik.framework.common.ui.middleware.listen.SimpleAnimatorListener
import com.zalmevik.framework.common.ui.util.dialog.BottomSheetBuilder
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.async.Async
import com.kwai.editor.video_edit.model.tune.TuneLine
import com.kwai.editor.video_edit.model.tune.TuneSegments
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.record.model.Lyrics
import com.kwai.video.editorsdk2.PreviewPlayer
import com.kwai.module.component.common.dialog.BaseDialog
import karaoke.score.ScoreCalculator
import ff0.PlaybackListener
import app.calsavo.LyricsLoader
import display.ScreenUtils
import app.score.level.ScoreLevels
import editor.karaoke.score.KaraokeScoreViewModel
import lu.EditorHolder
import app.account.AccountHolder
import app.pitch.score.ScoreTextInfo
import app.util8.ThreadUtils2
import app.font2.FontManager
import app.process2.ResourcesHelper

class AdjustTimbreFragment : BaseFragment() {

    companion object {
        /**
         * A single shared Launcher; it holds no state, so every open call builds a fresh fragment.
         */
        val LAUNCHER = Launcher()
        private val TAG_NAME = "AdjustTimbreFragment"
    }

    /**
     * Set through setEditorHolder before the view is created; most paths tolerate null through
     * safe calls, but saveAndFinish, getPageParam, hasTuneChanges and showResultTip dereference it
     * with !!.
     */
    private var editorHolder: EditorHolder? = null

    /**
     * Resolved on first access through requireView, so it can only be read after onCreateView has
     * returned a view.
     */
    val layoutTop : View by lazy {
        requireView().findViewById<View>(R.id.layout_top)
    }

    private var lyrics: Lyrics? = null
    /**
     * Counts the leading lyric lines dropped in bindViews; adding it to a trimmed lyric index
     * gives the index used by the score maps, and subtracting it from that index gives the
     * tune-line index.
     */
    private var lyricsOffset: Int = 0

    private var closeIv: ImageView? = null
    private var feedbackTv: TextView? = null
    private var contrastTv: TextView? = null
    private var completeTv: TextView? = null
    private var contrastOriginTipsTv: TextView? = null
    private var playControlView: MvPlayView? = null
    private var lyricsView: TimbreLyricView? = null
    private lateinit var mVwTuneResultTip: View
    private lateinit var mGroupScoreLevelUp: Group
    private lateinit var mGroupScoreImproved: Group
    private lateinit var mIvTuneScoreResultLevel: ImageView
    private lateinit var mIvOriginScoreResultLevel: ImageView
    private lateinit var mIvOriginScoreResultLevel2: ImageView
    private lateinit var mTvOriginScore: TextView
    private lateinit var mTvTuneScore: TextView
    private lateinit var mTvTuneResultTip: TextView
    val recommendHintView: TextView by lazy {
        requireView().findViewById<TextView>(R.id.text_recommend_pitch_hint)
    }
    /**
     * Declared nullable because the lookup may not find the view; every use goes through a safe
     * call.
     */
    val texturePitchView: TuneMelodyTextureView? by lazy {
        requireView().findViewById<TuneMelodyTextureView>(R.id.texture_view_pitch)
    }
    /**
     * Snapshot of the rhythm-only line set taken in initTuneLines; null until then, in which case
     * hasTuneChanges reports no change and cancel restores nothing.
     */
    private var onlyUseRhythmBackup: HashSet<Int>? = null
    /**
     * Start of the current bubble throttle window; reset on user seeks and whenever a bubble is
     * actually shown.
     */
    private var lastScoreCheckTime = System.currentTimeMillis()
    private val scoreCheckIntervalMs = 100L

    /**
     * Finds and wires every view, then parses the lyrics for the current edit; it must run before
     * initTuneLines registers the playback listener, because onTimeUpdate reads lyrics and
     * lyricsOffset.
     */
    fun bindViews(rootView: View) {
        // 沉浸式
        val topMargin = (rootView.findViewById<View>(R.id.title_bar).layoutParams as ViewGroup.MarginLayoutParams)
        // Adds the status bar height to the title bar's existing top margin so the bar sits below
        // the status bar; requestLayout makes the new margin take effect.
        topMargin.topMargin += ScreenUtils.getStatusBarHeight()
        rootView.findViewById<View>(R.id.title_bar).requestLayout()
        val bgs = mutableListOf(R.drawable.bg_edit_radom_1, R.drawable.bg_edit_radom_2, R.drawable.bg_edit_radom_3, R.drawable.bg_edit_radom_4)
        rootView.setBackgroundResource(R.drawable.bg_edit_radom_1)
        closeIv = rootView.findViewById(R.id.close_iv)
        closeIv?.setOnClickListener {
            onBackPressed()
        }

        contrastTv = rootView.findViewById(R.id.contrast_tv)
        contrastOriginTipsTv = rootView.findViewById(R.id.contrast_origin_tips_tv)
        contrastTv?.setOnClickListener {
            toggleContrast()
        }

        completeTv = rootView.findViewById(R.id.complete_tv)
        completeTv?.setOnClickListener {
            saveAndFinish()
        }

        playControlView = rootView.findViewById(R.id.player_control_container)

        lyricsView = rootView.findViewById(R.id.lyrics_view)

        // Lyric interactions are forwarded to both the editor service and the pitch view so the
        // audio and the pitch display stay in step.
        lyricsView?.setOnLyricClickListener(object : OnLyricClickListener {
            override fun onLyricSelected(
                line: TuneLine,
                bubble: TuneLine?,
                selected: Boolean
            ) {
                LogManager.getTaggedLogger(TAG).info("OnLyricClickListener: onLyricSelected:->$selected")
                // The tune line is applied with the inverse of the selection flag, and the pitch
                // view gets the same line and bubble to mirror the selection.
                editorHolder?.service()?.applyTuneLine(!selected, line)
                // Line times are in milliseconds while the play control seeks in seconds, so a
                // line starting at 12500 ms seeks to 12.5.
                playControlView?.seekTo(line.start / 1000.0)
                texturePitchView?.updateSelection(line, bubble, selected)
            }

            override fun onPause() {
                LogManager.getTaggedLogger(TAG).info("OnLyricClickListener: onPause")
                playControlView?.pauseIfPlaying()
                texturePitchView?.onPause()
            }

            override fun onPlay(seekTo: Int) {
                LogManager.getTaggedLogger(TAG).info("OnLyricClickListener: onPlay: $seekTo")
                playControlView?.seekTo(seekTo / 1000.0)
                // The pitch view is told it is not playing before playback resumes;
                // previewListener.onPlay switches it back to playing when the player reports
                // start.
                texturePitchView?.setPlaying(false)
                playControlView?.resumePlayer()
            }

            override fun onSeek(seekTo: Int) {
                LogManager.getTaggedLogger(TAG).info("OnLyricClickListener: onSeeked->$seekTo")
                // Resetting the throttle start holds off bubble checks for scoreCheckIntervalMs
                // after a user seek.
                lastScoreCheckTime = System.currentTimeMillis()
                playControlView?.seekTo(seekTo / 1000.0)
            }
        })

        // The play control is only bound when a service exists; with no holder it stays unbound.
        editorHolder?.service()?.let {
            playControlView?.setUpData(it)
        }

        feedbackTv = rootView.findViewById(R.id.tv_feedback)
        feedbackTv?.setOnClickListener {
            // The item listener receives the label of the tapped sheet item; the toast is shown
            // for any choice, even when nothing is uploaded.
            BottomSheetBuilder.ItemClickListener {
                ToastUtil.showToast("反馈成功")
                editorHolder?.service()?.editData?.apply {
                    // 上传操作的草稿 只允许上传一次
                    if (draftUploaded) return@ItemClickListener
                    // The flag is set before the label check, so choosing the first item also uses
                    // up the one allowed upload without sending anything.
                    draftUploaded = true

                    if (it == "修音效果好，满意~") return@ItemClickListener

                    // Any other label starts an upload of this edit data with the chosen label
                    // attached.
                    DraftFeedbackUploader(this, it).startFeedback()
                }
            }.run {
                BottomSheetBuilder(activity)
                        .setTitle("对修音效果是否满意？")
                        .addItem(BottomSheetBuilder.ItemBuilder("修音效果好，满意~").setListener(this).build())
                        .addItem(BottomSheetBuilder.ItemBuilder("修音错误较多").setListener(this).build())
                        .addItem(BottomSheetBuilder.ItemBuilder("被修过的痕迹明显").setListener(this).build())
                        .addItem(BottomSheetBuilder.ItemBuilder("其他").setListener(this).build())
                        .create(activity)
            }.show()
            // Playback is paused while the sheet is open.
            editorHolder?.service()?.pausePlayback()
        }

        mVwTuneResultTip = rootView.findViewById(R.id.vw_tune_result_tip)
        mTvTuneResultTip = rootView.findViewById(R.id.tv_tune_result_tip)
        mGroupScoreLevelUp = rootView.findViewById(R.id.group_score_level_up)
        mGroupScoreImproved = rootView.findViewById(R.id.group_score_improved)
        mIvTuneScoreResultLevel = rootView.findViewById(R.id.iv_tune_score_result_level)
        mIvOriginScoreResultLevel = rootView.findViewById(R.id.iv_origin_score_result_level)
        mIvOriginScoreResultLevel2 = rootView.findViewById(R.id.iv_origin_score_result_level2)
        mTvOriginScore = rootView.findViewById(R.id.tv_origin_score)
        mTvTuneScore = rootView.findViewById(R.id.tv_tune_score)

        mTvOriginScore.typeface = FontManager.getOswaldBold()
        mTvTuneScore.typeface = FontManager.getOswaldBold()

        // showResultOnOpen is assigned by Launcher before the fragment is committed, so it is
        // already set when the view is bound.
        if (showResultOnOpen) {
            showResultTip()
        }

        // An empty listener makes the root clickable, so taps on empty areas are consumed by this
        // fragment instead of reaching views underneath.
        view?.setOnClickListener {}

        val editData = editorHolder?.service()?.editData
        // The hint is hidden only for an explicit 0; if editData is null the comparison is false
        // and the hint stays visible.
        if (editData?.autoTunePitchRecommend == 0) {
            recommendHintView.visibility = View.INVISIBLE
        } else {
            recommendHintView.visibility = View.VISIBLE
        }

        // Drops lyric lines that start before the edit's start time and stops at the first line
        // that does not; with start 10000 and lines at 4000, 9000 and 11000 ms, two lines are
        // removed and lyricsOffset becomes 2.
        editData?.let {
            val path = editData.lyricPath
            lyrics = LyricsLoader.parseLyrics(path,  editData.musicId)
            lyrics?.mLines?.let {
                val iterator = it.iterator()
                while (iterator.hasNext()) {
                    val line = iterator.next()
                    if (line.mStart < editData.start) {
                        iterator.remove()
                        lyricsOffset++
                    } else {
                        break
                    }
                }
            }
        }
    }

    /**
     * Flips contrast mode: while selected, the lyrics are dimmed to 0.6 alpha, the origin tip
     * shows, every tune selection in the pitch view is cleared and the service is muted; toggling
     * again reverses each step.
     */
    fun toggleContrast() {
        contrastTv?.apply {
            isSelected = !isSelected
            lyricsView?.playCurrentLine(isSelected)
            texturePitchView?.setAllTuneSelect(!isSelected)

            contrastOriginTipsTv?.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
            lyricsView?.alpha = if (isSelected) 0.6f else 1.0f
            lyricsView?.setSelected(isSelected)
            // finish always calls setMuted(false), so leaving in contrast mode does not keep the
            // service muted.
            editorHolder?.service()?.setMuted(isSelected)
        }
    }

    private var showResultOnOpen = false

    /**
     * Must be called before the fragment's view is created; Launcher does this right after
     * construction.
     */
    fun setEditorHolder(holder: EditorHolder?) {
        editorHolder = holder
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_adjust_timbre, container, false)
    }

    /**
     * Unregisters the listener added in initTuneLines so playback callbacks stop reaching views
     * that are being destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        editorHolder?.service()?.removePlaybackListener(previewListener)
        playControlView?.removePlayerListener()
        texturePitchView?.onPause()
    }

    /**
     * Unmutes first; the fragment manager call is skipped if the fragment is no longer added.
     */
    fun finish() {
        editorHolder?.service()?.setMuted(false)
        if (isAdded) {
            parentFragmentManager.l1()
        }
    }

    /**
     * Scores are recalculated and the tune delta applied only when a view model could be obtained;
     * the report and finish run either way once edit data exists.
     */
    fun saveAndFinish() {
        val editData = editorHolder?.service()?.editData
        if (editData != null) {
            viewModel?.calculateScores()
            viewModel?.applyTuneDelta()

            // The report gets the count of lines not left rhythm-only; with 12 tune lines and 3
            // rhythm-only lines it sends 9 and 12.
            val removeCount = editData.onlyUseRhythmTuneLineSet.size
            val totalCount = editorHolder!!.service()!!.tuneSegments.tuneLines.size
            AsrReporter.report(totalCount - removeCount, totalCount, editData.useAsrType)
        }
        finish()
    }

    override fun getPageName(): String {
        return "AUTO_TUNE_EDIT"
    }

    /**
     * Mutates the activity's page param bundle in place, adding the recommended transpose value;
     * the cast throws if the host is not a BaseActivity.
     */
    override fun getPageParam(): Bundle? {
        activity?.let {
            val pageParam = (it as BaseActivity).pageParam
            pageParam?.putInt("sug_transpose_value", editorHolder!!.service()!!.editData!!.autoTunePitchRecommend)
            return pageParam
        }
        return super.getPageParam()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        loadMelodies()
        initTuneLines()
    }

    /**
     * Takes the rhythm-only backup, feeds tune lines to the lyric view with the player's current
     * time in milliseconds, then starts listening to playback; returns early without any of this
     * if there is no service or no segments.
     */
    fun initTuneLines() {
        val service = editorHolder?.service() ?: return
        val segments = service.tuneSegments ?: return
        // A clone is stored so later edits to the live set do not alter the snapshot used by
        // hasTuneChanges and confirmCancel.
        onlyUseRhythmBackup = (service.editData.onlyUseRhythmTuneLineSet.clone() as HashSet<Int>)
        val editData = service.editData
        if ( editData != null &&  editData.isClipMv()) {
            val newSegments = TuneSegments()
            newSegments.tuneLines = ArrayList<TuneLine>()
            for (line in segments.tuneLines) {
                // For clipped videos a line is kept when its end falls within the clip window
                // relative to the edit start, with 1100 ms extra at the end; with start 10000,
                // real clip start 20000 and clip end 50000, kept line ends lie in 10000..41100.
                if (line.start + line.duration >= editData.getRealClipStart() - editData.start && line.start + line.duration <= editData.clipEnd - editData.start + 1100) {
                    newSegments.tuneLines.add(line)
                }
            }
            lyricsView?.setSegments(newSegments, editData.onlyUseRhythmTuneLineSet, (service.previewPlayer.currentTime * 1000).toInt())
        } else {
            lyricsView?.setSegments(segments, editData.onlyUseRhythmTuneLineSet, (service.previewPlayer.currentTime * 1000).toInt())
        }
        // Registered last, after the lyric view has its segments, so the first time update finds
        // them in place.
        service.addPlaybackListener(previewListener)
    }

    /**
     * Fills the pitch view with sung notes and target notes; when no tune melody exists, or no
     * vocal melody, the top area shrinks to 52 dp and the pitch view is hidden.
     */
    fun loadMelodies() {
        val editorService = editorHolder?.service()
        val tuneMelodyInfo = editorService?.tuneMelodyInfo
        val tuneMelodys = tuneMelodyInfo?.tuneMelodyInfo

        if (tuneMelodyInfo == null || tuneMelodys == null || tuneMelodys.isEmpty()) {
            val params = layoutTop.layoutParams
            params.height = ScreenUtils.dpToPx(52.0f)
            layoutTop.layoutParams =  params
            texturePitchView?.visibility = View.GONE
            return
        }


        val targetMelodys = tuneMelodyInfo.vocalMelodyInfo
        if (targetMelodys != null && targetMelodys .isNotEmpty()) {
            // The empty listener makes the pitch view clickable so its taps are consumed here.
            texturePitchView?.setOnClickListener {}
            val melodyNoteList: ArrayList<PitchNote> = ArrayList<PitchNote>()
            val targetNoteList: ArrayList<PitchNote> = ArrayList<PitchNote>()

            // Note lists are built inside Async.execute and only handed to the pitch view
            // afterwards inside ThreadUtils2.execute.
            Async.execute {

                    tuneMelodyInfo.vocalMelodyInfo.forEach {
                        melodyNoteList.add(PitchNote(
                            it.note.toInt(), it.start_time_millis, it.end_time_millis - it.start_time_millis,
                            it.state))
                    }

                    tuneMelodyInfo.tuneMelodyInfo.forEach {
                        targetNoteList.add(PitchNote(it.note.toInt(),it.start_time_millis, it.end_time_millis - it.start_time_millis,it.state))
                    }

                   // Hides sung notes that belong to rhythm-only lines: for line index i, a note
                   // is hidden if it lies wholly between line i's start and line i+1's start, or,
                   // for the last line, if it starts at or after line i's start.
                   val useRhythmSet = editorHolder?.service()?.editData?.onlyUseRhythmTuneLineSet
                    useRhythmSet?.let {
                        for (index in it) {
                            val currentLine = editorHolder?.service()?.tuneSegments?.tuneLines?.get(index)
                            val nextLine = if ((editorHolder?.service()?.tuneSegments?.tuneLines?.size ?: 0) > index + 1) {
                                editorHolder?.service()?.tuneSegments?.tuneLines?.get(index+1)
                            } else null
                            if (currentLine == null) continue
                            for (note in melodyNoteList) {
                                if (nextLine == null) {
                                    if (note.startTime >= currentLine.start) note.isVisible = false
                                } else if (note.startTime >= currentLine.start && note.startTime + note.duration <= nextLine.start) {
                                    note.isVisible = false
                                } else if (note.startTime + note.duration > nextLine.start) {
                                    // Scanning for this line stops at the first note that ends
                                    // past the next line's start; with next line at 8000, a note
                                    // at 7500 lasting 1000 ends at 8500 and stops the loop.
                                    break
                                }
                            }
                        }
                    }

                ThreadUtils2.execute {
                    // If either list came out empty the top area is collapsed and the pitch view
                    // hidden, the same as when no melody exists.
                    if (melodyNoteList.isNotEmpty() && targetNoteList.isNotEmpty()) {
                        texturePitchView?.setLines(melodyNoteList)
                        texturePitchView?.setTargetLines(targetNoteList)
                    } else {
                        val params = layoutTop.layoutParams
                        params.height = ScreenUtils.dpToPx(52.0f)
                        layoutTop.layoutParams =  params
                        texturePitchView?.visibility = View.GONE
                    }
                }
            }
        } else {
            val params = layoutTop.layoutParams
            params.height = ScreenUtils.dpToPx(52.0f)
            layoutTop.layoutParams =  params
            texturePitchView?.visibility = View.GONE
        }
    }

    /**
     * Shows the tune result tip 400 ms after the call when the service has lyrics text, optionally
     * with score comparison and tier animations, then fades the tip out 3 s after it appears.
     */
    fun showResultTip() {
        val text = editorHolder?.service()?.lyricsText
        if (!TextUtils.isEmpty(text)) {
            mVwTuneResultTip.postDelayed({
                // The delayed run is dropped if the fragment is no longer visible by then.
                if (!isFragmentVisible()) return@postDelayed

                mVwTuneResultTip.visibility = View.VISIBLE
                mTvTuneResultTip.text = text

                var load = false
                if (AccountHolder.isLoggedIn()) {
                    val editorService = editorHolder!!.service()
                    val editData = editorService!!.editData
                    if (editData.originScoreResult != null) {
                        // load is set before the scores are computed, so if getScoreArray returns
                        // null the hide block below is skipped and the score views keep their
                        // layout state.
                        load = true
                        val scores = ScoreCalculator.getScoreArray(editData, editorService.tuneMelodyInfo)
                        if (scores != null) {
                            val tunedScore = scores[0] // 修后综合分
                            // The comparison branch only runs when the tuned total is strictly
                            // above the original total; a tie goes to the no-improvement branch.
                            if (tunedScore - editorService.editData.originScoreResult.totalScore > 0) {
                                // 原唱和修后的分数都满足提分的前提下
                                mTvOriginScore.text = editorService.editData.originScoreResult.totalScore.toString()
                                mTvTuneScore.text = Math.round(tunedScore).toString()
                                mGroupScoreImproved.visibility = View.VISIBLE
                                // The original tier comes from the origin score, while the tuned
                                // tier comes from resultScore, which is the average over the
                                // origin line count unless score detail exists.
                                val originTierForAnimation: Int = ScoreLevels.getLevel(editorService.editData.originScoreResult.score.toFloat())
                                var resultScore: Float = ScoreCalculator.calcAverageScore(tunedScore.toInt(), editorService.editData.originScoreResult.lineCount).toFloat()
                                if (editorService.editData.scoreDetail != null) {
                                    val scoreDetail = editorService.editData.scoreDetail
                                    // With score detail, resultScore is instead a weighted total
                                    // of scores[2], scores[3] and the rounded timbre, skill and
                                    // emotion scores.
                                    resultScore = ScoreCalculator.calcWeightedTotal(
                                        scores[2],
                                        scores[3],
                                        Math.round(scoreDetail.timbreScore),
                                        Math.round(scoreDetail.skillScore),
                                        Math.round(scoreDetail.emotionScore)
                                    ).toFloat()
                                }
                                val resultTier20: Int = ScoreLevels.getLevel(resultScore)
                                // The level-up path is taken only when getLevel returns a smaller
                                // value for the tuned result than for the original.
                                if (resultTier20 < originTierForAnimation) {
                                    //升级
                                    mGroupScoreLevelUp.visibility = View.VISIBLE
                                    // Devices not marked low end get a 400 ms scale from 0.9 to 1
                                    // on the original badge, followed by the frame-based broken
                                    // animation; low-end devices get a plain fade instead.
                                    if (!DeviceLevelManager.isLowEndDevice()) {
                                        mIvOriginScoreResultLevel2.visibility = View.VISIBLE
                                        mIvOriginScoreResultLevel2.setImageResource(ScoreLevels.getScoreBadge(originTierForAnimation))
                                        mIvOriginScoreResultLevel2.scaleX = 0.9f
                                        mIvOriginScoreResultLevel2.scaleY = 0.9f
                                        mIvOriginScoreResultLevel2.animate()
                                                .scaleX(1f)
                                                .scaleY(1f)
                                                .setInterpolator(DecelerateInterpolator())
                                                .setListener(object : SimpleAnimatorListener() {
                                                    override fun onAnimationEnd(animation: Animator) {
                                                        // The animation end can arrive after the view is
                                                        // torn down, so nothing is touched unless the
                                                        // fragment is still created.
                                                        if (!isFragmentCreated()) {
                                                            return
                                                        }
                                                        mIvOriginScoreResultLevel.setImageResource(
                                                            ScoreLevels.getBrokenAnimation(originTierForAnimation)
                                                        )
                                                        // The broken-animation resource must inflate to an
                                                        // AnimationDrawable or this cast throws.
                                                        val drawable = mIvOriginScoreResultLevel.drawable as AnimationDrawable
                                                        drawable.start()
                                                        mIvOriginScoreResultLevel2.visibility = View.GONE
                                                        var duration: Long = 0
                                                        val count = drawable.numberOfFrames
                                                        // Total run time is the sum of all frame durations,
                                                        // for example 10 frames of 50 ms give 500 ms, after
                                                        // which the drawable is cleared so the last frame
                                                        // does not linger.
                                                        for (i in 0 until count) {
                                                            duration += drawable.getDuration(i).toLong()
                                                        }
                                                        mIvOriginScoreResultLevel.postDelayed(
                                                            { mIvOriginScoreResultLevel.setImageDrawable(null) },
                                                            duration)
                                                    }
                                                })
                                                .setDuration(400)
                                                .start()
                                    } else {
                                        mIvOriginScoreResultLevel.setImageResource(
                                            ScoreLevels.getScoreBadge(originTierForAnimation)
                                        )
                                        // The static original badge fades to transparent over 680
                                        // ms and is then cleared.
                                        mIvOriginScoreResultLevel.animate()
                                                .alpha(0f)
                                                .setInterpolator(AccelerateInterpolator())
                                                .setListener(object : SimpleAnimatorListener() {
                                                    override fun onAnimationEnd(animation: Animator) {
                                                        mIvOriginScoreResultLevel.setImageDrawable(null)
                                                    }
                                                })
                                                .setDuration(680)
                                                .start()
                                    }
                                    // The tuned icon is set while invisible; the zoom-in
                                    // animation's start callback makes it visible 240 ms later, so
                                    // it never shows before animating.
                                    mIvTuneScoreResultLevel.visibility = View.INVISIBLE
                                    mIvTuneScoreResultLevel.setImageResource(
                                        ScoreLevels.getSingScoreIcon(resultScore)
                                    )

                                    // 修音后动画
                                    ThreadUtils2.postDelayed({
                                        // Skipped when the fragment is gone by the time the
                                        // delayed task runs.
                                        if (!isFragmentCreated()) return@postDelayed

                                        val animation = AnimationUtils.loadAnimation(context, R.anim.zoom_in_anim)
                                        animation.interpolator = AccelerateInterpolator()
                                        animation.setAnimationListener(object : com.velbeno.utility.AnimationUtils.SimpleAnimationListener() {
                                            override fun onAnimationStart(animation: Animation) {
                                                mIvTuneScoreResultLevel.visibility = View.VISIBLE
                                            }

                                        })
                                        mIvTuneScoreResultLevel.startAnimation(animation)
                                    }, 240)
                                } else {
                                    // 仅提分
                                    mGroupScoreLevelUp.visibility = View.GONE
                                    mIvTuneScoreResultLevel.visibility = View.GONE
                                    mIvOriginScoreResultLevel2.visibility = View.GONE
                                }
                            } else {
                                // 没有提分
                                mGroupScoreImproved.visibility = View.GONE
                                mGroupScoreLevelUp.visibility = View.GONE
                                mIvTuneScoreResultLevel.visibility = View.GONE
                                mIvOriginScoreResultLevel2.visibility = View.GONE
                            }
                        }
                    }
                }

                // Covers the logged-out case and a missing origin score result, hiding all score
                // and tier views.
                if (!load) {
                    // 未登录或没有原始评分
                    mGroupScoreImproved.visibility = View.GONE
                    mGroupScoreLevelUp.visibility = View.GONE
                    mIvTuneScoreResultLevel.visibility = View.GONE
                    mIvOriginScoreResultLevel2.visibility = View.GONE
                }

                // 3s 后淡出隐藏提示
                mVwTuneResultTip.postDelayed({
                    // The fade-out is skipped if the fragment was torn down during the 3 s wait;
                    // otherwise the tip fades over 280 ms and then becomes GONE.
                    if (!isFragmentCreated()) return@postDelayed
                    mVwTuneResultTip.animate()
                            .alpha(0f)
                            .setDuration(280)
                            .setListener(object : SimpleAnimatorListener() {
                                override fun onAnimationEnd(animation: Animator) {
                                    mVwTuneResultTip.visibility = View.GONE
                                }
                            })
                            .start()
                }, 3000)
            }, 400)
        }
    }

    /**
     * On confirm, the live rhythm-only set is replaced by the snapshot from initTuneLines before
     * finishing; dismissing the dialog keeps the edits and stays on the screen.
     */
    fun confirmCancel() {
        BaseDialog(activity)
                .setMessage(ResourcesHelper.getString8(R.string.timbre_cancel_tips))
                .setPositiveText(ResourcesHelper.getString8(R.string.ok))
                .setNegativeText(ResourcesHelper.getString8(R.string.cancel))
                .setConfirmListener {
                    onlyUseRhythmBackup?.let {
                        editorHolder?.service()?.editData?.onlyUseRhythmTuneLineSet = it
                    }
                    finish()
                }
                .show()
    }

    /**
     * Always returns true, so back presses are always consumed here; the dialog appears only when
     * the rhythm-only set differs from the snapshot.
     */
    override fun onBackPressed(): Boolean {
        // 是否改动
        if (hasTuneChanges()) {
            confirmCancel()
        } else {
            finish()
        }
        return true
    }

    /**
     * Activity-scoped, so it is shared with other fragments of the same activity; because the
     * delegate is lazy, a null from a first access while detached or finishing is kept for the
     * fragment's lifetime.
     */
    val viewModel: KaraokeScoreViewModel? by lazy {
        val fragmentActivity = activity
        if (!isDetached && context != null && fragmentActivity != null && !fragmentActivity.isFinishing
                && !fragmentActivity.isDestroyed) {
            ViewModelProvider(fragmentActivity).get(KaraokeScoreViewModel::class.java)
        } else {
            null
        }
    }

    /**
     * Two sets with equal size where every snapshot element is still present are equal, so this is
     * a set-equality check; no snapshot counts as unchanged.
     */
    fun hasTuneChanges(): Boolean {
        onlyUseRhythmBackup?.let {
            if (it.size != editorHolder!!.service()!!.editData.onlyUseRhythmTuneLineSet.size) {
                return true
            } else {
                for (l in it) {
                    if (editorHolder!!.service()!!.editData.onlyUseRhythmTuneLineSet.contains(l).not()) {
                        return true;
                    }
                }
            }
        }
        return false
    }

    /**
     * Mirrors player state onto the pitch and lyric views and decides when to pop per-line score
     * bubbles.
     */
    private val previewListener: PlaybackListener = object : PlaybackListener() {

        override fun onPlay(player: PreviewPlayer?) {
            super.onPlay(player)
            texturePitchView?.setPlaying(true)
        }

        override fun onPause(player: PreviewPlayer?) {
            super.onPause(player)
            texturePitchView?.onPause()
        }

        // Player time arrives in seconds and is converted to milliseconds for the pitch view, the
        // lyric scroll and the bubble window checks.
        override fun onTimeUpdate(previewPlayer: PreviewPlayer, seconds: Double) {
            super.onTimeUpdate(previewPlayer, seconds)
            texturePitchView?.onPlayTimeChange((seconds * 1000).toLong())
            val millisecond = (seconds * 1000).toInt()
            lyricsView?.smoothScrollToTime((seconds * 1000).toInt())

            // Bubbles are considered only for logged-in users and only once scoreCheckIntervalMs
            // has passed since the last seek or shown bubble.
            if (!AccountHolder.isLoggedIn() || System.currentTimeMillis() - lastScoreCheckTime < scoreCheckIntervalMs) {
                return
            }

            val editData = editorHolder?.service()?.editData
            val mLines = lyrics?.mLines
            if (editData == null || mLines == null) return

            // 管理气泡展示的逻辑
            mLines.forEachIndexed { index, line ->

                val start = line.mStart - Math.max(editData.start.toInt(), 0)
                // A return inside forEachIndexed returns from onTimeUpdate itself, so the scan
                // ends at the first line that starts after the current time.
                if (millisecond < start) return
                // Line times are shifted by the edit start; with edit start 10000, a line at 15000
                // lasting 3000 gives the window 5000..8000 ms.
                if (millisecond in start .. start + line.mDuration) {
                    val mTuneLines = editorHolder?.service()?.tuneSegments?.tuneLines
                    val mutableTuneSize = mTuneLines?.size ?: 0

                    // For the last line the window end is capped by the project duration and moved
                    // 850 ms earlier; otherwise it is moved 400 ms earlier. In the example above a
                    // non-last line checks from 7600, and a last line with a 7000 ms project
                    // checks from 6150.
                    val realTuneDuration = if ( index == mutableTuneSize - 1) {
                        // 最后一行分别处理
                        Math.min((previewPlayer.projectDuration * 1000).toInt(), start + line.mDuration) - 800 - 50
                    } else{ start + line.mDuration - 400
                    }

                    // Taking the max with start keeps checks from beginning before the line itself
                    // for lines shorter than the offset.
                    if (millisecond >= Math.max(realTuneDuration, start)) {
                        // 检查下是否可展示气泡
                        val offsetIndex = index + lyricsOffset
                        // The bubble index is shifted by lyricsOffset so it matches the untrimmed
                        // score data.
                        val result = texturePitchView?.showBubble( offsetIndex, buildBubbleInfo(editData, offsetIndex))
                        if (result == true) {
                            // Only a shown bubble restarts the throttle window; a refused bubble
                            // lets the check repeat on the next tick.
                            lastScoreCheckTime = System.currentTimeMillis()
                        }
                    }

                    return
                }

            }
        }

        // Scrolls the lyrics to the player's final position when playback ends.
        override fun onEnd(previewPlayer: PreviewPlayer) {
            super.onEnd(previewPlayer)
            LogManager.getTaggedLogger(TAG).info("onEnd->${previewPlayer.currentTime}")
            lyricsView?.smoothScrollToTime((previewPlayer.currentTime * 1000).toInt())
        }
    }

    private fun buildBubbleInfo(editData: BrileDexData, lineIndex: Int): ScoreTextInfo? {
        // Rhythm-only lines never get a bubble.
        if (editData.onlyUseRhythmTuneLineSet.contains(lineIndex - lyricsOffset)) return null
        val lazyTuneScoreList = editorHolder?.service()?.tuneMelodyInfo?.tunedImproveScoreMap
                ?: return null
        val bean = lazyTuneScoreList[lineIndex]
        if (bean == null) {
            return null
        }
        val score = bean.total_score
        val originScoreList = editData.karaokeScore
        // A missing original score counts as 0.
        val originScore = originScoreList?.get(lineIndex)?.score ?: 0
        // A tuned score of 0 yields a bubble only when the original line score is above 70.
        if (score == 0 && originScore <= 70) return null
        val info = ScoreTextInfo()
        info.score = score
        val mutableTuneSize = editorHolder?.service()?.tuneSegments?.tuneLines ?: return null
        // An index outside the tune lines yields no bubble.
        if (!(lineIndex - lyricsOffset < 0 || lineIndex - lyricsOffset >= mutableTuneSize.size)) {
            // 修音过的句子
            if (mutableTuneSize[lineIndex - lyricsOffset].lineTuned) {
                // The prefix has three cases: tuned lines get the first; untuned lines with a
                // nonzero score and a time score of at least 5 get the second; all others get the
                // third with the score forced to 0.
                info.prefix = "音准"
            } else if (score != 0 && bean.time_score >= 5) {
                info.prefix = "节奏"
            } else {
                info.prefix = "完美"
                info.score = 0
            }
            return info
        }
        return null
    }

    /**
     * Builds and attaches the fragment; its open method is the way the fragment is given its
     * holder and result flag.
     */
    class Launcher {

        fun open(childFragmentManager: FragmentManager, rootView: Int, cbs: EditorHolder, showResultOnOpen: Boolean) {
            LogManager.getTaggedLogger(TAG_NAME).info("openFragment->rootView:$rootView")
            try {
                val fragment = AdjustTimbreFragment()
                fragment.setEditorHolder(cbs)
                fragment.showResultOnOpen = showResultOnOpen
                // The fragment is flagged user-visible before being attached.
                fragment.userVisibleHint = true

                // The chain sets push-bottom animations for all four transitions, places the
                // fragment into rootView under TAG_NAME and adds a back-stack entry with the same
                // name.
                childFragmentManager.t()
                    .setCustomAnimations(R.anim.push_bottom_in, R.anim.push_bottom_out, R.anim.push_bottom_in, R.anim.push_bottom_out)
                    .g(rootView, fragment, TAG_NAME)
                    .addToBackStack(TAG_NAME)
                    .n()
            } catch (e: Throwable) {
                // Any failure while building or attaching is only printed, so the caller gets no
                // signal that the screen did not open.
                e.printStackTrace()
            }
        }
    }
}
