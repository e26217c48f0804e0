/*
 * Shows the waiting screen for a duet match and keeps it in sync with the activity-scoped
 * DuetMatchStateViewModel. When the view is created, initView draws the starting layout from the
 * viewModel's targetUser and the signed-in profile, then the click listeners and LiveData
 * observers are attached, and only then does resetMatch start a round. With a target user the
 * screen is a call-and-wait card for that person; without one it is an open search with a
 * music-name loop and countdown. Observers flip between the matching and re-match panels, rewrite
 * the invite label and close the activity on one terminal state.
 */
package com.zalmevik.features.ktv.duet.module.matchstate.ui

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Layer
import androidx.fragment.app.activityViewModels
import app.bridge6.UserProfileProvider
import image.loadImage
import app.analytics.KanasReporter
import service.ServiceLocator
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.common.ui.view.AnimateLoopMusic
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import duet.match.viewmodel.DuetMatchStateViewModel

class DuetMatchStateContentFragment : BaseFragment() {

    /**
     * Every view lookup calls requireView(), so it may only be touched between
     * onCreateView and onDestroyView, or it throws.
     */
    private val selfHeadView: KwaiImageView get() = run {
        requireView().findViewById(R.id.iv_self_head)
    }

    private val musicText: TextView get() = run {
        requireView().findViewById(R.id.tv_music)
    }

    private val matchTimeText: TextView get() = run {
        requireView().findViewById(R.id.tv_match_time)
    }

    private val selfNameText: TextView get() = run {
        requireView().findViewById(R.id.tv_self_name)
    }

    private val genderIcon: ImageView get() = run {
        requireView().findViewById(R.id.iv_gender)
    }

    private val reMatchLayout: View get() = run {
        requireView().findViewById(R.id.ll_re_match)
    }

    private val matchingLayout: View get() = run {
        requireView().findViewById(R.id.cl_matching)
    }

    private val reMatchText: TextView get() = run {
        requireView().findViewById(R.id.tv_re_match)
    }

    private val targetUserLayer: Layer get() = run {
        requireView().findViewById(R.id.layer_target_user)
    }

    private val targetUserAvatar: KwaiImageView get() = run {
        requireView().findViewById(R.id.iv_target_user)
    }

    private val followOtherText: TextView get() = run {
        requireView().findViewById(R.id.tv_follow_other)
    }

    private val matchStateText: TextView get() = run {
        requireView().findViewById(R.id.tv_match_state)
    }

    private val targetNameText: TextView get() = run {
        requireView().findViewById(R.id.tv_target_name)
    }

    private val inviteUserText: TextView get() = run {
        requireView().findViewById(R.id.tv_invite_user)
    }

    private val targetGenderIcon: ImageView get() = run {
        requireView().findViewById(R.id.iv_target_gender)
    }

    private val loopMusicView: AnimateLoopMusic get() = run {
        requireView().findViewById(R.id.loop_music_view)
    }

    private val targetUserAnimation: KwaiLottieAnimationView get() = run {
        requireView().findViewById(R.id.v_target_user)
    }

    private val targetOnlineView: View get() = run {
        requireView().findViewById(R.id.v_target_user_online)
    }

