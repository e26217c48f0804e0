package com.kwai.hisense.features.usercenter.detail.ui

import app.analytics.KanasReporter
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.bridge6.UserProfileProvider
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.sun.hisense.ui.view.ToggleButton
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import service.ServiceLocator
import usercenter.signin.SignInAdapter
import app.switchconfig.SwitchConfigManagerImpl
import app.listener4.CalendarSignInReminder

class UserDetailSelfFragment : BaseFragment() {

    companion object {
        fun newInstance(): UserDetailSelfFragment {
            // An empty bundle is still attached, so arguments is non-null for instances made here.
            val bundle = Bundle()
            val fragment = UserDetailSelfFragment()
            fragment.arguments = bundle
            return fragment
        }

        /**
         * These lookups all read the lateinit rootView. They, and the lazy fields that call them,
         * must not run before rootView is assigned, or Kotlin throws
         * UninitializedPropertyAccessException.
         */
        private fun getDrabeFenCountView(fragment: UserDetailSelfFragment): TextView =
            fragment.rootView.findViewById(R.id.text_super_team_count)

        private fun getMyTeamTitleView(fragment: UserDetailSelfFragment): TextView =
            fragment.rootView.findViewById(R.id.text_my_team_title)

        private fun getChargePackageTipsView(fragment: UserDetailSelfFragment): TextView =
            fragment.rootView.findViewById(R.id.text_user_center_charge_package_tips)

        private fun getEditUserInfoTipsView(fragment: UserDetailSelfFragment): View =
            fragment.rootView.findViewById(R.id.text_edit_user_info_tips)

        private fun getEditUserInfoView(fragment: UserDetailSelfFragment): TextView =
            fragment.rootView.findViewById(R.id.text_edit_user_info)

        private fun getVipIconView(fragment: UserDetailSelfFragment): ImageView =
            fragment.rootView.findViewById(R.id.iv_is_vip)

        private fun getSignInHintToggle(fragment: UserDetailSelfFragment): ToggleButton =
            fragment.rootView.findViewById(R.id.toggle_button_sign_in_hint)

        private fun getDrabeFenSignView(fragment: UserDetailSelfFragment): ImageView =
            fragment.rootView.findViewById(R.id.iv_super_team_sign)

        private fun getVipRightView(fragment: UserDetailSelfFragment): View =
            fragment.rootView.findViewById(R.id.iv_vip_right)

        private fun getCreatorLevelLayout(fragment: UserDetailSelfFragment): View =
            fragment.rootView.findViewById(R.id.layout_creator_level)

        private fun getVipRightTextView(fragment: UserDetailSelfFragment): View =
            fragment.rootView.findViewById(R.id.tv_vip_right)

        private fun getEditInfoHintLayout(fragment: UserDetailSelfFragment): View =
            fragment.rootView.findViewById(R.id.layout_edit_info_hint)
    }

    /**
     * Each lazy view is looked up on first access and then cached for the life of this fragment
     * instance. The first access must therefore come after rootView is set.
     */
    private val headerLayout by lazy { findMyInfoLayout(this) }
    private val avatarImage2 by lazy { findAvatarView(this) }
    private val backgroundImage by lazy { findAvatarDecoratedView(this) }
    private val giftEntryView by lazy { findNicknameView(this) }
    private val backgroundImage2 by lazy { findMvpView(this) }
    private val guildMemberCountView by lazy { findHisenseNumberView(this) }
    private val guildFinishedCountView by lazy { findFansLayout(this) }

    private val fansCountText by lazy { getFansCountView(this) }
    private val bannerHolder by lazy { findFollowLayout(this) }
    private val followingCountText by lazy { getFollowCountView(this) }
    private val taskLayout by lazy { findFriendLayout(this) }
    private val friendCountText by lazy { getFriendCountView(this) }

    private val descView by lazy { getEditUserInfoView(this) }
    private val editUserInfoTipsView by lazy { getEditUserInfoTipsView(this) }

    private val levelIcon by lazy { getVipIconView(this) }

