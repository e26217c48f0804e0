/*
 * Shows one team's detail page: a header with name, level progress, rank and tags, a row of live
 * rooms, the viewer's own member card or the join, follow and invite controls, and three child
 * fragments. initData reads the band id from the launch intent and finishes at once without one.
 * Otherwise every teamInfoLiveData emission runs bindTeamInfo, initJoinButtonStatus and
 * updateBottomFollowAction in that order, and a null emission shows the error views instead.
 * Joining, following, accepting an invite or using a tool calls another view model and then asks
 * for the detail again, so the page redraws from the next emission. Header and feed scrolling
 * slide the bottom bar away and bring it back 1.5 s later.
 */
package com.zalmevik.features.social.drabefen.module.drabefen.detail.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import app.analytics.KanasReporter
import app.router.link.UserInfoProvider
import app.util8.NetworkUtils2
import band.follow.FollowBandViewModel
import com.gyf.immersionbar.ImmersionBar
import app.drabefen.viewmodel.DrabeFenMemberViewModel
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.common.ui.ui.view.flowlayout.TagFlowLayout
import androidx.recyclerview.widget.RecyclerView
import com.selnovel.image.KwaiImageView
import com.didi.drouter.annotation.Router
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.zalmevik.features.social.drabefen.module.drabefen.baseinfo.ui.TeamBaseInfoActivity
import com.zalmevik.features.social.drabefen.module.drabefen.member.ui.DrabeFenMemberActivity
import com.zalmevik.framework.common.model.ktv.JalvoFenInfo
import com.zalmevik.framework.common.model.userinfo.AuthorDrabeFenInfo
import com.zalmevik.features.social.drabefen.module.drabefen.detail.viewmodel.ApplyJoinTeamViewModel
import com.zalmevik.features.social.drabefen.module.drabefen.detail.viewmodel.DrabeFenDetailViewModel
import app.memberlist.InviteViewModel
import app.obverex.RejectInviteDialog
import app.bridge6.AppFeatureApi
import app.bridge6.UserProfileProvider
import app.prefs2.AppPreferences
import app.router.link.DeepLinkRouter
import app.ui.constants.WebUrls
import android.graphics.Color
import android.view.Gravity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zalmevik.framework.common.model.userinfo.GroupInfo
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.common.ui.util.dialog.BottomSheetBuilder
import sellaria.DrabeFenNavigator
import sellaria.FeatureFlags
import java.net.URLEncoder
import java.util.Locale
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.ui.view.flowlayout.FlowLayout
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.R
import app.util6.ClickThrottle
import app.obverex.ObveRexTracker
import android.view.ViewGroup
import display.ScreenUtils
import androidx.recyclerview.widget.LinearLayoutManager
import app.ktv.IxreNixView
import com.zalmevik.feature.api.ktv.model.IxreNixLaunchParams
import com.zalmevik.features.social.drabefen.module.drabefen.detail.ui.list.IxreNixListAdapter
import service.ServiceLocator
import com.zalmevik.features.social.drabefen.module.drabefen.detail.component.tagview.TagView
import com.zalmevik.framework.common.model.userinfo.TeamInterestTag
import android.content.DialogInterface
import chatui.ChatFacade
import app.audio.buffer.ShareParams
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import app.bridge6.startFeedListPage
import com.zalmevik.components.feed.common.share.ShareInfo
import kotlin.jvm.internal.Ref
import android.app.Dialog
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ScaleDrawable
import app.ui.util.setGradientBackgroundRadius
import image.loadImage
import com.kwai.hisense.framework.model.userinfo.TeamToolInfo

/**
 * 超级战队详情页面
 */
@Router(scheme = "hisense", host = "social", path = "/super_team_detail")
class DrabeFenDetailActivity : BaseActivity() {

    /**
     * Every view below is looked up lazily on first use, so none may be touched before onCreate's
     * setContentView has inflated the layout.
     */
    private val mImageViewLvBg by lazy {
        findViewById<KwaiImageView>(R.id.iv_lv_bg)
    }
    private val mImageViewLv by lazy {
        findViewById<KwaiImageView>(R.id.iv_lv)
    }
    private val mImageMoreAction by lazy {
        findViewById<ImageView>(R.id.iv_more_action)
    }
    private val mImageMoreActionTop by lazy {
        findViewById<ImageView>(R.id.iv_more_action_top)
    }
    private val mImageBack by lazy {
        findViewById<ImageView>(R.id.iv_back)
    }
    private val mImageBackScroll by lazy {
        findViewById<ImageView>(R.id.iv_back_scroll)
    }
    private val mImageAddGroup by lazy {
        findViewById<ImageView>(R.id.iv_add_group)
    }
    private val mImageMemberGroup by lazy {
        findViewById<ImageView>(R.id.iv_member_group)
    }
    private val mImageHead by lazy {
        findViewById<KwaiImageView>(R.id.iv_head)
    }
    private val mImageRadarDelete by lazy {
        findViewById<ImageView>(R.id.iv_radar_delete)
    }
    private val mTvTitle by lazy {
        findViewById<TextView>(R.id.tv_title)
    }
    private val mTvId by lazy {
        findViewById<TextView>(R.id.tv_id)
    }
    private val mTvRecruitName by lazy {
        findViewById<TextView>(R.id.tv_recruit_name)
    }
    private val mTvMemberGroupName by lazy {
        findViewById<TextView>(R.id.tv_member_group_name)
    }
    private val mTvEmpty by lazy {
        findViewById<TextView>(R.id.tv_empty)
    }
    private val mTvLv by lazy {
        findViewById<TextView>(R.id.tv_lv)
    }
    private val mTvMemberCount by lazy {
        findViewById<TextView>(R.id.tv_member_count)
    }
    private val mTvUserCount by lazy {
        // Fans count text; it is filled only while the follow feature flag is on, and a click on
        // it or on mIvUserCount opens the public fans list.
        findViewById<TextView>(R.id.tv_recruit_count)
    }
    private val mIvUserCount by lazy {
        findViewById<ImageView>(R.id.iv_recruit)
    }
    private val mTvDrabeFenTitle by lazy {
        findViewById<TextView>(R.id.tv_super_team_title)
    }
    private val mTvDrabeFenSquare by lazy {
        findViewById<TextView>(R.id.tv_super_team_square)
    }
    private val mTvExp by lazy {
        findViewById<TextView>(R.id.tv_exp)
    }
    private val mTitleRoom by lazy {
        findViewById<TextView>(R.id.title_room)
    }
    private val mTvNextLv by lazy {
        findViewById<TextView>(R.id.tv_next_lv)
    }
    private val mProgressExp by lazy {
        findViewById<ProgressBar>(R.id.progress_exp)
    }
    private val mRvListRoom by lazy {
        findViewById<RecyclerView>(R.id.rv_list_room)
    }
    private val mAblTeamInfo by lazy {
        findViewById<AppBarLayout>(R.id.abl_team_info)
    }
    private val mCtlTeamInfo by lazy {
        findViewById<CollapsingToolbarLayout>(R.id.ctl_team_info)
    }
    private val mCtlTeamTitle by lazy {
        findViewById<View>(R.id.ctl_team_title)
    }
    private val mCtlTeamInfoTitle by lazy {
        findViewById<View>(R.id.ctl_team_info_title)
    }
    private val mFlInfoTitle by lazy {
        findViewById<View>(R.id.fl_info_title)
    }
    private val mClAddGroup by lazy {
        findViewById<View>(R.id.cl_add_group)
    }
    private val mClMemberGroup by lazy {
        findViewById<View>(R.id.cl_member_group)
    }
    private val mVTopDot by lazy {
        findViewById<View>(R.id.v_top_dot)
    }

    private val mTextApplyJoin by lazy {
        // The bottom apply button. initJoinButtonStatus relabels it and sets its click, and
        // updateBottomFollowAction then decides once more whether it shows.
        findViewById<TextView>(R.id.tv_apply_join)
    }

    private val mTextFollowTeam by lazy {
        findViewById<TextView>(R.id.tv_follow_team)
    }

    private val mBottomActionLayout by lazy {
        // Bottom bar holding the follow and apply buttons. The scroll handlers only slide and fade
        // it, while its visibility is set by initJoinButtonStatus and updateBottomFollowAction.
        findViewById<LinearLayout>(R.id.bottom_action_layout)
    }

    private val mBottomActionGap by lazy {
        // Divider between the two bottom buttons, shown only when both buttons are.
        findViewById<View>(R.id.bottom_bar_divider)
    }

    private val mTextApplyJoinTop by lazy {
        // Top button. bindTeamInfo gives it a fixed label and style, and a click opens the square
        // page unless the team is already followed.
        findViewById<TextView>(R.id.tv_apply_join_top)
    }

    private val mFlUserInfo by lazy {
        findViewById<FrameLayout>(R.id.fl_user_info)
    }

    private val mTvIntegralWeek by lazy {
        findViewById<TextView>(R.id.tv_integral_week)
    }

    private val mTvIntegralTotal by lazy {
        findViewById<TextView>(R.id.tv_integral_total)
    }

    private val mTvUserName by lazy {
        findViewById<TextView>(R.id.tv_user_name)
    }

    private val mImageUserHead by lazy {
        findViewById<KwaiImageView>(R.id.iv_user_head)
    }

    private val mImageLabel by lazy {
        findViewById<KwaiImageView>(R.id.iv_label)
    }

    private val imageHonor by lazy {
        findViewById<KwaiImageView>(R.id.iv_team_honor)
    }

    private val mImageivCaptainStrategy by lazy {
        findViewById<ImageView>(R.id.iv_captain_strategy)
    }

    private val mErrorBottomView by lazy {
        findViewById<View>(R.id.error_view_bottom)
    }

    private val mErrorTopView by lazy {
        findViewById<View>(R.id.error_view)
    }

    private val mUserInfoDivider by lazy {
        findViewById<View>(R.id.v_user_info_divider)
    }

    private val mViewInviteCard by lazy {
        // Card for the team's first tool. updateToolInfo fills and shows it, and onInviteCardClose
        // collapses it.
        findViewById<InviteCardView>(R.id.view_invite_card)
    }

    private val mTvToolFinish by lazy {
        findViewById<TextView>(R.id.tv_tool_finish)
    }

    private val mTvUseTool by lazy {
        findViewById<TextView>(R.id.tv_use_tool)
    }

    private val mTvToolNmae by lazy {
        findViewById<TextView>(R.id.tv_tool_name)
    }

    private val mTvToolTips by lazy {
        findViewById<TextView>(R.id.tv_tool_tips)
    }

