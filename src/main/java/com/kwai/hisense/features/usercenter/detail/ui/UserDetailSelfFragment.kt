/*
 * Builds the signed-in user's own profile card and keeps it in step with the parent
 * UserPageFragment's view model: avatar, nickname, VIP entry, relation counts, wallet, team card,
 * guild rows, recommended song with a rotating luck-bag line, AI agent entry, creator level card
 * and the daily sign-in row. The root view is inflated once and reused, and the companion's finder
 * functions look views up on that root for the lazy fields, so every cached view belongs to it.
 * Data flows from the view model's LiveData, observed in loadExtraData, into bind methods such as
 * refreshAuthorInfo, showRecommendMusic, showSignInInfo and bindCreatorGrowth. Clicks open routes
 * through ServiceLocator.build and report events through KanasReporter. Many methods first ask
 * PatchProxy for an answer and, when it gives one, return that instead of running their own body.
 */
package com.kwai.hisense.features.usercenter.detail.ui

import app.analytics.KanasReporter
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.bridge6.AppFeatureApi
import app.bridge6.UserProfileProvider
import app.font2.FontManager
import app.listener4.UserProfileViewModel
import app.prefs2.AppPreferences
import app.process2.ResourcesHelper
import app.task3.Clipboard
import app.ui.constants.WebUrls
import app.ui.util.dpToPxRoundedFloat
import app.ui.util.dpToPxRoundedInt
import app.userrelation.RelationListViewModel
import app.usercenter2.UserDetailToggleListener
import app.util6.AppContextHolder
import app.util6.ClickThrottle
import app.util6.CollectionUtils2
import com.selnovel.image.KwaiImageView
import com.zalmevik.components.user.common.view.UserMedalListViewMax
import com.zalmevik.components.user.common.view.UserTagScrollView
import com.zalmevik.feature.apis.common.model.CreatorGrowth
import com.zalmevik.feature.apis.common.model.UserSignInResponse
import com.zalmevik.framework.common.model.userinfo.AiBotAssistantLabel
import com.zalmevik.framework.common.model.userinfo.AuthorDrabeFenInfo
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.model.userinfo.DrabeFenMemberInfo
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.barrage.extension.getMainHandler
import com.zalmevik.framework.common.tools.barrage.extension.observeLiveData
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.common.ui.middleware.adapter.BaseRecyclerAdapter
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.SafeGridLayoutManager
import com.kwai.sun.hisense.ui.view.ToggleButton
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.features.usercenter.detail.model.UserRecommendMusicListModel
import com.kwai.hisense.features.usercenter.fans.ui.UserRelationListActivity
import com.kwai.hisense.features.usercenter.relation.model.UserRelationModel
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import com.kwai.yoda.kernel.cookie.YodaCookie
import display.ScreenUtils
import service.ServiceLocator
import utils.StringUtils2
import tracking.LogDumper
import usercenter.signin.SignInAdapter
import app.switchconfig.SwitchConfigManagerImpl
import app.listener4.CalendarSignInReminder
import kotlin.math.min
import sellaria.DrabeFenNavigator
import app.task3.EarbackSettings

class UserDetailSelfFragment : BaseFragment() {

    companion object Factory {
        fun newInstance(): UserDetailSelfFragment {
            // When PatchProxy.apply returns anything other than the PatchProxyResult class object,
            // that value is cast to the fragment and returned, and the construction below is
            // skipped. Most PatchProxy checks in this class follow this idea: a non-default answer
            // replaces the method body.
            val result = PatchProxy.apply(null, this, Factory::class.java, "1")
            if (result != PatchProxyResult::class.java) {
                return result as UserDetailSelfFragment
            }
            // The arguments bundle is attached empty. The class never reads it back, so the
            // fragment needs no extras to work.
            val bundle = Bundle()
            val fragment = UserDetailSelfFragment()
            fragment.arguments = bundle
            return fragment
        }

        /**
         * UserDetailToggleListener hands the sign-in reminder switch here.
         */
        @JvmStatic
        fun handleToggle(fragment: UserDetailSelfFragment, isToggledOn: Boolean) {
            // handleCalendarSwitch calls requireContext, so the fragment must still be attached
            // when the toggle reports a change through this entry point.
            fragment.handleCalendarSwitch(isToggledOn)
        }

        /**
         * Every finder below reads fragment.rootView, a lateinit field. A call made before
         * onCreateView has assigned it throws UninitializedPropertyAccessException. The lazy
         * fields call the finders only on first use, so touching any of them must wait until the
         * view exists.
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

        private fun findMyInfoLayout(fragment: UserDetailSelfFragment): ConstraintLayout =
            fragment.rootView.findViewById(R.id.layout_my_info)

        private fun findAvatarView(fragment: UserDetailSelfFragment): KwaiImageView =
            fragment.rootView.findViewById(R.id.image_avatar)

        private fun findAvatarDecoratedView(fragment: UserDetailSelfFragment): KwaiImageView =
            fragment.rootView.findViewById(R.id.image_avatar_decorated)

        private fun findNicknameView(fragment: UserDetailSelfFragment): TextView =
            fragment.rootView.findViewById(R.id.text_nickname)

        private fun findMvpView(fragment: UserDetailSelfFragment): ImageView =
            fragment.rootView.findViewById(R.id.image_mvp)

        private fun findHisenseNumberView(fragment: UserDetailSelfFragment): TextView =
            fragment.rootView.findViewById(R.id.text_hisense_number)

        private fun findFansLayout(fragment: UserDetailSelfFragment): View =
            fragment.rootView.findViewById(R.id.layout_fans)

        private fun getFansCountView(fragment: UserDetailSelfFragment): TextView {
            // applyOneRefsWithListener may supply the view itself. Otherwise the normal lookup
            // runs and onMethodExit is called with the same id before returning, so the two calls
            // stay paired on the normal path.
            val result = PatchProxy.applyOneRefsWithListener(fragment, null, UserDetailSelfFragment::class.java, "109")
            if (result != PatchProxyResult::class.java) {
                return result as TextView
            }
            val view: TextView = fragment.rootView.findViewById(R.id.text_fans_count)
            PatchProxy.onMethodExit(UserDetailSelfFragment::class.java, "109")
            return view
        }

        private fun findFollowLayout(fragment: UserDetailSelfFragment): View =
            fragment.rootView.findViewById(R.id.layout_follow)

        private fun getFollowCountView(fragment: UserDetailSelfFragment): TextView =
            fragment.rootView.findViewById(R.id.text_follow_count)

        private fun findFriendLayout(fragment: UserDetailSelfFragment): View =
            fragment.rootView.findViewById(R.id.layout_friend)

        private fun getFriendCountView(fragment: UserDetailSelfFragment): TextView =
            fragment.rootView.findViewById(R.id.text_friend_count)

        /**
         * Returns layout_my_super_team. Its click listener is replaced by bindDrabeFenInfo or
         * showRecruitingTeam, depending on which team card is shown at the moment.
         */
        private fun getMyDrabeFenView(fragment: UserDetailSelfFragment): View {
            val result = PatchProxy.applyOneRefsWithListener(fragment, null, UserDetailSelfFragment::class.java, "119")
            if (result != PatchProxyResult::class.java) {
                return result as View
            }
            val view: View = fragment.rootView.findViewById(R.id.layout_my_super_team)
            PatchProxy.onMethodExit(UserDetailSelfFragment::class.java, "119")
            return view
        }

        /**
         * Returns the stub for the own-team card. bindDrabeFenInfo inflates it on the first bind
         * and keeps the inflated view in headerView, because the stub cannot be inflated a second
         * time.
         */
        private fun getDrabeFenStub(fragment: UserDetailSelfFragment): ViewStub {
            val result = PatchProxy.applyOneRefsWithListener(fragment, null, UserDetailSelfFragment::class.java, "120")
            if (result != PatchProxyResult::class.java) {
                return result as ViewStub
            }
            val view: ViewStub = fragment.rootView.findViewById(R.id.view_stub_super_team_normal)
            PatchProxy.onMethodExit(UserDetailSelfFragment::class.java, "120")
            return view
        }

        /**
         * A ViewStub leaves the hierarchy once inflated, so only the first (lazy, cached) lookup
         * finds it.
         */
        private fun getDrabeFenRecommendStub(fragment: UserDetailSelfFragment): ViewStub =
            fragment.rootView.findViewById(R.id.view_stub_super_team_recommend)

        /**
         * Returns layout_super_team_count, the recruiting-count area. showRecruitingTeam shows it
         * and gives it a click listener, and bindDrabeFenInfo hides it.
         */
        private fun getDrabeFenCountView2(fragment: UserDetailSelfFragment): View {
            val result = PatchProxy.applyOneRefsWithListener(fragment, null, UserDetailSelfFragment::class.java, "122")
            if (result != PatchProxyResult::class.java) {
                return result as View
            }
            val view: View = fragment.rootView.findViewById(R.id.layout_super_team_count)
            PatchProxy.onMethodExit(UserDetailSelfFragment::class.java, "122")
            return view
        }

        /**
         * Returns text_count_info. bindProfileInfo fills it with three formatted profile counts:
         * receiveDanmuCount, receiveLikeCount and receiveGiftCount, each 0 when missing.
         */
        private fun getCountInfoView(fragment: UserDetailSelfFragment): TextView {
            val result = PatchProxy.applyOneRefsWithListener(fragment, null, UserDetailSelfFragment::class.java, "125")
            if (result != PatchProxyResult::class.java) {
                return result as TextView
            }
            val view: TextView = fragment.rootView.findViewById(R.id.text_count_info)
            PatchProxy.onMethodExit(UserDetailSelfFragment::class.java, "125")
            return view
        }

        private fun findMyKnapsackLayout(fragment: UserDetailSelfFragment): View =
            fragment.rootView.findViewById(R.id.layout_my_knapsack)

        private fun getGoldCountView(fragment: UserDetailSelfFragment): TextView =
            fragment.rootView.findViewById(R.id.text_gold_count)

        /**
         * Returns text_diamond_count. bindProfileInfo fills it from
         * accountInfo.diamondValidBalance, or from 0 when accountInfo is null.
         */
        private fun getDiamondCountView(fragment: UserDetailSelfFragment): TextView {
            val result = PatchProxy.applyOneRefsWithListener(fragment, null, UserDetailSelfFragment::class.java, "130")
            if (result != PatchProxyResult::class.java) {
                return result as TextView
            }
            val view: TextView = fragment.rootView.findViewById(R.id.text_diamond_count)
            PatchProxy.onMethodExit(UserDetailSelfFragment::class.java, "130")
            return view
        }

        private fun getUserTagView(fragment: UserDetailSelfFragment): UserMedalListViewMax =
            fragment.rootView.findViewById(R.id.view_user_tag)

        private fun getVipClickMaskView(fragment: UserDetailSelfFragment): View =
            fragment.rootView.findViewById(R.id.v_vip_click_mask)

        private fun findRecommendMusicLayout(fragment: UserDetailSelfFragment): View =
            fragment.rootView.findViewById(R.id.layout_recommend_music)

        private fun findMusicBgBigView(fragment: UserDetailSelfFragment): KwaiImageView =
            fragment.rootView.findViewById(R.id.image_music_bg_big)

        private fun findSingMusicNameView(fragment: UserDetailSelfFragment): TextView =
            fragment.rootView.findViewById(R.id.text_sing_music_name)

        private fun findSingMusicAuthorView(fragment: UserDetailSelfFragment): TextView =
            fragment.rootView.findViewById(R.id.text_sing_music_author)

        private fun findSingMusicLyricView(fragment: UserDetailSelfFragment): TextView =
            fragment.rootView.findViewById(R.id.text_sing_music_lyric)

        private fun findSingMusicLyric2View(fragment: UserDetailSelfFragment): TextView =
            fragment.rootView.findViewById(R.id.text_sing_music_lyric2)

        private fun findSingMusicChangeView(fragment: UserDetailSelfFragment): TextView =
            fragment.rootView.findViewById(R.id.text_sing_music_change)

        private fun findMusicChangeView(fragment: UserDetailSelfFragment): ImageView =
            fragment.rootView.findViewById(R.id.image_music_change)

        private fun findSingLayout(fragment: UserDetailSelfFragment): View =
            fragment.rootView.findViewById(R.id.layout_sing)

        private fun findMusicLuckBoxLayout(fragment: UserDetailSelfFragment): View =
            fragment.rootView.findViewById(R.id.layout_music_luck_box)

        private fun findLuckBoxIconView(fragment: UserDetailSelfFragment): KwaiImageView =
            fragment.rootView.findViewById(R.id.image_luck_box_icon)

        private fun findLuckBoxView(fragment: UserDetailSelfFragment): TextView =
            fragment.rootView.findViewById(R.id.text_luck_box)

        private fun findMusicLuckBoxView(fragment: UserDetailSelfFragment): View =
            fragment.rootView.findViewById(R.id.image_music_luck_box)

        /**
         * Returns scroll_intimate_relation. Its rows come from relationViewModel.listLiveData, and
         * bindProfileInfo shows it only when companionCnt is positive and the companion entrance
         * is enabled.
         */
        private fun getIntimateRelationLabelView(fragment: UserDetailSelfFragment): UserIntimateRelationLabelView {
            val result = PatchProxy.applyOneRefsWithListener(fragment, null, UserDetailSelfFragment::class.java, "146")
            if (result != PatchProxyResult::class.java) {
                return result as UserIntimateRelationLabelView
            }
            val view: UserIntimateRelationLabelView = fragment.rootView.findViewById(R.id.scroll_intimate_relation)
            PatchProxy.onMethodExit(UserDetailSelfFragment::class.java, "146")
            return view
        }

        private fun findMyGroupLayout(fragment: UserDetailSelfFragment): View =
            fragment.rootView.findViewById(R.id.layout_my_group)

        private fun findGroupTopLayout(fragment: UserDetailSelfFragment): View =
            fragment.rootView.findViewById(R.id.layout_group_top)

        private fun findGroupTitleTop(fragment: UserDetailSelfFragment): TextView =
            fragment.rootView.findViewById(R.id.text_group_title_top)

        private fun findGroupOwnerTopTitle(fragment: UserDetailSelfFragment): TextView =
            fragment.rootView.findViewById(R.id.text_group_title_owner_top)

        private fun getGroupCountTopView(fragment: UserDetailSelfFragment): TextView =
            fragment.rootView.findViewById(R.id.text_group_count_top)

        private fun getGroupFinishCountTopView(fragment: UserDetailSelfFragment): TextView =
            fragment.rootView.findViewById(R.id.text_group_finish_count_top)

        /**
         * Returns view_group_line, the divider between the two group rows. bindGuildInfo shows it
         * only when both guildInfo and hostGroupInfo are present.
         */
        private fun getLineView(fragment: UserDetailSelfFragment): View {
            val result = PatchProxy.applyOneRefsWithListener(fragment, null, UserDetailSelfFragment::class.java, "153")
            if (result != PatchProxyResult::class.java) {
                return result as View
            }
            val view: View = fragment.rootView.findViewById(R.id.view_group_line)
            PatchProxy.onMethodExit(UserDetailSelfFragment::class.java, "153")
            return view
        }

        private fun findGroupBottomLayout(fragment: UserDetailSelfFragment): View =
            fragment.rootView.findViewById(R.id.layout_group_bottom)

        private fun getGroupTitleBottomView(fragment: UserDetailSelfFragment): TextView =
            fragment.rootView.findViewById(R.id.text_group_title_bottom)

        private fun findGroupOwnerBottomTitle(fragment: UserDetailSelfFragment): TextView =
            fragment.rootView.findViewById(R.id.text_group_title_owner_bottom)

        private fun getGroupCountBottomView(fragment: UserDetailSelfFragment): TextView =
            fragment.rootView.findViewById(R.id.text_group_count_bottom)

        private fun getGroupFinishCountBottomView(fragment: UserDetailSelfFragment): TextView =
            fragment.rootView.findViewById(R.id.text_group_finish_count_bottom)

        /**
         * Returns fl_user_tag_list. initView sets its top margin, bindProfileInfo fills or hides
         * it, and dismissPopup closes its guide popup.
         */
        private fun getUserTagScrollView(fragment: UserDetailSelfFragment): UserTagScrollView {
            val result = PatchProxy.applyOneRefsWithListener(fragment, null, UserDetailSelfFragment::class.java, "159")
            if (result != PatchProxyResult::class.java) {
                return result as UserTagScrollView
            }
            val view: UserTagScrollView = fragment.rootView.findViewById(R.id.fl_user_tag_list)
            PatchProxy.onMethodExit(UserDetailSelfFragment::class.java, "159")
            return view
        }

        private fun getLevelValueTextView(fragment: UserDetailSelfFragment): TextView =
            fragment.rootView.findViewById(R.id.tv_level_value)

        private fun getLevelHintView(fragment: UserDetailSelfFragment): TextView =
            fragment.rootView.findViewById(R.id.level_hint)

        private fun getLevelView(fragment: UserDetailSelfFragment): TextView =
            fragment.rootView.findViewById(R.id.tv_level)

        private fun getLevelDiffView(fragment: UserDetailSelfFragment): TextView =
            fragment.rootView.findViewById(R.id.level_diff)

        private fun getLevelValueImageView(fragment: UserDetailSelfFragment): KwaiImageView =
            fragment.rootView.findViewById(R.id.iv_level_value)

        private fun getLevelTitleView(fragment: UserDetailSelfFragment): TextView =
            fragment.rootView.findViewById(R.id.title_level)

        private fun getAmountGravityIcon(fragment: UserDetailSelfFragment): KwaiImageView =
            fragment.rootView.findViewById(R.id.ic_amount_gravity)

        private fun findSignInLayout(fragment: UserDetailSelfFragment): View =
            fragment.rootView.findViewById(R.id.layout_sign_in)

        private fun findSignInButtonView(fragment: UserDetailSelfFragment): TextView =
            fragment.rootView.findViewById(R.id.text_sign_in_button)

        /**
         * Returns recycler_view_sign_in. initView gives it a seven-column grid, and showSignInInfo
         * gives it the SignInAdapter.
         */
        private fun getSignInRecyclerView(fragment: UserDetailSelfFragment): RecyclerView {
            val result = PatchProxy.applyOneRefsWithListener(fragment, null, UserDetailSelfFragment::class.java, "172")
            if (result != PatchProxyResult::class.java) {
                return result as RecyclerView
            }
            val view: RecyclerView = fragment.rootView.findViewById(R.id.recycler_view_sign_in)
            PatchProxy.onMethodExit(UserDetailSelfFragment::class.java, "172")
            return view
        }

        private fun findGiftEntryContainer(fragment: UserDetailSelfFragment): View =
            fragment.rootView.findViewById(R.id.user_detail_gift_entry_container)

        private fun findGuildSongFinishedLayout(fragment: UserDetailSelfFragment): View =
            fragment.rootView.findViewById(R.id.layout_guild_song_finished)

        /**
         * The value is null when this fragment is not hosted inside a UserPageFragment; this is a
         * safe cast, so any other parent yields null instead of throwing.
         */
        private fun getParentUserViewModel(fragment: UserDetailSelfFragment): UserProfileViewModel? {
            val result = PatchProxy.applyOneRefsWithListener(fragment, null, UserDetailSelfFragment::class.java, "173")
            if (result != PatchProxyResult::class.java) {
                return result as UserProfileViewModel?
            }
            // This is reached through the lazy presenter field, so the parent is resolved once. If
            // the fragment were later placed under another parent, the first result would still be
            // used.
            val view: UserProfileViewModel? = (fragment.parentFragment as? UserPageFragment)?.viewModel
            PatchProxy.onMethodExit(UserDetailSelfFragment::class.java, "173")
            return view
        }
    }

