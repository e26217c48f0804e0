/*
 * Renders a profile header inside a parent UserPageFragment, whose UserProfileViewModel supplies
 * two LiveData streams: author info and a recommended song. Each author-info emission drives
 * bindUserInfo. That fills the profile row, then one team card, then the guild rows. The team card
 * is either a joined-team card or a recruiting-team card, and each is inflated once from its
 * ViewStub. Recommended-song emissions drive the sing card and its rotating luck-bag strip:
 * bindLuckBox posts mLuckBoxRunnable every 3 seconds, and the runnable advances
 * mLuckBoxDisplayIndex and calls back into bindLuckBox, which plays a short scroll animation.
 * Guild rows and the sing card exclude each other, and both sides check this, so either arrival
 * order gives the same result.
 */
package com.kwai.sun.hisense.ui.mine.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import image.loadImage

import com.selnovel.image.KwaiImageView
import com.zalmevik.components.user.common.view.UserTagView
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.model.userinfo.AuthorDrabeFenInfo
import com.zalmevik.framework.common.model.userinfo.DrabeFenMemberInfo
import com.zalmevik.framework.common.tools.barrage.extension.getMainHandler
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.features.usercenter.fans.ui.FansActivity
import com.kwai.hisense.features.usercenter.fans.ui.FollowsActivity
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.login.EditUserInfoActivity
import com.kwai.sun.hisense.ui.mine.UserCenterActivity
import com.kwai.sun.hisense.ui.mine.UserPageFragment
import com.kwai.sun.hisense.ui.mine.model.ProfileResponse
import com.kwai.hisense.features.usercenter.detail.model.UserRecommendMusicListModel
import com.kwai.sun.hisense.util.TeenagerModeManager
import com.kwai.yoda.kernel.cookie.YodaCookie

import webconfig.UrlConstants
import drabefen.TeamService
import numbers.NumberUtil
import app.util6.CollectionUtils2
import app.util6.ClickThrottle
import com.kwai.sun.hisense.util.formatCount
import record.MusicService
import fonts.TypefaceUtils
import com.kwai.sun.hisense.util.util.DisplayUtils
import extensions.ObserveUtil
import com.kwai.barrage.extension.clickWithTrigger
import app.process2.ResourcesHelper
import app.listener4.UserProfileViewModel
import app.task3.Clipboard
import app.analytics.PageTracker
import com.kwai.sun.hisense.util.preference.UserInfoStore
import app.bridge6.UserProfileProvider
import service.ServiceLocator
import imageurl.ImageUrlHelper
import com.kwai.sun.hisense.util.gson.GsonHolder
import analytics.events.EventLogger

import kotlin.math.min

class UserDetailSelfFragment : BaseFragment() {
    
    private lateinit var rootView: View
    /**
     * Every view property below is a lazy lookup on rootView, resolved on first access and then
     * cached. Because onCreateView hands back the same rootView when the view is recreated, these
     * cached references keep pointing at the view that is actually shown.
     */
    private val layoutMyInfo: ConstraintLayout by lazy { rootView.findViewById(R.id.layout_my_info) }
    private val imageAvatar: KwaiImageView by lazy { rootView.findViewById(R.id.image_avatar) }
    private val imageAvatarDecorated: KwaiImageView by lazy { rootView.findViewById(R.id.image_avatar_decorated) }
    private val textNickName: TextView by lazy { rootView.findViewById(R.id.text_nickname) }
    private val imageMvp: ImageView by lazy { rootView.findViewById(R.id.image_mvp) }
    private val textHisenseNumber: TextView by lazy { rootView.findViewById(R.id.text_hisense_number) }
    private val layoutFansCount: View by lazy { rootView.findViewById(R.id.layout_fans) }
    private val textFansCount: TextView by lazy { rootView.findViewById(R.id.text_fans_count) }
    private val layoutFollowCount: View by lazy { rootView.findViewById(R.id.layout_follow) }
    private val textFollowCount: TextView by lazy { rootView.findViewById(R.id.text_follow_count) }
    private val viewUserCardClick: View by lazy { rootView.findViewById(R.id.view_user_card_click) }
    private val ivIsVip: ImageView by lazy { rootView.findViewById(R.id.iv_is_vip) }
    private val tvIsVip: View by lazy { rootView.findViewById(R.id.tv_vip_right) }
    private val tvIsVipRight: View by lazy { rootView.findViewById(R.id.iv_vip_right) }
    /**
     * Outer team card whose click listener is replaced by whichever of the joined or recruiting
     * binds ran last.
     */
    private val layoutTeamCard: View by lazy { rootView.findViewById(R.id.layout_my_super_team) }
    /**
     * Inflated at most once by bindJoinedDrabeFen, with the result kept in mDrabeFenNormalView. A
     * ViewStub removes itself from its parent when inflated and cannot be inflated a second time.
     */
    private val viewStubNormalDrabeFen: ViewStub by lazy { rootView.findViewById(R.id.view_stub_super_team_normal) }
    /**
     * Null until the joined-team stub is inflated; afterwards it is reused and only toggled
     * between visible and gone.
     */
    private var mDrabeFenNormalView: View? = null
    private val viewStubRecommendDrabeFen: ViewStub by lazy { rootView.findViewById(R.id.view_stub_super_team_recommend) }
    /**
     * Null until the recruiting-team stub is inflated; bindJoinedDrabeFen hides it when it exists.
     */
    private var mDrabeFenRecommendView: View? = null
    /**
     * Recruiting count row in the card header; initRecommendDrabeFen shows it and
     * bindJoinedDrabeFen hides it.
     */
    private val layoutDrabeFenCount: View by lazy { rootView.findViewById(R.id.layout_super_team_count) }
    private val textDrabeFenCount: TextView by lazy { rootView.findViewById(R.id.text_super_team_count) }
    private val textDrabeFenTitle: TextView by lazy { rootView.findViewById(R.id.text_my_team_title) }
    private val textCountInfo: TextView by lazy { rootView.findViewById(R.id.text_count_info) }
    private val layoutMyKnapsack: View by lazy { rootView.findViewById(R.id.layout_my_knapsack) }
    private val textUserCenterChargePackageTips: View by lazy { rootView.findViewById(R.id.text_user_center_charge_package_tips) }
    private val textGoldCount: TextView by lazy { rootView.findViewById(R.id.text_gold_count) }
    private val textDiamondCount: TextView by lazy { rootView.findViewById(R.id.text_diamond_count) }
    private val viewUserTag: UserTagView by lazy { rootView.findViewById(R.id.view_user_tag) }
    private val viewUserVipClick: View by lazy { rootView.findViewById<View>(R.id.v_vip_click_mask) }
    private val layoutRecommendMusic: View by lazy { rootView.findViewById(R.id.layout_recommend_music) }
    private val imageBigMusicBackground: KwaiImageView by lazy { rootView.findViewById(R.id.image_music_bg_big) }

