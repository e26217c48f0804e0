/*
 * Drives the grab-mic screen of a live room from a shared SolteZaViewModel. Each info update
 * carries a numeric status, and the fragment swaps the matching state layout into the content
 * frame, filling it from the info, the current music and the room settings. currentStatus holds
 * the last status shown; it lets repeated or related statuses reuse the layout already inflated,
 * and it is reset when the view is destroyed. A second observer, on music detail, completes the
 * singing screen when its status arrived before the music. A room manager listener refreshes the
 * ready screen, and on first launch a debug score readout and result buttons appear.
 */
package com.kwai.hisense.live.module.room.playmode.solteza.ui

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.selnovel.image.KwaiBindableImageView
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.barrage.extension.observeLiveData
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.component.room.OnRoomManagerChangedListener
import com.kwai.hisense.live.module.room.playmode.solteza.model.IxreNixSolteZaInfo
import com.kwai.sun.hisense.R

import solteza.SolteZaViewModel

import app.analytics.KanasReporter
import app.bridge6.AppFeatureApi
import app.font2.FontManager
import app.liveroom.ext.LiveRoomOwnerHelper
import com.kwai.barrage.extension.dpToPx
import app.process2.ResourcesHelper
import app.animation4.animateAlpha
import app.animation4.animateX
import ktv.room.logging.IxreNixLogger
import guide.GrabMicDescriptionHelper
import service.ServiceLocator

class SolteZaScreenFragment : BaseFragment() {

    /**
     * Last status whose screen was built, or -1 when none. Because -1 matches no status, the next
     * update always builds a screen.
     */
    private var currentStatus: Int = -1
    /**
     * Holds the animation of the latest state screen that set one. It is cancelled before each
     * status change, so an entry animation does not keep running on the next screen.
     */
    private var stateAnimator: ValueAnimator? = null
    /**
     * Looked up on each access, so rootView must already be assigned in onCreateView. Reading it
     * earlier throws, because rootView is lateinit.
     */
    private val contentLayout: FrameLayout get() = rootView.findViewById<FrameLayout>(R.id.layout_content)
    private lateinit var rootView: View
    /**
     * Shows the score readout on first launch and is cleared when the ready screen is shown.
     */
    private val debugScoreView: TextView get() = rootView.findViewById<TextView>(R.id.text_debug_score)
    /**
     * Uses the player's SolteZaViewModel when there is one. Otherwise it falls back to the live
     * room fragment, or the activity, as the ViewModelProvider owner, so the instance is shared
     * with whatever else uses that owner.
     */
    private val viewModel: SolteZaViewModel by lazy {
        IxreNixManager.instance.player?.findViewModel(
            SolteZaViewModel::class.java
        ) ?:
        (LiveRoomOwnerHelper.resolveLiveRoomFragment(this)
            ?: requireActivity())
            .let { owner ->
                LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
                (null ?: ViewModelProvider(owner))
                    .get(SolteZaViewModel::class.java)
            }
    }