    /**
     * layout_my_info serves two roles. It is the click area that forwards to the avatar, and it is
     * the ConstraintLayout whose constraints bindCreatorGrowth rewrites when the creator card
     * appears.
     */
    private val headerLayoutLazy = lazy { findMyInfoLayout(this) }
    private val headerLayout: ConstraintLayout
        get() {
            val patchProxyResult: Any? =
                PatchProxy.apply(null, this, UserDetailSelfFragment::class.java, "1")
            if (patchProxyResult != PatchProxyResult::class.java) {
                return patchProxyResult as ConstraintLayout
            }
            return headerLayoutLazy.value
        }
    /**
     * Holds image_avatar. bindProfileInfo loads the head image scaled to 56dp square, and a click
     * opens UserCenterActivity, but only on the own page.
     */
    private val avatarImage2 by lazy { findAvatarView(this) }
    /**
     * Holds image_avatar_decorated. It shows the worn medal widget URL, and a click opens the head
     * editor.
     */
    private val backgroundImage by lazy { findAvatarDecoratedView(this) }
    /**
     * Holds text_nickname, which bindProfileInfo fills from AuthorInfo.nickname.
     */
    private val giftEntryView by lazy { findNicknameView(this) }
    /**
     * Holds image_mvp. It is visible only when AuthorInfo.mvp equals 1.
     */
    private val backgroundImage2 by lazy { findMvpView(this) }
    /**
     * Holds text_hisense_number. It shows showId, and a click copies that id to the clipboard.
     */
    private val guildMemberCountView by lazy { findHisenseNumberView(this) }
    /**
     * Holds layout_fans. A click opens the relation list on tab 0 unless the author hides fans.
     */
    private val guildFinishedCountView by lazy { findFansLayout(this) }

    /**
     * The pair of a lazy holder plus a getter lets PatchProxy answer before the cached view is
     * returned. Fields declared with by lazy skip that step.
     */
    private val fansCountTextLazy = lazy { getFansCountView(this) }
    private val fansCountText: TextView
        get() {
            val result = PatchProxy.apply(null, this, UserDetailSelfFragment::class.java, "8")
            if (result != PatchProxyResult::class.java) {
                return result as TextView
            }
            return fansCountTextLazy.value
        }
    /**
     * Holds layout_follow. A click opens the relation list on tab 1.
     */
    private val bannerHolder by lazy { findFollowLayout(this) }
    private val followingCountTextLazy = lazy { getFollowCountView(this) }
    private val followingCountText: TextView
        get() {
            val result = PatchProxy.apply(null, this, UserDetailSelfFragment::class.java, "10")
            if (result != PatchProxyResult::class.java) {
                return result as TextView
            }
            return followingCountTextLazy.value
        }
    /**
     * Holds layout_friend. A click opens the relation list on tab 2.
     */
    private val taskLayout by lazy { findFriendLayout(this) }
    private val friendCountTextLazy = lazy { getFriendCountView(this) }
    private val friendCountText: TextView
        get() {
            val result = PatchProxy.apply(null, this, UserDetailSelfFragment::class.java, "12")
            if (result != PatchProxyResult::class.java) {
                return result as TextView
            }
            return friendCountTextLazy.value
        }

    /**
     * Holds text_edit_user_info, the edit-profile button. onAuthorInfoChanged sets its label,
     * style and visibility, and onEditProfileClick decides where it leads.
     */
    private val descView by lazy { getEditUserInfoView(this) }
    private val editUserInfoTipsView by lazy { getEditUserInfoTipsView(this) }

    /**
     * Holds iv_is_vip. Its image follows AuthorInfo.paidVip, and it opens the VIP entrance.
     */
    private val levelIcon by lazy { getVipIconView(this) }

    /**
     * Holds tv_vip_right. Together with iv_vip_right and iv_is_vip it is made INVISIBLE in
     * teenager mode, which keeps their space in the layout.
     */
    private val musicCard by lazy { getVipRightTextView(this) }

    private val signInCard by lazy { getVipRightView(this) }

    /**
     * Holds layout_my_super_team, the team area that both team cards use for their main click.
     */
    private val bottomBarViewLazy = lazy { getMyDrabeFenView(this) }
    private val bottomBarView: View
        get() {
            val result = PatchProxy.apply(null, this, UserDetailSelfFragment::class.java, "18")
            if (result != PatchProxyResult::class.java) {
                return result as View
            }
            return bottomBarViewLazy.value
        }
    /**
     * Holds the stub of the own-team card. Read it only through bindDrabeFenInfo, which inflates
     * it once.
     */
    private val bannerView by lazy { getDrabeFenStub(this) }
    /**
     * Holds the stub of the recruiting-team card. Read it only through showRecruitingTeam, which
     * inflates it once.
     */
    private val bannerTitleView by lazy { getDrabeFenRecommendStub(this) }
    private val creatorPanel by lazy { getDrabeFenCountView2(this) }
    /**
     * Holds text_super_team_count. showRecruitingTeam fills it with the formatted
     * recruitingBandCnt plus a suffix.
     */
    private val recruitingView by lazy { getDrabeFenCountView(this) }
    private val myTeamTitleView by lazy { getMyTeamTitleView(this) }
    private val profileTaskView by lazy { getCountInfoView(this) }
    /**
     * Holds layout_my_knapsack. It opens the backpack page, and bindAiAgentView sets its width to
     * 122dp or 82dp.
     */
    private val cardContainerLazy = lazy { findMyKnapsackLayout(this) }
    private val cardContainer: View
        get() {
            val patchProxyResult: Any? =
                PatchProxy.apply(null, this, UserDetailSelfFragment::class.java, "25")
            if (patchProxyResult != PatchProxyResult::class.java) {
                return patchProxyResult as View
            }
            return cardContainerLazy.value
        }

    private val chargePackageTipsView by lazy { getChargePackageTipsView(this) }
    private val drabeFenSignView by lazy { getDrabeFenSignView(this) }
    /**
     * Holds text_gold_count. bindProfileInfo fills it from accountInfo.totalCoins, or from 0 when
     * accountInfo is null.
     */
    private val calendarEntry by lazy { getGoldCountView(this) }
    private val diamondBalanceTextLazy = lazy { getDiamondCountView(this) }
    private val diamondBalanceText: TextView
        get() {
            val result = PatchProxy.apply(null, this, UserDetailSelfFragment::class.java, "29")
            if (result != PatchProxyResult::class.java) {
                return result as TextView
            }
            return diamondBalanceTextLazy.value
        }
    /**
     * Holds view_user_tag, the medal list. bindProfileInfo sets its source to me_card and binds
     * the author.
     */
    private val followerCountView by lazy { getUserTagView(this) }

    /**
     * Holds v_vip_click_mask. A click reaches openVipEntrance through onCoverClick.
     */
    private val achievementLayout by lazy { getVipClickMaskView(this) }

    /**
     * Holds layout_recommend_music, the whole recommended-song card. showRecommendMusic and
     * bindGuildInfo show or hide it.
     */
    private val likeCountView by lazy { findRecommendMusicLayout(this) }
    /**
     * Holds the card background image, bound from backgroundImage.imageUrl of the recommend model.
     */
    private val badgeImageView by lazy { findMusicBgBigView(this) }
    /**
     * Holds the song name text.
     */
    private val scoreView by lazy { findSingMusicNameView(this) }
    /**
     * Holds the singer text.
     */
    private val avatarFrameView by lazy { findSingMusicAuthorView(this) }
    /**
     * This field and ageView hold the first two lines of hotLyric. Both are set only when the
     * lyric has at least two lines.
     */
    private val badgeListView by lazy { findSingMusicLyricView(this) }
    private val ageView by lazy { findSingMusicLyric2View(this) }
    /**
     * Holds text_sing_music_change, which requests a new recommendation. The icon in avatarImage
     * forwards its clicks here.
     */
    private val memberCountView by lazy { findSingMusicChangeView(this) }
    private val avatarImage by lazy { findMusicChangeView(this) }
    /**
     * Created once, on the first sign-in response that has days. The item width is fixed at that
     * moment, and later responses only replace the data.
     */
    private var adapter: SignInAdapter? = null
    /**
     * Inflated once in onCreateView and kept across view re-creation. Every finder reads it, and
     * every lazy view field caches a child of it.
     */
    private lateinit var rootView: View
    /**
     * Holds layout_sing. A click starts singing the recommended song with click_area sing_button.
     */
    private val footerViewLazy = lazy { findSingLayout(this) }
    private val footerView: View
        get() {
            val patchProxyResult: Any? =
                PatchProxy.apply(null, this, UserDetailSelfFragment::class.java, "40")
            if (patchProxyResult != PatchProxyResult::class.java) {
                return patchProxyResult as View
            }
            return footerViewLazy.value
        }
    /**
     * Holds layout_music_luck_box. Its measured height sets how far the luck-bag line scrolls in
     * updateLuckBag.
     */
    private val luckBagContainerLazy = lazy { findMusicLuckBoxLayout(this) }
    private val luckBagContainer: View
        get() {
            val patchProxyResult: Any? =
                PatchProxy.apply(null, this, UserDetailSelfFragment::class.java, "41")
            if (patchProxyResult != PatchProxyResult::class.java) {
                return patchProxyResult as View
            }
            return luckBagContainerLazy.value
        }
    // The inflated own-team card (view_stub_super_team_normal), kept once inflated
    private var headerView: View? = null
    /**
     * Holds the luck-bag icon. It is hidden whenever the current entry has no icon URL.
     */
    private val photoImageView by lazy { findLuckBoxIconView(this) }
    /**
     * Holds the luck-bag text, swapped to the next entry while the line scrolls.
     */
    private val tagView by lazy { findLuckBoxView(this) }
    /**
     * Holds image_music_luck_box. It is shown only while the recommend card has luck-bag entries,
     * and hidden together with that card.
     */
    private val searchBarView by lazy { findMusicLuckBoxView(this) }
    // The inflated recruiting-team card (view_stub_super_team_recommend), kept once inflated
    private var calendarLayout: View? = null

