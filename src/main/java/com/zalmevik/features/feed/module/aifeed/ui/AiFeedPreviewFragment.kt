/*
 * Shows a side-by-side preview where the left card plays the original track and the right card
 * plays the same track with two voice clips mixed in. It hosts one shared video view that moves
 * between the two cards. Three view-model states drive every card redraw: preview state (1 or 2)
 * picks the active card, export state (1 or 2) picks idle or playing, and loading state (0, 1, 2)
 * picks the right card's build prompt, spinner or ready view. Taps and the barrage-pair observer
 * start playback on the shared foreground session by seeking, muting or unmuting clips, and
 * playing. View lookups, handler tasks and listeners all need the view to exist, so onDestroyView
 * unregisters and cancels them.
 */
package com.zalmevik.features.feed.module.aifeed.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.selnovel.image.KwaiImageView
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import com.zalmevik.features.feed.module.aifeed.viewmodel.AiFeedPreviewViewModel
import com.zalmevik.framework.common.model.editor.video_edit.model.SoundEffect
import com.zalmevik.framework.common.ui.live.common.view.frameanim.FrameAnimImageView
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.incubation.videoengine.player.NativeVideoPlayer
import com.kwai.sun.hisense.R
import com.smile.gifmaker.mvps.presenter.PresenterV2
import com.velbeno.utility.TextUtils
import player.listener.PlayerEventListener
import player.listener.ProgressListener
import app.bridge6.VideoPlayer
import feed.chains.ui.PlaybackControl
import app.util6.ClickThrottle
import app.util6.JsonUtils
import app.feed.state.ForegroundTracker
import app.analytics.KanasReporter
import app.image.ImageLoader
import app.account.AccountHolder
import app.calsavo.CalsaVoName
import app.feed4.FeedCardFactory
import service.ServiceLocator
import app.ui.util.dpToPxRoundedInt
import app.ui.util.setSolidBackgroundWithRadii
import app.process2.ResourcesHelper

class AiFeedPreviewFragment : BaseFragment(), PlayerEventListener {

    /**
     * Each lookup runs on every access. It needs a created view (requireView throws
     * otherwise) and returns the view from the current view hierarchy.
     */
    val buildAiMusicText get() = requireView().findViewById<TextView>(R.id.text_build_ai_music)
    val buildUpText get() = requireView().findViewById<TextView>(R.id.text_build_up)
    val buildUpImage get() = requireView().findViewById<ImageView>(R.id.image_build_up)
    val musicNameText get() = requireView().findViewById<TextView>(R.id.text_music_name)
    val musicAuthorText get() = requireView().findViewById<TextView>(R.id.text_music_author_name)
    val loadingText get() = requireView().findViewById<TextView>(R.id.text_loading)
    val leftPlayStateImage get() = requireView().findViewById<ImageView>(R.id.image_left_play_state)
    val rightPlayStateImage get() = requireView().findViewById<ImageView>(R.id.image_right_play_state)
    val buildBgView get() = requireView().findViewById<View>(R.id.view_build_bg)
    val loadingImage get() = requireView().findViewById<FrameAnimImageView>(R.id.image_loading)
    val rightCoverImage get() = requireView().findViewById<KwaiImageView>(R.id.video_cover_right)
    val leftCoverImage get() = requireView().findViewById<KwaiImageView>(R.id.video_cover_left)
    val rightHolderLayout get() = requireView().findViewById<ConstraintLayout>(R.id.video_holder_right)
    val leftHolderLayout get() = requireView().findViewById<ConstraintLayout>(R.id.video_holder_left)
    val bottomBgView get() = requireView().findViewById<View>(R.id.view_bottom_bg)
    val bottomLineLeft get() = requireView().findViewById<View>(R.id.view_bottom_line_left)
    val bottomLineRight get() = requireView().findViewById<View>(R.id.view_bottom_line_right)
    val userHeadImage get() = requireView().findViewById<KwaiImageView>(R.id.image_user_head)
    val aiBottomBg get() = requireView().findViewById<View>(R.id.view_ai_bottom_bg)
    val aiBottomLineLeft get() = requireView().findViewById<View>(R.id.view_ai_bottom_line_left)
    val aiBottomLineRight get() = requireView().findViewById<View>(R.id.view_ai_bottom_line_right)
    val aiMusicNameText get() = requireView().findViewById<TextView>(R.id.text_ai_music_name)
    val titleLeftText get() = requireView().findViewById<TextView>(R.id.text_title_left)
    val titleRightText get() = requireView().findViewById<TextView>(R.id.text_title_right)
    val tipsText get() = requireView().findViewById<TextView>(R.id.text_tips)