    /**
     * Scoped to the activity, so sibling fragments of the same activity share this instance and
     * its targetUser, applyId and LiveData.
     */
    private val viewModel: DuetMatchStateViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.duet_fragment_match_state_content, container, false)
    }

    /**
     * The lookup still resolves here because the view has not been released yet; this stops the
     * loop that the musicNames observer may have started.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        loopMusicView.stopLoop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        setupClickListeners()
        observeViewModel()
        // Called after the observers are attached, so the layout set by initView is the baseline
        // that the LiveData updates then change.
        viewModel.resetMatch()
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        // authorInfo may be null; the name and head then get null, and the gender check below
        // treats a missing value as 0.
        val authorInfo = ServiceLocator.instance.get(UserProfileProvider::class.java).authorInfo
        selfHeadView.bindUrl(authorInfo?.headUrl)
        selfNameText.text = authorInfo?.nickname
        // Target mode: the search-only views (music text, loop, timer, lottie) are hidden and the
        // target card is shown instead.
        if (viewModel.targetUser != null) {
            targetUserLayer.visibility = View.VISIBLE
            targetUserAvatar.loadImage(viewModel.targetUser!!.avatar)
            updateFollowStatus(viewModel.targetUser!!.followStatus)
            matchStateText.text = "等待对方加入"
            targetNameText.text = viewModel.targetUser!!.name
            // Gender 0 hides the icon, 1 picks the male icon, and any other value, e.g. 2, picks
            // the female icon.
            if (viewModel.targetUser!!.gender == 0) {
                targetGenderIcon.visibility = View.GONE
            } else {
                targetGenderIcon.visibility = View.VISIBLE
                targetGenderIcon.setImageResource(if (viewModel.targetUser!!.gender == 1) R.drawable.icon_male else R.drawable.icon_female)
            }
            // The animation is cancelled before hiding so it does not keep running while it cannot
            // be seen.
            targetUserAnimation.cancelAnimation()
            targetUserAnimation.visibility = View.GONE
            musicText.visibility = View.GONE
            loopMusicView.visibility = View.GONE
            matchTimeText.visibility = View.GONE
            if (viewModel.targetUser!!.onlineStatus == 1) { //在线，显示绿电
                targetOnlineView.visibility = View.VISIBLE
            } else {
                targetOnlineView.visibility = View.GONE
            }
            //上报
            KanasReporter.reportElementShowWithBundle(
                "PRIVATE_CALL_BUTTON",
                Bundle().apply {
                    putString("status","call")
                    putString("user_id",viewModel.targetUser!!.userId)
                }
            )
        } else {
            // Open-search mode: the target card, follow button and online dot are hidden, and the
            // music loop and timer are shown.
            targetUserLayer.visibility = View.GONE
            musicText.visibility = View.VISIBLE
            loopMusicView.visibility = View.VISIBLE
            matchTimeText.visibility = View.VISIBLE
            followOtherText.visibility = View.GONE
            targetOnlineView.visibility = View.GONE
        }

        // Same gender rule as the target: a null profile or gender 0 hides the icon.
        if ((authorInfo?.gender ?: 0) == 0) {
            genderIcon.visibility = View.GONE
        } else {
            genderIcon.visibility = View.VISIBLE
            genderIcon.setImageResource(if ((authorInfo?.gender) == 1) R.drawable.icon_male else R.drawable.icon_female)
        }
        // INVISIBLE rather than GONE keeps the re-match panel's space in the layout while the
        // matching panel is shown.
        reMatchLayout.visibility = View.INVISIBLE
        matchingLayout.visibility = View.VISIBLE
    }

    private fun setupClickListeners() {
        // Restarts a round the same way the screen first starts: clears applyId, then resetMatch,
        // with the matching panel shown again.
        reMatchText.clickWithTrigger {
            reMatchLayout.visibility = View.INVISIBLE
            matchingLayout.visibility = View.VISIBLE
            viewModel.applyId = ""
            viewModel.resetMatch()

        }

        // Acts as a toggle on matchingLiveData: while matching it cancels the invite and reports
        // "cancel", otherwise it clears applyId, sends a new invite, restarts matching and reports
        // "call".
        inviteUserText.clickWithTrigger {
            // A null value counts as not matching and falls to the invite branch.
            if(viewModel.matchingLiveData.value == true){
                reMatchLayout.visibility = View.INVISIBLE
                matchingLayout.visibility = View.VISIBLE
                viewModel.cancelMatch {

                }
                //上报
                KanasReporter.reportElementShowWithBundle(
                    "PRIVATE_CALL_BUTTON",
                    Bundle().apply {
                        putString("status","cancel")
                        putString("user_id",viewModel.targetUser!!.userId)
                    }
                )
            }else {
                reMatchLayout.visibility = View.INVISIBLE
                matchingLayout.visibility = View.VISIBLE
                viewModel.applyId = ""
                viewModel.inviteTargetUser {}
                viewModel.resetMatch()
                //上报
                KanasReporter.reportElementShowWithBundle(
                    "PRIVATE_CALL_BUTTON",
                    Bundle().apply {
                        putString("status","call")
                        putString("user_id",viewModel.targetUser!!.userId)
                    }
                )
            }
        }

        followOtherText.clickWithTrigger {
            // Hidden right away and restored only when the callback reports false; a null result
            // leaves it hidden. A result that arrives after the view is gone is dropped.
            followOtherText.visibility = View.GONE
            viewModel.followUser {
                if(it == false && view != null){
                    followOtherText.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun observeViewModel() {
        // Each tick writes the same number twice, e.g. 15 gives "15s" on the timer and the
        // cancel-invite label with "15s".
        viewModel.countdownLiveData.observe(viewLifecycleOwner) {
            matchTimeText.visibility = View.VISIBLE
            matchTimeText.text = "${it}s"
            inviteUserText.text = "取消邀请 ${it}s"
        }

        // Only a false value rewrites the label; true leaves the countdown text from the observer
        // above in place.
        viewModel.matchingLiveData.observe(viewLifecycleOwner) {
            if(it == false){
                inviteUserText.text = "召唤TA"
            }
        }

        viewModel.stateLiveData.observe(viewLifecycleOwner) {
            // State 3 ends the flow by finishing the host activity; any other state ends this
            // round without closing.
            if (it == 3) {
                requireActivity().finish()
            }else{
                // With no target the round ends on the re-match panel; with a target only the
                // invite label is reset so the user can call again.
                if(viewModel.targetUser == null){
                    reMatchLayout.visibility = View.VISIBLE
                    matchingLayout.visibility = View.INVISIBLE
                    matchTimeText.visibility = View.INVISIBLE
                }else{
                    inviteUserText.text = "召唤TA"
                }

            }
        }

        // Each message emitted opens its own dialog, so two errors in a row stack two dialogs.
        viewModel.errorMessageLiveData.observe(viewLifecycleOwner) {
            AlertDialog.Builder(requireContext())
                .setMessage(it)
                .setPositiveButton("我知道了", DismissListener)
                .create().show()
        }

        viewModel.matchResponseLiveData.observe(viewLifecycleOwner) {
            // A null response or count counts as 0; only more than one song shows text, e.g. 3
            // gives "等3首", while 1 clears it.
            val matchMusicCnt = it?.matchMusicCnt ?: 0
            if (matchMusicCnt > 1) {
                musicText.text = "等${matchMusicCnt}首";
            } else {
                musicText.text = ""
            }
        }

        viewModel.musicNamesLiveData.observe(viewLifecycleOwner) {
            // Null or empty lists are ignored, so the loop keeps showing its previous texts.
            if (it.isNullOrEmpty()) {
                return@observe
            }
            loopMusicView.replaceTexts(it)
            //如果文字数量大于1，则循环展示
            if (it.size > 1 && loopMusicView.canLoop()) {
                loopMusicView.startLoop();
            }
        }
    }

    private fun updateFollowStatus(followStatus: Int) {
        // Only statuses 0 and 4 show the follow button; any other value, e.g. 2, hides it.
        if (followStatus == 0 || followStatus == 4) {
            followOtherText.visibility = View.VISIBLE
        } else {
            followOtherText.visibility = View.GONE
        }
    }

    /**
     * One stateless instance is shared by every error dialog; it just dismisses whichever dialog
     * was clicked.
     */
    object DismissListener:DialogInterface.OnClickListener{
        override fun onClick(dialog: DialogInterface?, which: Int) {
            dialog?.dismiss()
        }

    }

    companion object {
        /**
         * The arguments bundle is always empty; all state comes from the shared view model
         * instead.
         */
        fun newInstance(): DuetMatchStateContentFragment {
            val args = Bundle()
            val fragment = DuetMatchStateContentFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
