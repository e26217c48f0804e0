package com.kwai.hisense.features.usercenter.detail.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.analytics.KanasReporter
import app.bridge6.AppFeatureApi
import app.listener4.UserProfileViewModel
import app.process2.ResourcesHelper
import app.userrelation.RelationListViewModel
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.model.userinfo.AuthorDrabeFenInfo
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.ui.view.ToggleButton
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.features.usercenter.detail.model.UserRecommendMusicListModel
import com.kwai.sun.hisense.R
import locator.ServiceLocator

class UserDetailSelfFragment : BaseFragment() {

    private lateinit var rootView: View

    /**
     * Every view lookup below is lazy and reads rootView, so nothing may touch them before
     * rootView is assigned; an earlier access throws UninitializedPropertyAccessException.
     */
    private val levelIcon by lazy { rootView.findViewById<ImageView>(R.id.test_image_group) }
    private val bannerHolder by lazy { rootView.findViewById<View>(R.id.banner_holder) }
    private val emptyStateHolder by lazy { rootView.findViewById<View>(R.id.empty_state_holder) }
    private val followToggle by lazy { rootView.findViewById<ToggleButton>(R.id.follow_toggle) }
    private val backgroundImage2 by lazy { rootView.findViewById<ImageView>(R.id.profile_background) }
    private val avatarImage2 by lazy { rootView.findViewById<ImageView>(R.id.row_bottom_layout) }
    private val drabeFenSignView by lazy { rootView.findViewById<ImageView>(R.id.vip_badge) }
    private val guildMemberCountView by lazy { rootView.findViewById<View>(R.id.star_level_image_1) }

    private val groupTitleOwnerBottomText by lazy { rootView.findViewById<TextView>(R.id.text_group_title_owner_bottom) }
    private val groupTitleOwnerTopText by lazy { rootView.findViewById<TextView>(R.id.text_group_title_owner_top) }
    private val groupTitleTopText by lazy { rootView.findViewById<TextView>(R.id.text_group_title_top) }
    private val hisenseNumberText by lazy { rootView.findViewById<TextView>(R.id.text_hisense_number) }
    private val luckBoxText by lazy { rootView.findViewById<TextView>(R.id.text_luck_box) }
    private val singMusicAuthorText by lazy { rootView.findViewById<TextView>(R.id.text_sing_music_author) }
    private val singMusicChangeText by lazy { rootView.findViewById<TextView>(R.id.text_sing_music_change) }
    private val singMusicLyric2Text by lazy { rootView.findViewById<TextView>(R.id.text_sing_music_lyric2) }
    private val singMusicLyricText by lazy { rootView.findViewById<TextView>(R.id.text_sing_music_lyric) }
    private val singMusicNameText by lazy { rootView.findViewById<TextView>(R.id.text_sing_music_name) }
    private val nicknameText by lazy { rootView.findViewById<TextView>(R.id.text_nickname) }
    private val signInButtonText by lazy { rootView.findViewById<TextView>(R.id.text_sign_in_button) }

    /**
     * Scoped to the host activity, so this fragment shares the instance with it; null while the
     * fragment has no activity.
     */
    private val presenter: UserProfileViewModel? by lazy {
        activity?.let { ViewModelProvider(it)[UserProfileViewModel::class.java] }
    }

    /**
     * Scoped to this fragment, unlike presenter, so its state ends with the fragment.
     */
    private val relationViewModel by lazy { ViewModelProvider(this)[RelationListViewModel::class.java] }

    // 0 hides the edit profile entry; 2 also styles it by completion ratio
    private val profileTaskExpValue = ServiceLocator.get(ConfigHelper::class.java).getProfileTaskExpValue()

    /**
     * Read once when the fragment is constructed; a later change to the flag does not reach this
     * instance.
     */
    private val companionEntranceEnabled = ABTestHelper.getFemaleUserEntrance()