    /**
     * Scoped to the activity, so any other screen in the same activity that uses this view-model
     * class shares these states. Lazy, so the first access must come after the fragment is
     * attached, or requireActivity throws.
     */
    private val viewModel by lazy {
        ViewModelProvider(
                requireActivity()
        )[AiFeedPreviewViewModel::class.java]
    }

    /**
     * Built in initView only when a preview model and feed info exist; otherwise it stays null and
     * onResume and onDestroyView skip it through the safe calls.
     */
    private var presenter: PresenterV2? = null
    private var musicPresenter: PlaybackControl? = null
    /**
     * Set in initView before observeViewModel registers the observers, so updatePlayState can read
     * its parent.
     */
    private lateinit var videoView: View
    /**
     * Runs the delayed cover-hiding tasks and the resume play task. onDestroyView clears all of it
     * so none of these tasks, which call requireView, runs after the view is gone.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * A 0 x 0 size with all four edges tied to the parent makes the video fill whichever holder it
     * is added to. The same instance is reused for both holders.
     */
    private val videoLayoutParams = ConstraintLayout.LayoutParams(0, 0).apply {
        topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
    }

    /**
     * Posted 300 ms after the left card starts playing, so the cover stays up until the video has
     * had time to show. Every path that reshows the cover cancels it first.
     */
    private val hideLeftCoverTask = Runnable {
        leftCoverImage.visibility = View.INVISIBLE
    }
    private val hideRightCoverTask = Runnable {
        rightCoverImage.visibility = View.INVISIBLE
    }
    /**
     * Runs after onResume's 300 ms delay and reapplies the current barrage pair to the session, if
     * one exists.
     */
    private val playPendingTask = Runnable {
        viewModel.barragePairLiveData.value?.let { playPair(it) }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_ai_feed_preview, container, false)
    }

    /**
     * initView must run before the observers so the video view and presenters exist when the first
     * state arrives. The session is paused before the progress listener is attached, so nothing
     * plays until a tap or a barrage pair starts it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        bindClickListeners()
        observeViewModel()
        ForegroundTracker.instance.session.pause()
        ForegroundTracker.instance.session.addProgressListener(playerListener)
    }

    /**
     * The video view goes in at child index 0 of the left holder so it draws beneath the cover,
     * icons and labels added later in the holder.
     */
    private fun initView() {
        val videoPlayer = ServiceLocator.getService(VideoPlayer::class.java)
        // Paired with removeListener in onDestroyView. The player callbacks below change
        // view-model state.
        videoPlayer.addListener(this)
        val feedCardFactory = ServiceLocator.getService(FeedCardFactory::class.java)
        videoView = feedCardFactory.createCardView(requireContext()).apply {
            id = R.id.video_view
        }
        leftHolderLayout.addView(videoView, 0, videoLayoutParams)
        viewModel.previewModelLiveData.value?.let {
            // A missing feedInfo returns from initView entirely, so the right title, build button
            // text and tips below are also left unset. A missing preview model only skips the
            // block.
            val feedInfo = viewModel.feedInfo ?: return
            ServiceLocator.getService(VideoPlayer::class.java).setFeedInfo(feedInfo)

            presenter = PresenterV2()
            musicPresenter = ServiceLocator.getService(FeedCardFactory::class.java).createCardPresenter(feedInfo, view)

            presenter?.add(musicPresenter as PresenterV2)
            presenter?.create(requireView())
            presenter?.bind(it)

            ImageLoader.load(leftCoverImage, it.coverUrl)
            ImageLoader.load(rightCoverImage, it.coverUrl)
            val bgColor = ResourcesHelper.getColor(R.color.black50)
            bottomBgView.setSolidBackgroundWithRadii(
                    0, 0, 10.dpToPxRoundedInt(), 10.dpToPxRoundedInt(), bgColor
            )
            aiBottomBg.setSolidBackgroundWithRadii(
                    0, 0, 10.dpToPxRoundedInt(), 10.dpToPxRoundedInt(), bgColor
            )
            musicNameText.text = it.musicName
            aiMusicNameText.text = it.musicName
            musicAuthorText.text = ""

            // null counts as the default video here, while getPlayType reports "user" for null, so
            // the header and the analytics type can differ when the flag is unset.
            if (it.defaultVideo != false) {
                userHeadImage.visibility = View.GONE
                titleLeftText.text = "原作品"
            } else {
                userHeadImage.visibility = View.VISIBLE
                ImageLoader.load(userHeadImage, AccountHolder.getToken())
                titleLeftText.text = "我的原作品"
            }

            val bundle = Bundle()
            bundle.putString("type", getPlayType())
            KanasReporter.reportElementShowWithBundle("AI_VOCAL_BEFORE_ITEM", bundle)
            KanasReporter.reportElementShowWithBundle("AI_VOCAL_BUTTON", Bundle())
        }
        titleRightText.text = "${CalsaVoName.INSTANCE.getChName()}效果预览"
        buildAiMusicText.text = "一键${CalsaVoName.INSTANCE.getChName()}"
        tipsText.text = "这些歌都支持${CalsaVoName.INSTANCE.getChName()}，快去演唱吧！"
    }

    /**
     * Both holders drop taps that come too soon after the last one, by way of ClickThrottle,
     * before they read any state.
     */
    private fun bindClickListeners() {
        leftHolderLayout.setOnClickListener {
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }
            val previewState = viewModel.previewStateLiveData.value
            val coreHolder = ForegroundTracker.instance.session
            // A tap pauses only if the session is playing and the left card is active, meaning
            // preview state 1. Any other tap, such as one on a paused session or while the right
            // card is active, restarts the left card from the seek point.
            if (!coreHolder.isPaused && previewState == 1) {
                coreHolder.pause()
                val bundle = Bundle()
                bundle.putString("type", getPlayType())
                bundle.putString("playstatus", "stop")
                KanasReporter.reportOperationTaskWithParams("AI_VOCAL_BEFORE_ITEM", bundle)
            } else {
                playLeft()
                viewModel.setPreviewStateIdle()
                val bundle = Bundle()
                bundle.putString("type", getPlayType())
                bundle.putString("playstatus", "play")
                KanasReporter.reportOperationTaskWithParams("AI_VOCAL_BEFORE_ITEM", bundle)
            }
        }

        rightHolderLayout.setOnClickListener {
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }
            val loadingState = viewModel.loadingStateLiveData.value
            // Only loading state 2, where the right card shows its play icon, makes the card
            // playable. States 0 and 1, or no value yet, send the tap to the build request
            // instead.
            if (loadingState != null && loadingState == 2) {
                val previewState = viewModel.previewStateLiveData.value
                val coreHolder = ForegroundTracker.instance.session
                if (!coreHolder.isPaused && previewState == 2) {
                    coreHolder.pause()
                    val bundle = Bundle()
                    bundle.putString("type", getPlayType())
                    bundle.putString("playstatus", "stop")
                    KanasReporter.reportOperationTaskWithParams("AI_VOCAL_ITEM", bundle)
                } else {
                    playRight()
                    viewModel.setPreviewStateFailed()
                    val bundle = Bundle()
                    bundle.putString("type", getPlayType())
                    bundle.putString("playstatus", "play")
                    KanasReporter.reportOperationTaskWithParams("AI_VOCAL_ITEM", bundle)
                }
            } else {
                viewModel.buildBarrageIfNotExits()
                val bundle = Bundle()
                bundle.putString("type", getPlayType())
                KanasReporter.reportOperationTaskWithParams("AI_VOCAL_BUTTON", bundle)
            }
        }
    }

    /**
     * Each observer reads the other two states and falls back to export 1, preview 1 and loading 0
     * when they are unset. So whichever value changes, updatePlayState always gets a full triple.
     */
    private fun observeViewModel() {
        viewModel.loadingStateLiveData.observe(
                viewLifecycleOwner,
                Observer { value: Int? ->
                    val exportState = viewModel.exportStateLiveData.value ?: 1
                    val previewState = viewModel.previewStateLiveData.value ?: 1
                    updatePlayState(exportState, previewState, value ?: 0)
                }
        )
        viewModel.exportStateLiveData.observe(
                viewLifecycleOwner,
                Observer { exportState: Int? ->
                    val loadingState = viewModel.loadingStateLiveData.value ?: 0
                    val previewState = viewModel.previewStateLiveData.value ?: 1
                    updatePlayState(exportState ?: 1, previewState, loadingState)
                }
        )
        viewModel.previewStateLiveData.observe(
                viewLifecycleOwner,
                Observer { previewState: Int? ->
                    val loadingState = viewModel.loadingStateLiveData.value ?: 0
                    val exportState = viewModel.exportStateLiveData.value ?: 1
                    updatePlayState(exportState, previewState ?: 1, loadingState)
                }
        )
        viewModel.barragePairLiveData.observe(
                viewLifecycleOwner,
                Observer { pair: Pair<VoiceBarrage, VoiceBarrage>? ->
                    if (pair != null) {
                        playPair(pair)
                        val bundle = Bundle()
                        bundle.putString("type", getPlayType())
                        KanasReporter.reportElementShowWithBundle("AI_VOCAL_ITEM", bundle)
                        playRight()
                        viewModel.setPreviewStateFailed()
                    }
                }
        )
    }

    /**
     * Any earlier pending play task is removed before reposting, so resuming several times within
     * 300 ms still runs the task once.
     */
    override fun onResume() {
        super.onResume()
        musicPresenter?.play2()
        musicPresenter?.setMuted(false)
        ForegroundTracker.instance.session.pause()
        mainHandler.removeCallbacks(playPendingTask)
        mainHandler.postDelayed(playPendingTask, 300L)
    }

    override fun onPaused(tag: String?) {
        super.onPaused(tag)
        viewModel.setPreviewStateNone()
    }

    /**
     * Clearing the handler here also cancels a pending playPendingTask and any cover hide still
     * queued from updatePlayState.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        ServiceLocator.getService(VideoPlayer::class.java).removeListener(this)
        ServiceLocator.getService(VideoPlayer::class.java)
                .setBarrageMode(NativeVideoPlayer.BarragePlayMode.PlayCommon)
        ServiceLocator.getService(VideoPlayer::class.java).setStartPosition(viewModel.commentId)
        ServiceLocator.getService(VideoPlayer::class.java).setStartPosition(viewModel.commentIdAlt)
        presenter?.destroy()
        loadingImage.reset()
        mainHandler.removeCallbacksAndMessages(null)
        ForegroundTracker.instance.session.removeProgressListener(playerListener)
    }

    // Syncs the left (original) and right (AI) cards with the current states.
    private fun updatePlayState(exportState: Int, previewState: Int, loadingState: Int) {
        // Preview values other than 1 and 2 match no branch, so the views keep their current
        // state.
        when (previewState) {
            1 -> {
                rightCoverImage.visibility = View.VISIBLE
                mainHandler.removeCallbacks(hideRightCoverTask)
                rightPlayStateImage.setImageResource(R.drawable.feed_ic_music_feed_play)
                // These AI labels are shown first and then updateLoadingState may hide them again.
                // For example, preview 1, export 2, loading 0 ends with the video in the left
                // holder, the build prompt shown, and the AI labels hidden.
                aiBottomBg.visibility = View.VISIBLE
                aiBottomLineLeft.visibility = View.VISIBLE
                aiBottomLineRight.visibility = View.VISIBLE
                aiMusicNameText.visibility = View.VISIBLE

                if (exportState == 1) {
                    updateLoadingState(loadingState)
                    leftCoverImage.visibility = View.VISIBLE
                    mainHandler.removeCallbacks(hideLeftCoverTask)
                    leftPlayStateImage.setImageResource(R.drawable.feed_ic_music_feed_play)
                    musicNameText.visibility = View.VISIBLE
                    bottomLineLeft.visibility = View.VISIBLE
                    bottomLineRight.visibility = View.VISIBLE
                    bottomBgView.visibility = View.VISIBLE
                    musicAuthorText.visibility = View.VISIBLE
                }
                if (exportState == 2) {
                    // A view can have only one parent, so it is detached from the right holder
                    // before being added, or addView would throw. The parent check skips the move
                    // when it is already in place.
                    if (videoView.parent != leftHolderLayout) {
                        (videoView.parent as? ViewGroup)?.removeView(videoView)
                        leftHolderLayout.addView(videoView, 0, videoLayoutParams)
                    }
                    updateLoadingState(loadingState)
                    mainHandler.postDelayed(hideLeftCoverTask, 300)
                    leftPlayStateImage.setImageResource(R.drawable.feed_ic_music_feed_pause)
                    musicNameText.visibility = View.INVISIBLE
                    bottomBgView.visibility = View.INVISIBLE
                    bottomLineLeft.visibility = View.INVISIBLE
                    bottomLineRight.visibility = View.INVISIBLE
                    musicAuthorText.visibility = View.INVISIBLE
                }

            }
            2 -> {
                leftPlayStateImage.setImageResource(R.drawable.feed_ic_music_feed_play)
                musicNameText.visibility = View.VISIBLE
                bottomBgView.visibility = View.VISIBLE
                bottomLineLeft.visibility = View.VISIBLE
                bottomLineRight.visibility = View.VISIBLE
                musicAuthorText.visibility = View.VISIBLE
                leftCoverImage.visibility = View.VISIBLE
                mainHandler.removeCallbacks(hideLeftCoverTask)

                if (exportState == 1) {
                    updateLoadingState(loadingState)
                    rightCoverImage.visibility = View.VISIBLE
                    mainHandler.removeCallbacks(hideRightCoverTask)
                    rightPlayStateImage.setImageResource(R.drawable.feed_ic_music_feed_play)
                    aiBottomBg.visibility = View.VISIBLE
                    aiBottomLineLeft.visibility = View.VISIBLE
                    aiBottomLineRight.visibility = View.VISIBLE
                    aiMusicNameText.visibility = View.VISIBLE
                }
                // The right card is playing, so the ready views are forced on here whatever the
                // loading state.
                if (exportState == 2) {
                    if (videoView.parent != rightHolderLayout) {
                        (videoView.parent as? ViewGroup)?.removeView(videoView)
                        rightHolderLayout.addView(videoView, 0, videoLayoutParams)
                    }
                    resetPlayerViews()
                    mainHandler.postDelayed(hideRightCoverTask, 300)
                    rightPlayStateImage.setImageResource(R.drawable.feed_ic_music_feed_pause)
                    aiBottomBg.visibility = View.INVISIBLE
                    aiBottomLineLeft.visibility = View.INVISIBLE
                    aiBottomLineRight.visibility = View.INVISIBLE
                    aiMusicNameText.visibility = View.INVISIBLE
                }
            }
        }
    }

    private fun updateLoadingState(loadingState: Int) {
        when (loadingState) {
            // State 0 shows the build prompt. The improvement hint is set only when it is
            // non-empty; an empty hint leaves those two views as they were.
            0 -> {
                buildAiMusicText.visibility = View.VISIBLE
                buildBgView.visibility = View.VISIBLE
                loadingText.visibility = View.INVISIBLE
                loadingImage.reset()
                loadingImage.visibility = View.INVISIBLE
                rightPlayStateImage.visibility = View.INVISIBLE
                aiBottomBg.visibility = View.INVISIBLE
                aiBottomLineLeft.visibility = View.INVISIBLE
                aiBottomLineRight.visibility = View.INVISIBLE
                aiMusicNameText.visibility = View.INVISIBLE
                val info = viewModel.previewModelLiveData.value?.improvementInfo
                if (!TextUtils.isEmpty(info)) {
                    buildUpText.visibility = View.VISIBLE
                    buildUpImage.visibility = View.VISIBLE
                    buildUpText.text = info
                }
            }
            // State 1 swaps the prompt for the frame animation and hides the right card's play and
            // name views, along with the hint.
            1 -> {
                buildAiMusicText.visibility = View.INVISIBLE
                buildBgView.visibility = View.VISIBLE
                loadingText.visibility = View.VISIBLE
                loadingImage.visibility = View.VISIBLE
                loadingImage.startAnim("http://cdn.example/bs2/upload-imvstore/imv_ai_loading.zip")
                rightPlayStateImage.visibility = View.INVISIBLE
                aiBottomBg.visibility = View.INVISIBLE
                aiBottomLineLeft.visibility = View.INVISIBLE
                aiBottomLineRight.visibility = View.INVISIBLE
                aiMusicNameText.visibility = View.INVISIBLE
                buildUpText.visibility = View.GONE
                buildUpImage.visibility = View.GONE
            }
            // Loading states outside 0 to 2 change nothing.
            2 -> {
                resetPlayerViews()
            }
        }
    }

    /**
     * The right card's ready look: prompt and spinner hidden with the animation reset, and play
     * icon and AI labels shown.
     */
    private fun resetPlayerViews() {
        buildAiMusicText.visibility = View.INVISIBLE
        buildBgView.visibility = View.INVISIBLE
        loadingText.visibility = View.INVISIBLE
        loadingImage.reset()
        loadingImage.visibility = View.INVISIBLE
        rightPlayStateImage.visibility = View.VISIBLE
        aiBottomBg.visibility = View.VISIBLE
        aiBottomLineLeft.visibility = View.VISIBLE
        aiBottomLineRight.visibility = View.VISIBLE
        aiMusicNameText.visibility = View.VISIBLE
        buildUpText.visibility = View.GONE
        buildUpImage.visibility = View.GONE
    }

    private fun getPlayType(): String {
        val previewModel = viewModel.previewModelLiveData.value
        // Only an explicit true gives "default". Both false and a missing model or flag give
        // "user".
        return if (previewModel != null && previewModel.defaultVideo == true) "default" else "user"
    }

    /**
     * Registers both voice clips with the session at their own start times and durations. Only the
     * second clip then gets the nature sound effect, both on its local info and as JSON parameters
     * sent to the session under its comment id.
     */
    private fun playPair(pair: Pair<VoiceBarrage, VoiceBarrage>) {
        val coreHolder = ForegroundTracker.instance.session
        coreHolder.addAudioClip(
                pair.first.localFilePath,
                pair.first.getApiCommentId(),
                pair.first.getStartTime(true),
                pair.first.getDuration(),
                1f,
                1
        )
        coreHolder.addAudioClip(
                pair.second.localFilePath,
                pair.second.getApiCommentId(),
                pair.second.getStartTime(true),
                pair.second.getDuration(),
                1f,
                1
        )
        pair.second.localVoiceInfo?.soundEffect = SoundEffect.BARRAGE_NATURE
        val apiCommentId: Long = pair.second.getApiCommentId()
        val param: String = JsonUtils.getGson().toJson(SoundEffect.BARRAGE_NATURE.effectParam)
        coreHolder.updateBarrageAudioEffectParam(apiCommentId, param)
    }

    /**
     * The session is paused and the left cover shown before the model check, so a missing preview
     * model leaves playback stopped. The seek point is 500 ms before the lyric start measured from
     * the music start, clamped at 0. For example, lyric 12000 and start 2000 give 9500, while
     * lyric 2300 and start 2000 give -200, which becomes 0.
     */
    private fun playLeft() {
        val coreHolder = ForegroundTracker.instance.session
        coreHolder.pause()
        leftCoverImage.visibility = View.VISIBLE
        mainHandler.removeCallbacks(hideLeftCoverTask)
        val previewModel = viewModel.previewModelLiveData.value ?: return
        val seek = Math.max(
                0L,
                previewModel.aiMusicLyricStart - previewModel.aiMusicStart - 500
        )
        // The left card plays with headroom volume 1 and both comment-id clips muted. playRight
        // uses the opposite settings at the same seek point.
        coreHolder.setHeadroomVolume(1f)
        coreHolder.muteAudioClip(viewModel.commentId)
        coreHolder.muteAudioClip(viewModel.commentIdAlt)
        coreHolder.seekTo(seek)
        coreHolder.play()
    }

    /**
     * Mirrors playLeft for the right card: same pause, cover reset, early return and seek formula.
     */
    private fun playRight() {
        val coreHolder = ForegroundTracker.instance.session
        coreHolder.pause()
        rightCoverImage.visibility = View.VISIBLE
        mainHandler.removeCallbacks(hideRightCoverTask)
        val previewModel = viewModel.previewModelLiveData.value ?: return
        val seek = Math.max(
                0L,
                previewModel.aiMusicLyricStart - previewModel.aiMusicStart - 500
        )
        // Headroom 0 and the two clips unmuted, the reverse of playLeft.
        coreHolder.setHeadroomVolume(0f)
        coreHolder.unMuteAudioClip(viewModel.commentId)
        coreHolder.unMuteAudioClip(viewModel.commentIdAlt)
        coreHolder.seekTo(seek)
        coreHolder.play()
    }

    // Pauses playback once it runs 30 s past the AI lyric start.
    private val playerListener: ProgressListener = object : ProgressListener {
        override fun onProgress(tag: String, progress: Long, duration: Long) {
            val previewModel = viewModel.previewModelLiveData.value ?: return

            // The limit is absolute progress, not time since the seek. With aiMusicLyricStart
            // 12000, the session pauses once progress reaches 42000, and it keeps calling pause on
            // every later tick.
            if (progress >= previewModel.aiMusicLyricStart + 30000) {
                val coreHolder = ForegroundTracker.instance.session
                coreHolder.pause()
            }
        }
    }

    /**
     * Any player start reported to this listener moves export state through the view model, which
     * triggers updatePlayState through the observer.
     */
    override fun onPlaying(tag: String?) {
        super.onPlaying(tag)
        viewModel.setExportStateLoading()
    }

    /**
     * A player release also stops the shared session so clip audio does not keep running.
     */
    override fun onRelease(tag: String?) {
        super.onRelease(tag)
        ForegroundTracker.instance.session.pause()
    }

    companion object {

        /**
         * Attaches an empty argument bundle. All data comes from the activity-scoped view model.
         */
        fun create(): AiFeedPreviewFragment {
            val fragment = AiFeedPreviewFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