    private val textMusicName: TextView by lazy { rootView.findViewById(R.id.text_sing_music_name) }
    private val textMusicAuthor: TextView by lazy { rootView.findViewById(R.id.text_sing_music_author) }
    private val textMusicLyric: TextView by lazy { rootView.findViewById(R.id.text_sing_music_lyric) }
    private val textMusicLyric2: TextView by lazy { rootView.findViewById(R.id.text_sing_music_lyric2) }
    private val textMusicChange: TextView by lazy { rootView.findViewById(R.id.text_sing_music_change) }
    private val imageMusicChange: ImageView by lazy { rootView.findViewById(R.id.image_music_change) }
    private val layoutSing: View by lazy { rootView.findViewById(R.id.layout_sing) }
    private val layoutMusicLuckBox: View by lazy { rootView.findViewById(R.id.layout_music_luck_box) }
    private val imageLuckBoxIcon: KwaiImageView by lazy { rootView.findViewById(R.id.image_luck_box_icon) }
    private val textLuckBoxContent: TextView by lazy { rootView.findViewById(R.id.text_luck_box) }
    private val imageMusicLuckBox: View by lazy { rootView.findViewById(R.id.image_music_luck_box) }
    //我的公会、直播公会
    private val layoutMyGroup: View by lazy { rootView.findViewById(R.id.layout_my_group) }
    private val layoutGroupTop: View by lazy { rootView.findViewById(R.id.layout_group_top) }
    private val textGroupTitleTop: TextView by lazy { rootView.findViewById(R.id.text_group_title_top) }
    private val textGroupTitleOwnerTop: TextView by lazy { rootView.findViewById(R.id.text_group_title_owner_top) }
    private val textGroupCountTop: TextView by lazy { rootView.findViewById(R.id.text_group_count_top) }
    private val textGroupFinishCountTop: TextView by lazy { rootView.findViewById(R.id.text_group_finish_count_top) }
    private val viewGroupLine: View by lazy { rootView.findViewById(R.id.view_group_line) }
    private val layoutGroupBottom: View by lazy { rootView.findViewById(R.id.layout_group_bottom) }
    private val textGroupTitleBottom: TextView by lazy { rootView.findViewById(R.id.text_group_title_bottom) }
    private val textGroupTitleOwnerBottom: TextView by lazy { rootView.findViewById(R.id.text_group_title_owner_bottom) }
    private val textGroupCountBottom: TextView by lazy { rootView.findViewById(R.id.text_group_count_bottom) }
    private val textGroupFinishCountBottom: TextView by lazy { rootView.findViewById(R.id.text_group_finish_count_bottom) }
    private val layoutEditInfoHint: View by lazy { rootView.findViewById(R.id.layout_edit_info_hint) }
    // Whether the task description currently has the filled button style
    private var mIsJoinButtonStatus = true
    /**
     * Resolved from the parent fragment on first access and cached, a null result included. When
     * the parent is not a UserPageFragment, every ?. call below does nothing: there is no fetch
     * and no observer, and clicks either skip their action or pass a null user id.
     */
    private val userInfoViewModel: UserProfileViewModel? by lazy {
        val fragment = parentFragment as? UserPageFragment
        fragment?.viewModel
    }

    /**
     * Current scroll animation of the luck-bag strip. bindLuckBox starts a new one only when this
     * is null or not running, and onDestroyView cancels it.
     */
    private var mLuckBoxAnimator: ValueAnimator? = null
    /**
     * Position in luckyBagTxtList of the entry on screen. The runnable increments it before
     * binding, and bindLuckBox resets it to 0 when it runs past the end of the list or when the
     * bind does not come from the handler.
     */
    private var mLuckBoxDisplayIndex = 0
    /**
     * Per-animation flag, cleared before each scroll starts and set on the frame where the new
     * entry swaps in. This way icon and text are replaced once per rotation rather than on every
     * frame.
     */
    private var mLuckBoxContentVisible = false

    /**
     * One rotation tick, posted by scheduleLuckBoxRotation. It reads the list from the live data
     * at run time, so a newer song model changes what the next tick shows. With no model or no
     * list, the tick does nothing and schedules nothing further.
     */
    private val mLuckBoxRunnable = Runnable {
        mLuckBoxDisplayIndex++
        userInfoViewModel?.recommendMusicLive?.value?.luckyBagTxtList?.let { luckyBagTxtList ->
            bindLuckBox(luckyBagTxtList, true)
        }
    }
    
    companion object {
        /**
         * Arguments stay empty; all content comes from the parent's view model.
         */
        fun newInstance(): UserDetailSelfFragment {
            val args = Bundle()
            val fragment = UserDetailSelfFragment()
            fragment.arguments = args
            return fragment
        }
        
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A recreated view reuses the first root, which the cached views and the team views belong to.
        if (this::rootView.isInitialized) {
            (rootView.parent as? ViewGroup)?.removeView(rootView)
            return rootView
        }
        // Runs for the first creation only. attachToRoot is false, so the container adds the
        // returned view itself.
        rootView = inflater.inflate(R.layout.fragment_user_detail_self, container, false)
        return rootView
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the rotation loop and the running scroll so that neither one touches views after
        // the view is destroyed. The root itself is kept, and the loop starts again only when
        // bindRecommendMusic runs again.
        getMainHandler().removeCallbacks(mLuckBoxRunnable)
        mLuckBoxAnimator?.cancel()
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both sections start hidden and appear only once bindRecommendMusic or updateMyGroupInfo
        // has data for them. On a reused root this also clears what the previous view showed.
        hideMusicAndGroup()
        initListener()
        // The observers get viewLifecycleOwner as their owner, tying them to this view's lifetime
        // rather than the fragment's.
        initObserver()
        // A fresh song fetch on every view creation; the result arrives through
        // recommendMusicLive, not as a return value.
        userInfoViewModel?.fetchRecommendMusic()
    }
    
    private fun initListener() {
        // The whole info block forwards to the avatar, so it shares the avatar's click throttle
        // and self-page check.
        layoutMyInfo.setOnClickListener { imageAvatar.performClick() }
        imageAvatar.setOnClickListener { onAvatarClick(it) }
        
        layoutFansCount.setOnClickListener { onFansClick(it) }
        
        // Three separate views open the same VIP page and log the same click event.
        ivIsVip.clickWithTrigger { openVipPage() }
        viewUserVipClick.clickWithTrigger { openVipPage() }
        tvIsVip.clickWithTrigger { openVipPage() }
        
        layoutFollowCount.setOnClickListener { onFollowClick(it) }
        layoutMyKnapsack.setOnClickListener { onMyPackageClick(it) }
        // The user card also forwards to the avatar click.
        viewUserCardClick.setOnClickListener { onVipCardClick(it) }
        
        imageMusicChange.clickWithTrigger { textMusicChange.performClick() }
        textMusicChange.clickWithTrigger {
            // Refresh asks for a new song. The logged music_id is read from the live data right
            // after the fetch call returns.
            userInfoViewModel?.fetchRecommendMusic()
            
            val paramsMap = Bundle()
            paramsMap.putInt("is_first_publish_lead", 1)
            paramsMap.putString("music_id", userInfoViewModel?.recommendMusicLive?.value?.music?.id)
            paramsMap.putString("click_area", "refresh")
            EventLogger.logClick("LEAD_PUBLISH_ITEM_CARD", paramsMap)
        }
        layoutSing.clickWithTrigger {
            val pageName = PageTracker.getPageName()
            // The sing button and the whole card (next listener) start recording the same song and
            // differ only in the click_area they log. If no model has arrived yet, a null music is
            // passed on as is.
            ServiceLocator.getService(MusicService::class.java).startRecord(context, userInfoViewModel?.recommendMusicLive?.value?.music, 0L, 0L, pageName)

            val paramsMap = Bundle()
            paramsMap.putInt("is_first_publish_lead", 1)
            paramsMap.putString("music_id", userInfoViewModel?.recommendMusicLive?.value?.music?.id)
            paramsMap.putString("click_area", "sing_button")
            EventLogger.logClick("LEAD_PUBLISH_ITEM_CARD", paramsMap)
        }
        layoutRecommendMusic.clickWithTrigger {
            val pageName = PageTracker.getPageName()
            ServiceLocator.getService(MusicService::class.java).startRecord(context, userInfoViewModel?.recommendMusicLive?.value?.music, 0L, 0L, pageName)

            val paramsMap = Bundle()
            paramsMap.putInt("is_first_publish_lead", 1)
            paramsMap.putString("music_id", userInfoViewModel?.recommendMusicLive?.value?.music?.id)
            paramsMap.putString("click_area", "all")
            EventLogger.logClick("LEAD_PUBLISH_ITEM_CARD", paramsMap)
        }

        layoutEditInfoHint.clickWithTrigger {
            // Acts only on the self page. The stored profile JSON is parsed into a ProfileResponse
            // for the edit screen, and the click event is logged only when that screen is started.
            if (userInfoViewModel?.isSelfPage() == true) {
                val sUser = UserInfoStore.getInstance().loadProfileJson()
                // A null stored string parses to a null profile, which is handed to the edit
                // screen as is.
                val profileResponse: ProfileResponse? = GsonHolder.get().fromJson(sUser, ProfileResponse::class.java)
                EditUserInfoActivity.start(context, userInfoViewModel?.userId, profileResponse)
                EventLogger.logClick(
                    "TEXT_EDIT_BUTTON"
                )
            }
        }
    }