    private fun onAuthorInfoChanged(info: AuthorInfo?) {
        if (info != null) {
            refreshAuthorInfo(info)
            if (companionEntranceEnabled) {
                relationViewModel.updateCompanionCount(info.id, info.companionCnt, true)
            }
        }
        // Runs even when info is null, so the edit entry is still refreshed from the shared
        // profile response.
        val response = presenter!!.profileResponse
        if (response != null) {
            if (profileTaskExpValue != 0) {
                if (response.profileEditTaskInfo != null) {
                    // The dot shows only while the edit task is incomplete.
                    editProfileTaskDot.visibility =
                        if (!response.profileEditTaskInfo.hasCompleteTask) View.VISIBLE else View.GONE
                    editProfileButton.visibility = View.VISIBLE
                    // The label carries the ratio until it is exactly 100; for example, 60 gives
                    // "完善资料 60%".
                    editProfileButton.text = if (response.profileEditTaskInfo.currentEditRatio == 100) "编辑资料"
                    else "完善资料 " + response.profileEditTaskInfo.currentEditRatio + "%"
                    // Only value 2 restyles the button: a light fill with dark text at 100,
                    // otherwise the other drawable with white text.
                    if (profileTaskExpValue == 2) {
                        editProfileButton.setBackgroundResource(
                            if (response.profileEditTaskInfo.currentEditRatio == 100) R.drawable.bg_f1f1f9_corner_fill
                            else R.drawable.uc_bg_corner_8965ff
                        )
                        editProfileButton.setTextColor(
                            Color.parseColor(
                                if (response.profileEditTaskInfo.currentEditRatio == 100) "#1f2a36" else "#ffffff"
                            )
                        )
                    }
                } else {
                    // Hides both views explicitly so a state shown by an earlier update does not
                    // remain.
                    editProfileButton.visibility = View.GONE
                    editProfileTaskDot.visibility = View.GONE
                }
            } else {
                editProfileButton.visibility = View.GONE
                editProfileTaskDot.visibility = View.GONE
            }
        }
    }

    private fun onRecommendMusicListChanged(model: UserRecommendMusicListModel) {
        onRecommendMusicList(model)
    }

    private fun onTeamActionClick(info: AuthorDrabeFenInfo, view: View) {
        openDrabeFen(false, info)
    }

    private fun onTeamActionConfirmClick(info: AuthorDrabeFenInfo, view: View) {
        openDrabeFen(true, info)
    }

    private fun onTeamCardClick(info: AuthorDrabeFenInfo, actionView: TextView) {
        val bundle = Bundle()
        // A null selfInfo counts as not captain.
        if (info.selfInfo?.captain == true) {
            bundle.putString("user_obverex_type", "obverex_oneself")
        } else {
            bundle.putString("user_obverex_type", "other_obverex")
        }
        bundle.putString("click_area", "button")
        KanasReporter.reportOperationTaskWithParams("MY_OBVEREX_CARD", bundle)
        // The callback's Boolean decides whether the applying state is shown.
        ServiceLocator.get(AppFeatureApi::class.java).checkDrabeFen(requireContext(), info) {
            showApplyingState(info, actionView, it)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showApplyingState(info: AuthorDrabeFenInfo, actionView: TextView, isFromClickDrabeFen: Boolean) {
        if (isFromClickDrabeFen) {
            // Mutates the shared info object so later reads of it see the pending application.
            info.selfInfo?.applying = true
            info.joinStatus = 2
            actionView.text = "申请中"
            actionView.setBackgroundResource(R.drawable.bg_corner_fill_white_18e577_stroke)
            actionView.setTextColor(ResourcesHelper.getColor(R.color.hs_tips_light_green))
            // Replaces the previous click listener, so later taps only show the toast.
            actionView.setOnClickListener { showApplyingToast() }
        }
    }

    private fun showApplyingToast() {
        ToastUtil.showToast("申请中，请耐心等待")
    }

    private fun showFullTeamToast() {
        ToastUtil.showToast("已满员，暂时无法加入")
    }

    private fun onSignInClick(fabVideoEntrance: TextView) {
        presenter?.signInEveryDay2()
        val bundle = Bundle()
        // Reports the next day, signDays + 1; for example, 3 reports 4, and a missing task reports
        // 2.
        bundle.putInt("sign_in_day", (presenter?.signInTaskLive?.value?.signInTask?.signDays ?: 1) + 1)
        bundle.putString("click_area", "sign_in")
        KanasReporter.reportOperationTaskWithParams("SIGN_IN_PROFILE", bundle)
    }

    companion object Factory {
        fun newInstance(): UserDetailSelfFragment {
            // Arguments are always an empty bundle.
            val bundle = Bundle()
            val fragment = UserDetailSelfFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