    /**
     * Acts only while the status-0 ready screen is up, not status 16. It re-runs showReadyState
     * with the latest info so the owner and audience config views follow the auto-play and public
     * settings. isAdd is not read.
     */
    private val roomManagerListener = object : OnRoomManagerChangedListener {
        override fun onRoomManagerChanged(isAdd: Boolean) {
            if (currentStatus == 0) {
                viewModel.solteZaInfoLiveData().value?.let {
                    showReadyState(it)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the parent. The returned root is kept so that
        // contentLayout and debugScoreView can find their children later.
        rootView = inflater.inflate(
            R.layout.ktv_fragment_grab_mic_screen,
            parent,
            false
        )
        return rootView
    }

    /**
     * Removes the listener added in observeViewModel. currentStatus returns to -1 so that a
     * recreated view, whose content frame starts empty, builds its screen on the first update
     * instead of skipping it as unchanged.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        IxreNixManager.instance.removeRoomManagerListener(roomManagerListener)
        currentStatus = -1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        // bindListeners runs on every view creation, after the observers above are attached.
        viewModel.bindListeners()
    }

    @SuppressLint("SetTextI18n")
    private fun observeViewModel() {
        // Registered once per view creation and paired with the removal in onDestroyView.
        IxreNixManager.instance.addRoomManagerListener(roomManagerListener)
        // Null info is ignored, so the last screen stays up.
        viewModel.solteZaInfoLiveData().observeLiveData(viewLifecycleOwner) { info ->
            info?.let {
                updateUiBySolteZaInfo(info)
            }
        }
        // Music detail can arrive after the status. When it does, updateUiBySolteZaInfo has
        // returned without recording 5, 6 or 20, so the singing screen is built here instead.
        viewModel.musicDetailLiveData().observeLiveData(viewLifecycleOwner) { model ->
            model?.let {
                // Reads the latest info. If there is no info yet, nothing happens, and statuses
                // other than 5, 6 and 20 ignore the music.
                viewModel.solteZaInfoLiveData().value?.let { solteZaInfo ->
                    when (solteZaInfo.status) {
                        6, 5, 20 -> {
                            if (showGrabSingState(solteZaInfo)) {
                                // Recording the status here makes a later info update with the
                                // same status skip the rebuild.
                                currentStatus = solteZaInfo.status
                            }
                        }
                    }
                }
            }
        }

        // Observed only when isFirstLaunch is true. score.first is shown as it is, and
        // score.second is read at indices 0 to 4, so it must hold at least five entries. A null
        // score clears the text.
        if (ServiceLocator.get(AppFeatureApi::class.java).isFirstLaunch()) {
            viewModel.volumeLiveData().observeLiveData(viewLifecycleOwner) { score ->
                if (score == null) {
                    debugScoreView.text = ""
                } else {
                    debugScoreView.text = buildString {
                        append("本轮判定结果：").append("\n")
                        append("asr：").append(score.first).append("\n")
                        append("midi总分: ").append(score.second[0]).append("\n")
                        append("节奏: ").append(score.second[1]).append("\n")
                        append("音准: ").append(score.second[2]).append("\n")
                        append("匹配度: ").append(score.second[3]).append("\n")
                        append("严格总分: ").append(score.second[4])
                    }
                }
            }
        }
    }

    /**
     * Switches a lyric line between scrolling and fixed. Enabled makes it focusable with MARQUEE
     * ellipsizing; disabled removes focusability and truncates with an ellipsis at the end.
     */
    private fun setMarqueeEnabled(textView: TextView, enabled: Boolean) {
        if (enabled) {
            textView.isFocusableInTouchMode = true
            textView.isFocusable = true
            textView.ellipsize = TextUtils.TruncateAt.MARQUEE
        } else {
            textView.isFocusableInTouchMode = false
            textView.isFocusable = false
            textView.ellipsize = TextUtils.TruncateAt.END
        }
    }

    /**
     * Handles every info update. A status equal to currentStatus is skipped; otherwise any running
     * animation is cancelled, the matching show function runs and the status is recorded. Statuses
     * not listed are recorded without changing the screen. For example, with 1 followed by 5 and
     * no current music, showGrabSingState returns false and currentStatus stays 1; the
     * music-detail observer later builds the screen and records 5.
     */
    private fun updateUiBySolteZaInfo(solteZaInfo: IxreNixSolteZaInfo) {
        IxreNixLogger.logWithTag(
            "grab_mic",
            "updateUiBySolteZaInfo  currentUiSolteZaStatus:$currentStatus  solteZaInfo.status:${solteZaInfo.status}"
        )
        if (currentStatus == solteZaInfo.status) {
            return
        }
        stateAnimator?.cancel()
        when (solteZaInfo.status) {
            // 0 and 16 share the ready layout, so moving between them only refreshes its contents.
            0, 16 -> {
                showReadyState(solteZaInfo)
            }
            1 -> {
                showStartState(solteZaInfo)
            }
            // On false the method returns before recording the status.
            5, 6, 20 -> {
                if (!showGrabSingState(solteZaInfo)) {
                    return
                }
            }
            12 -> {
                showDetermining(solteZaInfo)
            }
            30 -> {
                showGrabSuccessState(solteZaInfo)
            }
            15 -> {
                showNextSongState(solteZaInfo)
            }
            9 -> {
                showNoGrabState(solteZaInfo)
            }
            13, 14 -> {
                showDetermineResult(solteZaInfo)
            }
        }
        currentStatus = solteZaInfo.status
    }

    /**
     * Inflates the ready layout unless 0 or 16 is already shown, then rewires it on every call.
     * This is what lets roomManagerListener refresh it in place.
     */
    private fun showReadyState(solteZaInfo: IxreNixSolteZaInfo) {
        if (currentStatus != 0
            && currentStatus != 16
        ) {
            // Dropping the previous state's views keeps a single state screen in the frame.
            contentLayout.removeAllViews()
            val view = View.inflate(context, R.layout.ktv_layout_grab_mic_state_ready, null)
            contentLayout.addView(view)
        }
        if (ServiceLocator.get(AppFeatureApi::class.java).isFirstLaunch()) {
            debugScoreView.text = ""
        }
        val ownerConfigView = contentLayout.findViewById<TextView>(R.id.text_config_owner)
        val audienceConfigView =
            contentLayout.findViewById<View>(R.id.layout_config_audience)
        val descriptionLayout = contentLayout.findViewById<View>(R.id.layout_description)
        // Click listeners are set again on each call and replace the earlier ones.
        descriptionLayout.setOnClickListener {
            GrabMicDescriptionHelper.show(requireContext())
        }
        // The audience config view is shown only when the room is neither auto play nor public. In
        // every other case the owner config button is shown instead, and its show event is
        // reported each time this runs.
        if (!IxreNixManager.instance.isAutoPlay() && !IxreNixManager.instance.isRoomPublic()) {
            ownerConfigView.visibility = View.GONE
            audienceConfigView.visibility = View.VISIBLE
        } else {
            ownerConfigView.visibility = View.VISIBLE
            audienceConfigView.visibility = View.GONE
            ownerConfigView.setOnClickListener {
                IxreNixSolteZaToolFragment.show(requireActivity().supportFragmentManager)
                KanasReporter.reportOperationTask("ONE_MORE_GRAB_WHEAT_DEPLOY_BUTTON")
            }
            KanasReporter.reportElementShow("ONE_MORE_GRAB_WHEAT_DEPLOY_BUTTON")
        }
    }

    /**
     * Album name and hard level may be null, which leaves those text views empty.
     */
    private fun showStartState(solteZaInfo: IxreNixSolteZaInfo) {
        if (currentStatus != 1) {
            contentLayout.removeAllViews()
            val view = View.inflate(context, R.layout.ktv_layout_grab_mic_state_start, null)
            contentLayout.addView(view)
        }
        val descriptionLayout = contentLayout.findViewById<View>(R.id.layout_description)
        val typeTextView = contentLayout.findViewById<TextView>(R.id.text_type)
        val levelTextView = contentLayout.findViewById<TextView>(R.id.text_level)
        typeTextView.text = solteZaInfo.albumInfo?.albumName
        levelTextView.text = solteZaInfo.albumInfo?.hardLevel
        descriptionLayout.setOnClickListener {
            GrabMicDescriptionHelper.show(requireContext())
        }
    }

    /**
     * Builds or refreshes the singing screen for 5, 6 and 20 and reports whether it did. The three
     * share one layout, so a move from 20 to 5 or 6, or back, restyles the lyric lines in place
     * without inflating again.
     */
    @SuppressLint("SetTextI18n")
    private fun showGrabSingState(solteZaInfo: IxreNixSolteZaInfo): Boolean {
        // Already showing a singing phase; keep the current screen
        if ((currentStatus == 5 || currentStatus == 6) &&
            (solteZaInfo.status == 5 || solteZaInfo.status == 6)
        ) {
            // A switch between 5 and 6 therefore keeps the text and lyric styling from the earlier
            // call.
            return true
        }
        // Returning false tells updateUiBySolteZaInfo not to record the status, so the screen is
        // retried once the music is known.
        val musicDetail = viewModel.currentMusic
        if (musicDetail == null) {
            return false
        }

        if (currentStatus != 6 &&
            currentStatus != 5 &&
            currentStatus != 20
        ) {
            contentLayout.removeAllViews()
            val view = View.inflate(context, R.layout.ktv_layout_grab_mic_state_grab_sing, null)
            contentLayout.addView(view)
        }
        val titleTextView: TextView = contentLayout.findViewById(R.id.text_song_title)
        val indexTextView: TextView = contentLayout.findViewById(R.id.text_index)
        val lyricFirstView: TextView = contentLayout.findViewById(R.id.text_lyric_first)
        val lyricSecondView: TextView = contentLayout.findViewById(R.id.text_lyric_second)
        val lyricThirdView: TextView = contentLayout.findViewById(R.id.text_lyric_third)
        val lyricFourthView: TextView = contentLayout.findViewById(R.id.text_lyric_four)
        val lyrics = musicDetail.getLyricList()

        titleTextView.text = "《${musicDetail.name}》${musicDetail.singer}"
        indexTextView.typeface = FontManager.getOswaldMedium()
        // index is zero-based: index 2 with musicCount 10 shows 3/10.
        indexTextView.text = "${musicDetail.index + 1}/${viewModel.musicCount}"
        // Lyric text is set only when there are at least four lines. With fewer lines, or no
        // lyrics, the four views are not written.
        val lineCount = lyrics?.mLines?.size ?: 0
        if (lineCount >= 4) {
            lyricFirstView.text = lyrics?.mLines?.get(0)?.mText
            lyricSecondView.text = lyrics?.mLines?.get(1)?.mText
            lyricThirdView.text = lyrics?.mLines?.get(2)?.mText
            lyricFourthView.text = lyrics?.mLines?.get(3)?.mText
        }
        // 5 and 6 emphasise the first two lines (15dp, white, marquee) and dim the last two (12dp,
        // white_50, no marquee); 20 reverses this.
        if (solteZaInfo.status == 6
            || solteZaInfo.status == 5
        ) {
            lyricFirstView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
            lyricSecondView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
            lyricFirstView.setTextColor(ResourcesHelper.getColor(R.color.white))
            lyricSecondView.setTextColor(ResourcesHelper.getColor(R.color.white))
            setMarqueeEnabled(lyricFirstView, true)
            setMarqueeEnabled(lyricSecondView, true)
            lyricThirdView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            lyricFourthView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            lyricThirdView.setTextColor(ResourcesHelper.getColor(R.color.white_50))
            lyricFourthView.setTextColor(ResourcesHelper.getColor(R.color.white_50))
            setMarqueeEnabled(lyricThirdView, false)
            setMarqueeEnabled(lyricFourthView, false)
        } else {
            lyricFirstView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            lyricSecondView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            lyricFirstView.setTextColor(ResourcesHelper.getColor(R.color.white_50))
            lyricSecondView.setTextColor(ResourcesHelper.getColor(R.color.white_50))
            setMarqueeEnabled(lyricFirstView, false)
            setMarqueeEnabled(lyricSecondView, false)

            lyricThirdView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
            lyricFourthView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
            lyricThirdView.setTextColor(ResourcesHelper.getColor(R.color.white))
            lyricFourthView.setTextColor(ResourcesHelper.getColor(R.color.white))
            setMarqueeEnabled(lyricThirdView, true)
            setMarqueeEnabled(lyricFourthView, true)
        }
        return true
    }

    /**
     * Returns early only when 9 is already shown. Otherwise the layout is rebuilt and fades in
     * from alpha 0 to 1.
     */
    private fun showNoGrabState(solteZaInfo: IxreNixSolteZaInfo) {
        if (currentStatus == 9) {
            return
        }
        contentLayout.removeAllViews()
        val view = View.inflate(context, R.layout.ktv_layout_grab_mic_state_no_grab, null)
        contentLayout.addView(view)
        stateAnimator = view.animateAlpha(0F, 1F)
    }

    /**
     * 13 and 14 share one layout that fades in once. 13 shows the success icon and avatar, any
     * other status the failed pair, and both pairs take the grabbed user's avatar.
     */
    private fun showDetermineResult(solteZaInfo: IxreNixSolteZaInfo) {
        if (currentStatus != 13
            && currentStatus != 14
        ) {
            contentLayout.removeAllViews()
            val view = View.inflate(
                context,
                R.layout.ktv_layout_grab_mic_state_determine_result,
                null
            )
            contentLayout.addView(view)
            stateAnimator = view.animateAlpha(0F, 1F)
        }
        val successIconView: ImageView = contentLayout.findViewById(R.id.image_result_success)
        val successAvatarView: KwaiImageView = contentLayout.findViewById(R.id.image_avatar_success)
        val failIconView: ImageView = contentLayout.findViewById(R.id.image_result_failed)
        val failAvatarView: KwaiImageView = contentLayout.findViewById(R.id.image_avatar_failed)
        if (solteZaInfo.status == 13) {
            successIconView.visibility = View.VISIBLE
            successAvatarView.visibility = View.VISIBLE
            failIconView.visibility = View.GONE
            failAvatarView.visibility = View.GONE
            successIconView.setImageResource(R.drawable.ktv_icon_grab_mic_sing_success)
            successAvatarView.bindUrl(solteZaInfo.grabbedUser?.avatar)
        } else {
            successIconView.visibility = View.GONE
            successAvatarView.visibility = View.GONE
            failIconView.visibility = View.VISIBLE
            failAvatarView.visibility = View.VISIBLE
            failIconView.setImageResource(R.drawable.ktv_icon_grab_mic_sing_failed)
            failAvatarView.bindUrl(solteZaInfo.grabbedUser?.avatar)
        }

        // Debug buttons appear only on first launch and only for the user who grabbed. Each button
        // passes true (success) or false (fail) as the first argument to updateAccompaniment, then
        // hides the panel. Because the layout is reused between 13 and 14, the panel's visibility
        // carries over.
        if (ServiceLocator.get(AppFeatureApi::class.java).isFirstLaunch() && solteZaInfo.isSelfGrabUser()) {
            val successButtonView: View = contentLayout.findViewById(R.id.layout_result_debug)
            val btnSuccess: Button = contentLayout.findViewById(R.id.button_success)
            val btnFailed: Button = contentLayout.findViewById(R.id.button_fail)
            successButtonView.visibility = View.VISIBLE
            btnSuccess.setOnClickListener {
                viewModel.updateAccompaniment(true, false)
                successButtonView.visibility = View.GONE

            }
            btnFailed.setOnClickListener {
                viewModel.updateAccompaniment(false, false)
                successButtonView.visibility = View.GONE
            }
        }
    }

    private fun showNextSongState(solteZaInfo: IxreNixSolteZaInfo) {
        if (currentStatus != 15) {
            contentLayout.removeAllViews()
            val view = View.inflate(context, R.layout.ktv_layout_grab_mic_state_next_song, null)
            contentLayout.addView(view)
            // The view slides in from the left: its x goes from where a centred 216dp card lies just
            // beyond the left edge to 0. For example, at density 2 with a 720px-wide layout, 216dp
            // is 432px, so the start is -(432 + (720 - 432) / 2) = -576.
            stateAnimator = view.animateX(
                -(216.dpToPx() + (contentLayout.width - 216.dpToPx()) / 2F).toInt(),
                0
            )
        }
    }

    /**
     * Status 12 shows a fixed layout and reads nothing from the info.
     */
    private fun showDetermining(solteZaInfo: IxreNixSolteZaInfo) {
        if (currentStatus != 12) {
            contentLayout.removeAllViews()
            val view = View.inflate(context, R.layout.ktv_layout_grab_mic_state_determining, null)
            contentLayout.addView(view)
        }
    }

    /**
     * Slides the layout in once on entering 30. On each call it then shows the self panel with
     * only the avatar when the local user grabbed, or otherwise the other panel with avatar and
     * nickname.
     */
    private fun showGrabSuccessState(solteZaInfo: IxreNixSolteZaInfo) {
        if (currentStatus != 30) {
            contentLayout.removeAllViews()
            val view =
                View.inflate(context, R.layout.ktv_layout_grab_mic_state_grab_success, null)
            contentLayout.addView(view)
            // Same slide-in from the left as the next-song state.
            stateAnimator = view.animateX(
                -(216.dpToPx() + (contentLayout.width - 216.dpToPx()) / 2F).toInt(),
                0
            )
        }
        val otherGrabSuccessOwner: View =
            contentLayout.findViewById(R.id.layout_other_grab_success)
        val otherAvatarView: KwaiBindableImageView =
            contentLayout.findViewById<KwaiBindableImageView>(R.id.image_avatar_other)
        val otherNicknameView: TextView = contentLayout.findViewById(R.id.text_nickname)
        val selfGrabSuccessOwner: View =
            contentLayout.findViewById(R.id.layout_self_grab_success)
        val selfAvatarView: KwaiBindableImageView =
            contentLayout.findViewById<KwaiBindableImageView>(R.id.image_avatar_self)

        if (solteZaInfo.isSelfGrabUser()) {
            otherGrabSuccessOwner.visibility = View.GONE
            selfGrabSuccessOwner.visibility = View.VISIBLE
            selfAvatarView.bindUrl(solteZaInfo.grabbedUser?.avatar)
        } else {
            otherGrabSuccessOwner.visibility = View.VISIBLE
            selfGrabSuccessOwner.visibility = View.GONE
            otherAvatarView.bindUrl(solteZaInfo.grabbedUser?.avatar)
            otherNicknameView.text = solteZaInfo.grabbedUser?.getNickName()
        }
    }

}