    private val mTvContent by lazy {
        findViewById<TextView>(R.id.tv_content)
    }

    private val mTvTaskGet by lazy {
        findViewById<TextView>(R.id.tv_task_get)
    }

    private val mTvTaskOperator by lazy {
        findViewById<TextView>(R.id.tv_task_operator)
    }

    private val mllTaskContent by lazy {
        findViewById<LinearLayout>(R.id.ll_task_content)
    }

    private val mIvTaskLabel by lazy {
        findViewById<ImageView>(R.id.iv_task_label)
    }

    private val mViewRadarSmall by lazy {
        // Radar entry, shown to captains and vice captains; it also anchors the radar guide tip.
        findViewById<RadarSmallView>(R.id.radar)
    }

    private val mLLInviteTeam by lazy {
        // Bar with the accept and refuse buttons, made visible only for joinStatus 5.
        findViewById<LinearLayout>(R.id.ll_invite_team)
    }

    private val mTvRefusedInviteTeam by lazy {
        findViewById<TextView>(R.id.tv_refuse_invite_team)
    }

    private val mTvAcceptInviteTeam by lazy {
        findViewById<TextView>(R.id.tv_accept_invite_team)
    }

    private val mTagList by lazy {
        findViewById<TagView>(R.id.tag_flow_layout)
    }

    private val imageRank by lazy {
        findViewById<KwaiImageView>(R.id.iv_rank)
    }

    private val textRank by lazy {
        findViewById<TextView>(R.id.tv_rank)
    }

    private val textCurrentLv by lazy {
        findViewById<TextView>(R.id.tv_current_lv)
    }

    private val viewExpMask by lazy {
        findViewById<View>(R.id.view_exp_mask)
    }

    private val layerExp by lazy {
        findViewById<LinearLayout>(R.id.layer_exp)
    }

    private val layoutJoinInfo by lazy {
        // Container of DrabeFenJoinInfoFragment. updateBottomFollowAction reads its visibility to
        // decide whether the apply button shows.
        findViewById<FrameLayout>(R.id.layout_join_info)
    }
    /**
     * Guide tips attached to the window root by addGuideTipToRoot. Each is non-null only while its
     * tip is attached, so the app bar callback can hide and show it and a tap can remove it.
     */
    private var mLlMemberGuideTip: LinearLayout? = null
    private var mLlRadarGuideTip: LinearLayout? = null

    /**
     * Created lazily and tied to this activity. The detail view model holds the band id, the
     * invite id, the launch source and the loaded team info, and the other view models get these
     * as arguments.
     */
    private val mDrabeFenDetailViewModel by viewModels<DrabeFenDetailViewModel>()
    private val mEditInviteWordViewModel by viewModels<InviteViewModel>()
    private val mJoinViewModel by viewModels<ApplyJoinTeamViewModel>()
    private val memberViewModel by viewModels<DrabeFenMemberViewModel>()
    private val mFollowBandViewModel by viewModels<FollowBandViewModel>()

    /**
     * Null until the first app bar callback, so the first offset serves only as a baseline.
     */
    private var lastAppBarVerticalOffset: Int? = null
    /**
     * Whether the radar entry should be visible. The app bar callback hides the radar while the
     * header is collapsed and reads this flag before bringing it back.
     */
    private var isShowRadar = false
    /**
     * Set once the radar exposure is logged, so that exposure is logged once per activity
     * instance.
     */
    private var isExposeRadar = false

    // 记录邀请卡片高度
    private var mViewInviteCardHeight = 0

    /**
     * The same once-per-instance guard, for the user-type exposure in bindTeamInfo.
     */
    private var isExposeUserType = false

    /**
     * True while a scroll has slid the bar out. The hide and show methods check it, so each
     * animation starts only from the other state.
     */
    private var isBottomActionTemporarilyHidden = false
    /**
     * Delay in milliseconds between the last scroll event and the bar coming back.
     */
    private val bottomActionRestoreDelayMs = 1500L
    /**
     * Posted on the bottom bar itself, so removeCallbacks on that view cancels it; onDestroy
     * removes it before the activity goes away.
     */
    private val bottomActionRestoreRunnable = Runnable {
        showBottomActionAfterScroll()
    }

    /**
     * 战队信息点击
     */
    private val mToMembersListClickListener = View.OnClickListener { view ->
        // 设置为已点击
        mDrabeFenDetailViewModel.showMember(view = view)
        // With no band id the click only runs showMember and opens nothing.
        val teamId = mDrabeFenDetailViewModel.bandId ?: return@OnClickListener
        // Ignore rapid repeated clicks; logged only when navigation actually happens.
        if (!ClickThrottle.isShortInterval()) {
            ObveRexTracker.logMemberEntranceClick(mDrabeFenDetailViewModel.getMembershipStatus())
            DrabeFenMemberActivity.start(this, teamId)
        }
    }

    /**
     * Reports room card exposures as the room list scrolls. onPause turns off its
     * visibility-to-user flag and onResume turns it back on.
     */
    private val mRoomLogOnceListener = AutoLogLinearLayoutOnScrollListener<JalvoFenInfo>(object :
        AutoLogLinearLayoutOnScrollListener.ExposeCallback<JalvoFenInfo> {
        override fun getExposeKey(data: JalvoFenInfo): String {
            // A card without a room gets an empty key.
            return data.room?.roomId ?: ""
        }

        override fun onExpose(data: JalvoFenInfo, position: Int) {
            // The band id is read when a card is exposed, not when the listener is built.
            reportJalvoFenItemExposeEvent(data, mDrabeFenDetailViewModel.bandId)
        }
    })

    companion object {
        // Intent extra keys. The whole intent is handed to DrabeFenDetailViewModel.prepareData,
        // and its extras go to DrabeFenMemberViewModel.initBandIdFromBundle, which read them.
        const val EXTRA_ID = "extra_id"
        const val EXTRA_TAB = "tab"
        const val EXTRA_FROM = "extra_from"
        const val EXTRA_INVITE_ID = "invite_id"

        const val EXTRA_IS_SCROLL_FEED = "extra_is_scroll_feed"
        // Values for EXTRA_IS_SCROLL_FEED, passed as strings rather than booleans.
        const val SCROLL_TO_FEED = "1"
        const val NOT_SCROLL_TO_FEED = "0"

        private const val MAX_TAG_LIMIT_SHOW = 3

        private const val IMAGE_WIDTH_MEMBER_LEVEL_GUIDE = 152
        private const val IMAGE_WIDTH_RADAR_GUIDE = 216

        // Launches this page. With no network connection it shows the network error toast and
        // starts nothing; otherwise id, isScrollFeed, tab and from go into the four extras.
        fun start(context: Context, id: String, isScrollFeed: String, tab: Int, from: String) {
            if (!NetworkUtils2.isNetworkConnected()) {
                ToastUtil.showToast(R.string.network_err)
                return
            }
            val intent = Intent(context, DrabeFenDetailActivity::class.java)
            intent.putExtra(EXTRA_ID, id)
            intent.putExtra(EXTRA_IS_SCROLL_FEED, isScrollFeed)
            intent.putExtra(EXTRA_TAB, tab)
            intent.putExtra(EXTRA_FROM, from)
            context.startActivity(intent)
        }
    }