    private fun onAvatarClick(view: View) {
        // ClickThrottle.isFastClick drops repeated taps; the fans and follows handlers use the
        // same guard.
        if (ClickThrottle.isFastClick()) {
            return
        }
        if (userInfoViewModel?.isSelfPage() == true) {
            UserCenterActivity.startWithUserId(context, userInfoViewModel?.userId)
        }
    }
    
    private fun onFansClick(view: View) {
        if (ClickThrottle.isFastClick()) {
            return
        }
        // The fans list opens unless hideFans is exactly true, so missing author info or a null
        // flag still opens it. The follows list has no such check.
        if (userInfoViewModel?.authorInfoLive?.value?.hideFans != true) {
            FansActivity.start(context, userInfoViewModel?.userId, "")
        }
    }
    
    private fun onFollowClick(view: View) {
        if (ClickThrottle.isFastClick()) {
            return
        }
        FollowsActivity.start(context, userInfoViewModel?.userId, "")
    }
    
    private fun onMyPackageClick(view: View) {
        val paramsMap = Bundle()
        val profileResponse = UserInfoStore.getInstance().getProfile()
        // Logs "1" only when the stored profile has the first-recharge rebate flag, and "0" also
        // when no profile is stored. The package page then opens in the common web view.
        paramsMap.putString("has_first_recharge_label", (if(profileResponse?.hasFirstPayRebate == true) "1" else "0"))
        EventLogger.logClick("MY_PACKAGE_BUTTON", paramsMap)

        YodaCookie.e.s()
        ServiceLocator
            .build("hisense://common/webview")
            .withParam("web_view_url", UrlConstants.MY_PACKAGE_URL)
            .withParam("web_view_title", "我的背包")
            .navigate(context)
    }
    
    private fun onVipCardClick(view: View) {
        imageAvatar.performClick()
    }

    private fun openVipPage() {
        val paramsMap = Bundle()
        // The logged is_vip comes from UserProfileProvider, not from the bound AuthorInfo.paidVip.
        paramsMap.putString("is_vip", if (ServiceLocator.getService(UserProfileProvider::class.java).isVip()) "1" else "0")
        EventLogger.logClick("VIP_ENTRANCE_BUTTON", paramsMap)
        // requireContext means this must run while the fragment is attached; the other navigations
        // pass the nullable context instead.
        ServiceLocator
            .build("hisense://common/webview")
            .withParam("web_view_url", UrlConstants.VIP_CENTER_URL)
            .withParam("web_view_title", "")
            .navigate(requireContext())
    }
    
    
    /**
     * updateMyGroupInfo runs last and hides the sing card when a group exists. bindRecommendMusic
     * makes the same check, so the card stays hidden whichever stream emits first.
     */
    private fun bindUserInfo(userInfo: AuthorInfo) {
        bindProfile(userInfo)
        bindDrabeFenSection(userInfo)
        onAuthorInfoLoaded(userInfo)
        updateMyGroupInfo(userInfo)

    }
    
    fun onAuthorInfoLoaded(userInfo: AuthorInfo) {
    }

    /**
     * The cases follow which group infos are present. Neither hides the section. Guild only puts
     * the guild in the top row and hides the divider and bottom row. Both puts the guild on top
     * and the host group below. Host only moves the host group into the top row. Titles, role
     * labels and web routes follow the row's group, and click listeners are replaced on every
     * bind.
     */
    fun updateMyGroupInfo(authorInfo: AuthorInfo) {
        if (authorInfo.guildInfo == null && authorInfo.hostGroupInfo == null) {
            layoutMyGroup.visibility = View.GONE;
            return
        }
        layoutMyGroup.visibility = View.VISIBLE
        // A visible group section always hides the sing card and the luck-bag icon.
        layoutRecommendMusic.visibility = View.GONE
        imageMusicLuckBox.visibility = View.GONE
        if (authorInfo.guildInfo != null) {
            layoutGroupTop.visibility = View.VISIBLE
            textGroupTitleTop.text = "我的歌房公会"
            textGroupTitleOwnerTop.text = "房主"
            // The !! reads repeat the null check just above; the property is read again instead of
            // being smart-cast.
            textGroupCountTop.text = "${authorInfo.guildInfo!!.memberCount}"
            textGroupFinishCountTop.text = "${authorInfo.guildInfo!!.finishedMemberCount}"
            layoutGroupTop.clickWithTrigger {
                ServiceLocator
                    .build("hisense://common/webview")
                    .withParam("web_view_url", UrlConstants.getWebBaseUrl() + "app/guild/myGuild/index.html?__titlebar=0&__statusBarDarkFont=false&type=room")
                    .withParam("web_view_title", "我的歌房公会")
                    .navigate(context)
            }
            if (authorInfo.hostGroupInfo != null) {
                layoutGroupBottom.visibility = View.VISIBLE
                viewGroupLine.visibility = View.VISIBLE
                textGroupTitleBottom.text = "我的直播公会"
                textGroupTitleOwnerBottom.text = "主播"
                textGroupCountBottom.text = "${authorInfo.hostGroupInfo!!.memberCount}"
                textGroupFinishCountBottom.text = "${authorInfo.hostGroupInfo!!.finishedMemberCount}"
                layoutGroupBottom.clickWithTrigger {
                    ServiceLocator
                        .build("hisense://common/webview")
                        .withParam("web_view_url", UrlConstants.getWebBaseUrl() + "app/guild/myGuild/index.html?__titlebar=0&__statusBarDarkFont=false&type=live")
                        .withParam("web_view_title", "我的直播公会")
                        .navigate(context)
                }
            } else {
                viewGroupLine.visibility = View.GONE
                layoutGroupBottom.visibility = View.GONE
            }
        } else if (authorInfo.hostGroupInfo != null) {
            // Host only: the bottom row and divider are hidden first, since an earlier bind may
            // have shown them, then the host group takes the top row.
            viewGroupLine.visibility = View.GONE
            layoutGroupBottom.visibility = View.GONE
            layoutGroupTop.visibility = View.VISIBLE
            textGroupTitleTop.text = "我的直播公会"
            textGroupTitleOwnerTop.text = "主播"
            textGroupCountTop.text = "${authorInfo.hostGroupInfo!!.memberCount}"
            textGroupFinishCountTop.text = "${authorInfo.hostGroupInfo!!.finishedMemberCount}"
            layoutGroupTop.clickWithTrigger {
                ServiceLocator
                    .build("hisense://common/webview")
                    .withParam("web_view_url", UrlConstants.getWebBaseUrl() + "app/guild/myGuild/index.html?__titlebar=0&__statusBarDarkFont=false&type=live")
                    .withParam("web_view_title", "我的直播公会")
                    .navigate(context)
            }
        }
    }

    /**
     * Whether the VIP entrance exposure has been logged. bindProfile sets it after logging, and
     * every page visibility change clears it, so the next bind logs again.
     */
    private var mIsVipReported = false

    override fun onPageVisibilityChanged(isVisible: Boolean) {
        super.onPageVisibilityChanged(isVisible)
        // 重置 VIP 入口曝光上报状态
        mIsVipReported = false
    }