    private val intimateRelationViewLazy = lazy { getIntimateRelationLabelView(this) }
    private val intimateRelationView: UserIntimateRelationLabelView
        get() {
            val result = PatchProxy.apply(null, this, UserDetailSelfFragment::class.java, "45")
            if (result != PatchProxyResult::class.java) {
                return result as UserIntimateRelationLabelView
            }
            return intimateRelationViewLazy.value
        }
    /**
     * Set by checkGalneLorEnabled when the enableGalneLor config is on, and cleared in onStop.
     * While it is true, that check returns at once.
     */
    private var isPageShown = false

    /**
     * Holds layout_my_group, the container of both group rows. bindGuildInfo hides it when the
     * author has neither guildInfo nor hostGroupInfo.
     */
    private val groupInfoContainerLazy = lazy { findMyGroupLayout(this) }
    private val groupInfoContainer: View
        get() {
            val patchProxyResult: Any? =
                PatchProxy.apply(null, this, UserDetailSelfFragment::class.java, "46")
            if (patchProxyResult != PatchProxyResult::class.java) {
                return patchProxyResult as View
            }
            return groupInfoContainerLazy.value
        }
    /**
     * Holds layout_group_top. It shows the guild row when guildInfo exists, and otherwise the
     * host-group row.
     */
    private val dynamicPanelLazy = lazy { findGroupTopLayout(this) }
    private val dynamicPanel: View
        get() {
            val patchProxyResult: Any? =
                PatchProxy.apply(null, this, UserDetailSelfFragment::class.java, "47")
            if (patchProxyResult != PatchProxyResult::class.java) {
                return patchProxyResult as View
            }
            return dynamicPanelLazy.value
        }

    /**
     * The next four fields are the top row's title, role label, member count and finished-member
     * count texts.
     */
    private val videoPanel by lazy { findGroupTitleTop(this) }
    private val photoPanel by lazy { findGroupOwnerTopTitle(this) }
    private val commentPanel by lazy { getGroupCountTopView(this) }
    private val draftBoxView by lazy { getGroupFinishCountTopView(this) }
    /**
     * Holds view_group_line, the divider shown only when both group rows are visible.
     */
    private val companionEntryView by lazy { getLineView(this) }
    /**
     * Holds layout_group_bottom. It is used only for the host group, and only when the guild
     * already takes the top row.
     */
    private val collectionPanelLazy = lazy { findGroupBottomLayout(this) }
    private val collectionPanel: View
        get() {
            val patchProxyResult: Any? =
                PatchProxy.apply(null, this, UserDetailSelfFragment::class.java, "53")
            if (patchProxyResult != PatchProxyResult::class.java) {
                return patchProxyResult as View
            }
            return collectionPanelLazy.value
        }
    /**
     * The bottom row's title, role label, member count and finished-member count texts, filled
     * from hostGroupInfo.
     */
    private val historyPanel by lazy { getGroupTitleBottomView(this) }
    private val medalViewModel by lazy { findGroupOwnerBottomTitle(this) }
    private val inviteTextLazy = lazy { getGroupCountBottomView(this) }
    private val inviteText: TextView
        get() {
            val result = PatchProxy.apply(null, this, UserDetailSelfFragment::class.java, "56")
            if (result != PatchProxyResult::class.java) {
                return result as TextView
            }
            return inviteTextLazy.value
        }
    private val reportButton by lazy { getGroupFinishCountBottomView(this) }
    private val tagScrollViewLazy = lazy { getUserTagScrollView(this) }
    private val tagScrollView: UserTagScrollView
        get() {
            val result = PatchProxy.apply(null, this, UserDetailSelfFragment::class.java, "58")
            if (result != PatchProxyResult::class.java) {
                return result as UserTagScrollView
            }
            return tagScrollViewLazy.value
        }
    /**
     * Holds layout_edit_info_hint. It is shown when the profile's notifyUpdateNameHead is true,
     * and a click opens the KRN editor.
     */
    private val editInfoHintLayout by lazy { getEditInfoHintLayout(this) }
    /**
     * Holds layout_creator_level. bindCreatorGrowth shows it, paints its gradient background and
     * gives it the creator-growth click.
     */
    private val creatorLevelLayout by lazy { getCreatorLevelLayout(this) }

    /**
     * The creator card's score, tag, level, score diff, task icon, title and growth icon views, in
     * that order, all filled by bindCreatorGrowth.
     */
    private val followingPanel by lazy { getLevelValueTextView(this) }
    private val followersPanel by lazy { getLevelHintView(this) }
    private val friendsPanel by lazy { getLevelView(this) }
    private val ageView2 by lazy { getLevelDiffView(this) }
    private val bgImageView by lazy { getLevelValueImageView(this) }
    private val cityView by lazy { getLevelTitleView(this) }

    private val coverImageView by lazy { getAmountGravityIcon(this) }
    /**
     * Holds layout_sign_in. Its visibility decides whether showSignInInfo rebuilds the row and
     * whether onCreateView re-binds the sign-in listeners.
     */
    private val badgeViewLazy = lazy { findSignInLayout(this) }
    private val badgeView: View
        get() {
            val patchProxyResult: Any? =
                PatchProxy.apply(null, this, UserDetailSelfFragment::class.java, "68")
            if (patchProxyResult != PatchProxyResult::class.java) {
                return patchProxyResult as View
            }
            return badgeViewLazy.value
        }
    /**
     * Holds the sign-in button, the reminder toggle, and the grid of daily sign-in items.
     */
    private val actionView by lazy { findSignInButtonView(this) }
    private val followToggle by lazy { getSignInHintToggle(this) }
    private val birthdayViewLazy = lazy { getSignInRecyclerView(this) }
    private val birthdayView: RecyclerView
        get() {
            val result = PatchProxy.apply(null, this, UserDetailSelfFragment::class.java, "71")
            if (result != PatchProxyResult::class.java) {
                return result as RecyclerView
            }
            return birthdayViewLazy.value
        }
    private val giftEntryContainer by lazy { findGiftEntryContainer(this) }
    private val guildSongFinishedLayout by lazy { findGuildSongFinishedLayout(this) }
    /**
     * The running luck-bag scroll, if any. updateLuckBag starts a new one only when this one has
     * stopped, and onDestroyView cancels it.
     */
    private var animator: ValueAnimator? = null
    /**
     * Index of the luck-bag entry to show next. refreshLuckyBag advances it, and updateLuckBag
     * wraps it back to 0.
     */
    private var luckBagIndex = 0
    // Set once the luck bag icon and text have been filled in while scrolling
    private var isLuckBagShown = false
    private var checkIsFollow = false

    /**
     * Its listLiveData feeds intimateRelationView. onAuthorInfoChanged sets its user id only when
     * the companion entrance is enabled.
     */
    private val relationViewModel by lazy { SelfViewModelProvider(null, this).invoke() as RelationListViewModel }

    /**
     * Records which style the team task description has now (see bindDrabeFenInfo).
     */
    private var hasLoaded = true

    // The VIP entrance show event is sent at most once per fragment instance.
    private var vipEntranceReported = false

    /**
     * Read once at construction with default 0. Later config changes do not reach this instance.
     * 0 hides the tag scroll view and the edit-task entry; non-zero opens the KRN profile editor
     * instead of the native one; 2 also restyles the edit entry, narrows the tag row margin and
     * turns off the medal list options.
     */
    private val profileTaskExpValue:Int = SwitchConfigManagerImpl.getInstance().getInt("profileTaskExp",0)

    /**
     * True when companionEntranceExp is 1 or 2, read once when the fragment is constructed. It
     * gates both the relation row and the relation list request.
     */
    private val companionEntranceEnabled: Boolean = (ServiceLocator.getService(UserProfileProvider::class.java).getIntOr("companionEntranceExp",0) == 1 || ServiceLocator.getService(UserProfileProvider::class.java).getIntOr("companionEntranceExp",0) == 2)

    /**
     * The parent UserPageFragment's view model; null when the fragment is hosted elsewhere.
     */
    private val presenter by lazy { getParentUserViewModel(this) }

    /**
     * A single Runnable instance, so removeCallbacks in scheduleLuckBagRefresh, showRecommendMusic
     * and onDestroyView always finds the same pending post.
     */
    private val refreshRunnable = Runnable { refreshLuckyBag() }