    /**
     * The layout is inflated before initView because every view field is a lazy findViewById.
     * initView runs before initData, so listeners, fragments and the room scroll listener exist
     * before the first team info is bound. The status bar starts transparent with dark icons, and
     * onAppBarOffsetChanged later switches the icon colour.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_super_team_detail)
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init()
        initView()
        initData()
    }

    override fun getPageName(): String {
        // Returned to BaseActivity as the page name; pageName is also passed to the share dialog
        // and the feed list page.
        return "OBVEREX_PROFILE"
    }

    override fun onPause() {
        super.onPause()
        mRoomLogOnceListener.setVisibleToUser(false)
    }

    override fun onResume() {
        super.onResume()
        mRoomLogOnceListener.setVisibleToUser(true)
        // Reloads the team each time the page comes back to the foreground, so the page redraws
        // after returning from any page it opened.
        mDrabeFenDetailViewModel.getDetail()
    }

    override fun onDestroy() {
        // Removes a pending restore runnable so it cannot animate the bar after the activity is
        // gone.
        cancelBottomActionRestore()
        super.onDestroy()
    }

    private fun initView() {
        val statusBarHeight = ScreenUtils.getStatusBarHeight()
        // The collapsed toolbar is the status bar height plus 44dp, so the collapsed title sits
        // below the transparent status bar instead of behind it.
        mCtlTeamInfoTitle.minimumHeight = statusBarHeight + ScreenUtils.dpToPx(44F)
        (mVTopDot.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = statusBarHeight
        // The radar's delete icon is drawn at 40% opacity. The radar starts hidden until
        // initJoinButtonStatus shows it to a captain or vice captain.
        mImageRadarDelete.alpha = 0.4f
        mViewRadarSmall.visibility = View.GONE
        mRvListRoom.addOnScrollListener(mRoomLogOnceListener)
        // The message board, join info and feed fragments go into their containers under fixed
        // tags before any team data arrives.
        replaceComponentFragment(
            R.id.fl_message_board_container, DrabeFenMessageBoardFragment.newInstance(), "MessageBoardFragment"
        )
        replaceComponentFragment(R.id.layout_join_info, DrabeFenJoinInfoFragment.newInstance(), "DrabeFenJoinInfoFragment")
        replaceComponentFragment(R.id.fl_list_container, DrabeFenFeedPageFragment.newInstance(), "DrabeFenFeedFragment")
        // The header is 200dp plus the status bar, because the layout draws under the status bar.
        mFlInfoTitle.layoutParams.height = ScreenUtils.dpToPx(200F) + statusBarHeight
        mImageBack.setOnClickListener { finish() }
        mImageBackScroll.setOnClickListener { finish() }
        // The member count and the member group row share one listener, which opens the member
        // list.
        mTvMemberCount.setOnClickListener(mToMembersListClickListener)
        mClMemberGroup.setOnClickListener(mToMembersListClickListener)
        mTvUserCount.setOnClickListener { onPublicFansClick(it) }
        mIvUserCount.setOnClickListener { onPublicFansClick(it) }
        mImageMoreAction.setOnClickListener { onMoreIconClick() }
        mImageMoreActionTop.setOnClickListener { onMoreIconClick() }
        mImageivCaptainStrategy.setOnClickListener { onCaptainTipsClicked(mTvTitle) }
        layerExp.setOnClickListener { onExpListClicked(layerExp) }
        mllTaskContent.setOnClickListener { onBonusClick(it) }
        mClAddGroup.setOnClickListener { onJoinGroupClicked(it) }
        mTvDrabeFenSquare.setOnClickListener { onObveRexWebClicked(mTvDrabeFenSquare) }
        mTextApplyJoinTop.setOnClickListener { onFollowOrWebClicked(mTextApplyJoinTop) }
        mTvUseTool.setOnClickListener { onInviteToggleClick(mTvUseTool) }
        mTvToolFinish.setOnClickListener { onInviteCardClose() }
        mFlUserInfo.setOnClickListener { onSelfInfoClick(it) }
        mViewRadarSmall.setOnClickListener { onRadarGuideClick() }
        mImageMemberGroup.setOnClickListener { onGroupChatClicked(it) }
        mTagList.setOnTagClickListener { view, position, parent ->
            onTagClick(view, position, parent)
            true
        }
        // Closing the radar also clears isShowRadar, so collapsing and expanding the header won't
        // bring it back. The next initJoinButtonStatus for a captain or vice captain sets it
        // again.
        mImageRadarDelete.setOnClickListener {
            isShowRadar = false
            mViewRadarSmall.visibility = View.GONE
        }
        mTextFollowTeam.setOnClickListener { onFollowClicked(mTextFollowTeam) }
        mTvAcceptInviteTeam.setOnClickListener { onAcceptInviteClick(it) }
        mTvRefusedInviteTeam.setOnClickListener { onRefuseInviteClick(it) }
        // Every offset change drives both the bottom bar auto-hide and the header fade.
        mAblTeamInfo.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            onAppBarOffsetChanged(appBarLayout, verticalOffset)
        })
    }

    private fun initData() {
        // prepareData reads the extras before hasBandId is checked. Without a band id the page
        // closes before any observer or request is set up.
        mDrabeFenDetailViewModel.prepareData(intent)
        // 初始化【成员管理】ViewModel
        memberViewModel.initBandIdFromBundle(intent.extras)
        if (!mDrabeFenDetailViewModel.hasBandId()) {
            finish()
            return
        }
        mDrabeFenDetailViewModel.teamInfoLiveData.observe(this, Observer { info ->
            // A null emission shows the error views and skips all binding.
            if (info == null) {
                mErrorTopView.visibility = View.VISIBLE
                mErrorBottomView.visibility = View.VISIBLE
                mImageMoreAction.visibility = View.GONE
                mTvEmpty.visibility = View.VISIBLE
                mErrorBottomView.clickWithTrigger { }
                mErrorTopView.clickWithTrigger { }
                return@Observer
            }
            mErrorTopView.visibility = View.GONE
            mErrorBottomView.visibility = View.GONE
            bindTeamInfo(info)
            // Order matters here. initJoinButtonStatus sets layoutJoinInfo and the apply button
            // first. updateBottomFollowAction then reads layoutJoinInfo's visibility and sets the
            // apply button, the follow button and the bar again, overriding the earlier choices.
            initJoinButtonStatus(info, mTextApplyJoin)
            updateBottomFollowAction(info)
        })
        mDrabeFenDetailViewModel.toastMessage.observe(this, Observer { ToastUtil.showToast(it) })
        // After a successful leave, a local broadcast with action "super_team_member_quit" goes to
        // receivers in this app before the page closes.
        mDrabeFenDetailViewModel.leaveResult.observe(this, Observer {
            ToastUtil.showToast("退出成功")
            LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("super_team_member_quit"))
            finish()
        })
        // Disbanding does the same with its own broadcast action, "super_team_leader_quit".
        mDrabeFenDetailViewModel.dissolveResult.observe(this, Observer {
            ToastUtil.showToast("解散成功")
            LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("super_team_leader_quit"))
            finish()
        })
        // 满足条件时打开粉丝列表邀请，并记录本次时间
        mEditInviteWordViewModel.showFansListLiveData.observe(this, Observer<Boolean> {
            // Both the team info and the fans list must be loaded; the shown time is saved only
            // after the list is opened, so shouldShowFansInvite sees it next time.
            val teamInfo = mDrabeFenDetailViewModel.teamInfoLiveData.value ?: return@Observer
            val members = mEditInviteWordViewModel.memberListLiveData.value ?: return@Observer
            // InviteViewModel decides whether the fans list is due, from the team info and the
            // number of loaded members.
            if (mEditInviteWordViewModel.shouldShowFansInvite(teamInfo, members.size)) {
                DrabeFenFansListFragment.launch(
                    this,
                    mDrabeFenDetailViewModel.from ?: "",
                    mDrabeFenDetailViewModel.getMembershipStatus(),
                    DrabeFenFansListFragment.CAPTAIN,
                    teamInfo.name
                )
                mEditInviteWordViewModel.recordFansListShown(mDrabeFenDetailViewModel.bandId, System.currentTimeMillis())
            }
        })
        // Only the user's own band offers its fans an invite (checked inside).
        mEditInviteWordViewModel.checkAndShowFans(mDrabeFenDetailViewModel.bandId)
        // followResult carries a pair whose second value is the success flag. A success shows a
        // toast and reloads the team, so the follow button and fans count redraw.
        mFollowBandViewModel.followResult.observe(this, Observer { result ->
            onFollowResult(result.second)
            if (result.second) {
                mDrabeFenDetailViewModel.getDetail()
            }
        })
        // Requests the team info that teamInfoLiveData then hands to the observer above.
        mDrabeFenDetailViewModel.getDetail()
    }

    /**
     * Fills the header from one team info. It runs on every emission, so every view it touches is
     * set again each time, including back to GONE.
     */
    private fun bindTeamInfo(info: AuthorDrabeFenInfo) {
        mTvTitle.text = info.name
        mTvDrabeFenTitle.text = info.name
        // Shows bandNumber, or bandId when bandNumber is null.
        mTvId.text = "ID:" + (info.bandNumber ?: info.bandId)
        mImageHead.bindUrl(info.bandHeadUrl)
        mImageViewLvBg.bindUrl(info.backgroundUrl)
        // For example, 12 members and a level cap of 50 give "12/50". With no levelInfo the cap
        // shows as 0.
        mTvMemberCount.text = "${info.memberCount}/${info.levelInfo?.maxMemberCnt ?: 0}"
        // With the follow feature on, the fans count and top button are refreshed. With it off,
        // the fans count is hidden and the top button gets the square label and style directly.
        if (FeatureFlags.isFollowFeatureEnabled) {
            updateFansCount(info)
            updateTopActionButton(info)
        } else {
            mTvUserCount.visibility = View.GONE
            mIvUserCount.visibility = View.GONE
            mTextApplyJoinTop.text = "天团广场"
            mTextApplyJoinTop.setBackgroundResource(R.drawable.bg_corner_fill_8965ff)
            mTextApplyJoinTop.setTextColor(Color.WHITE)
        }
        val levelInfo = info.levelInfo
        if (levelInfo != null) {
            mTvLv.text = "LV." + levelInfo.level
            textCurrentLv.text = "LV." + levelInfo.level + " " + levelInfo.accumulatedPoints
            // Color.parseColor throws IllegalArgumentException for text it cannot parse, so the
            // level and rank colour fields must arrive as valid colour strings.
            mTvLv.setGradientBackgroundRadius(
                ScreenUtils.dpToPx(12f),
                Color.parseColor(levelInfo.levelColorF),
                Color.parseColor(levelInfo.levelColorT), GradientDrawable.Orientation.TOP_BOTTOM
            )
            mTvLv.setTextColor(Color.parseColor(levelInfo.levelTextColor))
            mTvNextLv.setTextColor(Color.parseColor(levelInfo.levelTextColor))
            textCurrentLv.setTextColor(Color.parseColor(levelInfo.levelTextColor))
            // For example, 1000 required and 600 accumulated leave 400, giving "还差400积分升级 |
            // 查看全部等级特权". At or past the requirement, only the privileges text shows.
            val nextLvExpSpaceStr = levelInfo.requiredPoints - levelInfo.accumulatedPoints
            mTvExp.text =
                if (nextLvExpSpaceStr <= 0) "查看全部等级特权" else "还差" + nextLvExpSpaceStr + "积分升级 | 查看全部等级特权"
            // The max is set before the progress because ProgressBar clamps progress to max.
            mProgressExp.max = levelInfo.requiredPoints.toInt()
            // Two layers: a transparent rounded track, then the coloured fill.
            val layers = arrayOfNulls<Drawable>(2)
            val gradientDrawable = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(Color.TRANSPARENT, Color.TRANSPARENT)
            )
            gradientDrawable.setCornerRadius(ScreenUtils.dpToPx(6f).toFloat())
            layers[0] = gradientDrawable
            // levelColor is given a "#" prefix here, while the other color fields are parsed
            // exactly as received.
            val gradientDrawableProgress = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(
                    Color.parseColor("#" + levelInfo.levelColor),
                    Color.parseColor("#" + levelInfo.levelColor)
                )
            )
            gradientDrawableProgress.setCornerRadius(ScreenUtils.dpToPx(20f).toFloat())
            // The fill is clipped horizontally from START by the drawable level, which ProgressBar
            // sets from progress, so it grows left to right.
            layers[1] = ScaleDrawable(gradientDrawableProgress, Gravity.START, 1f, -1f)
            val drawable = LayerDrawable(layers)
            // ProgressBar finds its track and fill layers by these two ids.
            drawable.setId(0, android.R.id.background)
            drawable.setId(1, android.R.id.progress)
            mProgressExp.progressDrawable = drawable
            // 积分不足所需积分的1%时不设置进度
            if (levelInfo.accumulatedPoints >= levelInfo.requiredPoints * 0.01) {
                // For example, with 1000 required, 9 points is under the 10-point threshold, so
                // this line is skipped and the bar keeps its earlier progress; 10 points sets
                // progress to 10 of a max of 1000.
                mProgressExp.progress = levelInfo.accumulatedPoints.toInt()
            }
            // Shows the next level number followed by the points that level requires.
            mTvNextLv.text = "LV." + levelInfo.nextLevel + " " + levelInfo.requiredPoints
            mImageViewLv.bindUrl(levelInfo.levelIcon)
        }
        val bandRankInfo = info.bandRankInfo
        // The rank badge and rank text show only when rank info is present, and are hidden
        // otherwise.
        if (bandRankInfo != null) {
            imageRank.visibility = View.VISIBLE
            textRank.visibility = View.VISIBLE
            imageRank.bindUrl(bandRankInfo.icon)
            textRank.text = "No." + bandRankInfo.rank
            textRank.setTextColor(Color.parseColor(bandRankInfo.rankTextColor))
            textRank.setGradientBackgroundRadius(
                ScreenUtils.dpToPx(12f),
                Color.parseColor(bandRankInfo.rankColorF),
                Color.parseColor(bandRankInfo.rankColorT),
                GradientDrawable.Orientation.TOP_BOTTOM
            )
        } else {
            imageRank.visibility = View.GONE
            textRank.visibility = View.GONE
        }
        // The group join row and the member group row are hidden on every bind.
        mClAddGroup.visibility = View.GONE
        // The level progress section is shown only to members.
        layerExp.visibility = if (info.selfInfo?.member == true) View.VISIBLE else View.GONE
        mClMemberGroup.visibility = View.GONE
        initRoomInfo(info.roomInfo)
        // The empty text shows when the team has no rooms.
        mTvEmpty.visibility = if (info.roomInfo.isNullOrEmpty()) View.VISIBLE else View.GONE
        // isMyTeam is true for a captain or vice captain, and false when selfInfo is null.
        dealWithTagList(
            info.tags,
            info.interestTag,
            info.selfInfo?.let { member -> member.captain || member.viceCaptain } ?: false
        )
        // The team info is in: the fans invite may show once the fans list is in too.
        mEditInviteWordViewModel.userReadySubject.onNext(true)
        // The user-type exposure is logged once per activity instance, though this runs on every
        // info update.
        if (!isExposeUserType) {
            isExposeUserType = true
            ObveRexTracker.logProfileUserTypeShow(
                mDrabeFenDetailViewModel.from ?: "", mDrabeFenDetailViewModel.getMembershipStatus(), ""
            )
        }
    }

    /**
     * Shows or hides the horizontal room list. On each bind a new adapter is built and set, so the
     * whole list is replaced.
     */
    private fun initRoomInfo(roomInfo: List<JalvoFenInfo>?) {
        //1.显示或则隐藏房间
        if (roomInfo.isNullOrEmpty()) {
            mTitleRoom.setVisibility(View.GONE)
            mRvListRoom.setVisibility(View.GONE)
        } else {
            mTitleRoom.setVisibility(View.VISIBLE)
            mRvListRoom.setVisibility(View.VISIBLE)
            mRvListRoom.setLayoutManager(LinearLayoutManager(this).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            })
            val adapter = IxreNixListAdapter().apply {
                setDisplayMode(2)
                updateRooms(roomInfo, false, true)
            }
            mRvListRoom.setAdapter(adapter)
            mRvListRoom.setNestedScrollingEnabled(false)
            mRvListRoom.setClipToPadding(false)
            mRvListRoom.setItemAnimator(null)
            // With more than one room the right padding is 12dp, and with one room it is 4dp.
            // clipToPadding is false, so cards can draw into that padding while scrolling.
            if (adapter.itemCount > 1) {
                mRvListRoom.setPadding(
                    mRvListRoom.paddingLeft,
                    mRvListRoom.paddingTop,
                    ScreenUtils.dpToPx(12F),
                    mRvListRoom.paddingBottom
                )
            } else {
                mRvListRoom.setPadding(
                    mRvListRoom.paddingLeft,
                    mRvListRoom.paddingTop,
                    ScreenUtils.dpToPx(4F),
                    mRvListRoom.paddingBottom
                )
            }
            // The exposure listener is pointed at this list and loadFirstTime is called once the
            // adapter is set, before any scroll has happened.
            mRoomLogOnceListener.recyclerView = mRvListRoom
            mRoomLogOnceListener.loadFirstTime()
            adapter.setOnItemClickListener(object : IxreNixListAdapter.OnItemClickListener {
                override fun onItemClick(
                    room: JalvoFenInfo,
                    position: Int
                ) {
                    // Both ids must be non-empty, which is what makes the !! on roomId and on the
                    // owner's userId below hold.
                    if (!room.room?.roomId.isNullOrEmpty() && !room.room?.owner?.userId.isNullOrEmpty()) {
                        reportJalvoFenItemClickEvent(
                            room,
                            mDrabeFenDetailViewModel.getMembershipStatus()
                        )
                        // The click is reported first, then the room opens through the IxreNixView
                        // service. Missing optional values fall back to "" or 0.
                        ServiceLocator.getService(IxreNixView::class.java)
                            .updateModel(
                                IxreNixLaunchParams(
                                    context = this@DrabeFenDetailActivity,
                                    roomId = room.room?.roomId!!,
                                    roomTitle = room.room?.title ?: "",
                                    rtcType = room?.room?.createType ?: 0,
                                    rtcToken = room.room?.rtcToken ?: "",
                                    roomUserId = room.room?.owner?.userId!!,
                                    sceneType = room.room?.sceneType,
                                    feedIdx = room.feedIdx ?: 0,
                                    roomImage = room.feedImage?.roomImage,
                                    screenImage = room.feedImage?.roomScreenImage,
                                    llsid = room.llsid,
                                    cid = room.cid
                                )
                            )
                    }
                }
            })
        }
    }

    /**
     * The author and item ids are left out when the owner or room is null. user_obverex_type is
     * sent only when non-empty, and public_status falls back to "0".
     */
    fun reportJalvoFenItemClickEvent(
        feed: JalvoFenInfo,
        userObveRexType: String
    ) {
        val bundle = Bundle()
        feed.room?.owner?.let { owner ->
            bundle.putString("author_id", owner.userId)
        }
        feed.room?.let { room ->
            bundle.putString("item_id", room.roomId)
        }
        bundle.putString("llsid", feed.llsid)
        if (userObveRexType.isNotEmpty()) {
            bundle.putString("user_obverex_type", userObveRexType)
        }
        bundle.putInt("data_type", feed.dataType)
        bundle.putInt("cid", feed.cid)
        bundle.putString("click_area", "card")
        // A hot room sends "1" and any other room sends "0".
        bundle.putString("is_hot_label", if (feed.isHot()) "1" else "0")
        bundle.putString("public_status", "${feed.room?.privacyType ?: 0}")
        KanasReporter.reportOperationTaskWithParams(
            "ITEM_CARD", bundle
        )
    }

    /**
     * Switches the lower area between the viewer's own member card and the join controls; view is
     * the bottom apply button. A null team info takes the non-member path and ends in the else
     * branch of the status switch.
     */
    private fun initJoinButtonStatus(drabeFenInfo: AuthorDrabeFenInfo?, view: TextView) {
        if (drabeFenInfo?.selfInfo?.member == true) {
            view.visibility = View.GONE
            layoutJoinInfo.visibility = View.GONE
            mFlUserInfo.visibility = View.VISIBLE
            // Missing ext info counts as 0 on both sides, which gives a difference of 0.
            val totalScore = drabeFenInfo.extInfo?.totalTaskExp ?: 0
            val currentScore = drabeFenInfo.extInfo?.finishedExp ?: 0
            // Points still to claim. For example, 120 total and 80 finished shows "40积分待领取".
            val diff = totalScore - currentScore
            if (diff > 0) {
                mTvTaskGet.visibility = View.VISIBLE
                mTvTaskGet.text = "${diff}积分待领取"
                mTvTaskOperator.text = "赚积分"
                mIvTaskLabel.visibility = View.VISIBLE
            } else {
                mTvTaskGet.visibility = View.GONE
                mTvTaskOperator.text = "明天再来"
                mIvTaskLabel.visibility = View.GONE
            }
            mUserInfoDivider.visibility = View.VISIBLE
            // When there is a signed-in author info, the loaded team info is stored on it.
            UserInfoProvider.getAuthorInfo()?.apply {
                this.drabeFenInfo = drabeFenInfo
            }
            mImageLabel.visibility = View.GONE
            // Captains and vice captains see the tool card and the radar unless hideRecruitRadar
            // is set. Plain members get the member guide tip instead.
            if ((drabeFenInfo.selfInfo.captain || drabeFenInfo.selfInfo.viceCaptain) && !drabeFenInfo.hideRecruitRadar) {
                updateToolInfo(drabeFenInfo)
                mViewRadarSmall.visibility = View.VISIBLE
                mViewRadarSmall.alpha = 1f
                isShowRadar = true
                showRadarGuideTipIfNeeded()
                // 雷达入口曝光，只打一次
                if (!isExposeRadar) {
                    ObveRexTracker.logRecruitNewerEntranceShow()
                    isExposeRadar = true
                }
            } else {
                mViewInviteCard.visibility = View.GONE
                mViewRadarSmall.visibility = View.GONE
                isShowRadar = false
                // A captain or vice captain who lands here because the radar is hidden gets no
                // member tip.
                if (!drabeFenInfo.selfInfo.captain && !drabeFenInfo.selfInfo.viceCaptain) {
                    showMemberGuideTipIfNeeded()
                }
            }
            if (drabeFenInfo.selfInfo.memberTagIcon?.isNotEmpty() == true) {
                imageHonor.visibility = View.VISIBLE
                imageHonor.loadImage(drabeFenInfo.selfInfo.memberTagIcon)
            } else {
                imageHonor.visibility = View.GONE
            }
            // If both flags are set, the vice captain icon wins because it is set second.
            if (drabeFenInfo.selfInfo.captain) {
                mImageLabel.visibility = View.VISIBLE
                mImageLabel.setImageResource(R.drawable.st_ic_super_team_job_captain)
            }
            if (drabeFenInfo.selfInfo.viceCaptain) {
                mImageLabel.visibility = View.VISIBLE
                mImageLabel.setImageResource(R.drawable.st_ic_super_team_job_vice_captain)
            }
            mImageUserHead.bindUrl(drabeFenInfo.selfInfo.headUrl)
            mTvUserName.text = drabeFenInfo.selfInfo.nickName
            mTvIntegralWeek.text = "周积分${UiStringUtils.formatWanCount(drabeFenInfo.selfInfo.weekPoints.toLong())}"
            mTvIntegralTotal.text = "总积分${UiStringUtils.formatWanCount(drabeFenInfo.selfInfo.totalPoints.toLong())}" +
                "·周能力值${UiStringUtils.formatWanCount(drabeFenInfo.selfInfo.weekGiftVal.toLong())}"
            // For a member the bar is set GONE here, and updateBottomFollowAction hides it as
            // well.
            mBottomActionLayout.visibility = View.GONE
        } else {
            // 未加入天团
            mFlUserInfo.visibility = View.GONE
            mUserInfoDivider.visibility = View.GONE
            mBottomActionLayout.visibility = View.VISIBLE
            // 【申请加入】按钮曝光
            ObveRexTracker.logApplyJoinShow(mDrabeFenDetailViewModel.getMembershipStatus())
            view.visibility = View.VISIBLE
            // The chat group's join row stands in for the button while the team has a group: when
            // applying (2), or before applying (0) for a user who has no team of their own.
            val showJoinRow = drabeFenInfo?.imGroupInfo != null && (drabeFenInfo.joinStatus == 2 ||
                (drabeFenInfo.joinStatus == 0 && UserInfoProvider.getAuthorInfo()?.drabeFenInfo == null))
            layoutJoinInfo.visibility = if (showJoinRow) View.VISIBLE else View.GONE
            if (showJoinRow) {
                view.visibility = View.GONE
                val json = Bundle()
                // autoPass is reported as "TRUE" or "FALSE". The !! holds because showJoinRow
                // requires non-null team info.
                json.putString("is_mianshen", if (drabeFenInfo!!.autoPass) "TRUE" else "FALSE")
                KanasReporter.reportElementShowWithBundle("JOIN_OBVEREX", json)
            }
            // Each status sets the label, text colour and click action of the apply button.
            when (drabeFenInfo?.joinStatus) {
                0 -> {
                    mLLInviteTeam.visibility = View.GONE
                    view.setTextColor(resources.getColor(R.color.hs_main_theme))
                    view.text = "申请入团"
                    view.setOnClickListener { onApplyJoinClick(drabeFenInfo, view) }
                }
                2 -> {
                    mLLInviteTeam.visibility = View.GONE
                    view.setTextColor(resources.getColor(R.color.hs_main_theme))
                    view.text = "申请中"
                    view.setOnClickListener { showApplyingToast(it) }
                }
                // Statuses 3 and 4 share a dimmed text colour. Status 3 shows the full label and
                // full toast; status 4 keeps the apply label, but a click shows the toast for a
                // viewer who already has a team.
                3, 4 -> {
                    mLLInviteTeam.visibility = View.GONE
                    view.text = if (drabeFenInfo.joinStatus == 3) "已满员" else "申请入团"
                    view.setTextColor(Color.parseColor("#7f8965FF"))
                    view.setOnClickListener {
                        if (drabeFenInfo.joinStatus == 3) showFullToast(it) else showOwnTeamToast(it)
                    }
                }
                // The invite bar replaces the join button.
                5 -> {
                    mLLInviteTeam.visibility = View.VISIBLE
                    view.visibility = View.GONE
                }
                else -> {
                    mLLInviteTeam.visibility = View.GONE
                    mBottomActionLayout.visibility = View.GONE
                    view.visibility = View.GONE
                }
            }
        }
    }

    /**
     * A successful application redraws the button as pending and reloads the team.
     */
    private fun onJoinResult(info: AuthorDrabeFenInfo, textView: TextView, success: Boolean) {
        if (!success) {
            return
        }
        mDrabeFenDetailViewModel.getDetail()
        mDrabeFenDetailViewModel.onApplyJoinSuccess()
        // The local copy is marked as applying with status 2 and redrawn at once, before the
        // reloaded info arrives.
        info.selfInfo?.applying = true
        info.joinStatus = 2
        initJoinButtonStatus(info, textView)
    }

    /**
     * Builds the exposure event with the same card fields as the click event, plus obverex_id
     * (empty when the band id is null), and without click_area.
     */
    private fun reportJalvoFenItemExposeEvent(feed: JalvoFenInfo, bandId: String?) {
        val bundle = Bundle()
        val room = feed.room
        if (room != null && room.owner != null) {
            bundle.putString("author_id", room.owner?.userId)
        }
        if (room != null) {
            bundle.putString("item_id", room.roomId)
        }
        bundle.putString("obverex_id", bandId ?: "")
        bundle.putString("llsid", feed.llsid)
        bundle.putInt("data_type", feed.dataType)
        val userObveRexType = mDrabeFenDetailViewModel.getMembershipStatus()
        if (!TextUtils.isEmpty(userObveRexType)) {
            bundle.putString("user_obverex_type", userObveRexType)
        }
        bundle.putInt("cid", feed.cid)
        bundle.putString("is_hot_label", if (feed.isHot()) "1" else "0")
        bundle.putString("public_status", (feed.room?.privacyType ?: 0).toString())
        KanasReporter.reportElementShowWithBundle("ITEM_CARD", bundle)
    }

    /**
     * The auto-hide applies only while the bar is visible and shows at least one of its two
     * buttons.
     */
    private fun canAutoToggleBottomAction(): Boolean {
        return mBottomActionLayout.visibility == View.VISIBLE &&
            (mTextFollowTeam.visibility == View.VISIBLE || mTextApplyJoin.visibility == View.VISIBLE)
    }

    private fun cancelBottomActionRestore() {
        mBottomActionLayout.removeCallbacks(bottomActionRestoreRunnable)
    }

    /**
     * Any change in the app bar offset, in either direction, hides the bar and posts the restore
     * 1.5 s later. hideBottomActionForScroll removes any earlier pending restore first, so a
     * steady scroll keeps postponing it.
     */
    private fun onCoordinatorOffsetChanged(verticalOffset: Int) {
        // The first offset only records a baseline, because a delta needs a previous value.
        val previousOffset = lastAppBarVerticalOffset
        lastAppBarVerticalOffset = verticalOffset
        if (previousOffset == null || previousOffset == verticalOffset || !canAutoToggleBottomAction()) {
            return
        }
        hideBottomActionForScroll()
        mBottomActionLayout.postDelayed(bottomActionRestoreRunnable, bottomActionRestoreDelayMs)
    }

    /** The feed list's scrolls (DrabeFenFeedFragment): down hides the actions, up or stopping brings them back after the delay. */
    fun onContentScrolled(dy: Int) {
        if (!canAutoToggleBottomAction() || dy == 0) return
        if (dy > 0) {
            hideBottomActionForScroll()
        } else if (dy < 0) {
            // Scrolling back up does not show the bar at once; it only schedules the restore.
            scheduleShowBottomActionAfterScroll()
        }
    }

    /**
     * Once the feed list comes to rest, the bar comes back after the delay.
     */
    fun onContentScrollStateChanged(newState: Int) {
        if (canAutoToggleBottomAction() && newState == RecyclerView.SCROLL_STATE_IDLE) {
            scheduleShowBottomActionAfterScroll()
        }
    }

    /**
     * Expands or collapses the header app bar when called from outside this class.
     */
    fun setDetailExpanded(expanded: Boolean) {
        mAblTeamInfo.setExpanded(expanded)
    }

    /**
     * If the bar no longer qualifies for auto-hiding, only the hidden flag is cleared and the bar
     * is left as it is. It is animated back only when a scroll had hidden it.
     */
    private fun showBottomActionAfterScroll() {
        if (!canAutoToggleBottomAction()) {
            isBottomActionTemporarilyHidden = false
            return
        }
        if (!isBottomActionTemporarilyHidden) {
            return
        }
        isBottomActionTemporarilyHidden = false
        mBottomActionLayout.animate().cancel()
        // Slides back to zero offset and full opacity over 180 ms.
        mBottomActionLayout.animate()
            .translationY(0f)
            .alpha(1f)
            .setDuration(180L)
            .start()
    }

    /**
     * 标签点击：队长或副队长进入战队基础信息页
     */
    private fun onTagClick(view: View, position: Int, parent: FlowLayout) {
        if (ClickThrottle.isFastClick()) {
            return
        }
        val value = mDrabeFenDetailViewModel.teamInfoLiveData.value ?: return
        val selfInfo = value.selfInfo
        if (selfInfo.captain || selfInfo.viceCaptain) {
            TeamBaseInfoActivity.start(this, value.convertToTeamInfo())
        }
    }

    private fun onFollowResult(success: Boolean) {
        if (success) {
            ToastUtil.showToast("已关注天团")
        }
    }

    private fun onApplyJoinClick(info: AuthorDrabeFenInfo, textView: TextView) {
        // The join click is reported before the request is sent, so it is logged whether or not
        // the join succeeds.
        ObveRexTracker.logApplyJoinClick(
            mDrabeFenDetailViewModel.bandId ?: "",
            mDrabeFenDetailViewModel.getMembershipStatus()
        )
        // The dialog gets the current team info, and its result goes to onJoinResult with the same
        // button.
        mJoinViewModel.showApplyJoinDialog(this, mDrabeFenDetailViewModel.teamInfoLiveData.value) { success ->
            onJoinResult(info, textView, success)
        }
    }

    override fun getPageParam(): Bundle {
        // The page parameters are the view model's bundle.
        return mDrabeFenDetailViewModel.bundle
    }

    private fun dealWithTagList(
        tagsData: List<String>?,
        picsData: List<TeamInterestTag>?,
        isMyTeam: Boolean
    ) {
        // A null tag list is passed on as empty, while the interest tags may stay null. The text
        // colour, background, add icon and a maxCount of 6 are set on the view before binding.
        val tags: List<String> = tagsData ?: ArrayList()
        mTagList.tagTextColor = -1
        mTagList.tagBackgroundRes = R.drawable.shape_ffffff_stroke_corner10
        mTagList.imageAddRes = R.drawable.ic_team_tag_add
        mTagList.maxCount = 6
        mTagList.bindTagsWithInterests(tags, picsData, isMyTeam)
    }

    private fun showApplyingToast(view: View) {
        ToastUtil.showToast("申请中，请耐心等待")
    }

    private fun showFullToast(view: View) {
        ToastUtil.showToast("已满员，暂时无法加入")
    }

    private fun showOwnTeamToast(view: View) {
        ToastUtil.showToast("您已经有自己的天团啦，不能加入其他天团")
    }

    private fun onPublicFansClick(view: View) {
        showPublicFansList()
    }

    private fun onMoreIconClick() {
        moreAction()
    }

    private fun onBonusClick(view: View) {
        // 防止快速重复点击
        if (ClickThrottle.isFastClick()) {
            return
        }
        gotoBonusList()
    }

    /**
     * Only the card reaches this, and updateToolInfo shows the card only when the tool list is
     * non-empty. The !! chain needs team info and a non-null first tool.
     */
    private fun onInviteCardClose() {
        ObveRexTracker.logWantNewerCardClick(
            mDrabeFenDetailViewModel.teamInfoLiveData.value!!.toolInfo!!.tools!![0]!!.status ?: -1, "close"
        )
        // The close request is sent with an empty callback, so the collapse does not wait for its
        // result.
        mDrabeFenDetailViewModel.useTools(2) {}

        mViewInviteCard.animate()
            .alpha(0f)
            .setDuration(280)
            .setUpdateListener { animator ->
                val v = (animator.animatedValue as? Float) ?: return@setUpdateListener
                // animatedValue is the animator's 0 to 1 fraction, not the alpha. The end frames
                // are skipped, so height is only set mid-animation.
                if (v <= 0f || v >= 1f) return@setUpdateListener
                // Measured on the first mid-animation frame of the first close and kept after
                // that. For example, a 462 px card at fraction 0.25 gets a height of 346 px.
                // updateToolInfo resets the layout height to 154dp when it shows the card again.
                if (mViewInviteCardHeight == 0) {
                    mViewInviteCardHeight = mViewInviteCard.height
                }
                mViewInviteCard.layoutParams.height = (mViewInviteCardHeight * (1 - v)).toInt()
                mViewInviteCard.requestLayout()
            }
            .withEndAction {
                // The card ends up GONE with alpha 0, and updateToolInfo sets the alpha back to 1.
                mViewInviteCard.visibility = View.GONE
            }
            .start()
    }

    /**
     * Logs the click and removes the radar tip if it is attached. It then opens the feed list page
     * with the invite id, this page's name and the team name.
     */
    private fun onRadarGuideClick() {
        ObveRexTracker.logRecruitNewerEntranceClick()
        mLlRadarGuideTip?.let { tip ->
            removeGuideTipFromRoot(tip)
            mLlRadarGuideTip = null
        }
        ServiceLocator.getService(AppFeatureApi::class.java).startFeedListPage(
            this,
            0,
            0,
            5,
            mDrabeFenDetailViewModel.inviteId,
            "",
            pageName,
            "1",
            bandName = mDrabeFenDetailViewModel.teamInfoLiveData.value?.name
        )
    }

    /**
     * 底部按钮切换事件
     */
    private fun onInviteToggleClick(tv: TextView) {
        // A null status is logged as -1.
        ObveRexTracker.logWantNewerCardClick(
            mDrabeFenDetailViewModel.teamInfoLiveData.value!!.toolInfo!!.tools!![0]!!.status ?: -1, "button"
        )
        // Status 1 asks for confirmation first, and only the positive button sends useTools(3).
        if (mDrabeFenDetailViewModel.teamInfoLiveData
                .value!!.toolInfo!!.tools!![0]!!.status == 1
        ) {//当前是开启状态，弹出提示框，点击后更改状态
            AlertDialog.Builder(this).apply {
                setMessage("取消后不再自动发邀请，但发出的邀请不可撤回")
            }.setNegativeButton("取消") { dialog, _ ->
                //点击“取消”
                dialog?.dismiss()
            }.setPositiveButton("确认") { dialog, _ ->
                //点击“确认”
                dialog.dismiss()
                ObveRexTracker.logWantNewerCancelConfirmClick()
                mDrabeFenDetailViewModel.useTools(3) { success ->
                    if (success && mDrabeFenDetailViewModel.teamInfoLiveData.value != null) {
                        // On success the card is redrawn from whatever team info the LiveData
                        // holds at that moment.
                        updateToolInfo(mDrabeFenDetailViewModel.teamInfoLiveData.value!!)
                    }
                }
            }.create().show()
        } else {
            // Any status other than 1 calls useTools(1) directly, after a cancel-click log for
            // status 0 only.
            if (mDrabeFenDetailViewModel.teamInfoLiveData
                    .value!!.toolInfo!!.tools!![0]!!.status == 0
            ) {
                //当前是关闭状态，点击后直接更新状态
                ObveRexTracker.logWantNewerCancelClick()
            }
            mDrabeFenDetailViewModel.useTools(1) { success ->
                if (success && mDrabeFenDetailViewModel.teamInfoLiveData.value != null) {
                    updateToolInfo(mDrabeFenDetailViewModel.teamInfoLiveData.value!!)
                }
            }
        }
    }

    /**
     * 跳到自己的用户详情，只有自己加入天团才可跳转
     */
    private fun onSelfInfoClick(view: View) {
        if (mDrabeFenDetailViewModel.teamInfoLiveData.value?.selfInfo?.member == true) {
            // Opens the user centre route with the viewer's own userId. The selfInfo!! is read
            // after the member check on the same LiveData.
            ServiceLocator.build(
                "hisense://user/user_center"
            )
                .withParam(
                    "userId",
                    mDrabeFenDetailViewModel.teamInfoLiveData.value?.selfInfo!!.userId
                ).start(this)
        }
    }

    /**
     * 同意加入天团
     */
    private fun onAcceptInviteClick(view: View) {
        // With an empty invite id, nothing is tracked or sent.
        val inviteId = mDrabeFenDetailViewModel.inviteId
        if (inviteId.isEmpty()) return
        ObveRexTracker.logInviteJoinCardShow("invitee", mDrabeFenDetailViewModel.bandId ?: "", inviteId, "accept")
        mEditInviteWordViewModel.acceptInvite2(inviteId, mDrabeFenDetailViewModel.bandId) { isSuccess ->
            if (isSuccess.first) {
                mLLInviteTeam.visibility = View.GONE
                mDrabeFenDetailViewModel.getDetail()
            }
        }
    }

    /**
     * 拒绝加入天团
     */
    private fun onRefuseInviteClick(view: View) {
        val inviteId = mDrabeFenDetailViewModel.inviteId
        if (inviteId.isEmpty()) return
        ObveRexTracker.logInviteJoinCardShow("invitee", mDrabeFenDetailViewModel.bandId ?: "", inviteId, "refuse")
        mEditInviteWordViewModel.rejectInvite2(inviteId, mDrabeFenDetailViewModel.bandId) { isSuccess ->
            if (isSuccess.first) {
                // The reject dialog shows only after the refusal succeeds.
                RejectInviteDialog.showRejectDialog(this)
                mLLInviteTeam.visibility = View.GONE
                mDrabeFenDetailViewModel.getDetail()
            }
        }
    }

    fun onCaptainTipsClicked(view: TextView) {
        val info = mDrabeFenDetailViewModel.teamInfoLiveData.value
        // A missing team info or a null link does nothing.
        info?.captainTipsLink?.let { link ->
            DeepLinkRouter.handleUrl(this, link)
        }
    }

    fun onExpListClicked(view: View) {
        gotoExpList()
    }

    fun onJoinGroupClicked(joinGroup: View) {
        // Logged before the checks, so a click is logged even when there is no team or recruit
        // info.
        ObveRexTracker.logRecruitGroupEntranceClick(mDrabeFenDetailViewModel.getMembershipStatus())
        val info = mDrabeFenDetailViewModel.teamInfoLiveData.value ?: return
        val recruitInfo = info.recruitInfo ?: return
        // The QR code fills only the slot matching groupType 1 or 2, and the other slot gets "".
        val groupInfo = GroupInfo(
            -1,
            recruitInfo.groupName,
            info.bandHeadUrl,
            null,
            info.introduction,
            if (recruitInfo.groupType == 1) recruitInfo.qrcodeUrl else "",
            if (recruitInfo.groupType == 2) recruitInfo.qrcodeUrl else "",
            recruitInfo.qqNo,
            info.memberCount?.toIntOrNull() ?: 0
        )
        ServiceLocator.get(AppFeatureApi::class.java).joinGroup(this, false, groupInfo)
    }

    fun onGroupChatClicked(clGroupChat: View) {
        val info = mDrabeFenDetailViewModel.teamInfoLiveData.value
        // Without an IM group id nothing is logged or opened.
        val groupId = info?.imGroupId ?: return
        val bundle = Bundle().apply {
            putString("group_id", groupId)
        }
        KanasReporter.reportOperationTaskWithParams("TUAN_GROUP_ENTRANCE_BUTTON", bundle)
        val params = ShareParams.Builder()
            .targetId(groupId)
            .groupType("obverex")
            .sceneCode(4)
            .from("0")
            .build()
        ServiceLocator.get(ChatFacade::class.java).registerListener(this, params)
    }

    fun onObveRexWebClicked(axTv: TextView) {
        ObveRexTracker.logSquareEntranceClick(
            mDrabeFenDetailViewModel.teamInfoLiveData.value?.name ?: "", mDrabeFenDetailViewModel.getMembershipStatus()
        )
        openTeamSquare()
    }

    fun onFollowOrWebClicked(textView: TextView) {
        // A null team info counts as not followed and opens the square page. A followed team goes
        // to handleFollowActionClick, which in that case only shows a toast.
        if (mDrabeFenDetailViewModel.teamInfoLiveData.value?.followed != true) {
            onObveRexWebClicked(textView)
        } else {
            handleFollowActionClick()
        }
    }

    private fun openTeamSquare() {
        val memberInfo = mDrabeFenDetailViewModel.teamInfoLiveData.value?.selfInfo
        // hasGroup is true only for a member, and it picks the path passed to buildDetailUrl.
        val hasGroup = memberInfo != null && memberInfo.member == true
        ServiceLocator.build("hisense://common/webview")
            .withParam(
                "web_view_url",
                DrabeFenNavigator.buildDetailUrl(if (hasGroup) "me_obverex" else "badget") + "&hasGroup=" + !TextUtils.isEmpty(
                    UserInfoProvider.getUserName()
                )
            )
            .withParam("web_view_title", "天团广场")
            .start(this)
    }

    fun onFollowClicked(view: TextView) {
        KanasReporter.reportOperationTask("SUBSCRIBE")
        handleFollowActionClick()
    }

    /**
     * For example, an offset of -60dp gives an alpha of 0.5, and -150dp is capped at 1.
     */
    fun onAppBarOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        onCoordinatorOffsetChanged(verticalOffset)
        // Fade progress is the scroll distance over 120dp, capped at 1: the title fades in while
        // the back, square, radar and more buttons fade out by the same amount.
        var alpha = Math.abs(verticalOffset.toFloat()) / ScreenUtils.dpToPx(120f)
        if (alpha > 1f) {
            alpha = 1f
        }
        mCtlTeamTitle.alpha = alpha
        // The status bar uses dark icons only once the header is fully collapsed.
        ImmersionBar.with(this).statusBarDarkFont(alpha == 1f).init()
        mTvDrabeFenTitle.alpha = alpha
        val reverseAlpha = 1 - alpha
        mImageBack.alpha = reverseAlpha
        mTvDrabeFenSquare.alpha = reverseAlpha
        mViewRadarSmall.alpha = reverseAlpha
        mImageMoreAction.alpha = reverseAlpha
        // Past 0.9 the top buttons, the radar and both tips go GONE. Below it they come back, the
        // radar only when isShowRadar is set.
        if (alpha > 0.9f) {
            mTvDrabeFenSquare.visibility = View.GONE
            mImageMoreAction.visibility = View.GONE
            mViewRadarSmall.visibility = View.GONE
            mLlRadarGuideTip?.visibility = View.GONE
            mLlMemberGuideTip?.visibility = View.GONE
        } else {
            mTvDrabeFenSquare.visibility = View.VISIBLE
            mImageMoreAction.visibility = View.VISIBLE
            if (isShowRadar) {
                mViewRadarSmall.visibility = View.VISIBLE
            }
            mLlRadarGuideTip?.visibility = View.VISIBLE
            mLlMemberGuideTip?.visibility = View.VISIBLE
        }
    }

    // Only captains and vice captains may invite when the team has closed join applications
    private fun onInviteFansMenuClick(
        info: AuthorDrabeFenInfo,
        dialogRef: Ref.ObjectRef<Dialog?>,
        action: String
    ) {
        // Throttled. Managers launch the fans list with the role "captain" and members with
        // "member"; action is not read.
        if (ClickThrottle.isShortInterval()) return
        val selfInfo = info.selfInfo
        val isManager = selfInfo?.captain == true || selfInfo?.viceCaptain == true
        // Non-managers are stopped only when applications are closed; the dialog held in the ref
        // is dismissed only on this refused path.
        if (!info.enableApply && !isManager) {
            ToastUtil.showToast("暂不可邀请，本团已设置关闭入团申请")
            dialogRef.element?.dismiss()
            return
        }
        val role = if (isManager) "captain" else "member"
        DrabeFenFansListFragment.launch(
            this,
            mDrabeFenDetailViewModel.from ?: "",
            mDrabeFenDetailViewModel.getMembershipStatus(),
            role,
            info.name
        )
    }

    private fun onEditBaseInfoMenuClick(info: AuthorDrabeFenInfo, action: String) {
        if (ClickThrottle.isShortInterval()) return
        // Throttled, then opens the base info editor with the team converted by convertToTeamInfo.
        TeamBaseInfoActivity.start(this, info.convertToTeamInfo())
    }

    private fun addGuideTipToRoot(
        anchorView: View,
        container: LinearLayout,
        width: Int,
        arrowResId: Int
    ) {
        // Any tip but the 152 dp member tip ends at the anchor's centre.
        DrabeFenGuideTip.addToRoot(this, anchorView, container, width, arrowResId) { _, anchorCentre, tipWidth ->
            anchorCentre - tipWidth
        }
    }

    private fun removeGuideTipFromRoot(guideTip: LinearLayout) {
        DrabeFenGuideTip.removeFromRoot(this, guideTip)
    }

    /**
     * The tip shows at most once per team on this device, and only with the "bandRecruitOptimize"
     * switch. The key is written before the tip is added.
     */
    private fun guideTipFirstTime(name: String): Boolean {
        if (!ServiceLocator.get(UserProfileProvider::class.java).getConfig("bandRecruitOptimize", false)) {
            return false
        }
        val teamId = mDrabeFenDetailViewModel.bandId ?: return false
        // For example, name "RADAR" and team "123" give the key "KEY_RADAR_GUIDE_TIP_SHOWN_123",
        // so each team and tip kind has its own record.
        val key = "KEY_${name}_GUIDE_TIP_SHOWN_$teamId"
        if (AppPreferences.getInstance().getString(key, "").isNotEmpty()) {
            return false
        }
        AppPreferences.getInstance().putString(key, "1")
        return true
    }

    private fun showMemberGuideTipIfNeeded() {
        if (!guideTipFirstTime("MEMBER")) return
        // Posted to the anchor so the tip is built after the anchor has been laid out and its
        // position and size are known.
        mImageMoreAction.post {
            val anchor = mImageMoreAction
            val tipLayout = LinearLayout(this).apply {
                orientation = LinearLayout.VERTICAL
                elevation = 10f
            }
            // Stored before the tip is added, so the app bar callback can reach it.
            mLlMemberGuideTip = tipLayout

            addGuideTipToRoot(
                anchor,
                tipLayout,
                IMAGE_WIDTH_MEMBER_LEVEL_GUIDE,
                R.drawable.st_ic_member_guide_tip_arrow
            )
            // Tapping the tip removes it from the root and clears the field.
            tipLayout.setOnClickListener {
                removeGuideTipFromRoot(tipLayout)
                mLlMemberGuideTip = null
            }
        }
    }

    private fun showRadarGuideTipIfNeeded() {
        if (!guideTipFirstTime("RADAR")) return
        // The same flow for the radar tip, anchored on the radar entry and 216 dp wide.
        mViewRadarSmall.post {
            val anchor = mViewRadarSmall
            val tipLayout = LinearLayout(this).apply {
                orientation = LinearLayout.VERTICAL
                elevation = 10f
            }
            mLlRadarGuideTip = tipLayout

            addGuideTipToRoot(
                anchor,
                tipLayout,
                IMAGE_WIDTH_RADAR_GUIDE,
                R.drawable.st_ic_radar_guide_tip_arrow
            )
            tipLayout.setOnClickListener {
                removeGuideTipFromRoot(tipLayout)
                mLlRadarGuideTip = null
            }
        }
    }

    /**
     * The menu stays closed until team info has loaded. Members get invite, captains and vice
     * captains also get edit, everyone gets share, captains get disband while other members get
     * leave, and followers get unfollow.
     */
    private fun moreAction() {
        val value = mDrabeFenDetailViewModel.teamInfoLiveData.value ?: return
        // The ref lets item listeners built before create() reach the sheet. Its element stays
        // null until the sheet is created below.
        val bottomSheet = Ref.ObjectRef<Dialog?>()
        val builder = BottomSheetBuilder(this)
        val currentSelfInfo = value.selfInfo
        if (currentSelfInfo?.member == true) {
            builder.addItem(
                BottomSheetBuilder.ItemBuilder("邀请加团")
                    .setListener { onInviteFansMenuClick(value, bottomSheet, it) }.build()
            )
            if (currentSelfInfo.captain || currentSelfInfo.viceCaptain) {
                builder.addItem(
                    BottomSheetBuilder.ItemBuilder("编辑资料")
                        .setListener { onEditBaseInfoMenuClick(value, it) }.build()
                )
            }
        }
        builder.addItem(
            BottomSheetBuilder.ItemBuilder("分享")
                .setListener {
                    if (!ClickThrottle.isShortInterval()) {
                        showShareDialog()
                    }
                }.build()
        )
        if (currentSelfInfo?.member == true) {
            // Within members, the captain gets disband instead of leave.
            if (currentSelfInfo.captain) {
                builder.addItem(
                    BottomSheetBuilder.ItemBuilder("解散我的团")
                        .setListener {
                            if (!ClickThrottle.isShortInterval()) {
                                showDissolveDialog()
                            }
                        }.build()
                )
            } else {
                builder.addItem(
                    BottomSheetBuilder.ItemBuilder("退团")
                        .setListener {
                            if (!ClickThrottle.isShortInterval()) {
                                showLeaveDialog()
                            }
                        }.build()
                )
            }
        }
        // The unfollow item has its own title colour. A null band id makes it do nothing, not even
        // dismiss the sheet.
        if (value.followed) {
            builder.addItem(
                BottomSheetBuilder.ItemBuilder("取消关注")
                    .setTitleColor(Color.parseColor("#FF3D89"))
                    .setListener {
                        val bandId = mDrabeFenDetailViewModel.bandId ?: return@setListener
                        mFollowBandViewModel.cancelFollow(bandId)
                        bottomSheet.element?.dismiss()
                    }.build()
            )
        }
        val sheet: BottomSheetDialog = builder.setCloseListener { }.create(this)
        bottomSheet.element = sheet
        sheet.show()
    }

    private fun showDissolveDialog() {
        // The neutral button's handler is empty. The positive button calls dissolveTeam, whose
        // result reaches the dissolveResult observer.
        AlertDialog.Builder(this)
            .setTitle("\u26a0\ufe0f\u8b66\u544a")
            .setMessage("\u4f60\u786e\u5b9a\u8981\u89e3\u6563\u672c\u5929\u56e2\u5417\uff1f\u89e3\u6563\u540e\u5929\u56e2\u79ef\u5206\u5c06\u6e05\u96f6\uff01")
            .setNeutralButton("\u6211\u518d\u60f3\u60f3") { dialog: DialogInterface?, which: Int -> }
            .setPositiveButton(
                "\u786e\u5b9a"
            ) { dialog: DialogInterface?, which: Int ->
                // Success toasts, tells other screens and closes the page (dissolveResult's
                // observer); an error with a message is toasted by the view model.
                mDrabeFenDetailViewModel.dissolveTeam()
            }
            .create().show()
    }

    private fun showLeaveDialog() {
        // The positive button calls leaveTeam. A success reaches the leaveResult observer, which
        // shows a toast, broadcasts and finishes the page.
        AlertDialog.Builder(this)
            .setTitle("\u26a0\ufe0f\u8b66\u544a")
            .setMessage("\u4f60\u786e\u5b9a\u8981\u9000\u51fa\u672c\u5929\u56e2\u5417\uff1f\u9000\u51fa\u540e\u4f60\u5728\u672c\u5929\u56e2\u7684\u79ef\u5206\u5c06\u6e05\u96f6\uff0124\u5c0f\u65f6\u5185\u4ec5\u53ef\u52a0\u56e2/\u7533\u8bf7\u52a0\u56e23\u6b21\u3002")
            .setNeutralButton("\u6211\u518d\u60f3\u60f3") { dialog: DialogInterface?, which: Int -> }
            .setPositiveButton(
                "\u786e\u5b9a"
            ) { dialog: DialogInterface?, which: Int ->
                mDrabeFenDetailViewModel.leaveTeam()
            }
            .create().show()
    }

    private fun showPublicFansList() {
        // Requires the follow feature flag and loaded team info.
        if (!FeatureFlags.isFollowFeatureEnabled) {
            return
        }
        if (mDrabeFenDetailViewModel.teamInfoLiveData.value == null) {
            return
        }
        // Nothing opens if the id is null, even though team info is present.
        DrabeFenPublicFansListActivity.Companion.start(this, mDrabeFenDetailViewModel.bandId ?: return)
    }

    private fun showShareDialog() {
        val feature = ServiceLocator.get(AppFeatureApi::class.java)
        // Opens the share sheet for this team, with the band id or "" when it is null.
        feature.showShareDialog(supportFragmentManager, mDrabeFenDetailViewModel.bandId ?: "", ShareInfo.TYPE_SUPER_TEAM, false, pageName)
    }

    /**
     * The positive button does nothing. The neutral button opens the square page and then finishes
     * this one.
     */
    private fun showTeamSquareDialog() {
        AlertDialog.Builder(this)
            .setTitle("\ud83d\ude3a\u8fd9\u4e2a\u5929\u56e2\u4e5f\u4e0d\u5408\u5fc3\u610f\u5417")
            .setMessage("\u8981\u4e0d\u8981\u53bb\u5929\u56e2\u5e7f\u573a\u901b\u901b\uff1f")
            .setPositiveButton("\u4e0d\u60f3\u53bb") { dialog: DialogInterface, which: Int -> }
            .setNeutralButton(
                "\u53bb\u770b\u770b"
            ) { dialog: DialogInterface, which: Int ->
                openTeamSquare()
                finish()
            }
            .show()
    }

    /**
     * Decides the follow and apply buttons and their layout. For example, a team that is not
     * followed, with enableApply set, status 0 and the join row hidden, shows both buttons sharing
     * the row equally. With the flag off, for a non-member whose status isn't 5, both buttons go
     * GONE and the bar keeps the visibility initJoinButtonStatus gave it.
     */
    private fun updateBottomFollowAction(drabeFenInfo: AuthorDrabeFenInfo) {
        val hideAllActions =
            !FeatureFlags.isFollowFeatureEnabled || drabeFenInfo.selfInfo?.member == true || drabeFenInfo.joinStatus == 5
        if (hideAllActions) {
            mTextFollowTeam.visibility = View.GONE
            mTextApplyJoin.visibility = View.GONE
            mBottomActionGap.visibility = View.GONE
            mBottomActionLayout.gravity = Gravity.CENTER_VERTICAL
            if (drabeFenInfo.selfInfo?.member == true || drabeFenInfo.joinStatus == 5) {
                mBottomActionLayout.visibility = View.GONE
            }
            // Drop any pending restore and scroll-hidden state, so the bar rests at full opacity
            // with no offset.
            cancelBottomActionRestore()
            isBottomActionTemporarilyHidden = false
            mBottomActionLayout.animate().cancel()
            mBottomActionLayout.translationY = 0f
            mBottomActionLayout.alpha = 1f
            return
        }

        // The follow button shows only while the team is not followed.
        val showFollow = !drabeFenInfo.followed
        // joinStatus 4 hides the apply button even when enableApply is set; the chat group's join
        // row stands in for it while shown.
        val showApply = drabeFenInfo.enableApply && drabeFenInfo.joinStatus != 4 &&
            layoutJoinInfo.visibility != View.VISIBLE
        mBottomActionLayout.visibility = if (showFollow || showApply) View.VISIBLE else View.GONE
        mTextFollowTeam.visibility = if (showFollow) View.VISIBLE else View.GONE
        mTextApplyJoin.visibility = if (showApply) View.VISIBLE else View.GONE
        mBottomActionGap.visibility = if (showFollow && showApply) View.VISIBLE else View.GONE
        val followParams = mTextFollowTeam.layoutParams as LinearLayout.LayoutParams
        val applyParams = mTextApplyJoin.layoutParams as LinearLayout.LayoutParams
        // With two buttons, equal weights and zero width split the row evenly. With one button it
        // gets a fixed 216dp width and is centred.
        when {
            showFollow && showApply -> {
                mBottomActionLayout.gravity = Gravity.CENTER_VERTICAL
                followParams.width = 0
                followParams.weight = 1f
                applyParams.width = 0
                applyParams.weight = 1f
            }

            showApply || showFollow -> {
                mBottomActionLayout.gravity = Gravity.CENTER
                followParams.width = ScreenUtils.dpToPx(216f)
                followParams.weight = 0f
                applyParams.width = ScreenUtils.dpToPx(216f)
                applyParams.weight = 0f
            }

            else -> {
                mBottomActionLayout.gravity = Gravity.CENTER_VERTICAL
            }
        }
        // The params are assigned back so the new width and weight take effect.
        mTextFollowTeam.layoutParams = followParams
        mTextApplyJoin.layoutParams = applyParams
        // Every redraw clears any scroll-hidden state, so a bar that was hidden mid-scroll comes
        // back at rest with no offset.
        cancelBottomActionRestore()
        isBottomActionTemporarilyHidden = false
        mBottomActionLayout.animate().cancel()
        mBottomActionLayout.translationY = 0f
        mBottomActionLayout.alpha = 1f
    }

    private fun updateFansCount(teamInfo: AuthorDrabeFenInfo) {
        // bindTeamInfo calls this only with the flag on; the check here hides the count if the
        // flag is off.
        if (!FeatureFlags.isFollowFeatureEnabled) {
            mTvUserCount.visibility = View.GONE
            mIvUserCount.visibility = View.GONE
            return
        }
        mTvUserCount.text = "\u7c89\u4e1d${UiStringUtils.formatWanCount(teamInfo.fansCnt)}"
        mTvUserCount.visibility = View.VISIBLE
        mIvUserCount.visibility = View.VISIBLE
    }

    /**
     * Only the first tool is read. Showing the card resets its height to 154dp and its alpha to 1,
     * which undoes onInviteCardClose's collapse.
     */
    private fun updateToolInfo(teamInfo: AuthorDrabeFenInfo) {
        if (teamInfo.toolInfo?.tools.isNullOrEmpty()) {
            mViewInviteCard.visibility = View.GONE
        } else {
            mViewInviteCard.visibility = View.VISIBLE
            mViewInviteCard.layoutParams.height = ScreenUtils.dpToPx(154f)
            mViewInviteCard.alpha = 1f
            // The !! chain holds while the list is non-empty, as long as its first entry is
            // non-null.
            val tool: TeamToolInfo = teamInfo.toolInfo!!.tools!![0]!!
            val status = tool.status
            // Status 2 shows the finish label. Status 0 shows the use button at full opacity.
            // Status 1 shows it at half opacity. Null or any other value hides the whole card.
            if (status != null && status == 2) {
                mTvToolFinish.visibility = View.VISIBLE
                mTvUseTool.visibility = View.GONE
            } else {
                if (status == null || status != 0) {
                    if (status == null || status != 1) {
                        mViewInviteCard.visibility = View.GONE
                    } else {
                        mTvToolFinish.visibility = View.GONE
                        mTvUseTool.visibility = View.VISIBLE
                        mTvUseTool.alpha = 0.5f
                        mTvUseTool.text = "\u4f7f\u7528\u4e2d"
                    }
                } else {
                    mTvToolFinish.visibility = View.GONE
                    mTvUseTool.visibility = View.VISIBLE
                    mTvUseTool.alpha = 1f
                    mTvUseTool.text = "\u7acb\u5373\u4f7f\u7528"
                }
            }
            mTvContent.text = tool.text ?: ""
            mTvToolNmae.text = tool.name ?: ""
            mTvToolTips.text = tool.tips ?: ""
        }
    }

    /**
     * Gives the top button a fixed label, background and text colour.
     */
    private fun updateTopActionButton(teamInfo: AuthorDrabeFenInfo) {
        mTextApplyJoinTop.text = "\u5929\u56e2\u5e7f\u573a"
        mTextApplyJoinTop.setBackgroundResource(R.drawable.bg_corner_fill_8965ff)
        mTextApplyJoinTop.setTextColor(-0x1)
    }

    fun gotoBonusList() {
        // The band id is URL-encoded as UTF-8 and put into the task URL template with
        // String.format under Locale.CHINA. A null id becomes an empty string.
        ServiceLocator.build("hisense://common/webview")
            .withParam("web_view_url", String.format(Locale.CHINA, WebUrls.GROUP_TASK_URL, URLEncoder.encode(mDrabeFenDetailViewModel.bandId ?: "", "UTF-8")))
            .withParam("web_view_title", "积分任务")
            .start(this)
    }

    /**
     * 跳转经验详情
     */
    fun gotoExpList() {
        // Opens the same task page as gotoBonusList, then logs the click.
        ServiceLocator.build("hisense://common/webview")
            .withParam("web_view_url", String.format(Locale.CHINA, WebUrls.GROUP_TASK_URL, URLEncoder.encode(mDrabeFenDetailViewModel.bandId ?: "", "UTF-8")))
            .withParam("web_view_title", "积分任务")
            .start(this)

        // 点击打点：还有待领取积分时传 "0"，否则传 "1"
        val completeScore = mDrabeFenDetailViewModel.teamInfoLiveData.value?.extInfo?.totalTaskExp ?: return
        val doingScore = mDrabeFenDetailViewModel.teamInfoLiveData.value?.extInfo?.finishedExp ?: return
        // For example, 120 total and 80 finished log "0", while 120 and 120 log "1". Missing ext
        // info skips the log but not the page.
        ObveRexTracker.logScoreTaskClick(if (completeScore > doingScore) "0" else "1")
    }

    /**
     * The checks run in order: feature flag, loaded info, membership, canFollow, then followed.
     * When canFollow is false the full toast shows even if the team is already followed.
     */
    fun handleFollowActionClick() {
        if (!FeatureFlags.isFollowFeatureEnabled) return

        val followInfo = mDrabeFenDetailViewModel.teamInfoLiveData.value ?: return
        if (followInfo.selfInfo?.member == true) return

        if (!followInfo.canFollow) {
            ToastUtil.showToast("已满员，暂时无法加入")
            return
        }
        if (followInfo.followed) {
            ToastUtil.showToast("已关注天团")
            return
        }
        val bandId = mDrabeFenDetailViewModel.bandId ?: return
        // The result comes back through the followResult observer set up in initData.
        mFollowBandViewModel.follow(bandId)
    }

    /**
     * Removes any pending restore even when the bar is already hidden, so continued scrolling
     * keeps postponing the restore.
     */
    fun hideBottomActionForScroll() {
        cancelBottomActionRestore()
        if (isBottomActionTemporarilyHidden) {
            return
        }
        isBottomActionTemporarilyHidden = true
        mBottomActionLayout.animate().cancel()
        // For example, a 56dp bar moves down by 64dp: its own height plus an 8dp margin, so it
        // ends fully off its resting place.
        val hideDistance = mBottomActionLayout.height + ScreenUtils.dpToPx(8f)
        mBottomActionLayout.animate()
            .translationY(hideDistance.toFloat())
            .alpha(0f)
            .setDuration(180L)
            .start()
    }

    /**
     * The previous runnable is removed before posting, so at most one restore is pending at a
     * time.
     */
    private fun scheduleShowBottomActionAfterScroll() {
        cancelBottomActionRestore()
        mBottomActionLayout.postDelayed(bottomActionRestoreRunnable, bottomActionRestoreDelayMs)
    }
}