    private val musicCard by lazy { getVipRightTextView(this) }

    private val signInCard by lazy { getVipRightView(this) }

    private val bottomBarView by lazy { getMyDrabeFenView(this) }
    private val bannerView by lazy { getDrabeFenStub(this) }
    private val bannerTitleView by lazy { getDrabeFenRecommendStub(this) }
    private val creatorPanel by lazy { getDrabeFenCountView2(this) }
    private val recruitingView by lazy { getDrabeFenCountView(this) }
    private val myTeamTitleView by lazy { getMyTeamTitleView(this) }
    private val profileTaskView by lazy { getCountInfoView(this) }
    private val cardContainer by lazy { findMyKnapsackLayout(this) }

    private val chargePackageTipsView by lazy { getChargePackageTipsView(this) }
    private val drabeFenSignView by lazy { getDrabeFenSignView(this) }
    private val calendarEntry by lazy { getGoldCountView(this) }
    private val diamondBalanceText by lazy { getDiamondCountView(this) }
    private val followerCountView by lazy { getUserTagView(this) }

    private val achievementLayout by lazy { getVipClickMaskView(this) }

    private val likeCountView by lazy { findRecommendMusicLayout(this) }
    private val badgeImageView by lazy { findMusicBgBigView(this) }
    private val scoreView by lazy { findSingMusicNameView(this) }
    private val avatarFrameView by lazy { findSingMusicAuthorView(this) }
    private val badgeListView by lazy { findSingMusicLyricView(this) }
    private val ageView by lazy { findSingMusicLyric2View(this) }
    private val memberCountView by lazy { findSingMusicChangeView(this) }
    private val avatarImage by lazy { findMusicChangeView(this) }
    private var adapter: SignInAdapter? = null
    private lateinit var rootView: View
    private val footerView by lazy { findSingLayout(this) }
    private val luckBagContainer by lazy { findMusicLuckBoxLayout(this) }
    private var headerView: View? = null
    private val photoImageView by lazy { findLuckBoxIconView(this) }
    private val tagView by lazy { findLuckBoxView(this) }
    private val searchBarView by lazy { findMusicLuckBoxView(this) }
    private var calendarLayout: View? = null

    private val intimateRelationView by lazy { getIntimateRelationLabelView(this) }
    private var isFragmentVisible: Boolean = false

    private val groupInfoContainer by lazy { findMyGroupLayout(this) }
    private val dynamicPanel by lazy { findGroupTopLayout(this) }

    private val videoPanel by lazy { findGroupTitleTop(this) }
    private val photoPanel by lazy { findGroupOwnerTopTitle(this) }
    private val commentPanel by lazy { getGroupCountTopView(this) }
    private val draftBoxView by lazy { getGroupFinishCountTopView(this) }
    private val companionEntryView by lazy { getLineView(this) }
    private val collectionPanel by lazy { findGroupBottomLayout(this) }
    private val historyPanel by lazy { getGroupTitleBottomView(this) }
    private val medalViewModel by lazy { findGroupOwnerBottomTitle(this) }
    private val inviteText by lazy { getGroupCountBottomView(this) }
    private val reportButton by lazy { getGroupFinishCountBottomView(this) }
    private val tagScrollView by lazy { getUserTagScrollView(this) }
    private val editInfoHintLayout by lazy { getEditInfoHintLayout(this) }
    private val creatorLevelLayout by lazy { getCreatorLevelLayout(this) }

    private val followingPanel by lazy { getLevelValueTextView(this) }
    private val followersPanel by lazy { getLevelHintView(this) }
    private val friendsPanel by lazy { getLevelView(this) }
    private val ageView2 by lazy { getLevelDiffView(this) }
    private val bgImageView by lazy { getLevelValueImageView(this) }
    private val cityView by lazy { getLevelTitleView(this) }