    override fun onCreateView(inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        // A recreated view reuses the first root, which the cached views and the team card belong to.
        if (this::rootView.isInitialized) {
            (rootView.parent as? ViewGroup)?.removeView(rootView)
            // The reminder callback cleared in onDestroyView is set again while the sign-in row shows.
            if (badgeView.isVisible) bindListeners()
            // The reused root still carries all earlier bindings, so the lazy fields keep pointing
            // at live views.
            return rootView
        }
        // attachToRoot is false because the fragment machinery adds the returned view to container
        // itself.
        rootView = inflater.inflate(R.layout.fragment_user_detail_self, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs after every onCreateView, including one that reused the root. Click listeners are
        // therefore set again, and observers are registered on the new viewLifecycleOwner.
        // LiveData removes the old owner's observers once that owner is destroyed.
        super.onViewCreated(view, savedInstanceState)
        initView()
        bindClickListeners()
        loadExtraData()
        // The fetch result arrives through recommendMusicLive, which loadExtraData has just
        // started observing, and then goes to showRecommendMusic.
        presenter?.fetchRecommendMusic()
        LogDumper.INSTANCE.dumpAsync()
    }

    override fun onDestroyView() {
        // Stops the pending luck-bag refresh and any running scroll, so neither moves views after
        // the view is torn down.
        super.onDestroyView()
        getMainHandler().removeCallbacks(refreshRunnable)
        animator?.cancel()
        CalendarSignInReminder.setCallback(null)
    }

    override fun onStop() {
        super.onStop()
        // Lets checkGalneLorEnabled run its config check again the next time author info is bound.
        isPageShown = false
    }

    fun initView() {
        // The gift entry and the guild-song row start hidden, and nothing in this class shows them
        // again.
        giftEntryContainer.visibility = View.GONE
        guildSongFinishedLayout.visibility = View.GONE
        // Seven columns, one per day, which matches the seven items in the width calculation of
        // showSignInInfo.
        birthdayView.layoutManager = SafeGridLayoutManager(requireContext(), 7)
        // With no item animator, each setData in showSignInInfo redraws the rows without change
        // animations.
        birthdayView.itemAnimator = null
        // The top margin is changed only when the params carry margins. Otherwise the existing
        // layout is kept. Style 2 uses the smaller top margin.
        (tagScrollView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
            if (profileTaskExpValue == 2) 8.dpToPxRoundedInt() else 10.dpToPxRoundedInt()
        tagScrollView.requestLayout()
    }

    fun bindClickListeners() {
        // A true answer from applyVoid skips all listener wiring below.
        if (PatchProxy.applyVoid(null, this, UserDetailSelfFragment::class.java, "79")) {
            return
        }
        // The info row forwards to the avatar so both share the avatar's click handling.
        headerLayout.setOnClickListener(avatarDecoratedClickListener())
        // The avatar carries the throttled own-page check, and the info row reaches it through
        // performClick, so both share the same guard.
        avatarImage2.setOnClickListener(userCenterClickListener())
        guildFinishedCountView.setOnClickListener { onFansClick(it) }
        bannerHolder.setOnClickListener { onFollowClick(it) }
        taskLayout.setOnClickListener { onFriendClick(it) }
        // Any item click switches the parent UserPageFragment to its relation tab. The clicked
        // list is not used, and nothing happens under another parent.
        intimateRelationView.onItemClickListener = object : UserIntimateRelationLabelView.OnItemClickListener {
            override fun onItemClick(list: ArrayList<UserRelationModel>) {
                if (PatchProxy.applyVoidOneRefs(list, this, javaClass, "1")) {
                    return
                }
                (parentFragment as? UserPageFragment)?.switchToRelationTab()
            }
        }
        // The medal-decorated avatar opens the head editor route, not the user center.
        backgroundImage.clickWithTrigger { onEditHeadClick(it) }
        // The VIP icon, the card mask and the VIP text all lead to the same VIP entrance.
        levelIcon.clickWithTrigger { openVipEntrance() }
        achievementLayout.clickWithTrigger { onCoverClick(it) }
        musicCard.clickWithTrigger { onNicknameClick(it) }
        // The backpack area reports MY_PACKAGE_BUTTON before opening the backpack web view.
        cardContainer.setOnClickListener { onMyPackageClick(it) }
        descView.setOnClickListener { onEditProfileClick(it) }
        // The change icon forwards to the change text, so both refresh the recommendation through
        // onRecommendRefreshClick with one report.
        avatarImage.clickWithTrigger { onSettingsClick(it) }
        memberCountView.clickWithTrigger { onRecommendRefreshClick(it) }
        // The sing button and the whole card both start singing the current recommended song. They
        // differ only in the click_area value they report.
        footerView.clickWithTrigger { onRecommendSingButtonClick(it) }
        likeCountView.clickWithTrigger { onRecommendCardClick(it) }
        editInfoHintLayout.clickWithTrigger { onEditHintClick(it) }
    }

    /**
     * Called from showSignInInfo each time the sign-in row is rebuilt, and from onCreateView when
     * a visible sign-in row is reused.
     */
    fun bindListeners() {
        actionView.clickWithTrigger {
            onSignInClick(it)
        }

        // Toggle changes reach handleCalendarSwitch through UserDetailToggleListener, which adds
        // or removes the calendar reminder.
        followToggle.setOnToggleChanged(UserDetailToggleListener(this))

        // The reminder reports its current on or off state. syncSignInToggle moves the toggle only
        // when the state disagrees, so a matching toggle is left untouched.
        CalendarSignInReminder.setCallback {
            syncSignInToggle(it)
        }
    }

    /**
     * Each observer is attached only when the presenter is non-null. The ones bound to
     * viewLifecycleOwner need the fragment's view to exist.
     */
    fun loadExtraData() {
        // Each new AuthorInfo goes through onAuthorInfoChanged, which rebinds most of the card and
        // also refreshes the edit-profile entry.
        presenter?.authorInfoLive?.observeLiveData(viewLifecycleOwner) { info -> onAuthorInfoChanged(info) }
        // A null creator growth leaves the creator card as it was, because bindCreatorGrowth binds
        // only non-null values.
        presenter?.creatorGrowthLive?.observe(viewLifecycleOwner) { growth -> bindCreatorGrowth(growth) }
        presenter?.recommendMusicLive?.observeLiveData(viewLifecycleOwner) { model -> onRecommendMusicListChanged(model) }
        // A response with sign-in days shows the row the first time. An empty or null response
        // hides it.
        presenter?.signInTaskLive?.observe(viewLifecycleOwner) { response -> showSignInInfo(response) }
        // The view model posts true once a sign-in succeeds, then resets to null. Only an
        // explicit true reacts.
        presenter?.blacklistLive?.observe(viewLifecycleOwner) { success ->
            if (success == true) {
                badgeView.visibility = View.GONE
                // The hint popup is shown only once, because the preference flag is set right
                // after the first successful sign-in shows it.
                if (AppPreferences.getInstance().getBoolean("USER_SHOW_SIGN_IN_HINT_POP_VIEW", false).not()) {
                    (parentFragment as? UserPageFragment)?.showSignInHint()
                    AppPreferences.getInstance().putBoolean("USER_SHOW_SIGN_IN_HINT_POP_VIEW", true)
                }
                ToastUtil.showToast("签到成功，奖励已到账")
                // The sign-in row was just hidden. Reloading the profile is expected to deliver a
                // new sign-in response, which showSignInInfo can rebuild from.
                presenter?.refreshProfile()
            }
        }
        // The relation list is rebound with whatever author info is current, which may be null
        // before the first author load.
        relationViewModel.listLiveData.observe(viewLifecycleOwner) { model ->
            intimateRelationView.bindRelations(model, true, presenter?.authorInfoLive?.value)
        }
    }

    /**
     * Closes the tag row's guide popup; the user page calls this on touch and on pause.
     */
    fun dismissPopup() {
        tagScrollView.hideGuideViews()
    }

    /**
     * A null info skips the whole rebind, but the edit-profile entry below is still refreshed from
     * presenter.profile.
     */
    private fun onAuthorInfoChanged(info: AuthorInfo?) {
        if (info != null) {
            refreshAuthorInfo(info)
            if (companionEntranceEnabled) {
                // Passes the author's companionCnt along, so the relation list request is sized to
                // the count shown on the card.
                relationViewModel.setUserId(info.id, info.companionCnt, true)
            }
        }
        val response = presenter?.profile
        if (response != null) {
            // The edit entry is shown only when the experiment value is non-zero and the profile
            // carries profileEditTaskInfo. Example: currentEditRatio 60 gives the partial label
            // ending in " 60%", while 100 switches to the plain edit label.
            if (profileTaskExpValue != 0) {
                val taskInfo = response.profileEditTaskInfo
                if (taskInfo != null) {
                    // The tips view is shown until the edit task is reported complete.
                    editUserInfoTipsView.visibility =
                        if (!taskInfo.hasCompleteTask) View.VISIBLE else View.GONE
                    descView.visibility = View.VISIBLE
                    descView.text = if (taskInfo.currentEditRatio == 100) "编辑资料"
                    else "完善资料 " + taskInfo.currentEditRatio + "%"
                    // Only style 2 restyles the button: a light fill with dark text at 100%, and a
                    // colored fill with white text below 100%.
                    if (profileTaskExpValue == 2) {
                        descView.setBackgroundResource(
                            if (taskInfo.currentEditRatio == 100) R.drawable.bg_f1f1f9_corner_fill
                            else R.drawable.uc_bg_corner_8965ff
                        )
                        descView.setTextColor(
                            Color.parseColor(
                                if (taskInfo.currentEditRatio == 100) "#1f2a36" else "#ffffff"
                            )
                        )
                    }
                } else {
                    descView.visibility = View.GONE
                    editUserInfoTipsView.visibility = View.GONE
                }
            } else {
                descView.visibility = View.GONE
                editUserInfoTipsView.visibility = View.GONE
            }
        }
    }

    private fun onRecommendMusicListChanged(model: UserRecommendMusicListModel) {
        showRecommendMusic(model)
    }

    fun refreshAuthorInfo(authorInfo: AuthorInfo) {
        // When the PatchProxy check answers, none of the binds below run for this AuthorInfo.
        if (PatchProxy.applyVoidOneRefs(authorInfo, this, UserDetailSelfFragment::class.java, "87")) {
            return
        }
        // Order matters for the recommend card. bindGuildInfo runs after bindProfileInfo and hides
        // the recommend card whenever group info exists. bindAiAgentView calls requireView, so
        // this whole chain needs a live view.
        bindProfileInfo(authorInfo)
        updateDrabeFenInfo(authorInfo)
        onAuthorInfo(authorInfo)
        bindGuildInfo(authorInfo)
        checkGalneLorEnabled()
        bindAiAgentView(authorInfo)
    }

    fun onAuthorInfo(authorInfo: AuthorInfo?) {}

    @SuppressLint("SetTextI18n")
    fun bindProfileInfo(authorInfo: AuthorInfo) {
        if (PatchProxy.applyVoidOneRefs(authorInfo, this, UserDetailSelfFragment::class.java, "90")) {
            return
        }
        // The edit hint depends on the provider's cached profile, not on the AuthorInfo passed in.
        val response = ServiceLocator.get(UserProfileProvider::class.java).getProfile()
        if (response != null && response.notifyUpdateNameHead) {
            // TEXT_EDIT_BUTTON is reported only when the hint changes from hidden to visible, so
            // repeated binds while it is shown report nothing.
            if (editInfoHintLayout.visibility != View.VISIBLE) {
                KanasReporter.reportElementShow("TEXT_EDIT_BUTTON")
            }
            editInfoHintLayout.visibility = View.VISIBLE
        } else {
            editInfoHintLayout.visibility = View.GONE
        }
        // The head URL is resized for a 56dp square before binding. A null widget URL is passed
        // straight to the decorated view.
        val avatarUrl = ServiceLocator.get(AppFeatureApi::class.java)
            .formatImageUrl(authorInfo.headUrl, 56.dpToPxRoundedInt(), 56.dpToPxRoundedInt())
        avatarImage2.bindUrl(avatarUrl)
        backgroundImage.bindUrl(authorInfo.medalInfo?.wearing?.widget)
        giftEntryView.text = authorInfo.nickname
        // A non-zero experiment value shows the tag row with its guide view and fills it from the
        // author. Value 0 hides the row entirely.
        if (profileTaskExpValue != 0) {
            tagScrollView.visibility = View.VISIBLE
            tagScrollView.setShowGuideView(true)
            tagScrollView.populateTags(authorInfo)
        } else {
            tagScrollView.visibility = View.GONE
        }
        // Outside teenager mode the three VIP views are shown, and the icon follows paidVip. The
        // is_vip flag in the report reads the provider instead.
        if (!ServiceLocator.get(AppFeatureApi::class.java).isTeenagerMode()) {
            levelIcon.visibility = View.VISIBLE
            musicCard.visibility = View.VISIBLE
            signInCard.visibility = View.VISIBLE
            levelIcon.setImageResource(
                if (authorInfo.paidVip) R.drawable.iv_user_vip_true else R.drawable.iv_user_vip_false
            )
            // vipEntranceReported keeps the VIP show event to one report per fragment instance,
            // however often author info is rebound.
            if (!vipEntranceReported) {
                val bundle = Bundle()
                bundle.putString(
                    "is_vip",
                    if (ServiceLocator.get(UserProfileProvider::class.java).isVip()) "1" else "0"
                )
                KanasReporter.reportElementShowWithBundle("VIP_ENTRANCE_BUTTON", bundle)
                vipEntranceReported = true
            }
        } else {
            levelIcon.visibility = View.INVISIBLE
            musicCard.visibility = View.INVISIBLE
            signInCard.visibility = View.INVISIBLE
        }
        if (authorInfo.mvp == 1) {
            backgroundImage2.visibility = View.VISIBLE
        } else {
            backgroundImage2.visibility = View.GONE
        }
        followerCountView.drabeFenFrom = "me_card"
        // The five boolean options are all on unless profileTaskExpValue is 2, which turns all
        // five off.
        followerCountView.bindAuthor(
            authorInfo,
            3,
            "gerenzhuye",
            profileTaskExpValue != 2,
            profileTaskExpValue != 2,
            profileTaskExpValue != 2,
            profileTaskExpValue != 2,
            profileTaskExpValue != 2
        )
        // The listener captures this AuthorInfo, so a click copies the showId from the latest
        // bind.
        val listener = View.OnClickListener { onCopyUserIdClick(authorInfo, it) }
        guildMemberCountView.text = authorInfo.showId
        guildMemberCountView.setOnClickListener(listener)
        // Each count goes through UiStringUtils.formatWanCount as a Long.
        fansCountText.text = UiStringUtils.formatWanCount(authorInfo.fansCnt.toLong())
        followingCountText.text = UiStringUtils.formatWanCount(authorInfo.followingCnt.toLong())
        friendCountText.text = UiStringUtils.formatWanCount(authorInfo.friendCnt.toLong())
        calendarEntry.text = UiStringUtils.formatWanCount(authorInfo.accountInfo?.totalCoins ?: 0L)
        diamondBalanceText.text =
            UiStringUtils.formatWanCount(authorInfo.accountInfo?.diamondValidBalance ?: 0L)
        // The rebate tip's visibility comes from hasFirstPayRebate, and its text comes from
        // payEntryText. Both are read from the provider's cached profile, and a null profile hides
        // the tip.
        val rebateResponse = ServiceLocator.get(UserProfileProvider::class.java).getProfile()
        chargePackageTipsView.visibility =
            if (rebateResponse?.hasFirstPayRebate == true) View.VISIBLE else View.GONE
        val payEntryResponse = ServiceLocator.get(UserProfileProvider::class.java).getProfile()
        chargePackageTipsView.text = payEntryResponse?.payEntryText
        val statsResponse = ServiceLocator.get(UserProfileProvider::class.java).getProfile()
        // Each of the three received counts falls back to 0 when the profile or the field is
        // missing.
        profileTaskView.text =
            "\u6536\u5230 ${UiStringUtils.formatWanCount(statsResponse?.receiveDanmuCount?.toLong() ?: 0L)}" +
                " \u4e2a\u5f39\u5e55 \u00b7 ${UiStringUtils.formatWanCount(statsResponse?.receiveLikeCount?.toLong() ?: 0L)}" +
                " \u6b21\u70b9\u8d5e \u00b7 ${UiStringUtils.formatWanCount(statsResponse?.receiveGiftCount?.toLong() ?: 0L)}" +
                " \u4e2a\u793c\u7269"
        // The relation row needs both a positive companionCnt and the enabled experiment. Its
        // content is bound separately by the relationViewModel observer.
        if (authorInfo.companionCnt > 0 && companionEntranceEnabled) {
            intimateRelationView.visibility = View.VISIBLE
        } else {
            intimateRelationView.visibility = View.GONE
        }
    }

    fun updateDrabeFenInfo(authorInfo: AuthorInfo) {
        // When the PatchProxy check answers, neither team card is touched.
        if (PatchProxy.applyVoidOneRefs(authorInfo, this, UserDetailSelfFragment::class.java, "91")) {
            return
        }
        val drabeFenInfo = authorInfo.drabeFenInfo
        // bandRecruiting comes from the provider's cached profile, not from authorInfo.
        val bandRecruiting =
            ServiceLocator.get(UserProfileProvider::class.java).getProfile()?.bandRecruiting
        // Without a team of its own the user sees the band recruiting card
        if (drabeFenInfo == null && bandRecruiting != null) {
            showRecruitingTeam(bandRecruiting)
        } else {
            // With a team, or with neither a team nor recruiting info, the own-team card is bound.
            // A null info there shows the join prompt.
            bindDrabeFenInfo(drabeFenInfo)
        }
    }

    fun bindDrabeFenInfo(info: AuthorDrabeFenInfo?) {
        // The stub is inflated on the first call only. Later calls reuse headerView, since an
        // inflated stub is no longer in the hierarchy.
        val teamView = headerView ?: bannerView.inflate().also { it ->
            this.headerView = it
        }
        // The recruiting card and the team card are not shown together. Binding the team hides
        // the recruiting card.
        calendarLayout?.visibility = View.GONE
        teamView.visibility = View.VISIBLE
        // Hides the recruiting count area that showRecruitingTeam may have shown earlier.
        creatorPanel.visibility = View.GONE
        myTeamTitleView.text = "我的天团"

        val imageTeamAvatar = teamView.findViewById<KwaiImageView>(R.id.image_team_avatar)
        val teamName = teamView.findViewById<TextView>(R.id.text_super_team_name)
        val imageDrabeFenLevel = teamView.findViewById<KwaiImageView>(R.id.image_super_team_level)
        val imageMember = teamView.findViewById<ImageView>(R.id.image_super_team_member)
        val teamMemberCount = teamView.findViewById<TextView>(R.id.text_super_team_member_count)
        val layoutImageTeamTaskIcon = teamView.findViewById<View>(R.id.layout_image_team_task_icon)
        val imageTeamTaskIcon1 = teamView.findViewById<KwaiImageView>(R.id.image_team_task_icon1)
        val imageTeamTaskIcon2 = teamView.findViewById<KwaiImageView>(R.id.image_team_task_icon2)
        val imageTeamTaskIcon3 = teamView.findViewById<KwaiImageView>(R.id.image_team_task_icon3)
        val taskDescriptionView = teamView.findViewById<TextView>(R.id.text_task_description)
        val textLookTopic = teamView.findViewById<View>(R.id.text_look_square)
        val llGold = teamView.findViewById<View>(R.id.ll_gold)
        val tvTaskExp = teamView.findViewById<TextView>(R.id.text_task_exp)
        val llDiamond = teamView.findViewById<View>(R.id.ll_diamond)
        val taskDashboard = teamView.findViewById<View>(R.id.ll_task_exp)
        val tvDiamondTaskCount = teamView.findViewById<TextView>(R.id.tv_diamond_task_count)
        val tvGold = teamView.findViewById<TextView>(R.id.tv_gold_task_count)
        // The three reward numbers use the Oswald regular face, applied again on every bind.
        tvDiamondTaskCount.typeface = FontManager.getOswaldRegular()
        tvGold.typeface = FontManager.getOswaldRegular()
        tvTaskExp.typeface = FontManager.getOswaldRegular()
        if (info != null) {
            imageDrabeFenLevel.visibility = View.VISIBLE
            textLookTopic.visibility = View.GONE
            teamName.setTextColor(ResourcesHelper.getColor(R.color.hs_text_main))
            imageDrabeFenLevel.bindUrl(info.levelInfo?.levelIcon)
            // The sign badge needs the enableBandTaskOptimize config and an unset
            // key_super_team_sign preference. onDrabeFenCardClick sets that preference, so the
            // badge stays hidden on binds after the first card tap.
            val enableBandTaskOptimize = ServiceLocator.getService(UserProfileProvider::class.java)
                .getConfig("enableBandTaskOptimize", false)
            val showBadge = enableBandTaskOptimize &&
                AppPreferences.getInstance().getBoolean("key_super_team_sign", false).not()
            drabeFenSignView.visibility = if (showBadge) View.VISIBLE else View.GONE
            teamName.text = info.name
            imageTeamAvatar.bindUrl(info.bandHeadUrl)
            teamMemberCount.text = info.memberCount.toString()
            // With a team, a tap on the team area opens this team's detail page.
            this.bottomBarView.setOnClickListener { onDrabeFenCardClick(info, it) }
            // A missing extInfo makes every flag false. Example: coins 0, diamonds null, no gifts,
            // totalTaskExp 100 and finishedExp 100 give four false flags, so the reward row is
            // hidden and the member count is shown.
            val gold = info.extInfo?.toGetCoins?.let { it > 0 } ?: false
            val diamond = info.extInfo?.toGetDiamonds?.let { it > 0 } ?: false
            val gifts = CollectionUtils2.isListEmpty(info.extInfo?.toGetGifts).not()
            val totalTaskExp = info.extInfo?.totalTaskExp
            val finishedExp = info.extInfo?.finishedExp
            // Experience counts as pending only when total is strictly greater than finished. For
            // example, 100 against 40 is pending, and 100 against 100 is not.
            val exp = totalTaskExp != null && finishedExp != null && totalTaskExp.toInt() > finishedExp.toInt()
            // The task area is shown only while some reward or experience is still to be collected
            if (gold || gifts || exp || diamond) {
                // The 8dp left margin and the fill are applied only when switching from the
                // no-team style. Consecutive binds with a team skip this block.
                if (!this.hasLoaded) {
                    this.hasLoaded = true
                    taskDescriptionView.setBackgroundResource(R.drawable.bg_18e577_corner_fill)
                    taskDescriptionView.setTextColor(Color.parseColor("#ffffff"))
                    (taskDescriptionView.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin =
                        ScreenUtils.dpToPx(8F)
                    taskDescriptionView.requestLayout()
                }
                // bindDrabeFenTask dereferences extInfo with !!, so it must only be reached after
                // one of the reward checks above has passed.
                bindDrabeFenTask(teamView, info)
            } else {
                llGold.visibility = View.GONE
                llDiamond.visibility = View.GONE
                taskDashboard.visibility = View.GONE
                layoutImageTeamTaskIcon.visibility = View.GONE
                imageTeamTaskIcon1.visibility = View.GONE
                imageTeamTaskIcon2.visibility = View.GONE
                imageTeamTaskIcon3.visibility = View.GONE
                taskDescriptionView.visibility = View.GONE
                imageMember.visibility = View.VISIBLE
                teamMemberCount.visibility = View.VISIBLE
                tvTaskExp.visibility = View.GONE
            }
        } else {
            imageDrabeFenLevel.visibility = View.GONE
            imageMember.visibility = View.GONE
            teamMemberCount.visibility = View.GONE
            tvTaskExp.visibility = View.GONE
            llGold.visibility = View.GONE
            llDiamond.visibility = View.GONE
            taskDashboard.visibility = View.GONE
            teamName.text = "加团领金币"
            imageTeamAvatar.setImageResource(R.drawable.icon_no_super_team)
            // Without a team, a click leads to the square instead of the team page.
            this.bottomBarView.setOnClickListener { onDrabeFenSquareClick(it) }
            layoutImageTeamTaskIcon.visibility = View.GONE
            taskDescriptionView.visibility = View.VISIBLE
            taskDescriptionView.text = "去看看"
            textLookTopic.visibility = View.GONE
            // Switching into the no-team style resets the left margin to 0. Consecutive no-team
            // binds skip this block.
            if (this.hasLoaded) {
                this.hasLoaded = false
                taskDescriptionView.setBackgroundResource(R.drawable.bg_18e577_corner_fill)
                taskDescriptionView.setTextColor(Color.parseColor("#ffffff"))
                (taskDescriptionView.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin = 0
                taskDescriptionView.requestLayout()
            }
        }
    }

    fun bindDrabeFenTask(
        view: View,
        drabeFenTask: AuthorDrabeFenInfo
    ) {
        // Looks up the team card's views again on the passed root and fills the reward row.
        // extInfo must be non-null, since it is dereferenced with !! below.
        val imageTeamMember = view.findViewById<ImageView>(R.id.image_super_team_member)
        val im = view.findViewById<TextView>(R.id.text_super_team_member_count)
        val imageIcon = view.findViewById<View>(R.id.layout_image_team_task_icon)
        val imageIcon1 = view.findViewById<KwaiImageView>(R.id.image_team_task_icon1)
        val imageIcon2 = view.findViewById<KwaiImageView>(R.id.image_team_task_icon2)
        val imageIcon3 = view.findViewById<KwaiImageView>(R.id.image_team_task_icon3)
        val textDescription = view.findViewById<TextView>(R.id.text_task_description)
        val ll_gold = view.findViewById<View>(R.id.ll_gold)

        val tv_task_exp = view.findViewById<TextView>(R.id.text_task_exp)
        val ll_diamond = view.findViewById<View>(R.id.ll_diamond)
        val ll_task_exp = view.findViewById<View>(R.id.ll_task_exp)


        val tv_gold_task_count = view.findViewById<TextView>(R.id.tv_gold_task_count)
        val tv_append = view.findViewById<View>(R.id.tv_append)
        val tv_diamond_task_count = view.findViewById<TextView>(R.id.tv_diamond_task_count)
        val tv_append_gold = view.findViewById<TextView>(R.id.tv_append_gold)

        // gifs starts as the full gift list. The branches below may empty it or cut it down to its
        // first element.
        var gifs = drabeFenTask.extInfo?.toGetGifts
        val toget_coins = drabeFenTask.extInfo!!.toGetCoins ?: 0
        val toget_diamnds = drabeFenTask.extInfo!!.toGetDiamonds ?: 0
        val gifts_cnt = drabeFenTask.extInfo!!.toGetGifts?.size ?: 0
        val task_exp = drabeFenTask.extInfo!!.totalTaskExp ?: 0
        // Missing totals count as 0. For example, totalTaskExp 100 and finishedExp 40 give 60
        // left, and a negative result is treated like none left.
        val task_exp_left = task_exp - (drabeFenTask.extInfo!!.finishedExp ?: 0)
        // 仅金币和钻石
        if (toget_diamnds > 0 && toget_coins > 0) {
            ll_diamond.visibility = View.VISIBLE
            tv_diamond_task_count.text = "${UiStringUtils.formatWanCount(toget_diamnds.toLong())}"
            tv_append_gold.visibility = View.VISIBLE

            ll_gold.visibility = View.VISIBLE
            tv_gold_task_count.text = "${UiStringUtils.formatWanCount(toget_coins.toLong())}"
            tv_append.visibility = View.GONE
            gifs = ArrayList()

        } else if (toget_diamnds > 0 && toget_coins <= 0 && gifts_cnt > 0) {
            ll_diamond.visibility = View.VISIBLE
            tv_diamond_task_count.text = "${UiStringUtils.formatWanCount(toget_diamnds.toLong())}"
            tv_append_gold.visibility = View.VISIBLE

            ll_gold.visibility = View.GONE
            drabeFenTask.extInfo?.toGetGifts?.let {
                val len = min(1, it.size)
                gifs = it.subList(0, len)
            }
        } else if (toget_diamnds > 0 && toget_coins <= 0 && gifts_cnt <= 0) {
            ll_diamond.visibility = View.VISIBLE
            tv_diamond_task_count.text = "${UiStringUtils.formatWanCount(toget_diamnds.toLong())}"
            tv_append_gold.visibility = View.GONE

            ll_gold.visibility = View.GONE
        } else if (toget_diamnds <= 0 && toget_coins > 0 && gifts_cnt > 0) {
            ll_diamond.visibility = View.GONE

            ll_gold.visibility = View.VISIBLE
            tv_gold_task_count.text = "${UiStringUtils.formatWanCount(toget_coins.toLong())}"
            tv_append.visibility = View.VISIBLE

            drabeFenTask.extInfo?.toGetGifts?.let {
                val len = min(1, it.size)
                gifs = it.subList(0, len)
            }
        } else if (toget_diamnds <= 0 && toget_coins > 0 && gifts_cnt <= 0) {
            ll_diamond.visibility = View.GONE

            ll_gold.visibility = View.VISIBLE
            tv_gold_task_count.text = "${UiStringUtils.formatWanCount(toget_coins.toLong())}"
            tv_append.visibility = View.GONE
        } else {
            ll_gold.visibility = View.GONE
            ll_diamond.visibility = View.GONE
        }

        // While the reward row is shown, the member icon and count give way to it.
        imageTeamMember.visibility = View.GONE
        im.visibility = View.GONE
        // 只有一种奖励且还有经验可领时，最多展示一个礼物图标
        var showCount = if (task_exp_left > 0 &&
                (((toget_diamnds <= 0 && toget_coins > 0) || (toget_diamnds > 0 && toget_coins <= 0)))) {
            min(1, gifs?.size ?: 0)
        } else {
            gifs?.size ?: 0
        }
        if (toget_diamnds > 0 && toget_coins > 0) {
            showCount = 0
        }
        // 会送礼数目
        when (showCount) {
            // A count of 0, or more than three, hides the whole icon row. Counts 1 to 3 show that
            // many icons in list order.
            1 -> {
                imageIcon.visibility = View.VISIBLE
                imageIcon1.visibility = View.VISIBLE
                imageIcon2.visibility = View.GONE
                imageIcon3.visibility = View.GONE
                imageIcon1.bindUrl(gifs!![0])
            }

            2 -> {
                imageIcon.visibility = View.VISIBLE
                imageIcon1.visibility = View.VISIBLE
                imageIcon2.visibility = View.VISIBLE
                imageIcon3.visibility = View.GONE
                imageIcon1.bindUrl(gifs!![0])
                imageIcon2.bindUrl(gifs!![1])
            }

            3 -> {
                imageIcon.visibility = View.VISIBLE
                imageIcon1.visibility = View.VISIBLE
                imageIcon2.visibility = View.VISIBLE
                imageIcon3.visibility = View.VISIBLE
                imageIcon1.bindUrl(gifs!![0])
                imageIcon2.bindUrl(gifs!![1])
                imageIcon3.bindUrl(gifs!![2])
            }

            else -> imageIcon.visibility = View.GONE
        }
        // When experience remains, an append marker is shown next to the reward that is present,
        // the diamond one first. The experience row shows the remaining amount, for example "60".
        if (task_exp_left > 0) {
            if (toget_diamnds > 0) {
                tv_append_gold.visibility = View.VISIBLE
            } else if (toget_coins > 0) {
                tv_append.visibility = View.VISIBLE
            }
            ll_task_exp.visibility = View.VISIBLE
            tv_task_exp.visibility = View.VISIBLE
            tv_task_exp.text = task_exp_left.toString()
        } else {
            ll_task_exp.visibility = View.GONE
        }
        // The action label is always shown once this method runs, whatever the reward mix.
        textDescription.visibility = View.VISIBLE
        textDescription.text = "去领取"

    }

    @SuppressLint("SetTextI18n")
    fun showRecruitingTeam(info: AuthorDrabeFenInfo) {
        // The recruiting stub is inflated on the first call. Later calls reuse calendarLayout.
        var teamView = calendarLayout
        if (teamView == null) {
            teamView = bannerTitleView.inflate()
            calendarLayout = teamView
        }
        // Hides the own-team card, so only one team card is visible at a time.
        headerView?.visibility = View.GONE
        teamView!!.visibility = View.VISIBLE
        creatorPanel.visibility = View.VISIBLE
        recruitingView.text = UiStringUtils.formatWanCount(info.recruitingBandCnt.toLong()) + "个"
        // The count area opens the team square (isSelf false), while the team area opens this
        // team's detail (isSelf true).
        creatorPanel.setOnClickListener { onTeamActionClick(info, it) }
        bottomBarView.setOnClickListener { onTeamActionConfirmClick(info, it) }
        myTeamTitleView.text = "正在招新的天团"

        val teamNameView = teamView.findViewById<TextView>(R.id.text_super_team_name)
        val teamLevelView = teamView.findViewById<KwaiImageView>(R.id.image_super_team_level)
        val memberAvatar1 = teamView.findViewById<KwaiImageView>(R.id.iv_room_user_1)
        val memberAvatar2 = teamView.findViewById<KwaiImageView>(R.id.iv_room_user_2)
        val memberAvatar3 = teamView.findViewById<KwaiImageView>(R.id.iv_room_user_3)
        val teamMemberCountView = teamView.findViewById<TextView>(R.id.text_member_count)
        val joinView = teamView.findViewById<TextView>(R.id.text_join)

        teamNameView.text = info.name
        teamLevelView.visibility = View.VISIBLE
        teamLevelView.bindUrl(info.levelInfo?.levelIcon)
        // memberCount goes through StringUtils2.parseInt before formatting and is wrapped in the
        // fixed prefix and suffix.
        teamMemberCountView.text =
            "等" + UiStringUtils.formatWanCount(StringUtils2.parseInt(info.memberCount).toLong()) + "位团友"

        val members = info.members
        // At most three member avatars are shown. bindDrabeFenMemberAvatar hides any slot past the
        // end of the list.
        if (!members.isNullOrEmpty()) {
            bindDrabeFenMemberAvatar(0, members, memberAvatar1)
            bindDrabeFenMemberAvatar(1, members, memberAvatar2)
            bindDrabeFenMemberAvatar(2, members, memberAvatar3)
        } else {
            memberAvatar1.visibility = View.GONE
            memberAvatar2.visibility = View.GONE
            memberAvatar3.visibility = View.GONE
        }

        // 0: can join, 2: application pending, 3: team full
        when (info.joinStatus) {
            // Any joinStatus other than 0, 2 or 3 leaves the button's text, style and listener
            // from the layout or from an earlier bind.
            0 -> {
                joinView.text = "加入"
                joinView.setBackgroundResource(R.drawable.bg_corner_fill_18e577)
                joinView.setTextColor(ResourcesHelper.getColor(R.color.white))
                // Tapping the join button reports the click and then hands off to
                // AppFeatureApi.joinDrabeFen through onTeamCardClick.
                joinView.clickWithTrigger {
                    onTeamCardClick(info, joinView)
                }
            }
            2 -> {
                joinView.text = "申请中"
                joinView.setBackgroundResource(R.drawable.bg_corner_fill_white_18e577_stroke)
                joinView.setTextColor(ResourcesHelper.getColor(R.color.hs_tips_light_green))
                joinView.setOnClickListener { showApplyingToast() }
            }
            3 -> {
                joinView.text = "已满员"
                joinView.setOnClickListener { showFullTeamToast() }
            }
        }
    }

    fun bindDrabeFenMemberAvatar(
        index: Int,
        teamMember: List<DrabeFenMemberInfo>,
        avatar: KwaiImageView
    ) {
        // Slot index is filled only when the list has more than index entries. For example, two
        // members fill slots 0 and 1 and hide slot 2.
        if (teamMember.size > index) {
            val face = teamMember[index]
            avatar.visibility = View.VISIBLE
            avatar.bindUrl(face.headUrl)
            // Large members get 24dp and the rest 18dp. The size is applied only when the avatar
            // sits in a RelativeLayout.
            val size = if (face.showLargeHeadIcon) 24.dpToPxRoundedInt() else 18.dpToPxRoundedInt()
            val headAvatarParams = avatar.layoutParams
            (headAvatarParams as? RelativeLayout.LayoutParams)?.let {
                it.width = size
                it.height = size
            }
            // Setting the params back makes the avatar re-measure at its new size.
            avatar.layoutParams = headAvatarParams
        } else {
            avatar.visibility = View.GONE
        }
    }

    private fun onTeamActionClick(info: AuthorDrabeFenInfo, view: View) {
        openDrabeFen(false, info)
    }

    private fun onTeamActionConfirmClick(info: AuthorDrabeFenInfo, view: View) {
        openDrabeFen(true, info)
    }

    private fun onTeamCardClick(info: AuthorDrabeFenInfo, actionView: TextView) {
        val bundle = Bundle()
        // A missing selfInfo or captain value reports other_obverex. click_area button separates
        // this from the card and right-side reports.
        if (info.selfInfo?.captain == true) {
            bundle.putString("user_obverex_type", "obverex_oneself")
        } else {
            bundle.putString("user_obverex_type", "other_obverex")
        }
        bundle.putString("click_area", "button")
        KanasReporter.reportOperationTaskWithParams("MY_OBVEREX_CARD", bundle)
        // joinDrabeFen calls back with a Boolean. Only true switches the button to the pending
        // state.
        ServiceLocator.get(AppFeatureApi::class.java).joinDrabeFen(requireContext(), info) {
            showApplyingState(info, actionView, it)
            Unit
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showApplyingState(info: AuthorDrabeFenInfo, actionView: TextView, isFromClickDrabeFen: Boolean) {
        // The model is updated as well: joinStatus becomes 2. A later showRecruitingTeam with the
        // same object then shows the pending button from the start.
        if (isFromClickDrabeFen) {
            info.selfInfo?.applying = true
            info.joinStatus = 2
            actionView.text = "申请中"
            actionView.setBackgroundResource(R.drawable.bg_corner_fill_white_18e577_stroke)
            actionView.setTextColor(ResourcesHelper.getColor(R.color.hs_tips_light_green))
            actionView.setOnClickListener { showApplyingToast() }
        }
    }

    private fun showApplyingToast() {
        ToastUtil.showToast("申请中，请耐心等待")
    }

    private fun showFullTeamToast() {
        ToastUtil.showToast("已满员，暂时无法加入")
    }

    //isSelf 为 true 时跳转天团详情页，否则跳转天团广场
    fun openDrabeFen(isSelf: Boolean, drabeFenBoard: AuthorDrabeFenInfo?) {
        // A null board does nothing on either path. The detail path returns early, and the square
        // path skips its let block.
        if (isSelf) {
            if (drabeFenBoard == null) return
            ServiceLocator.build(DrabeFenNavigator.getDetailSchemeUrl())
                    .withString("extra_id", drabeFenBoard.bandId).withString("extra_from", "me_card").navigate(context)
            val cTrackParams = Bundle()

            //点击天团卡片埋点
            cTrackParams.putString(
                "user_obverex_type", if (drabeFenBoard.selfInfo?.captain == true)
                    "obverex_oneself"
                else
                    "other_obverex"
            )
            // The detail path reports click_area card, and the square path below reports
            // click_area right.
            cTrackParams.putString("click_area", "card")
            KanasReporter.reportOperationTaskWithParams("MY_OBVEREX_CARD", cTrackParams)

        } else {
            drabeFenBoard?.let {
                ServiceLocator.build("hisense://common/webview")
                        .withString("web_view_url", DrabeFenNavigator.buildDetailUrl("me_card"))
                        .withString("web_view_title", "天团广场")
                        .navigate(context)

                //点击天团卡片埋点
                val cTrackParams1 = Bundle()
                cTrackParams1.putString(
                    "user_obverex_type", if (it.selfInfo?.captain == true)
                        "obverex_oneself"
                    else
                        "other_obverex"
                )
                cTrackParams1.putString("click_area", "right")
                KanasReporter.reportOperationTaskWithParams("MY_OBVEREX_CARD", cTrackParams1)
            }
        }
    }

    private fun onDrabeFenCardClick(info: AuthorDrabeFenInfo, view: View) {
        ServiceLocator.build(DrabeFenNavigator.getDetailSchemeUrl())
            .withString("extra_id", info.bandId)
            .withString("extra_from", "me_card")
            .navigate(context)
        // Marks the team card as visited, so bindDrabeFenInfo hides the sign badge on later binds.
        AppPreferences.getInstance().putBoolean("key_super_team_sign", true)
        val bundle = Bundle()
        // A missing selfInfo or captain value is reported as other_obverex.
        if (info.selfInfo?.captain == true) {
            bundle.putString("user_obverex_type", "obverex_oneself")
        } else {
            bundle.putString("user_obverex_type", "other_obverex")
        }
        KanasReporter.reportOperationTaskWithParams("MY_OBVEREX_CARD", bundle)
    }

    private fun onDrabeFenSquareClick(view: View) {
        ServiceLocator.build("hisense://common/webview")
            .withString("web_view_url", DrabeFenNavigator.buildDetailUrl("me_card"))
            .withString("web_view_title", "\u5929\u56e2\u5e7f\u573a")
            .navigate(context)
        val bundle = Bundle()
        // The square entry always reports non_obverex, unlike the card, which reports captain or
        // member.
        bundle.putString("user_obverex_type", "non_obverex")
        KanasReporter.reportOperationTaskWithParams("MY_OBVEREX_CARD", bundle)
    }

    /**
     * performClick runs the avatar's listener, so the throttle and the own-page check in
     * userCenterClickListener also cover the info row.
     */
    private fun avatarDecoratedClickListener() = View.OnClickListener {
        avatarImage2.performClick()
    }

    private fun userCenterClickListener() = View.OnClickListener {
        // A fast repeated click is dropped before any navigation.
        if (ClickThrottle.isFastClick()) {
            return@OnClickListener
        }
        // Clicks on another user's card, or with no presenter, do nothing.
        if (presenter?.isSelfPage() == true) {
            UserCenterActivity.show(context, presenter?.userId)
        }
    }

    private fun onCoverClick(view: View) {
        // Any PatchProxy answer skips openVipEntrance. onMethodExit runs only on the normal path.
        val result = PatchProxy.applyTwoRefsWithListener(this, view, null, UserDetailSelfFragment::class.java, "181")
        if (result != PatchProxyResult::class.java) {
            return
        }
        openVipEntrance()
        PatchProxy.onMethodExit(UserDetailSelfFragment::class.java, "181")
    }

    private fun onNicknameClick(view: View) {
        val result = PatchProxy.applyTwoRefsWithListener(this, view, null, UserDetailSelfFragment::class.java, "182")
        if (result != PatchProxyResult::class.java) {
            return
        }
        openVipEntrance()
        PatchProxy.onMethodExit(UserDetailSelfFragment::class.java, "182")
    }

    /**
     * Forwards to the change text, so onRecommendRefreshClick handles the click.
     */
    private fun onSettingsClick(view: View) {
        val result = PatchProxy.applyTwoRefsWithListener(this, view, null, UserDetailSelfFragment::class.java, "185")
        if (result != PatchProxyResult::class.java) {
            return
        }
        memberCountView.performClick()
        PatchProxy.onMethodExit(UserDetailSelfFragment::class.java, "185")
    }

    private fun onFansClick(view: View) {
        if (PatchProxy.applyVoidTwoRefsWithListener(this, view, null, UserDetailSelfFragment::class.java, "176")) {
            return
        }
        // A click within a short interval of the previous one is ignored. No relation list opens.
        if (!ClickThrottle.isShortInterval()) {
            // The fans list stays closed when the user has hidden it. When no author info has
            // loaded yet, the fans list opens.
            val authorInfo: AuthorInfo? = presenter?.authorInfoLive?.value
            val hideFans = authorInfo != null && authorInfo.hideFans
            if (!hideFans) {
                openRelationList(0)
            }
        }
        PatchProxy.onMethodExit(UserDetailSelfFragment::class.java, "176")
    }

    private fun onFollowClick(view: View) {
        if (PatchProxy.applyVoidTwoRefsWithListener(this, view, null, UserDetailSelfFragment::class.java, "177")) {
            return
        }
        // Short-interval clicks return early, and onMethodExit is still called before leaving.
        if (ClickThrottle.isShortInterval()) {
            PatchProxy.onMethodExit(UserDetailSelfFragment::class.java, "177")
            return
        }
        openRelationList(1)
        PatchProxy.onMethodExit(UserDetailSelfFragment::class.java, "177")
    }

    private fun onFriendClick(view: View) {
        if (PatchProxy.applyVoidTwoRefsWithListener(this, view, null, UserDetailSelfFragment::class.java, "178")) {
            return
        }
        if (ClickThrottle.isShortInterval()) {
            PatchProxy.onMethodExit(UserDetailSelfFragment::class.java, "178")
            return
        }
        openRelationList(2)
        PatchProxy.onMethodExit(UserDetailSelfFragment::class.java, "178")
    }

    /**
     * UserRelationListActivity opens on tab 0 from onFansClick, tab 1 from onFollowClick and tab 2
     * from onFriendClick. All three pass the same user id and name extras.
     */
    private fun openRelationList(tab: Int) {
        // userId and userName may be null extras when there is no presenter or no author info yet.
        val intent = Intent(context, UserRelationListActivity::class.java)
            .putExtra("init_tab", tab)
            .putExtra("userId", presenter?.userId)
        startActivity(intent.putExtra("userName", presenter?.authorInfoLive?.value?.nickname))
    }

    private fun onEditHeadClick(view: View) {
        val result = PatchProxy.applyTwoRefsWithListener(this, view, null, UserDetailSelfFragment::class.java, "179")
        if (result != PatchProxyResult::class.java) {
            return
        }
        // Opens the head editor route with no extras.
        ServiceLocator.build("hisense://user/edit_head").navigate(requireContext())
        PatchProxy.onMethodExit(UserDetailSelfFragment::class.java, "179")
    }

    private fun onCopyUserIdClick(info: AuthorInfo, view: View) {
        if (PatchProxy.applyVoidThreeRefsWithListener(info, this, view, null, UserDetailSelfFragment::class.java, "199")) {
            return
        }
        // Copies the showId shown on the card. The report carries the presenter's userId, which
        // may be null.
        Clipboard.copyToClipboard(info.showId)
        val bundle = Bundle()
        bundle.putString("author_id", presenter?.userId)
        KanasReporter.reportOperationTaskWithParams("COPY_USER_ID_BUTTON", bundle)
        PatchProxy.onMethodExit(UserDetailSelfFragment::class.java, "199")
    }

    private fun onMyPackageClick(view: View) {
        if (PatchProxy.applyVoidTwoRefsWithListener(this, view, null, UserDetailSelfFragment::class.java, "183")) {
            return
        }
        val bundle = Bundle()
        val profile = ServiceLocator.getService(UserProfileProvider::class.java).getProfile()
        // has_first_recharge_label is "1" only when the profile exists and hasFirstPayRebate is
        // true.
        bundle.putString("has_first_recharge_label", if (profile != null && profile.hasFirstPayRebate) "1" else "0")
        KanasReporter.reportOperationTaskWithParams("MY_PACKAGE_BUTTON", bundle)
        YodaCookie.f.y()
        ServiceLocator.build("hisense://common/webview")
            .withString("web_view_url", WebUrls.BACKPACK_URL)
            .withString("web_view_title", "我的背包")
            .navigate(context)
        PatchProxy.onMethodExit(UserDetailSelfFragment::class.java, "183")
    }

    private fun onEditProfileClick(view: View) {
        // Only the own page reacts. A non-zero experiment value opens the KRN editor without a
        // report, and value 0 opens the native editor and reports TEXT_EDIT_BUTTON.
        if (presenter?.isSelfPage() == true) {
            if (profileTaskExpValue != 0) {
                ServiceLocator.build("hisense://app/link")
                    .withString("router_request_build_uri", "imv://krn?bundleId=IMVUserSetting&componentName=UserInfoEdit")
                    .navigate(requireContext())
            } else {
                val profile = ServiceLocator.getService(UserProfileProvider::class.java).getProfile()
                val featureApi = ServiceLocator.getService(AppFeatureApi::class.java)
                featureApi.openEditProfile(context, presenter?.userId ?: "", profile)
                KanasReporter.reportOperationTask("TEXT_EDIT_BUTTON")
            }
        }
    }

    private fun onEditHintClick(view: View) {
        if (PatchProxy.applyVoidTwoRefsWithListener(this, view, null, UserDetailSelfFragment::class.java, "184")) {
            return
        }
        // The edit hint always opens the KRN editor, whatever the experiment value is.
        ServiceLocator.build("hisense://app/link")
            .withString("router_request_build_uri", "imv://krn?bundleId=IMVUserSetting&componentName=UserInfoEdit")
            .navigate(requireContext())
        KanasReporter.reportOperationTask("EDIT_PROFILE")
        PatchProxy.onMethodExit(UserDetailSelfFragment::class.java, "184")
    }

    fun openVipEntrance() {
        if (PatchProxy.applyVoid(null, this, UserDetailSelfFragment::class.java, "86")) {
            return
        }
        val bundle = Bundle()
        // is_vip is read from the provider at click time, so it may differ from the paidVip icon
        // bound earlier.
        bundle.putString(
            "is_vip",
            if (ServiceLocator.getService(UserProfileProvider::class.java).isVip()) "1" else "0",
        )
        KanasReporter.reportOperationTaskWithParams("VIP_ENTRANCE_BUTTON", bundle)
        // Opens the VIP center web view with an empty title.
        ServiceLocator.build("hisense://common/webview")
            .withString("web_view_url", WebUrls.VIP_CENTER_URL)
            .withString("web_view_title", "")
            .navigate(requireContext())
    }

    private fun onRecommendRefreshClick(view: View) {
        // music_id is read right after the fetch is requested. If the fetch updates the LiveData
        // later, the report carries the song that was shown at the time of the click.
        presenter?.fetchRecommendMusic()
        val bundle = Bundle()
        bundle.putInt("is_first_publish_lead", 1)
        bundle.putString("music_id", presenter?.recommendMusicLive?.value?.music?.id)
        bundle.putString("click_area", "refresh")
        KanasReporter.reportOperationTaskWithParams("LEAD_PUBLISH_ITEM_CARD", bundle)
    }

    private fun onRecommendSingButtonClick(view: View) {
        // Each tap gets a fresh task id. Both start positions are 0, and a null song is passed
        // through as is.
        val sessionId = EarbackSettings.generateTaskId()
        ServiceLocator.getService(AppFeatureApi::class.java)
            .startSing(context, presenter?.recommendMusicLive?.value?.music, 0L, 0L, sessionId)
        val bundle = Bundle()
        bundle.putInt("is_first_publish_lead", 1)
        bundle.putString("music_id", presenter?.recommendMusicLive?.value?.music?.id)
        bundle.putString("click_area", "sing_button")
        KanasReporter.reportOperationTaskWithParams("LEAD_PUBLISH_ITEM_CARD", bundle)
    }

    private fun onRecommendCardClick(view: View) {
        val sessionId = EarbackSettings.generateTaskId()
        ServiceLocator.getService(AppFeatureApi::class.java)
            .startSing(context, presenter?.recommendMusicLive?.value?.music, 0L, 0L, sessionId)
        val bundle = Bundle()
        bundle.putInt("is_first_publish_lead", 1)
        bundle.putString("music_id", presenter?.recommendMusicLive?.value?.music?.id)
        bundle.putString("click_area", "all")
        KanasReporter.reportOperationTaskWithParams("LEAD_PUBLISH_ITEM_CARD", bundle)
    }

    fun showRecommendMusic(musicList: UserRecommendMusicListModel?) {
        if (PatchProxy.applyVoidOneRefs(musicList, this, UserDetailSelfFragment::class.java, "83")) {
            return
        }
        // The card is hidden when there is no song, or when the author has any guild or host-group
        // info. The pending luck-bag refresh is dropped with it.
        if (musicList?.music == null || presenter?.authorInfoLive?.value?.guildInfo != null || presenter?.authorInfoLive?.value?.hostGroupInfo != null) {
            likeCountView.visibility = View.GONE
            searchBarView.visibility = View.GONE
            getMainHandler().removeCallbacks(refreshRunnable)
        } else {
            val bundle = Bundle()
            bundle.putInt("is_first_publish_lead", 1)
            bundle.putString("music_id", musicList.music?.id)
            // Showing the card reports two show events: the card itself and the luck-bag icon.
            KanasReporter.reportElementShowWithBundle("LEAD_PUBLISH_ITEM_CARD", bundle)
            val bundle2 = Bundle()
            bundle2.putInt("is_first_publish_lead", 1)
            KanasReporter.reportElementShowWithBundle("LUCK_BAG_ICON_BUTTON", bundle2)

            likeCountView.visibility = View.VISIBLE
            scoreView.text = musicList.music?.name
            avatarFrameView.text = musicList.music?.singer
            // Lyrics are split on newlines. Only a lyric with at least two lines updates both
            // lyric views, and shorter lyrics leave the previous text in place.
            val array = musicList.music?.hotLyric?.split("\n")
            if ((array?.size ?: 0) >= 2) {
                badgeListView.text = array?.get(0)
                ageView.text = array?.get(1)
            }
            val luckyBagTxtList = musicList.luckyBagTxtList
            if (luckyBagTxtList != null && luckyBagTxtList.isNotEmpty()) {
                luckBagContainer.visibility = View.VISIBLE
                searchBarView.visibility = View.VISIBLE
                // Passing false shows the first entry at once, without a scroll, and starts the
                // three-second rotation.
                updateLuckBag(luckyBagTxtList, false)
            } else {
                luckBagContainer.visibility = View.GONE
                searchBarView.visibility = View.GONE
                getMainHandler().removeCallbacks(refreshRunnable)
            }
            badgeImageView.bindUrl(musicList.backgroundImage?.imageUrl)
        }
    }

    private fun refreshLuckyBag() {
        if (PatchProxy.applyVoidOneRefsWithListener(this, null, UserDetailSelfFragment::class.java, "194")) {
            return
        }
        // Advances to the next entry before the list is read again from the LiveData. A null list
        // posts no further refresh, so the rotation stops.
        luckBagIndex++
        val luckyBagTxtList: ArrayList<UserRecommendMusicListModel.LuckBagInfo>? =
            presenter?.recommendMusicLive?.value?.luckyBagTxtList
        if (luckyBagTxtList != null) {
            updateLuckBag(luckyBagTxtList, true)
        }
        PatchProxy.onMethodExit(UserDetailSelfFragment::class.java, "194")
    }

    fun updateLuckBag(
        luckBag: ArrayList<UserRecommendMusicListModel.LuckBagInfo>,
        showAnimator: Boolean,
    ) {
        if (PatchProxy.isSupport(UserDetailSelfFragment::class.java) &&
            PatchProxy.applyVoidTwoRefs(
                luckBag,
                java.lang.Boolean.valueOf(showAnimator),
                this,
                UserDetailSelfFragment::class.java,
                "84",
            )) {
          return
        }
        // The index wraps to 0 past the end, and also on every non-animated call. For example,
        // with three entries the animated refreshes show 1, 2, then 0 again.
        if (luckBag.size <= luckBagIndex || !showAnimator) {
            luckBagIndex = 0
        }
        val luckBagInfo = luckBag[luckBagIndex]
        // While an animation is still running, the entry is updated in place instead.
        if (showAnimator && !(animator != null && animator?.isRunning == true)) {
            // Clearing the flag lets the scroll listener swap the content exactly once, when the
            // line comes back into view.
            isLuckBagShown = false
            // The scroll runs from 0 to minus twice the box height, linearly over 500ms.
            animator =
                ValueAnimator.ofFloat(
                    0.0f,
                    -(luckBagContainer.height.toFloat()) * 2,
                )
            animator?.duration = 500
            animator?.interpolator = LinearInterpolator()
            animator?.addUpdateListener(luckBagScrollListener(luckBagInfo))
            animator?.addListener(object : AnimatorListenerAdapter() {})
            animator?.start()
            // Both branches schedule the next refresh, so every update is followed by one.
            scheduleLuckBagRefresh()
        } else {
            if (luckBagInfo.icon?.imageUrl.isNullOrEmpty()) {
                photoImageView.visibility = View.GONE
            } else {
                photoImageView.bindUrl(luckBagInfo.icon?.imageUrl)
                photoImageView.visibility = View.VISIBLE
            }
            tagView.text = luckBagInfo.text
            scheduleLuckBagRefresh()
        }
    }

    /**
     * Example with a 40px box: values from 0 to -40 move the old line up and out. -60 wraps to 20,
     * and the line then slides back to 0 from below. Crossing above 0 the first time swaps in the
     * new entry.
     */
    private fun luckBagScrollListener(info: UserRecommendMusicListModel.LuckBagInfo) =
        ValueAnimator.AnimatorUpdateListener { animator ->
            var value = animator.animatedValue as Float
            // Wrap around once the content has scrolled fully out above the box
            if (value < -luckBagContainer.height) {
                value += (luckBagContainer.height * 2).toFloat()
            }
            photoImageView.y = value
            tagView.y = value
            if (value > 0F && !isLuckBagShown) {
                if (info.icon?.imageUrl.isNullOrEmpty()) {
                    photoImageView.visibility = View.GONE
                } else {
                    photoImageView.bindUrl(info.icon?.imageUrl)
                    photoImageView.visibility = View.VISIBLE
                }
                tagView.text = info.text
                isLuckBagShown = true
            }
        }

    fun scheduleLuckBagRefresh() {
        if (PatchProxy.applyVoid(null, this, UserDetailSelfFragment::class.java, "85")) {
            return
        }
        // Removing before posting keeps at most one refresh pending. The next one runs 3000ms
        // later on the main handler.
        getMainHandler().removeCallbacks(refreshRunnable)
        getMainHandler().postDelayed(refreshRunnable, 3000L)
    }

    fun showSignInInfo(response: UserSignInResponse?) {
        // When the PatchProxy check answers, the sign-in row keeps its current state.
        if (PatchProxy.applyVoidOneRefs(response, this, UserDetailSelfFragment::class.java, "97")) {
            return
        }
        if (response != null && (response.signInTask?.daySignInList?.isNotEmpty() == true)) {
            // While the row is visible, new responses are ignored. Only after blacklistLive hides
            // it on a successful sign-in can the next response rebuild it.
            if (badgeView.isVisible) {
                return
            }
            badgeView.isVisible = true
            val bundle = Bundle()
            // sign_in_day is signDays + 1. A missing signDays counts as 1, so the report says 2.
            bundle.putInt("sign_in_day", (response.signInTask?.signDays ?: 1) + 1)
            KanasReporter.reportElementShowWithBundle("SIGN_IN_PROFILE", bundle)
            // The toggle is aligned with the reminder's current state before listeners are
            // attached.
            syncSignInToggle(CalendarSignInReminder.hasReminder())

            // Example at 1dp = 1px: totalWidth is 41*7 + 5*30 = 437. A 360 short side leaves 300,
            // which is less than 437, so each item gets (300 - 30) / 7 = 38 by integer division.
            val itemWidth = 41.dpToPxRoundedInt()
            val totalWidth = itemWidth * 7 + 5.dpToPxRoundedInt() * 30

            val screenWidth =
                ScreenUtils.getScreenShortSide() - 60.dpToPxRoundedInt()

            val itemWidth2 = if (screenWidth < totalWidth) {
                (screenWidth - 30.dpToPxRoundedInt()) / 7
            } else {
                itemWidth
            }

            // The adapter and its item width are set once. Later calls only replace the day list.
            if (adapter == null) {
                adapter = SignInAdapter(itemWidth2)
                adapter?.setOnItemClickListener { adapter, holder, info, position ->
                    showSignInDialog(adapter, holder, info, position)
                }
                birthdayView.adapter = adapter
            }

            adapter?.setData(response.signInTask?.daySignInList)
            // Rebinds the sign-in button, the toggle listener and the reminder callback each time
            // the row is rebuilt.
            bindListeners()
        } else {
            badgeView.isVisible = false
        }
    }

    private fun showSignInDialog(
        adapter: BaseRecyclerAdapter<*, *>,
        holder: SignInAdapter.SignInHolder,
        info: UserSignInResponse.OneDaySignInfo?,
        position: Int
    ) {
        // The PatchProxy check here takes all arguments packed in one array, and a true answer
        // skips the dialog.
        if (PatchProxy.isSupport2(UserDetailSelfFragment::class.java, "210") && PatchProxy.applyVoid(arrayOf<Any?>(this, adapter, holder, info, position), null, UserDetailSelfFragment::class.java, "210")) {
            return
        }
        // info must be non-null here. Closing with the dialog's callback triggers another
        // signInEveryDay through refreshAfterSignIn.
        SignInRewardDialog(requireContext(), info!!) { refreshAfterSignIn() }.show()
        val bundle = Bundle()
        val signDays = presenter?.signInTaskLive?.value?.signInTask?.signDays ?: 1
        bundle.putInt("sign_in_day", signDays + 1)
        // click_area is reported as the day's dayIndex, an Int, not as a text area name.
        bundle.putInt("click_area", info.dayIndex)
        KanasReporter.reportOperationTaskWithParams("SIGN_IN_PROFILE", bundle)
        PatchProxy.onMethodExit(UserDetailSelfFragment::class.java, "210")
    }

    private fun refreshAfterSignIn() {
        val result = PatchProxy.applyOneRefsWithListener(this, null, UserDetailSelfFragment::class.java, "209")
        if (result != PatchProxyResult::class.java) {
            return
        }
        presenter?.signInEveryDay()
        PatchProxy.onMethodExit(UserDetailSelfFragment::class.java, "209")
    }

    private fun onSignInClick(view: View) {
        // Requests today's sign-in. Success comes back through blacklistLive, which hides the row
        // and shows the toast.
        presenter?.signInEveryDay()
        val bundle = Bundle()
        bundle.putInt("sign_in_day", (presenter?.signInTaskLive?.value?.signInTask?.signDays ?: 1) + 1)
        bundle.putString("click_area", "sign_in")
        KanasReporter.reportOperationTaskWithParams("SIGN_IN_PROFILE", bundle)
    }

    fun checkGalneLorEnabled() {
        if (isPageShown) {
            return
        }
        // The config defaults to whether the app is debuggable. It only sets isPageShown, which
        // makes later calls return early until onStop.
        if (ServiceLocator.getService(UserProfileProvider::class.java).getConfig("enableGalneLor", AppContextHolder.isDebuggable())) {
            isPageShown = true
        }
    }

    fun bindGuildInfo(author: AuthorInfo) {
        if (PatchProxy.applyVoidOneRefs(author, this, UserDetailSelfFragment::class.java, "89")) {
            return
        }
        // With no group info at all, the container is hidden and the recommend card is left to
        // showRecommendMusic.
        if (author.guildInfo == null && author.hostGroupInfo == null) {
            groupInfoContainer.visibility = View.GONE
            return
        }
        // Example layouts: guild only puts the guild in the top row and hides the bottom row and
        // divider. Guild plus host shows the guild on top and the host below. Host only moves the
        // host into the top row.
        groupInfoContainer.visibility = View.VISIBLE
        // Any group info replaces the recommend music card and the luck bag icon.
        likeCountView.visibility = View.GONE
        searchBarView.visibility = View.GONE
        if (author.guildInfo != null) {
            dynamicPanel.visibility = View.VISIBLE
            videoPanel.text = "我的公会"
            photoPanel.text = "成员"
            commentPanel.text = author.guildInfo?.memberCount?.toString()
            draftBoxView.text = author.guildInfo?.finishedMemberCount?.toString()
            // The top guild row opens the room-type guild page, and the host rows open the
            // live-type page.
            dynamicPanel.clickWithTrigger { guildClick: View ->
                roomGuildClickAction()(guildClick)
            }

            if (author.hostGroupInfo != null) {
                collectionPanel.visibility = View.VISIBLE
                companionEntryView.visibility = View.VISIBLE
                historyPanel.text = "我的直播公会"
                medalViewModel.text = "主播"
                inviteText.text = author.hostGroupInfo?.memberCount?.toString()
                reportButton.text = author.hostGroupInfo?.finishedMemberCount?.toString()
                collectionPanel.clickWithTrigger { liveGuildClick: View ->
                    liveGuildClickAction()(liveGuildClick)
                }
            } else {
                companionEntryView.visibility = View.GONE
                collectionPanel.visibility = View.GONE
            }
        } else if (author.hostGroupInfo != null) {
            companionEntryView.visibility = View.GONE
            collectionPanel.visibility = View.GONE
            dynamicPanel.visibility = View.VISIBLE
            videoPanel.text = "我的直播公会"
            photoPanel.text = "主播"
            commentPanel.text = author.hostGroupInfo?.memberCount?.toString()
            draftBoxView.text = author.hostGroupInfo?.finishedMemberCount?.toString()
            dynamicPanel.clickWithTrigger { liveGuildClick2: View ->
                liveGuildEntryClickAction()(liveGuildClick2)
            }
        }
    }

    /**
     * The three actions differ only in the type parameter (room or live) and the page title. The
     * live action and the live entry action build the same route.
     */
    private fun roomGuildClickAction(): (View) -> Unit = {
        ServiceLocator.build("hisense://common/webview")
            .withString(
                "web_view_url",
                WebUrls.getBaseUrl() + "app/guild/myGuild/index.html?__titlebar=0&__statusBarDarkFont=false&type=room"
            )
            .withString("web_view_title", "\u6211\u7684\u6b4c\u623f\u516c\u4f1a")
            .navigate(context)
    }

    private fun liveGuildClickAction(): (View) -> Unit = {
        ServiceLocator.build("hisense://common/webview")
            .withString(
                "web_view_url",
                WebUrls.getBaseUrl() + "app/guild/myGuild/index.html?__titlebar=0&__statusBarDarkFont=false&type=live"
            )
            .withString("web_view_title", "\u6211\u7684\u76f4\u64ad\u516c\u4f1a")
            .navigate(context)
    }

    private fun liveGuildEntryClickAction(): (View) -> Unit = {
        ServiceLocator.build("hisense://common/webview")
            .withString(
                "web_view_url",
                WebUrls.getBaseUrl() + "app/guild/myGuild/index.html?__titlebar=0&__statusBarDarkFont=false&type=live"
            )
            .withString("web_view_title", "\u6211\u7684\u76f4\u64ad\u516c\u4f1a")
            .navigate(context)
    }

    fun bindAiAgentView(author: AuthorInfo) {
        if (PatchProxy.applyVoidOneRefs(author, this, UserDetailSelfFragment::class.java, "88")) {
            return
        }
        // requireView throws when the fragment has no view, so this method must run while the view
        // exists.
        val imageMyAgent = requireView().findViewById<KwaiImageView>(R.id.image_my_agent)
        val imageMyAgent1 = requireView().findViewById<KwaiImageView>(R.id.image_my_agent_1)
        val imageMyAgent2 = requireView().findViewById<KwaiImageView>(R.id.image_my_agent_2)
        val imageMyAgent3 = requireView().findViewById<KwaiImageView>(R.id.image_my_agent_3)
        val tvAgentName = requireView().findViewById<TextView>(R.id.text_ai_agent_name)
        val tvAgentUse = requireView().findViewById<TextView>(R.id.text_ai_agent_use)
        val textMyAgent = requireView().findViewById<TextView>(R.id.text_my_agent)
        val viewAgentEntry = requireView().findViewById<View>(R.id.view_my_ai_agent)
        val aiBotAssistantLabel = author.userLabelInfo?.aiBotAssistantLabel
        // With neither an agent label nor creator growth, the agent entry is hidden and the
        // backpack widens to 122dp. The width is set only when it differs, to avoid needless
        // layout passes.
        if (aiBotAssistantLabel == null &&
                presenter?.profile?.creatorGrowth == null) {
            viewAgentEntry.visibility = View.GONE
            if (cardContainer.layoutParams.width != ScreenUtils.dpToPx(122f)) {
                cardContainer.layoutParams.width = ScreenUtils.dpToPx(122f)
                cardContainer.requestLayout()
            }
            return
        }
        // A label without creator growth narrows the backpack to 82dp to make room for the agent
        // entry. When creator growth exists, this method changes nothing and bindCreatorGrowth
        // hides the entry.
        if (aiBotAssistantLabel != null &&
                presenter?.profile?.creatorGrowth == null) {
            if (cardContainer.layoutParams.width != ScreenUtils.dpToPx(82f)) {
                cardContainer.layoutParams.width = ScreenUtils.dpToPx(82f)
                cardContainer.requestLayout()
            }
            viewAgentEntry.visibility = View.VISIBLE
            val params =
                Bundle()
            // The reported type is inverted: labelType "1" reports "0", and any other value
            // reports "1".
            params.putString("type", if (aiBotAssistantLabel.labelType == "1") "0" else "1")
            KanasReporter.reportElementShowWithBundle("AIAGENT_BANNER", params)

            viewAgentEntry.clickWithTrigger { agentAgentBanner: View ->
                aiBotLabelClickAction(aiBotAssistantLabel)(agentAgentBanner)
            }

            val IS_MULTI_AGENT = aiBotAssistantLabel.labelType == "1"
            if (IS_MULTI_AGENT) {
                imageMyAgent.visibility = View.GONE
                tvAgentName.visibility = View.GONE
                tvAgentUse.visibility = View.GONE
                textMyAgent.visibility = View.VISIBLE
                // Multi-agent mode shows one to three small avatars matching the headList size.
                // Any other size hides all three.
                when (aiBotAssistantLabel.headList.size) {
                    1 -> {
                        imageMyAgent1.visibility = View.VISIBLE
                        imageMyAgent2.visibility = View.GONE
                        imageMyAgent3.visibility = View.GONE
                    }
                    2 -> {
                        imageMyAgent1.visibility = View.VISIBLE
                        imageMyAgent2.visibility = View.VISIBLE
                        imageMyAgent3.visibility = View.GONE
                    }
                    3 -> {
                        imageMyAgent1.visibility = View.VISIBLE
                        imageMyAgent2.visibility = View.VISIBLE
                        imageMyAgent3.visibility = View.VISIBLE
                    }
                    else -> {
                        imageMyAgent1.visibility = View.GONE
                        imageMyAgent2.visibility = View.GONE
                        imageMyAgent3.visibility = View.GONE
                    }
                }
                // Only the first three heads are bound. Extra entries fall through the when
                // without effect.
                for ((index, avatarUrl) in aiBotAssistantLabel.headList.withIndex()) {
                    when (index) {
                        0 -> imageMyAgent1.bindUrl(avatarUrl)
                        1 -> imageMyAgent2.bindUrl(avatarUrl)
                        2 -> imageMyAgent3.bindUrl(avatarUrl)
                    }
                }
                textMyAgent.text = aiBotAssistantLabel.topDesc
            } else {
                imageMyAgent1.visibility = View.GONE
                imageMyAgent2.visibility = View.GONE
                imageMyAgent3.visibility = View.GONE
                textMyAgent.visibility = View.GONE
                imageMyAgent.visibility = View.VISIBLE
                tvAgentName.visibility = View.VISIBLE
                tvAgentUse.visibility = View.VISIBLE
                // Single-agent mode shows the first head when the list is non-empty, and the
                // assistant name.
                if (!aiBotAssistantLabel.headList.isNullOrEmpty()) {
                    imageMyAgent.bindUrl(aiBotAssistantLabel.headList[0])
                }
                tvAgentName.text = aiBotAssistantLabel.assistantName
            }
        }
    }

    private fun aiBotLabelClickAction(label: AiBotAssistantLabel): (View) -> Unit = {
        if (!label.jumpUrl.isNullOrEmpty()) {
            ServiceLocator.build("hisense://app/link")
                .withString("router_request_build_uri", label.jumpUrl)
                .navigate(requireContext())
            val bundle = Bundle()
            bundle.putString("type", if (label.labelType == "1") "0" else "1")
            KanasReporter.reportOperationTaskWithParams("AIAGENT_BANNER", bundle)
        }
    }

    fun bindCreatorGrowth(item: CreatorGrowth?) {
        if (PatchProxy.applyVoidOneRefs(
            item,
            this,
            UserDetailSelfFragment::class.java,
            "81",
        )) {
          return
        }
        // A null growth changes nothing, so the card keeps whatever an earlier growth bound.
        item?.let { growth ->
            creatorLevelLayout.visibility = View.VISIBLE
            val llBgDrawable = GradientDrawable()
            llBgDrawable.orientation =
                GradientDrawable.Orientation.TOP_BOTTOM
            // The gradient colors are set only when both the start and end colors are present. The
            // colors must parse with Color.parseColor, which throws on a malformed string.
            if (!growth.cardBgStartColor.isNullOrEmpty() &&
                !growth.cardBgEndColor.isNullOrEmpty()) {
                llBgDrawable.colors =
                    intArrayOf(
                        Color.parseColor(growth.cardBgStartColor),
                        Color.parseColor(growth.cardBgEndColor),
                    )
            }
            llBgDrawable.setStroke(
                0.5.dpToPxRoundedInt(),
                Color.parseColor("#1A000000"),
            )
            llBgDrawable.cornerRadius = 12.dpToPxRoundedFloat
            creatorLevelLayout.background =
                llBgDrawable
            // The creator card takes the place of the AI agent entry.
            requireView().findViewById<View>(R.id.view_my_ai_agent).visibility = View.GONE
            val layoutItem = headerLayout
            // The team area's start is attached to the creator card's end, so the team card sits
            // to the right of the creator card.
            val constraintSet = ConstraintSet()
            constraintSet.clone(layoutItem)
            constraintSet.connect(
                R.id.layout_my_super_team,
                ConstraintSet.START,
                R.id.layout_creator_level,
                ConstraintSet.END,
            )
            constraintSet.applyTo(layoutItem)
            // An empty tag hides the tag view. A present tag may also change its text color and
            // tint its background.
            if (growth.tag.isNullOrEmpty()) {
                followersPanel.visibility = View.GONE
            } else {
                followersPanel.visibility = View.VISIBLE
                followersPanel.text = growth.tag
                if (!growth.tagColor.isNullOrEmpty()) {
                    followersPanel.setTextColor(
                        Color.parseColor(growth.tagColor),
                    )
                }
                if (!growth.tagBgColor.isNullOrEmpty()) {
                    // This tints the background the tag view already has, so that view must have a
                    // background.
                    followersPanel.background.setTint(
                        Color.parseColor(growth.tagBgColor),
                    )
                }
            }
            // The level shows as "Lv" plus the number. A level color, when given, also tints the
            // title view.
            friendsPanel.text = "Lv" + growth.currentLevel.toString()
            if (!growth.levelColor.isNullOrEmpty()) {
                val color = Color.parseColor(growth.levelColor)
                friendsPanel.setTextColor(color)
                cityView.setTextColor(color)
            }
            // A non-negative diff gets a plus sign, for example 25 becomes "+25" and 12345 becomes
            // "+1.23w". A negative diff keeps its own minus sign.
            if (growth.diff != null) {
                val diffCount = formatCount(growth.diff ?: 0)
                ageView2.text = if ((growth.diff ?: 0) >= 0) "+$diffCount" else diffCount
            }
            if (!growth.diffScoreColor.isNullOrEmpty()) {
                ageView2.setTextColor(Color.parseColor(growth.diffScoreColor))
            }
            followingPanel.text = formatCount(growth.score ?: 0)
            if (!growth.scoreColor.isNullOrEmpty()) {
                followingPanel.setTextColor(Color.parseColor(growth.scoreColor))
            }
            // The growth icon is always bound, even when null. The task score icon is bound only
            // when present.
            coverImageView.bindUrl(growth.icon)
            growth.taskScoreIcon?.let { bgImageView.bindUrl(it) }
            creatorLevelLayout.clickWithTrigger { diamondClick: View ->
                creatorGrowthClickAction(growth)(diamondClick)
            }
        }
    }

    private fun creatorGrowthClickAction(growth: CreatorGrowth): (View) -> Unit = {
        // KRN pages go through the app router, everything else opens in the web view
        if (growth.jumpLink?.startsWith("imv://krn") == true) {
            ServiceLocator.build("hisense://app/link")
                .withString("router_request_build_uri", growth.jumpLink)
                .navigate(activity)
        } else {
            ServiceLocator.build("hisense://common/webview")
                .withString("web_view_url", growth.jumpLink)
                .navigate(context)
        }
    }

    /**
     * Counts of 10000 or more are shown in units of ten thousand, truncated to two decimals, with a "w" suffix.
     */
    fun formatCount(count: Int): String {
        // Example: 123456 gives 12.3456, times 100 truncates to 1234, and divided by 100 gives
        // "12.34w". -123456 truncates toward zero to "-12.34w". 9999 stays "9999".
        if (Math.abs(count) >= 10000) {
            return String.format("%.2f", ((count / 10000.0) * 100).toInt() / 100.0) + "w"
        }
        return "$count"
    }

    private fun handleCalendarSwitch(isToggledOn: Boolean) {
        // Turning the toggle on reports only after the calendar result arrives. Turning it off
        // reports calendar_result 1 right away, whatever the delete outcome.
        if (isToggledOn) {
            CalendarSignInReminder.toggleSignInOn(requireContext()) {
                onCalendarAddResult(it)
            }
        } else {
            CalendarSignInReminder.toggleSignInOff(requireContext()) {
                onCalendarDeleteResult(it)
            }

            val bundle = Bundle().apply {
                putInt("sign_in_day", (presenter?.signInTaskLive?.value?.signInTask?.signDays ?: 1) + 1)
                putString("click_area", "calendar")
                putInt("calendar_result", 1)
            }
            KanasReporter.reportOperationTaskWithParams("SIGN_IN_PROFILE", bundle)
        }
    }

    private fun onCalendarAddResult(success: Boolean) {
        // A successful add reports calendar_result 2 and shows the toast.
        if (success) {
            val bundle = Bundle().apply {
                putInt("sign_in_day", (presenter?.signInTaskLive?.value?.signInTask?.signDays ?: 1) + 1)
                putString("click_area", "calendar")
                putInt("calendar_result", 2)
            }
            KanasReporter.reportOperationTaskWithParams("SIGN_IN_PROFILE", bundle)
            ToastUtil.showToast("已成功添加日历")
        } else {
            // A failed add turns the toggle back off and reports calendar_result 3.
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
        // A failed delete shows nothing, and the toggle stays off.
        if (success) {
            ToastUtil.showToast("已成功删除日历")
        }
    }

    // Only switches the toggle when its state differs from the given one.
    private fun syncSignInToggle(isToggledOn: Boolean) {
        // Only a state that disagrees triggers toggleOn or toggleOff, so repeated reminder
        // callbacks with the same state are no-ops.
        if (followToggle.isToggleOn() != isToggledOn) {
            if (isToggledOn) {
                followToggle.toggleOn()
            } else {
                followToggle.toggleOff()
            }
        }
    }

}