    /**
     * Picks the team card. The recruiting card is used only when the user has no team and the
     * stored profile holds a bandRecruiting team. Every other combination goes to
     * bindJoinedDrabeFen, which renders a null team as the no-team state.
     */
    fun bindDrabeFenSection(userInfo: AuthorInfo) {
        val authorDrabeFenInfo: AuthorDrabeFenInfo? = userInfo.drabeFenInfo
        val profileResponse = UserInfoStore.getInstance().getProfile()
        val expireDrabeFenInfo: AuthorDrabeFenInfo? = profileResponse?.bandRecruiting
        if (authorDrabeFenInfo == null && expireDrabeFenInfo != null) {
            initRecommendDrabeFen(expireDrabeFenInfo)
        } else {
            bindJoinedDrabeFen(authorDrabeFenInfo)
        }
    }
    
    /**
     * Fills the joined-team card; a null drabeFenInfo renders the no-team state in the same card.
     */
    fun bindJoinedDrabeFen(drabeFenInfo: AuthorDrabeFenInfo?) {
        // Reuses the inflated card after the first bind. The other card is hidden, so at most one
        // card is visible.
        val layoutDrabeFen = mDrabeFenNormalView ?: viewStubNormalDrabeFen.inflate().also { mDrabeFenNormalView = it }
        mDrabeFenRecommendView?.visibility = View.GONE
        layoutDrabeFen.visibility = View.VISIBLE
        // The recruiting count belongs to the other card's header and is hidden here.
        layoutDrabeFenCount.visibility = View.GONE
        textDrabeFenTitle.setText("我的天团")
        val imageDrabeFenLevel = layoutDrabeFen.findViewById<KwaiImageView>(R.id.image_team_avatar)
        val imageDrabeFenLogo = layoutDrabeFen.findViewById<TextView>(R.id.text_super_team_name)
        val textSuperLevel = layoutDrabeFen.findViewById<KwaiImageView>(R.id.image_super_team_level)
        val imageDrabeFenMember = layoutDrabeFen.findViewById<ImageView>(R.id.image_super_team_member)
        val textDrabeFenMemberCount = layoutDrabeFen.findViewById<TextView>(R.id.text_super_team_member_count)
        val layoutTeamTaskIcon = layoutDrabeFen.findViewById<View>(R.id.layout_image_team_task_icon)
        val imageTeamTaskIcon1 = layoutDrabeFen.findViewById<KwaiImageView>(R.id.image_team_task_icon1)
        val imageTeamTaskIcon2 = layoutDrabeFen.findViewById<KwaiImageView>(R.id.image_team_task_icon2)
        val imageTeamTaskIcon3 = layoutDrabeFen.findViewById<KwaiImageView>(R.id.image_team_task_icon3)
        val textTaskDescription = layoutDrabeFen.findViewById<TextView>(R.id.text_task_description)
        val textTaskLookSquare = layoutDrabeFen.findViewById<View>(R.id.text_look_square)
        val goldLayout = layoutDrabeFen.findViewById<View>(R.id.ll_gold)
        val expTextView = layoutDrabeFen.findViewById<TextView>(R.id.text_task_exp)
        val diamondLayout = layoutDrabeFen.findViewById<View>(R.id.ll_diamond)
        val expLayout = layoutDrabeFen.findViewById<View>(R.id.ll_task_exp)
        val diamondTextView = layoutDrabeFen.findViewById<TextView>(R.id.tv_diamond_task_count)
        val goldTextView = layoutDrabeFen.findViewById<TextView>(R.id.tv_gold_task_count)
        diamondTextView.typeface = TypefaceUtils.getNumberTypeface()
        goldTextView.typeface = TypefaceUtils.getNumberTypeface()
        expTextView.typeface = TypefaceUtils.getNumberTypeface()
        if (drabeFenInfo != null) {
            textSuperLevel.visibility = View.VISIBLE
            textTaskLookSquare.visibility = View.GONE
            imageDrabeFenLogo.setTextColor(ResourcesHelper.getColor(R.color.hs_text_main))
            textSuperLevel.E(drabeFenInfo.levelInfo?.levelIcon)
            imageDrabeFenLogo.text = drabeFenInfo.name
            imageDrabeFenLevel.loadImage(drabeFenInfo.bandHeadUrl)
            textDrabeFenMemberCount.text = drabeFenInfo.memberCount.toString()
            layoutTeamCard.setOnClickListener { onDrabeFenDetailClick(drabeFenInfo, it) }
            // A mission exists if any of four rewards is pending: coins above 0, diamonds above 0,
            // a non-empty gift list, or total task experience above finished experience. Missing
            // counts are treated as 0. Example: coins 0, diamonds 0, no gifts, total 100 and
            // finished 100 give no mission, so the member count shows instead of the task row.
            var hasCoinMission = false
            if ((drabeFenInfo.extInfo?.toGetCoins ?: 0) > 0) {
                hasCoinMission = true
            }
            
            var hasDiamondMission = false
            if ((drabeFenInfo.extInfo?.toGetDiamonds ?: 0) > 0) {
                hasDiamondMission = true
            }

            var hasGiftMission = false
            if (!CollectionUtils2.isListEmpty(drabeFenInfo.extInfo?.toGetGifts)) {
                hasGiftMission = true
            }
            
            var hasExpMission = false
            val totalExp = drabeFenInfo.extInfo?.totalTaskExp
            val finishedExp = drabeFenInfo.extInfo?.finishedExp
            if (totalExp != null && finishedExp != null && totalExp > finishedExp) {
                hasExpMission = true
            }
            
            if (hasCoinMission || hasGiftMission || hasExpMission || hasDiamondMission) {
                // mIsJoinButtonStatus records which style the description view currently has. The
                // filled style is restored only when the no-team branch had switched it away.
                if (!mIsJoinButtonStatus) {
                    // 恢复加入天团时的样式
                    mIsJoinButtonStatus = true
                    textTaskDescription.setBackgroundResource(R.drawable.bg_18e577_corner_fill)
                    textTaskDescription.setTextColor(Color.parseColor("#ffffff"))
                    // Editing layoutParams in place does not re-measure the view; the
                    // requestLayout below does.
                    textTaskDescription.layoutParams.width = DisplayUtils.dp2px(46f)
                    (textTaskDescription.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin = DisplayUtils.dp2px(8f)
                    textTaskDescription.requestLayout()
                }
                bindTeamTasks(layoutDrabeFen, drabeFenInfo)
            } else {
                // No pending reward: the task widgets are hidden and the member icon and count
                // take their place.
                goldLayout.visibility = View.GONE
                diamondLayout.visibility = View.GONE
                expLayout.visibility = View.GONE
                layoutTeamTaskIcon.visibility = View.GONE
                imageTeamTaskIcon1.visibility = View.GONE
                imageTeamTaskIcon2.visibility = View.GONE
                imageTeamTaskIcon3.visibility = View.GONE
                textTaskDescription.visibility = View.GONE
                imageDrabeFenMember.visibility = View.VISIBLE
                textDrabeFenMemberCount.visibility = View.VISIBLE
                expTextView.visibility = View.GONE
            }
        } else {
            // No team: level, member count and reward rows are hidden, the name slot shows a hint
            // text in the hint color, and the card opens the team square.
            textSuperLevel.visibility = View.GONE
            imageDrabeFenMember.visibility = View.GONE
            textDrabeFenMemberCount.visibility = View.GONE
            expTextView.visibility = View.GONE
            goldLayout.visibility = View.GONE
            diamondLayout.visibility = View.GONE
            expLayout.visibility = View.GONE
            imageDrabeFenLogo.text = "还没有天团呢"
            imageDrabeFenLogo.setTextColor(ResourcesHelper.getColor(R.color.hs_text_hint))
            imageDrabeFenLevel.t(R.drawable.icon_no_super_team, 0, 0)
            layoutTeamCard.setOnClickListener { onNonTeamCardClick(it) }
            layoutTeamTaskIcon.visibility = View.GONE
            textTaskDescription.visibility = View.VISIBLE
            textTaskDescription.text = "加团后领金币"
            textTaskLookSquare.visibility = View.VISIBLE
            // Switches the description to the plain green text style once. Later no-team binds
            // skip this until a joined bind with missions restores the filled style.
            if (mIsJoinButtonStatus) {
                // 应用无天团时的样式
                mIsJoinButtonStatus = false
                textTaskDescription.setBackgroundColor(0)
                textTaskDescription.setTextColor(Color.parseColor("#00D261"))
                textTaskDescription.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                (textTaskDescription.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin = 0
                textTaskDescription.requestLayout()
            }
        }
    }
    
    /**
     * Fills the recruiting-team card from the stored profile's bandRecruiting: name, level, member
     * count, up to three avatars, and a join button whose look and action follow joinStatus.
     */
    @SuppressLint("SetTextI18n")
    fun initRecommendDrabeFen(recommend: AuthorDrabeFenInfo) {
        // Inflated once and cached like the joined card, which is hidden here.
        val layoutDrabeFen = mDrabeFenRecommendView ?: viewStubRecommendDrabeFen.inflate().also { mDrabeFenRecommendView = it }
        mDrabeFenNormalView?.visibility = View.GONE
        layoutDrabeFen.visibility = View.VISIBLE
        // Only this card shows the recruiting count. bindJoinedDrabeFen hides it again.
        layoutDrabeFenCount.visibility = View.VISIBLE
        textDrabeFenCount.text = "${recommend.recruitingBandCnt.formatCount()}个"
        // The count row opens the team square and logs click_area "right". The outer card opens
        // this team's detail page and logs click_area "card".
        layoutDrabeFenCount.setOnClickListener { onDrabeFenWebClick(recommend, it) }
        layoutTeamCard.setOnClickListener { onDrabeFenCardClick(recommend, it) }
        textDrabeFenTitle.setText("正在招新的天团")
        
        val textTeamName = layoutDrabeFen.findViewById<TextView>(R.id.text_super_team_name)
        val imageTeamLevel = layoutDrabeFen.findViewById<KwaiImageView>(R.id.image_super_team_level)
        
        val imageTeamMember1 = layoutDrabeFen.findViewById<KwaiImageView>(R.id.iv_room_user_1)
        val imageTeamMember2 = layoutDrabeFen.findViewById<KwaiImageView>(R.id.iv_room_user_2)
        val imageTeamMember3 = layoutDrabeFen.findViewById<KwaiImageView>(R.id.iv_room_user_3)
        
        val textTeamMember = layoutDrabeFen.findViewById<TextView>(R.id.text_member_count)
        val textJoin = layoutDrabeFen.findViewById<TextView>(R.id.text_join)
        
        textTeamName.text = recommend.name
        
        imageTeamLevel.visibility = View.VISIBLE
        imageTeamLevel.E(recommend.levelInfo?.levelIcon)
        
        textTeamMember.text = "等" + NumberUtil.toCount(recommend.memberCount).formatCount() + "位团友"
        
        val members = recommend.members
        // Up to three member avatars. bindTeamMember hides each slot whose index is past the list
        // end, so a two-member list hides the third. A null or empty list hides all three.
        if (!members.isNullOrEmpty()) {
            bindTeamMember(0, members, imageTeamMember1)
            bindTeamMember(1, members, imageTeamMember2)
            bindTeamMember(2, members, imageTeamMember3)
        } else {
            imageTeamMember1.visibility = View.GONE
            imageTeamMember2.visibility = View.GONE
            imageTeamMember3.visibility = View.GONE
        }
        
        // joinStatus picks the button: 0 is joinable, 2 is a pending application, 3 is full. Any
        // other value leaves the reused button's text, style and listener as the previous bind set
        // them.
        when (recommend.joinStatus) {
            0 -> {
                textJoin.setText("加入")
                textJoin.setBackgroundResource(R.drawable.bg_corner_fill_18e577)
                textJoin.setTextColor(ResourcesHelper.getColor(R.color.white))
                // Logs the click, then asks TeamService to join. The callback re-reads joinStatus
                // on the same recommend object and switches to the pending style only if it now
                // equals 2.
                textJoin.clickWithTrigger {

                    // user_obverex_type is obverex_oneself when the user is this team's captain
                    // and other_obverex otherwise; the detail, web and card handlers below use the
                    // same rule.
                    var paramsMap = Bundle()
                    var userObveRexType = "other_obverex"
                    if (recommend.selfInfo?.captain == true) {
                        userObveRexType = "obverex_oneself"
                    }
                    paramsMap.putString("user_obverex_type", userObveRexType)
                    paramsMap.putString("click_area", "button")
                    EventLogger.logClick("MY_OBVEREX_CARD", paramsMap)

                    ServiceLocator.getService(TeamService::class.java).joinDrabeFen(requireContext(), recommend) {
                        // 申请提交后切换为申请中样式
                        if (recommend.joinStatus == 2) {
                            textJoin.setText("申请中")
                            textJoin.setBackgroundResource(R.drawable.bg_corner_fill_white_18e577_stroke)
                            textJoin.setTextColor(ResourcesHelper.getColor(R.color.hs_tips_light_green))
                        }
                    }
                }
            }
            // Pending: outlined style, and a tap shows a toast instead of joining.
            2 -> {
                textJoin.setText("申请中")
                textJoin.setBackgroundResource(R.drawable.bg_corner_fill_white_18e577_stroke)
                textJoin.setTextColor(ResourcesHelper.getColor(R.color.hs_tips_light_green))
                textJoin.setOnClickListener { showApplyingToast(it) }
            }
            // Full: the text changes and a tap shows a toast.
            3 -> {
                textJoin.setText("已满员")
                textJoin.setOnClickListener { showFullToast(it) }
            }
        }
    }
    
    /**
     * Shows members[index] in imageView, or hides the slot when the list is too short; with 2
     * members, index 2 is hidden. The avatar is 24dp when showLargeHeadIcon is set and 18dp
     * otherwise. The size is applied only when the params are RelativeLayout params; any other
     * params are reassigned unchanged.
     */
    fun bindTeamMember(index: Int, members: List<DrabeFenMemberInfo>, imageView: KwaiImageView) {
        if (members.size > index) {
            val member = members[index]
            imageView.visibility = View.VISIBLE
            imageView.E(member.headUrl)
            
            val showLargeHeadIcon: Boolean = member.showLargeHeadIcon
            var layoutParams: ViewGroup.LayoutParams = imageView.layoutParams
            if (showLargeHeadIcon) {
                (layoutParams as? RelativeLayout.LayoutParams)?.width = DisplayUtils.dpToPx(24f)
                (layoutParams as? RelativeLayout.LayoutParams)?.height = DisplayUtils.dpToPx(24f)
                // Reassigning layoutParams makes the view lay out again with the new size.
                imageView.layoutParams = layoutParams
            } else {
                (layoutParams as? RelativeLayout.LayoutParams)?.width = DisplayUtils.dpToPx(18f)
                (layoutParams as? RelativeLayout.LayoutParams)?.height = DisplayUtils.dpToPx(18f)
                imageView.layoutParams = layoutParams
            }
        } else {
            imageView.visibility = View.GONE
        }
    }
    
    /**
     * Joined-team card: opens the team detail by bandId and logs without a click_area.
     */
    private fun onDrabeFenDetailClick(drabeFenInfo: AuthorDrabeFenInfo, view: View) {
        ServiceLocator.build("hisense://social/super_team_detail")
            .withParam("extra_id", drabeFenInfo.bandId)
            .navigate(context)

        // 我的天团埋点
        var paramsMap = Bundle()
        var userObveRexType = "other_obverex"
        if (drabeFenInfo.selfInfo?.captain == true) {
            userObveRexType = "obverex_oneself"
        }
        paramsMap.putString("user_obverex_type", userObveRexType)
        EventLogger.logClick("MY_OBVEREX_CARD", paramsMap)
    }
    
    /**
     * No-team card: opens the team square and always logs non_obverex.
     */
    private fun onNonTeamCardClick(view: View) {
        ServiceLocator.build("hisense://common/webview")
            .withParam("web_view_url", UrlConstants.SUPER_TEAM_SQUARE_URL)
            .withParam("web_view_title", "天团广场")
            .navigate(context)

        // 我的天团埋点
        var paramsMap = Bundle()
        var userObveRexType = "non_obverex"
        paramsMap.putString("user_obverex_type", userObveRexType)
        EventLogger.logClick("MY_OBVEREX_CARD", paramsMap)
    }
    
    private fun onDrabeFenWebClick(drabeFenInfo: AuthorDrabeFenInfo, view: View) {
        ServiceLocator.build("hisense://common/webview")
            .withParam("web_view_url", UrlConstants.SUPER_TEAM_SQUARE_URL)
            .withParam("web_view_title", "天团广场")
            .navigate(context)

        // 我的天团埋点
        var paramsMap = Bundle()
        var userObveRexType = "other_obverex"
        if (drabeFenInfo.selfInfo?.captain == true) {
            userObveRexType = "obverex_oneself"
        }
        paramsMap.putString("user_obverex_type", userObveRexType)
        paramsMap.putString("click_area", "right")
        EventLogger.logClick("MY_OBVEREX_CARD", paramsMap)
    }
    
    private fun onDrabeFenCardClick(drabeFenInfo: AuthorDrabeFenInfo, view: View) {
        ServiceLocator.build("hisense://social/super_team_detail")
            .withParam("extra_id", drabeFenInfo.bandId)
            .navigate(context)

        // 我的天团埋点
        var paramsMap = Bundle()
        var userObveRexType = "other_obverex"
        if (drabeFenInfo.selfInfo?.captain == true) {
            userObveRexType = "obverex_oneself"
        }
        paramsMap.putString("user_obverex_type", userObveRexType)
        paramsMap.putString("click_area", "card")
        EventLogger.logClick("MY_OBVEREX_CARD", paramsMap)
    }
    
    private fun showApplyingToast(view: View) {
        ToastUtil.showToast("申请中，请耐心等待")
    }
    
    private fun showFullToast(view: View) {
        ToastUtil.showToast("已满员，暂时无法加入")
    }
    
    @SuppressLint("SetTextI18n")
    fun bindProfile(userInfo: AuthorInfo) {
        // The edit hint depends on the stored profile rather than on the AuthorInfo being bound,
        // so it reflects what UserInfoStore held when this emission arrived.
        val profileResponse = UserInfoStore.getInstance().getProfile()
        val showEdit = profileResponse?.notifyUpdateNameHead == true

        if (showEdit) {
            if (layoutEditInfoHint.visibility != View.VISIBLE) {
                // 只有从不可见变为可见时才上报，防止重复上报
                EventLogger.logShow("TEXT_EDIT_BUTTON")
            }
            layoutEditInfoHint.visibility = View.VISIBLE
        } else {
            layoutEditInfoHint.visibility = View.GONE
        }

        // The avatar URL is resized to a 56dp square, in pixels, before loading.
        val headUrl = ImageUrlHelper.resize(userInfo.headUrl, DisplayUtils.dpToPx(56f), DisplayUtils.dpToPx(56f))
        val imageView = imageAvatar
        imageView.loadImage(headUrl)
        imageAvatarDecorated.E(userInfo.medalInfo?.wearing?.widget)
        textNickName.text = userInfo.nickname

        // Teenager mode makes the VIP views INVISIBLE rather than GONE, so they keep their space
        // in the layout. The icon follows AuthorInfo.paidVip.
        if (!TeenagerModeManager.isTeenagerMode()) {
            ivIsVip.visibility = View.VISIBLE
            tvIsVip.visibility = View.VISIBLE
            tvIsVipRight.visibility = View.VISIBLE
            ivIsVip.setImageResource(if (userInfo.paidVip) R.drawable.iv_user_vip_true else R.drawable.iv_user_vip_false)

            // 上报 VIP 入口按钮曝光事件
            if (!mIsVipReported) {
                // Logged at most once between visibility changes; see mIsVipReported.
                val paramsMap = Bundle()
                paramsMap.putString("is_vip", if(ServiceLocator.getService(UserProfileProvider::class.java).isVip()) "1" else "0")
                EventLogger.logShow("VIP_ENTRANCE_BUTTON", paramsMap)
                mIsVipReported = true
            }
        } else {
            ivIsVip.visibility = View.INVISIBLE
            tvIsVip.visibility = View.INVISIBLE
            tvIsVipRight.visibility = View.INVISIBLE
        }
        
        // 是否是活动MVP
        if (!TextUtils.isEmpty(userInfo.mvpDesc)) {
            imageMvp.visibility = View.VISIBLE
        } else {
            imageMvp.visibility = View.INVISIBLE
        }
        viewUserTag.bindTags(userInfo, 3, false, false, true, false, false, false)
        
        // A new listener is set on each bind so that it captures the latest userInfo; a tap copies
        // showId.
        val listener = View.OnClickListener { onCopyIdClick(userInfo, it) }
        textHisenseNumber.text = "" + userInfo.showId
        textHisenseNumber.setOnClickListener(listener)
        textFansCount.text = userInfo.fansCnt.formatCount()
        textFollowCount.text = userInfo.followingCnt.formatCount()
        // Missing accountInfo shows 0 coins and 0 diamonds instead of leaving the old values.
        textGoldCount.text = (userInfo.accountInfo?.totalCoins ?: 0L).formatCount()
        textDiamondCount.text = (userInfo.accountInfo?.diamondValidBalance ?: 0L).formatCount()
        
        // The recharge tip needs both a user who is not new and the stored rebate flag; the same
        // flag feeds the package click log.
        val showChargePackageTips = !userInfo.isNewUser && UserInfoStore.getInstance().getProfile()?.hasFirstPayRebate == true
        textUserCenterChargePackageTips.visibility = if (showChargePackageTips) View.VISIBLE else View.GONE
        
        // The received danmu, like and gift counts come from the stored profile, each defaulting
        // to 0, not from AuthorInfo.
        val latestProfile = UserInfoStore.getInstance().getProfile()
        textCountInfo.text = "收到 ${(latestProfile?.receiveDanmuCount ?: 0).formatCount()} 个弹幕 · ${(latestProfile?.receiveLikeCount ?: 0).formatCount()} 次点赞 · ${(latestProfile?.receiveGiftCount ?: 0).formatCount()} 个礼物"
    }
    
    /**
     * Copies the displayed showId, but logs the view model's userId as author_id.
     */
    fun onCopyIdClick(userInfo: AuthorInfo, view: View) {
        Clipboard.copyToClipboard(userInfo.showId)
        val paramsMap = Bundle()
        paramsMap.putString("author_id", userInfoViewModel?.userId)
        EventLogger.logClick("COPY_USER_ID_BUTTON", paramsMap)
    }
    
    private fun initObserver() {
        // Author info is bound only when it is non-null. A null song model is passed through, and
        // bindRecommendMusic treats it as a hide.
        userInfoViewModel?.authorInfoLive?.let { data ->
            ObserveUtil.observe(data, viewLifecycleOwner) { authorInfo ->
                authorInfo?.let { bindUserInfo(it) }
            }
        }
        userInfoViewModel?.recommendMusicLive?.let { data ->
            ObserveUtil.observe(data, viewLifecycleOwner) { model ->
                bindRecommendMusic(model)
            }
        }
    }
    
    /**
     * Fills the reward row of the joined card, by pending diamonds and coins. With both, both
     * amounts show and the gift icons are dropped. With one currency and gifts, only the first
     * gift is kept. With one currency and no gifts, that amount shows alone. With neither, both
     * amounts are hidden and the gift list is kept whole. Icons, experience and the button text
     * follow.
     */
    private fun bindTeamTasks(layoutDrabeFen: View, drabeFenInfo: AuthorDrabeFenInfo) {
        val imageDrabeFenMember = layoutDrabeFen.findViewById<ImageView>(R.id.image_super_team_member)
        val textDrabeFenMemberCount = layoutDrabeFen.findViewById<TextView>(R.id.text_super_team_member_count)
        val layoutTeamTaskIcon = layoutDrabeFen.findViewById<View>(R.id.layout_image_team_task_icon)
        val imageTeamTaskIcon1 = layoutDrabeFen.findViewById<KwaiImageView>(R.id.image_team_task_icon1)
        val imageTeamTaskIcon2 = layoutDrabeFen.findViewById<KwaiImageView>(R.id.image_team_task_icon2)
        val imageTeamTaskIcon3 = layoutDrabeFen.findViewById<KwaiImageView>(R.id.image_team_task_icon3)
        val textTaskDescription = layoutDrabeFen.findViewById<TextView>(R.id.text_task_description)
        val goldLayout = layoutDrabeFen.findViewById<View>(R.id.ll_gold)
        val expTextView = layoutDrabeFen.findViewById<TextView>(R.id.text_task_exp)
        val diamondLayout = layoutDrabeFen.findViewById<View>(R.id.ll_diamond)
        val expLayout = layoutDrabeFen.findViewById<View>(R.id.ll_task_exp)
        val goldTextView = layoutDrabeFen.findViewById<TextView>(R.id.tv_gold_task_count)
        val goldAppendTextView = layoutDrabeFen.findViewById<View>(R.id.tv_append)
        val diamondTextView = layoutDrabeFen.findViewById<TextView>(R.id.tv_diamond_task_count)
        val diamondAppendTextView = layoutDrabeFen.findViewById<TextView>(R.id.tv_append_gold)

        var toGetGifts = drabeFenInfo.extInfo?.toGetGifts
        // The double bang requires extInfo to be non-null. bindJoinedDrabeFen calls this only
        // after reading its mission flags from extInfo. Missing counts are treated as 0.
        val toGetCoins = drabeFenInfo.extInfo!!.toGetCoins ?: 0
        val toGetDiamonds = drabeFenInfo.extInfo!!.toGetDiamonds ?: 0
        val toGetGiftsSize = drabeFenInfo.extInfo!!.toGetGifts?.size ?: 0
        val totalExp = drabeFenInfo.extInfo?.totalTaskExp ?: 0
        val finishedExp = drabeFenInfo.extInfo?.finishedExp ?: 0
        // Pending experience: total 120 and finished 80 give 40. When finished exceeds total the
        // result is negative, and the > 0 checks below treat it like 0.
        val toGetExp = totalExp - finishedExp
        
        when {
            // Both currencies: the diamond append view shows and the gold one is hidden, and the
            // gift list is replaced with an empty one so no icons follow.
            toGetDiamonds > 0 && toGetCoins > 0 -> {
                diamondLayout.visibility = View.VISIBLE
                diamondTextView.text = toGetDiamonds.formatCount().toString()
                diamondAppendTextView.visibility = View.VISIBLE
                goldLayout.visibility = View.VISIBLE
                goldTextView.text = toGetCoins.formatCount().toString()
                goldAppendTextView.visibility = View.GONE
                toGetGifts = mutableListOf()
            }

            // 有钻石，没有金币，有头像列表
            toGetDiamonds > 0 && toGetCoins <= 0 && toGetGiftsSize > 0 -> {
                diamondLayout.visibility = View.VISIBLE
                diamondTextView.text = toGetDiamonds.formatCount().toString()
                diamondAppendTextView.visibility = View.VISIBLE
                goldLayout.visibility = View.GONE
                // toGetGiftsSize is above 0 here, so the list is non-null and subList(0, min(1,
                // size)) keeps only its first gift.
                toGetGifts = drabeFenInfo.extInfo?.toGetGifts?.subList(0, min(1, drabeFenInfo.extInfo!!.toGetGifts!!.size))
            }

            // 有钻石，没有金币，没有头像列表
            toGetDiamonds > 0 && toGetCoins <= 0 && toGetGiftsSize <= 0 -> {
                diamondLayout.visibility = View.VISIBLE
                diamondTextView.text = toGetDiamonds.formatCount().toString()
                diamondAppendTextView.visibility = View.GONE
                goldLayout.visibility = View.GONE
            }

            // 没有钻石，有金币，有头像列表
            toGetDiamonds <= 0 && toGetCoins > 0 && toGetGiftsSize > 0 -> {
                diamondLayout.visibility = View.GONE
                goldLayout.visibility = View.VISIBLE
                goldTextView.text = toGetCoins.formatCount().toString()
                goldAppendTextView.visibility = View.VISIBLE
                toGetGifts = drabeFenInfo.extInfo?.toGetGifts?.subList(0, min(1, drabeFenInfo.extInfo!!.toGetGifts!!.size))
            }

            // 没有钻石，有金币没有头像列表
            toGetDiamonds <= 0 && toGetCoins > 0 && toGetGiftsSize <= 0 -> {
                diamondLayout.visibility = View.GONE
                goldLayout.visibility = View.VISIBLE
                goldTextView.text = toGetCoins.formatCount().toString()
                goldAppendTextView.visibility = View.GONE
            }

            else -> {
                // Neither currency: only gifts or experience remain, and the gift list is left
                // whole.
                goldLayout.visibility = View.GONE
                diamondLayout.visibility = View.GONE
            }
        }
        // The reward row takes the member icon's place.
        imageDrabeFenMember.visibility = View.GONE
        textDrabeFenMemberCount.visibility = View.GONE

        // With pending experience and exactly one currency, icons are capped at 1; otherwise the
        // possibly trimmed list size is used. Example: 0 diamonds, 50 coins, 2 gifts and 30 exp
        // give a one-gift list and itemCount 1. With 0 diamonds, 0 coins, 2 gifts and 30 exp the
        // cap does not apply and itemCount is 2.
        val itemCount = if(toGetExp > 0 &&((toGetDiamonds <= 0 && toGetCoins > 0) || (toGetDiamonds > 0 && toGetCoins <= 0))) {
            min(1, toGetGifts?.size ?: 0)
        } else toGetGifts?.size ?: 0

        // Both currencies force 0 icons, matching the emptied list above.
        val finalItemCount = if (toGetDiamonds > 0 && toGetCoins > 0) 0 else itemCount
        // Counts 1 to 3 fill the icon slots in order; 0 or any count above 3 hides the icon row.
        // Example: no currency and four gifts give itemCount 4, so no icons show.
        when (finalItemCount) {
            1 -> {
                layoutTeamTaskIcon.visibility = View.VISIBLE
                imageTeamTaskIcon1.visibility = View.VISIBLE
                imageTeamTaskIcon2.visibility = View.GONE
                imageTeamTaskIcon3.visibility = View.GONE
                imageTeamTaskIcon1.E(toGetGifts?.get(0))
            }
            2 -> {
                layoutTeamTaskIcon.visibility = View.VISIBLE
                imageTeamTaskIcon1.visibility = View.VISIBLE
                imageTeamTaskIcon2.visibility = View.VISIBLE
                imageTeamTaskIcon3.visibility = View.GONE
                imageTeamTaskIcon1.E(toGetGifts?.get(0))
                imageTeamTaskIcon2.E(toGetGifts?.get(1))
            }
            3 -> {
                layoutTeamTaskIcon.visibility = View.VISIBLE
                imageTeamTaskIcon1.visibility = View.VISIBLE
                imageTeamTaskIcon2.visibility = View.VISIBLE
                imageTeamTaskIcon3.visibility = View.VISIBLE
                imageTeamTaskIcon1.E(toGetGifts?.get(0))
                imageTeamTaskIcon2.E(toGetGifts?.get(1))
                imageTeamTaskIcon3.E(toGetGifts?.get(2))
            }
            else -> {
                layoutTeamTaskIcon.visibility = View.GONE
            }
        }

        // Pending experience turns on the append view beside the shown currency, with diamonds
        // taking precedence. The amount is shown raw, without formatCount.
        if (toGetExp > 0) {
            if (toGetDiamonds > 0) {
                diamondAppendTextView.visibility = View.VISIBLE
            } else if (toGetCoins > 0) {
                goldAppendTextView.visibility = View.VISIBLE
            }

            expLayout.visibility = View.VISIBLE
            expTextView.visibility = View.VISIBLE
            expTextView.text = "$toGetExp"
        } else {
            expLayout.visibility = View.GONE
        }

        // The description always becomes the claim button here; bindJoinedDrabeFen has already
        // restored its filled style.
        textTaskDescription.visibility = View.VISIBLE
        textTaskDescription.text = "去领取"
    }
    
    private fun bindRecommendMusic(model: UserRecommendMusicListModel?) {
        // The sing card is hidden when there is no song or when the current author info has a
        // guild or host group, mirroring updateMyGroupInfo. The pending tick is removed so the
        // strip stops cycling while hidden.
        if (model?.music == null || (userInfoViewModel?.authorInfoLive?.value?.guildInfo != null) || (userInfoViewModel?.authorInfoLive?.value?.hostGroupInfo != null)) {
            layoutRecommendMusic.visibility = View.GONE
            imageMusicLuckBox.visibility = View.GONE

            getMainHandler().removeCallbacks(mLuckBoxRunnable)
            return
        }
        // Card and luck-bag exposures are logged for every shown model, so each refresh logs them
        // again.
        val paramsMap = Bundle()
        paramsMap.putInt("is_first_publish_lead", 1)
        paramsMap.putString("music_id", model.music?.id)

        EventLogger.logShow("LEAD_PUBLISH_ITEM_CARD", paramsMap)

        val paramsMapLuckBag = Bundle()
        paramsMapLuckBag.putInt("is_first_publish_lead", 1)
        EventLogger.logShow("LUCK_BAG_ICON_BUTTON", paramsMapLuckBag)

        layoutRecommendMusic.visibility = View.VISIBLE
        textMusicName.text = model.music?.name
        textMusicAuthor.text = model.music?.singer
        
        // hotLyric is split on newlines and needs at least two lines. With fewer, both lyric views
        // keep the text of the previous model.
        val lyrics = model.music?.hotLyric?.split("\n")
        if (lyrics != null && lyrics.size >= 2) {
            textMusicLyric.text = lyrics[0]
            textMusicLyric2.text = lyrics[1]
        }

        val luckyBagList = model.luckyBagTxtList
        // A null or empty list hides the strip and stops the rotation. Otherwise bindLuckBox with
        // throughHandler false shows entry 0 at once and starts the 3-second loop.
        if (luckyBagList.isNullOrEmpty()) {
            layoutMusicLuckBox.visibility = View.GONE
            imageMusicLuckBox.visibility = View.GONE
            getMainHandler().removeCallbacks(mLuckBoxRunnable)
        } else {
            layoutMusicLuckBox.visibility = View.VISIBLE
            imageMusicLuckBox.visibility = View.VISIBLE
            bindLuckBox(luckyBagList, false)
        }

        imageBigMusicBackground.E(model.backgroundImage?.imageUrl)
    }
    
    /**
     * Shows the current luck bag entry. When driven by [mLuckBoxRunnable] the content
     * scrolls out and the next entry scrolls in, then the next rotation is scheduled.
     */
    private fun bindLuckBox(luckyBagList: ArrayList<UserRecommendMusicListModel.LuckBagInfo>, throughHandler: Boolean) {
        // Handler ticks keep the incremented index unless it ran past the end, while direct binds
        // always start from 0. Example: with 3 entries the ticks show 1, then 2, then index 3 is
        // out of range and wraps to 0.
        if (luckyBagList.size <= mLuckBoxDisplayIndex || !throughHandler) {
            mLuckBoxDisplayIndex = 0
        }

        val luckyBagInfo = luckyBagList[mLuckBoxDisplayIndex]

        if (throughHandler) {
            val animator = mLuckBoxAnimator
            // A tick that arrives while the previous scroll still runs skips the animation and
            // falls through to the direct update below.
            if (animator == null || !animator.isRunning) {
                mLuckBoxContentVisible = false

                val fromY = 0f
                // The scroll covers twice the strip height h. From 0 to -h the old entry moves up
                // and out, and the wrap below turns -h to -2h into +h to 0, so the new entry rises
                // from below.
                val toY   = -(layoutMusicLuckBox.height.toFloat() * 2)
                mLuckBoxAnimator = ValueAnimator.ofFloat(fromY, toY).apply {
                    duration = 500L
                    interpolator = LinearInterpolator()
                    // Worked example with h = 40: a raw value of -20 stays -20, -50 becomes 30,
                    // and the final -80 becomes 0, so the strip ends where it began.
                    addUpdateListener { va ->
                        var y = va.animatedValue as Float
                        // When y < -layout.height, wrap around: y += 2 * layout.height
                        if (y < -layoutMusicLuckBox.height) {
                            y += 2 * layoutMusicLuckBox.height
                        }
                        // Position the two content views
                        imageLuckBoxIcon.y = y
                        textLuckBoxContent.y = y
                        // Swap to the new content once it starts entering from below
                        if (y > 0f && !mLuckBoxContentVisible) {
                            // The entry swaps on the first frame below the rest position, once the
                            // old content has left. luckyBagInfo was chosen before the animation
                            // started.
                            val img = luckyBagInfo.icon?.imageUrl
                            if (img.isNullOrEmpty()) {
                                imageLuckBoxIcon.visibility = View.GONE
                            } else {
                                imageLuckBoxIcon.E(luckyBagInfo.icon?.imageUrl)
                                imageLuckBoxIcon.visibility = View.VISIBLE
                            }

                            textLuckBoxContent.text = luckyBagInfo.text
                            mLuckBoxContentVisible = true
                        }
                    }
                    // Every callback of this listener is empty, so nothing resets on end or
                    // cancel; the next tick does that.
                    addListener(NoOpAnimatorListener())
                }
                mLuckBoxAnimator?.start()
                // The next tick is scheduled now, 3 seconds after the start of this 500 ms scroll.
                scheduleLuckBoxRotation()
                return
            }
        }

        // Non-animation update (initial load / no animation)
        val img = luckyBagInfo.icon?.imageUrl
        // Direct update: the icon is hidden when the entry has no image URL, the text is replaced,
        // and the next tick is scheduled.
        if (img.isNullOrEmpty()) {
            imageLuckBoxIcon.visibility = View.GONE
        } else {
            imageLuckBoxIcon.E(luckyBagInfo.icon?.imageUrl)
            imageLuckBoxIcon.visibility = View.VISIBLE
        }

        textLuckBoxContent.text = luckyBagInfo.text
        scheduleLuckBoxRotation()
    }

    /** Schedules the next luck bag rotation after 3s, replacing any pending one. */
    private fun scheduleLuckBoxRotation() {
        // Removing the tick first keeps a single pending tick, so repeated binds do not stack
        // rotations.
        getMainHandler().removeCallbacks(mLuckBoxRunnable)
        getMainHandler().postDelayed(mLuckBoxRunnable, 3000L)
    }

    /** Hides the recommend music and group sections. */
    fun hideMusicAndGroup() {
        layoutRecommendMusic.visibility = View.GONE
        layoutMyGroup.visibility = View.GONE
    }

    /**
     * Every callback is empty; the animator's visible effect comes only from its update listener.
     */
    private class NoOpAnimatorListener : Animator.AnimatorListener {
        override fun onAnimationEnd(animation: Animator) {}
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }

}