    private val coverImageView by lazy { getAmountGravityIcon(this) }
    private val badgeView by lazy { findSignInLayout(this) }
    private val actionView by lazy { findSignInButtonView(this) }
    private val followToggle by lazy { getSignInHintToggle(this) }
    private val birthdayView by lazy { getSignInRecyclerView(this) }
    private var animator: ValueAnimator? = null
    private var luckBagIndex = 0
    private var isCalendarAdded = false
    private var checkIsFollow = false
    private val emptyStateHolder by lazy { bindInternal(SelfViewModelProvider(false, this)) }
    private var hasLoaded = true

    /**
     * Read once at construction with default 0. Later config changes do not reach this instance.
     */
    private val profileTaskExpValue:Int = SwitchConfigManagerImpl.getInstance().getInt("profileTaskExp",0)

    /**
     * True only when companionEntranceExp is 1 or 2. A missing value falls back to 0 and leaves it
     * off. It is read once at construction, so later changes to the value are not seen by this
     * instance.
     */
    private val companionEntranceEnabled: Boolean = (ServiceLocator.getService(UserProfileProvider::class.java).getIntOr("companionEntranceExp",0) == 1 || ServiceLocator.getService(UserProfileProvider::class.java).getIntOr("companionEntranceExp",0) == 2)
    private val companionStatusView by lazy { getParentUserViewModel(this) }

    private val refreshRunnable = Runnable { refreshLuckyBag() }

    private fun handleCalendarSwitch(isToggledOn: Boolean) {
        if (isToggledOn) {
            // requireContext() throws IllegalStateException if the fragment is not attached when
            // the switch changes. The add outcome arrives later through the callback.
            CalendarSignInReminder.toggleSignInOn(requireContext()) {
                onCalendarAddResult(it)
            }
        } else {
            CalendarSignInReminder.toggleSignInOff(requireContext()) {
                onCalendarDeleteResult(it)
            }

            // Turning the switch off is reported with calendar_result 1 at once, whatever the
            // deletion result turns out to be. Turning it on is reported only from the add
            // callback, with 2 on success and 3 on failure.
            val bundle = Bundle().apply {
                // sign_in_day reports the next day, which is the current signDays plus one (3
                // gives 4). If presenter, its live value or the task is null, signDays counts as
                // 1, so 2 is sent.
                putInt("sign_in_day", (presenter?.signInTaskLive?.value?.signInTask?.signDays ?: 1) + 1)
                putString("click_area", "calendar")
                putInt("calendar_result", 1)
            }
            KanasReporter.reportOperationTaskWithParams("SIGN_IN_PROFILE", bundle)
        }
    }

    private fun onCalendarAddResult(success: Boolean) {
        if (success) {
            val bundle = Bundle().apply {
                putInt("sign_in_day", (presenter?.signInTaskLive?.value?.signInTask?.signDays ?: 1) + 1)
                putString("click_area", "calendar")
                putInt("calendar_result", 2)
            }
            KanasReporter.reportOperationTaskWithParams("SIGN_IN_PROFILE", bundle)
            ToastUtil.showToast("已成功添加日历")
        } else {
            // Turns the switch back off when the reminder could not be added, so it does not stay
            // on with no calendar entry behind it.
            followToggle.toggleOff()
            val bundle = Bundle().apply {
                putInt("sign_in_day", (presenter?.signInTaskLive?.value?.signInTask?.signDays ?: 1) + 1)
                putString("click_area", "calendar")
                putInt("calendar_result", 3)
            }
            KanasReporter.reportOperationTaskWithParams("SIGN_IN_PROFILE", bundle)
        }
    }

    private fun onCalendarDeleteResult(success: Boolean) {
        if (success) {
            // A failed deletion shows nothing; only success gets a toast.
            ToastUtil.showToast("已成功删除日历")
        }
    }

    // Only switches the toggle when its state differs from the given one.
    private fun syncSignInToggle(isToggledOn: Boolean) {
        if (followToggle.isToggleOn() != isToggledOn) {
            if (isToggledOn) {
                followToggle.toggleOn()
            } else {
                followToggle.toggleOff()
            }
        }
    }

}
