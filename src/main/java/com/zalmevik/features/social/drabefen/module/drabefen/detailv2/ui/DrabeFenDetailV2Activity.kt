/*
 * Shows a band's detail page: a collapsing header with name, id, cover, tags, level and counts, a
 * join area that depends on the viewer's role and the band's join status, and a bottom follow/join
 * bar, with the info, join-row and feed/task content hosted in fragments. DrabeFenDetailViewModel
 * supplies the band through teamInfoLiveData. Each non-null emission rebinds the header, the join
 * area, the top button and the bottom bar in that order, and a null one shows the error views.
 * Applying, following, answering an invite, leaving and dissolving go through their view models
 * and mostly end in getDetail, so the page refreshes from the next emission; getDetail also runs
 * on every resume. The app bar offset drives the title fades, the member info block and a bottom
 * bar that fades out while the header moves and fades back once it stops, and one-time guide tips
 * are remembered per band in preferences.
 */
package com.zalmevik.features.social.drabefen.module.drabefen.detailv2.ui

import com.zalmevik.features.social.drabefen.module.drabefen.detail.ui.DrabeFenJoinInfoFragment
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import app.image.ImageLoadListener
import app.memberlist.InviteViewModel
import app.ui.util.dpToPxRoundedInt
import app.util8.AppContextHolder
import com.facebook.imagepipeline.request.ImageRequest
import com.selnovel.image.ImageLoader
import com.zalmevik.features.social.drabefen.module.drabefen.detail.ui.DrabeFenFansListFragment
import com.zalmevik.features.social.drabefen.module.drabefen.detail.ui.DrabeFenPublicFansListActivity
import com.zalmevik.framework.common.model.userinfo.TeamInterestTag
import com.zalmevik.framework.common.ui.util.dialog.BottomSheetBuilder
import imageutils.ImageCompressor
import sellaria.DrabeFenBackgroundManager
import sellaria.DrabeFenNavigator
import androidx.lifecycle.Observer
import app.analytics.KanasReporter
import app.bridge6.UserProfileProvider
import app.prefs2.AppPreferences
import app.router.link.UserInfoProvider
import app.util8.NetworkUtils2
import band.follow.FollowBandViewModel
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.features.social.drabefen.module.drabefen.baseinfo.ui.TeamBaseInfoActivity
import com.zalmevik.features.social.drabefen.module.drabefen.member.ui.DrabeFenMemberActivity
import app.drabefen.viewmodel.DrabeFenMemberViewModel
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import display.ScreenUtils
import kotlin.math.abs
import sellaria.FeatureFlags
import service.ServiceLocator
import app.obverex.ObveRexTracker
import app.util6.ClickThrottle
import com.selnovel.image.KwaiImageView
import com.didi.drouter.annotation.Router
import com.google.android.material.appbar.AppBarLayout
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.framework.common.model.ktv.JalvoFenInfo
import com.zalmevik.framework.common.model.userinfo.AuthorDrabeFenInfo
import com.zalmevik.features.social.drabefen.module.drabefen.detail.viewmodel.ApplyJoinTeamViewModel
import com.zalmevik.features.social.drabefen.module.drabefen.detail.viewmodel.DrabeFenDetailViewModel
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.R
import pagehost.PageHost
import teamlog.DrabeFenLogger
import com.zalmevik.features.social.drabefen.module.drabefen.detail.ui.DrabeFenGuideTip

/**
 * The annotation registers this screen with the router under scheme hisense, host social and path
 * /super_team_detail_v2, so it can be opened by link as well as through start.
 */
@Router(scheme = "hisense", host = "social", path = "/super_team_detail_v2")
class DrabeFenDetailV2Activity : BaseActivity(), PageHost {

    private var isShowRadar = false
    /**
     * Set the first time the recruit radar is shown, so its show event is logged once per activity
     * instance even though every detail reload rebinds the join area.
     */
    private var isExposeRadar = false
    private var isExposeUserType = false

    /**
     * Containers for the guide tips, created only when the matching tip is posted; they stay null
     * until that tip is first shown for the band.
     */
    private var mLlRadarGuideTip: LinearLayout? = null
    private var mLlMemberGuideTip: LinearLayout? = null

    /**
     * Views are looked up lazily on first use, so none of them may be touched before
     * setContentView runs in onCreate.
     */
    private val mBannerBackground by lazy { findViewById<KwaiImageView>(R.id.image_team_cover_background) }
    private val viewBackgroundMask by lazy { findViewById<View>(R.id.image_team_cover_bg_mask) }
    private val mImageMoreAction by lazy { findViewById<KwaiImageView>(R.id.image_more_action) }
    private val mImageMoreActionTop by lazy { findViewById<KwaiImageView>(R.id.image_top_more_action) }
    private val mImageBack by lazy { findViewById<KwaiImageView>(R.id.image_back) }
    private val mImageHead by lazy { findViewById<KwaiImageView>(R.id.image_team_cover) }
    private val mImageRadarDelete by lazy { findViewById<KwaiImageView>(R.id.image_delete) }
    private val mTvTitle by lazy { findViewById<TextView>(R.id.text_team_title) }
    private val mTvId by lazy { findViewById<TextView>(R.id.text_team_id) }
    private val mTvMemberCount by lazy { findViewById<TextView>(R.id.text_team_members) }
    private val viewIdLabel by lazy { findViewById<TextView>(R.id.text_id_label) }
    private val mTvEmpty by lazy { findViewById<TextView>(R.id.text_team_empty) }
    private val mTvUserCount by lazy { findViewById<TextView>(R.id.text_user_count) }
    private val mLayoutUserCount by lazy { findViewById<View>(R.id.layout_user_count) }
    private val mTvDrabeFenTitle by lazy { findViewById<TextView>(R.id.text_super_team_title) }
    private val mTvDrabeFenSquare by lazy { findViewById<TextView>(R.id.text_super_team_square) }
    private val viewIntersetTag by lazy { findViewById<View>(R.id.layout_interset_tag) }
    private val imageIntersetTag by lazy { findViewById<KwaiImageView>(R.id.image_interest_tag) }
    private val textIntersetTag by lazy { findViewById<TextView>(R.id.text_interest_tag) }
    private val mAblTeamInfo by lazy { findViewById<AppBarLayout>(R.id.ablTeamInfo) }
    private val mCtlTeamInfo by lazy { findViewById<View>(R.id.ctlTeamInfo) }
    private val mCtlTeamTitle by lazy { findViewById<View>(R.id.ctlTeamTitle) }
    private val mCtlTeamInfoTitle by lazy { findViewById<View>(R.id.ctlTeamInfoTitle) }
    private val mFlInfoTitle by lazy { findViewById<View>(R.id.fl_info_title) }
    private val mClAddGroup by lazy { findViewById<ConstraintLayout>(R.id.cl_add_group) }
    private val mClMemberGroup by lazy { findViewById<ConstraintLayout>(R.id.cl_member_group) }
    private val mVTopDot by lazy { findViewById<View>(R.id.view_top_dot) }
    private val mTextApplyJoin by lazy { findViewById<TextView>(R.id.text_apply_join) }
    private val mTextFollowTeam by lazy { findViewById<TextView>(R.id.text_follow_team) }
    private val mTextFollowLayout by lazy { findViewById<View>(R.id.layout_text_follow_team) }
    private val mBottomActionLayout by lazy { findViewById<View>(R.id.layout_bottom_action) }
    private val mBottomActionGap by lazy { findViewById<View>(R.id.view_bottom_action_gap) }
    private val mTextApplyJoinTop by lazy { findViewById<View>(R.id.text_apply_join_top) }
    private val mFlUserInfo by lazy { findViewById<View>(R.id.fl_user_info) }
    private val mTvIntegralWeek by lazy { findViewById<TextView>(R.id.text_interest_week) }
    private val mTvIntegralTotal by lazy { findViewById<TextView>(R.id.text_interest_total) }
    private val mTvUserName by lazy { findViewById<TextView>(R.id.text_user_name) }
    private val mImageUserHead by lazy { findViewById<KwaiImageView>(R.id.image_user_head) }
    private val mImageLabel by lazy { findViewById<KwaiImageView>(R.id.iv_team_rank) }
    private val imageHonor by lazy { findViewById<KwaiImageView>(R.id.iv_team_honor) }
    private val mErrorBottomView by lazy { findViewById<View>(R.id.append_error_view_bottom) }
    private val mErrorTopView by lazy { findViewById<View>(R.id.append_error_view_top_id) }
    private val mUserInfoDivider by lazy { findViewById<View>(R.id.user_info_divider) }
    private val viewRedDotTop by lazy { findViewById<View>(R.id.view_red_dot_top) }
    private val viewRedDot by lazy { findViewById<View>(R.id.view_red_dot) }
    private val mTvTaskGet by lazy { findViewById<TextView>(R.id.tv_get_task) }
    private val mTvTaskOperator by lazy { findViewById<TextView>(R.id.tv_desc) }
    private val mllTaskContent by lazy { findViewById<LinearLayout>(R.id.ll_task_content) }
    private val mIvTaskLabel by lazy { findViewById<KwaiImageView>(R.id.iv_task_label) }
    private val mViewRadarSmall by lazy { findViewById<ObveRexSuperRadarSmallLayout>(R.id.layout_radar_small) }
    private val mLLInviteTeam by lazy { findViewById<View>(R.id.ll_invite_team) }
    private val mTvRefusedInviteTeam by lazy { findViewById<TextView>(R.id.tv_refuse_invite_team) }
    private val mTvAcceptInviteTeam by lazy { findViewById<TextView>(R.id.tv_accept_invite_team) }

    private val mTagList by lazy { findViewById<DrabeFenTagScrollView>(R.id.recyclerView) }
    private val imageRank by lazy { findViewById<KwaiImageView>(R.id.iv_rank) }
    private val textRank by lazy { findViewById<TextView>(R.id.text_rank) }
    private val layoutJoinInfo by lazy { findViewById<View>(R.id.layout_join_info) }
    /**
     * Read from the intent in onCreate and cleared after the first emission that finds the viewer
     * a member, so the invite fans list opens at most once per activity instance rather than on
     * every reload.
     */
    private var needInvite = false
    private var mViewInviteCardHeight: Int = 0
    /**
     * The join button's own colours, captured in initView before any status tints the text, so the
     * non-member branch can undo the grey that statuses 3 and 4 set on the same view.
     */
    private var mApplyJoinTextColors: ColorStateList? = null



    /**
     * The app bar offset seen by the previous callback; it stays null until the first callback, so
     * that callback yields no delta.
     */
    private var lastAppBarVerticalOffset: Int? = null
    /**
     * True while scrolling has faded the bottom bar out. It stops the fade from starting twice and
     * tells the restore runnable whether a fade back is due.
     */
    private var isBottomActionTemporarilyHidden = false
    private val bottomActionRestoreDelayMs = 100L
    /**
     * Posted on mBottomActionLayout. Each new scroll cancels and reposts it, so the bar only comes
     * back once movement has paused for bottomActionRestoreDelayMs.
     */
    private val bottomActionRestoreRunnable = Runnable {
        showBottomActionAfterScroll()
    }


    /**
     * Activity-scoped view models. The detail model holds the band id, the invite id and the
     * cached band info that most handlers here read.
     */
    private val mDrabeFenDetailViewModel by viewModels<DrabeFenDetailViewModel>()
    private val mEditInviteWordViewModel by viewModels<EditInviteWordViewModel>()
    private val mJoinViewModel by viewModels<ApplyJoinTeamViewModel>()
    private val memberViewModel by viewModels<DrabeFenMemberViewModel>()
    private val mInviteViewModel by viewModels<InviteViewModel>()

    /**
     * Does nothing before band info has loaded or inside the short throttle window; otherwise it
     * logs both member-entrance events with the viewer's membership status and opens the member
     * list.
     */
    private val mToMembersListClickListener = View.OnClickListener {
        val parentId = mDrabeFenDetailViewModel.getMembershipStatus()
        val authorInfo = mDrabeFenDetailViewModel.teamInfoLiveData.value ?: return@OnClickListener
        if (ClickThrottle.isShortInterval()) {
            return@OnClickListener
        }
        ObveRexTracker.logClickMoreMembers(parentId, authorInfo)
        ObveRexTracker.logMemberEntranceClick(parentId)
        toMembersList()
    }

    /**
     * Reports exposure of room items: each item is keyed by its room id and reported with the
     * viewer's current membership status, and onPause/onResume switch its visibility so reports
     * only happen while the page is in front.
     */
    private val mRoomLogOnceListener = AutoLogLinearLayoutOnScrollListener<JalvoFenInfo>(
        object : AutoLogLinearLayoutOnScrollListener.ExposeCallback<JalvoFenInfo> {
            override fun getExposeKey(data: JalvoFenInfo): String {
                return data.room?.roomId ?: ""
            }

            override fun onExpose(data: JalvoFenInfo, position: Int) {
                reportJalvoFenItemExposeEvent(data, mDrabeFenDetailViewModel.getMembershipStatus())
            }

        }
    )

    // Removes the given guide tip from the root view when run.
    private fun guideTipDismissRunnable(guideTip: LinearLayout) = Runnable {
        removeGuideTipFromRoot(guideTip)
    }

    private fun tagEditClickListener() = View.OnClickListener {
        // Ignores clicks that follow too closely on a previous one.
        if (ClickThrottle.isMediumInterval()) {
            return@OnClickListener
        }
        toEditTeam()
    }

    /**
     * Logs the click, then lets the join view model show the apply dialog. On success the band is
     * refetched, but the info object is also marked applying and the button rebound at once, so it
     * reads 申请中 before the new data arrives.
     */
    private fun applyJoinClickListener(info: AuthorDrabeFenInfo, joinView: TextView) = View.OnClickListener {
        DrabeFenLogger.logApplyJoinClick(
            mDrabeFenDetailViewModel.bandId ?: "",
            mDrabeFenDetailViewModel.getMembershipStatus()
        )
        mJoinViewModel.showApplyJoinDialog(
            this@DrabeFenDetailV2Activity,
            mDrabeFenDetailViewModel.teamInfoLiveData.value
        ) { success ->
            if (success) {
                mDrabeFenDetailViewModel.onApplyJoinSuccess()
                mDrabeFenDetailViewModel.getDetail()
                info.selfInfo?.applying = true
                // Marks the join request as pending.
                info.joinStatus = 2
                initJoinButtonStatus(info, joinView)
            }
        }
    }

    /**
     * Used for status 2: the request has already gone out, so a click only shows a wait toast.
     */
    private fun applyingClickListener() = View.OnClickListener {
        ToastUtil.showToast("申请中，请耐心等待")
    }

    private val mFollowBandViewModel by viewModels<FollowBandViewModel>()

    /**
     * The view model reads the intent first. Without a band id the activity finishes and returns
     * before any view, observer or fragment is set up. The feed/task fragment is added under the
     * tag that the task row later uses to look it up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.st_activity_super_team_detail_v2)
        mDrabeFenDetailViewModel.prepareData(intent)
        if (!mDrabeFenDetailViewModel.hasBandId()) {
            finish()
            return
        }
        needInvite = intent.getBooleanExtra(EXTRA_NEED_INVITE, false)
        initView()
        initObserver()
        initListener()
        replaceComponentFragment(
            R.id.fl_list_container,
            DrabeFenFeedTaskPageFragment.newInstance(),
            "DrabeFenFeedTaskPageFragment"
        )
        mEditInviteWordViewModel.setTeamId(mDrabeFenDetailViewModel.bandId.orEmpty())
    }

    /**
     * Removes any pending bottom-bar restore so it cannot run against a destroyed page.
     */
    override fun onDestroy() {
        cancelBottomActionRestore()
        super.onDestroy()
    }

    override fun getPageName(): String {
        return "OBVEREX_PROFILE"
    }

    override fun onPause() {
        super.onPause()
        mRoomLogOnceListener.setVisibleToUser(false)
    }

    /**
     * Exposure reporting resumes and the band is refetched each time the page returns to the
     * front, so changes made on screens opened from here show up on return; onPause switches
     * reporting off again.
     */
    override fun onResume() {
        super.onResume()
        mRoomLogOnceListener.setVisibleToUser(true)
        mDrabeFenDetailViewModel.getDetail()
    }

    /**
     * Sizes the header around the status bar height. Example: a 72 px status bar at density 3
     * gives the collapsed title a minimum of 72 + 132 = 204 px and the info title 72 + 534 = 606
     * px.
     */
    private fun initView() {
        val statusBarHeight = ScreenUtils.getStatusBarHeight()
        mCtlTeamInfoTitle.minimumHeight = statusBarHeight + ScreenUtils.dpToPx(44f)
        // The header is 178dp high under the status bar.
        mFlInfoTitle.layoutParams.height = ScreenUtils.dpToPx(178f) + statusBarHeight
        (mVTopDot.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = statusBarHeight
        // ImmersionBar makes the status bar transparent and lays out mCtlTeamInfo as its title bar
        // beneath it, which is why the heights above add the status bar height.
        ImmersionBar.with(this).transparentStatusBar().titleBar(mCtlTeamInfo).init()
        mViewRadarSmall.visibility = View.GONE
        mApplyJoinTextColors = mTextApplyJoin.textColors
        mImageRadarDelete.alpha = 0.4f
        // The join row's content comes from DrabeFenJoinInfoFragment in layout_join_info; its
        // visibility is set by showJoinInfoOrButton and by the join-status branches.
        replaceComponentFragment(R.id.fl_message_board_container, DrabeFenDetailInfoFragment(), "DrabeFenDetailInfoFragment")
        replaceComponentFragment(R.id.layout_join_info, DrabeFenJoinInfoFragment.newInstance(), "DrabeFenJoinInfoFragment")
    }

    /**
     * Detail emissions drive the whole page. Leave and dissolve results close it only on 1. A
     * successful follow or unfollow refetches the band, so the bottom bar and the more-actions
     * menu pick up the new followed flag.
     */
    private fun initObserver() {
        mDrabeFenDetailViewModel.teamInfoLiveData.observe(this, Observer { info ->
            // A null emission shows the error views and skips all binding.
            if (info == null) {
                mErrorTopView.visibility = View.VISIBLE
                mErrorBottomView.visibility = View.VISIBLE
                return@Observer
            }
            mErrorTopView.visibility = View.GONE
            mErrorBottomView.visibility = View.GONE
            // Opened from an invite: once the viewer is a member, the fans list is offered to invite from (captains and
            // vice captains always, other members when the band takes applications).
            if (needInvite && info.selfInfo?.member == true) {
                val isManager = info.selfInfo.captain || info.selfInfo.viceCaptain
                if (info.enableApply || isManager) {
                    DrabeFenFansListFragment.launch(this, mDrabeFenDetailViewModel.bandId ?: "",
                        mDrabeFenDetailViewModel.getMembershipStatus(), if (isManager) "captain" else "member", info.name)
                }
                // Cleared even when the fans list was not offered, so a later reload never reopens
                // it.
                needInvite = false
            }
            bindTeamInfo(info)
            // Order matters here: initJoinButtonStatus sets mTextApplyJoin's visibility, and
            // updateBottomFollowAction then reads it to lay out the bottom bar.
            initJoinButtonStatus(info, mTextApplyJoin)
            updateTopInfoArea(info)
            updateTopActionButton(info)
            updateBottomFollowAction(info)
        })
        mDrabeFenDetailViewModel.toastMessage.observe(this, Observer { ToastUtil.showToast(it) })
        // Only 1 (done) closes the page.
        mDrabeFenDetailViewModel.leaveResult.observe(this, Observer {
            if (it == 1) {
                finish()
                ToastUtil.showToast("已退出天团")
            }
        })
        mDrabeFenDetailViewModel.dissolveResult.observe(this, Observer {
            if (it == 1) {
                finish()
                ToastUtil.showToast("天团已解散")
            }
        })
        // The second value of the result is the success flag; only success shows the followed
        // toast and triggers a refetch.
        mFollowBandViewModel.followResult.observe(this, Observer { result ->
            onFollowResult(result.second)
            if (result.second) {
                mDrabeFenDetailViewModel.getDetail()
            }
        })
        mFollowBandViewModel.cancelResult.observe(this, Observer { result ->
            if (result.second) {
                mDrabeFenDetailViewModel.getDetail()
            }
        })
    }

    /**
     * Fills the header from the band. The background manager is given the wall and the normal
     * background first, because bindBackground reads its URL and its mask choice back from that
     * manager.
     */
    private fun bindTeamInfo(info: AuthorDrabeFenInfo) {
        mTvTitle.text = info.name
        mTvDrabeFenTitle.text = info.name
        mTvId.text = info.bandNumber ?: info.bandId
        // Both the id and its label copy the band number.
        mTvId.setOnClickListener { copyBandNumber(info) }
        viewIdLabel.setOnClickListener { copyBandNumber(info) }
        mImageHead.bindUrl(info.bandHeadUrl)
        DrabeFenBackgroundManager.setWall(info.customizationBandBackgroundResponse)
        DrabeFenBackgroundManager.setNormalBackground(info.backgroundUrl ?: "")
        // A custom background is shown as it is; the normal one (or the band's head) under a mask of its own colour.
        bindBackground(DrabeFenBackgroundManager.getBackgroundUrl().takeUnless { it.isNullOrEmpty() } ?: info.bandHeadUrl,
            DrabeFenBackgroundManager.hasBackgrounds())
        // The empty hint shows when the band's room info is null or empty.
        mTvEmpty.visibility = if (info.roomInfo.isNullOrEmpty()) View.VISIBLE else View.GONE
        // Tags can be edited by the captain and vice captains.
        dealWithTagList(info.tags, info.interestTag, info.selfInfo?.captain == true || info.selfInfo?.viceCaptain == true)
        val level = info.levelInfo
        // Without level info both rank views hide; otherwise level 5, for example, shows as Lv.5
        // beside its icon.
        if (level == null) {
            imageRank.visibility = View.GONE
            textRank.visibility = View.GONE
        } else {
            imageRank.visibility = View.VISIBLE
            textRank.visibility = View.VISIBLE
            imageRank.bindUrl(level.levelIcon)
            textRank.text = "Lv.${level.level}"
        }
    }

    /**
     * Wires every click target and the app bar offset listener. Both more-action icons open the
     * same menu, and the member row and the member count share one throttled listener.
     */
    private fun initListener() {
        mImageBack.setOnClickListener { finish() }
        mLayoutUserCount.setOnClickListener { showPublicFansList() }
        mClMemberGroup.setOnClickListener(mToMembersListClickListener)
        mTvMemberCount.setOnClickListener(mToMembersListClickListener)
        mTagList.setOnClickListener(tagEditClickListener())
        mImageMoreAction.setOnClickListener { moreAction() }
        mImageMoreActionTop.setOnClickListener { moreAction() }
        // Closing the small radar only hides it for now; the next detail emission rebinds the join
        // area and shows it again for captains and vice captains.
        mImageRadarDelete.setOnClickListener {
            isShowRadar = false
            mViewRadarSmall.visibility = View.GONE
        }
        // The band's invite is answered at the server; the band is reloaded once the answer went through.
        mTvAcceptInviteTeam.setOnClickListener {
            mInviteViewModel.acceptInvite2(mDrabeFenDetailViewModel.inviteId, mDrabeFenDetailViewModel.bandId) {
                if (it.first) {
                    mLLInviteTeam.visibility = View.GONE
                    mDrabeFenDetailViewModel.getDetail()
                }
            }
        }
        // A successful reject resets joinStatus to 0 on the cached info and rebinds the join
        // button and bottom bar at once, then refetches. If no info is loaded, nothing is updated,
        // not even the invite row.
        mTvRefusedInviteTeam.setOnClickListener {
            mInviteViewModel.rejectInvite2(mDrabeFenDetailViewModel.inviteId, mDrabeFenDetailViewModel.bandId) { result ->
                val info = mDrabeFenDetailViewModel.teamInfoLiveData.value
                if (result.first && info != null) {
                    mLLInviteTeam.visibility = View.GONE
                    info.joinStatus = 0
                    initJoinButtonStatus(info, mTextApplyJoin)
                    updateBottomFollowAction(info)
                    mDrabeFenDetailViewModel.getDetail()
                }
            }
        }
        mTvDrabeFenSquare.setOnClickListener { openSquare() }
        mTextApplyJoinTop.setOnClickListener { openSquare() }
        // The task row takes a member to the task tab (first for members).
        mllTaskContent.setOnClickListener {
            // Hides the points hint on tap; the next rebind shows it again if points are still
            // waiting.
            mTvTaskGet.visibility = View.GONE
            val bundle = Bundle()
            bundle.putString("obverex_identity", mDrabeFenDetailViewModel.getMembershipStatus())
            KanasReporter.reportOperationTaskWithParams("TASK_ENTER", bundle)
            (supportFragmentManager.findFragmentByTag("DrabeFenFeedTaskPageFragment") as? DrabeFenFeedTaskPageFragment)?.selectFirstTab()
            setDetailExpanded(false)
        }
        // The follow result arrives through followResult, observed in initObserver. Without a band
        // id the click is still reported, but nothing is requested.
        mTextFollowLayout.setOnClickListener {
            KanasReporter.reportOperationTask("SUBSCRIBE")
            val bandId = mDrabeFenDetailViewModel.bandId ?: return@setOnClickListener
            mFollowBandViewModel.follow(bandId)
        }
        // Example: a totalScrollRange of 600 px and a 60 px status bar give maxOffset 540, so at
        // offset -270 both titles sit at alpha 0.5. The member block only shows at offset 0, and
        // every offset is also passed on to drive the bottom-bar auto-hide.
        mAblTeamInfo.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val offset = abs(verticalOffset)
            // The status bar height is subtracted because the collapsed bar keeps that much
            // height, so the fade ends when the bar is fully collapsed.
            val maxOffset = appBarLayout.totalScrollRange - ScreenUtils.getStatusBarHeight()
            if (maxOffset > 0) {
                mCtlTeamTitle.alpha = offset.toFloat() / maxOffset
                mCtlTeamInfoTitle.alpha = 1 - mCtlTeamTitle.alpha
            }
            updateUserInfoVisibility(offset == 0)
            onCoordinatorOffsetChanged(verticalOffset)
        })
    }

    private fun moreAction() {
        // Nothing opens until team info has loaded. Captains and vice captains may change the background and edit the
        // band; captains are offered dismissal and other members quitting; a follower may unfollow.
        val info = mDrabeFenDetailViewModel.teamInfoLiveData.value ?: return
        // Items are added in a fixed order: background, edit, dismiss or quit, then unfollow. When
        // none apply, the sheet is never shown.
        val builder = BottomSheetBuilder(this)
        val self = info.selfInfo
        if (self?.member == true) {
            if (self.captain || self.viceCaptain) {
                // The message shows the customisation count held by DrabeFenBackgroundManager,
                // which bindTeamInfo filled from the latest emission.
                builder.addItem(BottomSheetBuilder.ItemBuilder("更换背景")
                    .setMessage("可传${DrabeFenBackgroundManager.getBgCustomizationCount()}次")
                    .setListener { clickEditAlbum() }.build())
                builder.addItem(BottomSheetBuilder.ItemBuilder("编辑资料").setListener { toEditTeam() }.build())
            }
            // self is the snapshot taken when the menu opened, so the dialog that opens follows
            // the role held at that moment.
            builder.addItem(BottomSheetBuilder.ItemBuilder(if (self.captain) "解散我的团" else "退团").setListener {
                if (self.captain) showDissolveDialog() else showLeaveDialog()
            }.build())
        }
        if (info.followed) {
            builder.addItem(BottomSheetBuilder.ItemBuilder("取消关注").setTitleColor(Color.parseColor("#FF3D89")).setListener {
                mDrabeFenDetailViewModel.bandId?.let { mFollowBandViewModel.cancelFollow(it) }
            }.build())
        }
        if (builder.items.isEmpty()) {
            return
        }
        builder.create(this).show()
    }

    /**
     * Binds the join area for the viewer's role and the band's joinStatus; view is the button
     * being rebound. Members get their info block, task row, role icon, radar and honor badge.
     * Non-members get a join button whose text, colour and click depend on the status.
     */
    private fun initJoinButtonStatus(drabeFenInfo: AuthorDrabeFenInfo?, view: TextView) {
        if (drabeFenInfo?.selfInfo?.member == true) {
            view.visibility = View.GONE
            layoutJoinInfo.visibility = View.GONE
            updateUserInfoVisibility(true)
            // Example: totalTaskExp 50 and finishedExp 30 leave 20, shown as 20积分待领取 together with
            // the label. Zero or less shows 明天再来 and hides both, and missing ext info counts as 0.
            val total = drabeFenInfo.extInfo?.totalTaskExp ?: 0
            val finished = drabeFenInfo.extInfo?.finishedExp ?: 0
            val c = total - finished
            if (c > 0) {
                mTvTaskGet.text = "${c}积分待领取"
                mTvTaskOperator.text = "赚积分"
                mIvTaskLabel.visibility = View.VISIBLE
                mTvTaskGet.visibility = View.VISIBLE
            } else {
                mTvTaskOperator.text = "明天再来"
                mTvTaskGet.visibility = View.GONE
                mIvTaskLabel.visibility = View.GONE
            }
            // The loaded band is stored on the current author info; the status-0 branch later
            // reads that field to decide whether the join row may show.
            UserInfoProvider.getAuthorInfo()?.apply {
                this.drabeFenInfo = drabeFenInfo
            }
            mImageLabel.visibility = View.GONE
            // The job icon: the vice captain's wins when both flags are set.
            if (drabeFenInfo.selfInfo.captain || drabeFenInfo.selfInfo.viceCaptain) {
                mImageLabel.visibility = View.VISIBLE
                mImageLabel.setImageResource(if (drabeFenInfo.selfInfo.viceCaptain) R.drawable.st_ic_super_team_job_vice_captain
                    else R.drawable.st_ic_super_team_job_captain)
            }
            // The radar and its tip need a captain or vice captain and a band that does not hide
            // the recruit radar. Plain members get the member tip instead, and managers on a band
            // that hides the radar get no tip.
            if ((drabeFenInfo.selfInfo.captain || drabeFenInfo.selfInfo.viceCaptain) && !drabeFenInfo.hideRecruitRadar) {
                mViewRadarSmall.visibility = View.VISIBLE
                mViewRadarSmall.alpha = 1f
                isShowRadar = true
                if (!isExposeRadar) {
                    ObveRexTracker.logRecruitNewerEntranceShow()
                    isExposeRadar = true
                }
                showRadarGuideTipIfNeeded()
            } else {
                mViewRadarSmall.visibility = View.GONE
                isShowRadar = false
                if (!drabeFenInfo.selfInfo.captain && !drabeFenInfo.selfInfo.viceCaptain) {
                    showMemberGuideTipIfNeeded()
                }
            }
            // A null or empty icon hides the honor badge.
            if (drabeFenInfo.selfInfo.memberTagIcon.isNullOrEmpty()) {
                imageHonor.visibility = View.GONE
            } else {
                imageHonor.visibility = View.VISIBLE
                imageHonor.bindUrl(drabeFenInfo.selfInfo.memberTagIcon)
            }
            mImageUserHead.bindUrl(drabeFenInfo.selfInfo.headUrl)
            // Each count passes through formatWanCount. The week line joins week points and week
            // gift value with a middle dot.
            mTvIntegralWeek.text = "周积分${UiStringUtils.formatWanCount(drabeFenInfo.selfInfo.weekPoints.toLong())}·周能力值${UiStringUtils.formatWanCount(drabeFenInfo.selfInfo.weekGiftVal.toLong())}"
            mTvIntegralTotal.text = "总积分${UiStringUtils.formatWanCount(drabeFenInfo.selfInfo.totalPoints.toLong())}"
            mTvUserName.text = drabeFenInfo.selfInfo.nickName
        } else {
            // Non-members never see the user block. The bottom bar is made visible here, and
            // updateBottomFollowAction then trims it to what applies.
            mFlUserInfo.visibility = View.GONE
            mUserInfoDivider.visibility = View.GONE
            mBottomActionLayout.visibility = View.VISIBLE
            ObveRexTracker.logApplyJoinShow(mDrabeFenDetailViewModel.getMembershipStatus())
            view.visibility = View.VISIBLE
            // The stored colours are put back on every pass, because statuses 3 and 4 leave a grey
            // tint on the same view.
            mApplyJoinTextColors?.let { view.setTextColor(it) }
            // A null drabeFenInfo lands in the else branch, which hides every join control.
            when (drabeFenInfo?.joinStatus) {
                0 -> {
                    mLLInviteTeam.visibility = View.GONE
                    // Status 0 passes true only when the current author info carries no band,
                    // while status 2 always passes true, so a pending applicant may still see the
                    // join row.
                    showJoinInfoOrButton(drabeFenInfo, view, UserInfoProvider.getAuthorInfo()?.drabeFenInfo == null)
                    view.text = "申请入团"
                    view.setOnClickListener(applyJoinClickListener(drabeFenInfo, view))
                }
                2 -> {
                    mLLInviteTeam.visibility = View.GONE
                    showJoinInfoOrButton(drabeFenInfo, view, true)
                    view.text = "申请中"
                    view.setOnClickListener(applyingClickListener())
                }
                // Shows the same "申请入团" text as status 0, greyed out, and its click only shows
                // the own-team toast.
                4 -> {
                    mLLInviteTeam.visibility = View.GONE
                    layoutJoinInfo.visibility = View.GONE
                    view.text = "申请入团"
                    view.setTextColor(Color.parseColor("#7f8965FF"))
                    view.setOnClickListener { ToastUtil.showToast("您已经有自己的天团啦，不能加入其他天团") }
                }
                3 -> {
                    mLLInviteTeam.visibility = View.GONE
                    layoutJoinInfo.visibility = View.GONE
                    view.text = "已满员"
                    view.setTextColor(Color.parseColor("#7f8965FF"))
                    view.setOnClickListener { ToastUtil.showToast("请等待团队申请审核通过~") }
                }
                // Status 5 swaps the whole join area for the accept/refuse invite row;
                // updateBottomFollowAction also keeps the bottom bar hidden for this status.
                5 -> {
                    mLLInviteTeam.visibility = View.VISIBLE
                    mBottomActionLayout.visibility = View.GONE
                    view.visibility = View.GONE
                    layoutJoinInfo.visibility = View.GONE
                }
                else -> {
                    mLLInviteTeam.visibility = View.GONE
                    view.visibility = View.GONE
                    layoutJoinInfo.visibility = View.GONE
                }
            }
        }
    }

    /**
     * A band with a chat group shows its join row (group and join state) in place of the join button, unless the
     * notice-arrow style is on; allowed is false when the viewer is already in a band.
     */
    private fun showJoinInfoOrButton(info: AuthorDrabeFenInfo, view: TextView, allowed: Boolean) {
        // The join row only shows in the first branch, which also reports JOIN_OBVEREX with
        // is_mianshen TRUE when the band passes requests automatically and FALSE otherwise.
        if (info.imGroupInfo != null && allowed && !FeatureFlags.isEnabled()) {
            layoutJoinInfo.visibility = View.VISIBLE
            view.visibility = View.GONE
            val bundle = Bundle()
            bundle.putString("is_mianshen", if (info.autoPass) "TRUE" else "FALSE")
            KanasReporter.reportElementShowWithBundle("JOIN_OBVEREX", bundle)
        } else {
            layoutJoinInfo.visibility = View.GONE
            view.visibility = View.VISIBLE
        }
    }

    /**
     * Throttled. The clip's label is the app name and its text is the band number, falling back to
     * the band id, which matches what mTvId shows.
     */
    private fun copyBandNumber(info: AuthorDrabeFenInfo) {
        if (ClickThrottle.isFastClick()) {
            return
        }
        val clipboardManager = AppContextHolder.getContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboardManager.setPrimaryClip(ClipData.newPlainText(AppContextHolder.getContext().getString(R.string.app_name), info.bandNumber ?: info.bandId))
        ToastUtil.showToast("已复制天团id")
    }

    /** The band square page: members get "me_obverex", others "badget"; hasGroup tells whether the user has a name. */
    private fun openSquare() {
        // Membership is read from the cached info, so before the first load the viewer counts as a
        // non-member. Example: a member with a user name gets the member URL followed by
        // &hasGroup=true.
        val isMember = mDrabeFenDetailViewModel.teamInfoLiveData.value?.selfInfo?.member == true
        ServiceLocator.build("hisense://common/webview")
            .putExtra("web_view_url", DrabeFenNavigator.buildDetailUrl(if (isMember) "me_obverex" else "badget") +
                "&hasGroup=" + !TextUtils.isEmpty(UserInfoProvider.getUserName()))
            .putExtra("web_view_title", "天团广场")
            .start(this)
    }

    /**
     * Opens only when the follow feature is on and band info has loaded; a missing band id also
     * stops it after the event is reported.
     */
    fun showPublicFansList() {
        if (!FeatureFlags.isFollowFeatureEnabled || mDrabeFenDetailViewModel.teamInfoLiveData.value == null) {
            return
        }
        KanasReporter.reportOperationTask("OBVEREX_FANS")
        val teamId = mDrabeFenDetailViewModel.bandId ?: return
        DrabeFenPublicFansListActivity.start(this, teamId)
    }

    /**
     * Hands placement to DrabeFenGuideTip. The lambda returns the tip's x from the content width
     * less 57 dp, xWidth and 6 dp: at density 3 with content 1080 px and xWidth 456, that is 1080
     * - 171 - 456 - 18 = 435.
     */
    fun addGuideTipToRoot(pView: View, pWidget: LinearLayout, pWidth: Int, resId: Int) {
        // Any tip but the 152 dp member tip sits 63 dp in from the content's right edge and overlaps the anchor by 6 dp.
        DrabeFenGuideTip.addToRoot(this, pView, pWidget, pWidth, resId, 6.dpToPxRoundedInt()) { content, _, xWidth ->
            content.width - (57 * resources.displayMetrics.density).toInt() - xWidth - 6.dpToPxRoundedInt()
        }
        // Take the tip off the screen again after three seconds
        pWidget.postDelayed(guideTipDismissRunnable(pWidget), 3000L)
    }

    /**
     * Loads the URL as a bitmap into the banner. With removeFilter false, a mask is painted from
     * the bitmap's dominant colour: solid at the bottom, the same colour at alpha 204 (0.8) in the
     * middle, and clear at the top. An empty URL, a null request, a null bitmap or a finishing
     * activity leaves the banner as it was.
     */
    fun bindBackground(pUrl: String?, removeFilter: Boolean) {
        if (pUrl.isNullOrEmpty()) {
            return
        }
        ImageLoader.load(ImageRequest.fromUri(pUrl) ?: return, object : ImageLoadListener {
            override fun onCompletedBitmap(bitmap: Bitmap?) {
                if (bitmap == null || isFinishing) {
                    return
                }
                mBannerBackground.setImageBitmap(bitmap)
                if (!removeFilter) {
                    val color = ImageCompressor.getDominantColor(bitmap, 0.6f, 0.4f)
                    viewBackgroundMask.visibility = View.VISIBLE
                    viewBackgroundMask.background = GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                        intArrayOf(color, parseColorWithAlpha(color, 0.8f), Color.TRANSPARENT))
                } else {
                    viewBackgroundMask.visibility = View.GONE
                }
            }
        })
    }

    fun parseColorWithAlpha(color: Int, alpha: Float): Int {
        // The RGB bits of color are kept and its alpha byte is replaced: 0.5 gives 127 (0x7F).
        return (color and 0x00FFFFFF) or ((alpha * 255).toInt() shl 24)
    }

    /**
     * Opens the album screen with the band id and a tips line built from the level and the
     * remaining monthly change count held by DrabeFenBackgroundManager.
     */
    fun clickEditAlbum() {
        // This does nothing while the team info is still null.
        val info = mDrabeFenDetailViewModel.teamInfoLiveData.value ?: return
        ServiceLocator.build("hisense://social/drabefen/album")
            .putExtra("band_id", mDrabeFenDetailViewModel.bandId)
            .putExtra("band_album_tips", "Lv.${info.levelInfo?.level} 本月剩余更换次数：${DrabeFenBackgroundManager.getRemainingCustomCount()}次")
            .start(this)
    }

    /**
     * Only the first interest tag is shown, and a null tag list becomes empty. A content click
     * goes to toEditTeam, which itself ignores anyone who is not captain or vice captain, so
     * editable only changes what the tag view offers.
     */
    fun dealWithTagList(tagList: List<String>?, authorTagList: List<TeamInterestTag>?, editable: Boolean) {
        val interestTag = authorTagList?.firstOrNull()
        if (interestTag == null) {
            viewIntersetTag.visibility = View.GONE
        } else {
            viewIntersetTag.visibility = View.VISIBLE
            imageIntersetTag.bindUrl(interestTag.icon)
            textIntersetTag.text = interestTag.tag
        }
        mTagList.tagTextColor = Color.WHITE
        mTagList.tagBackgroundRes = R.drawable.shape_ffffff_stroke20_corner10
        mTagList.imageAddRes = R.drawable.st_ic_team_tag_add
        mTagList.setTags(tagList ?: arrayListOf(), emptyList(), editable)
        mTagList.onContentClickListener = object : DrabeFenTagScrollView.OnContentClickListener {
            override fun onClick() {
                toEditTeam()
            }
        }
    }

    /**
     * Without a band id nothing opens.
     */
    private fun toMembersList() {
        val teamId = mDrabeFenDetailViewModel.bandId ?: return
        DrabeFenMemberActivity.start(this, teamId)
    }

    fun removeGuideTipFromRoot(guideView: LinearLayout) {
        DrabeFenGuideTip.removeFromRoot(this, guideView)
    }

    /**
     * Builds one ITEM_CARD show event. author_id is added only when the room has an owner, item_id
     * only when there is a room, and public_status is the privacy type or 0. Example: a hot room
     * with privacyType 1 gives is_hot_label 1 and public_status 1.
     */
    fun reportJalvoFenItemExposeEvent(feed: JalvoFenInfo, userObveRexType: String) {
        val bundle = Bundle()
        val room = feed.room
        if (room != null && room.owner != null) {
            bundle.putString("author_id", room.owner?.userId)
        }
        if (room != null) {
            bundle.putString("item_id", room.roomId)
        }
        bundle.putString("llsid", feed.llsid)
        bundle.putInt("data_type", feed.dataType)
        // An empty user_obverex_type is left out of the bundle rather than sent as an empty
        // value.
        if (!TextUtils.isEmpty(userObveRexType)) {
            bundle.putString("user_obverex_type", userObveRexType)
        }
        bundle.putInt("cid", feed.cid)
        bundle.putString("is_hot_label", if (feed.isHot()) "1" else "0")
        bundle.putString("public_status", (feed.room?.privacyType ?: 0).toString())
        KanasReporter.reportElementShowWithBundle("ITEM_CARD", bundle)
    }

    private fun canAutoToggleBottomAction(): Boolean {
        // Auto toggling needs a bar that is currently shown, and at least one visible action in
        // it.
        if (mBottomActionLayout.visibility != View.VISIBLE) {
            return false
        }
        return mTextFollowLayout.visibility == View.VISIBLE ||
            mTextApplyJoin.visibility == View.VISIBLE
    }

    /**
     * Cancels only the pending restore; a fade that is already running keeps going.
     */
    private fun cancelBottomActionRestore() {
        mBottomActionLayout.removeCallbacks(bottomActionRestoreRunnable)
    }

    /**
     * Fades the bar to alpha 0 without changing its visibility, so it keeps its layout space and
     * still passes canAutoToggleBottomAction's visibility check.
     */
    private fun hideBottomActionForScroll() {
        if (isBottomActionTemporarilyHidden) {
            return
        }
        isBottomActionTemporarilyHidden = true
        mBottomActionLayout.animate().alpha(0f).start()
    }

    /**
     * Any movement hides the bar, and every call, a zero delta included, restarts the restore
     * timer, so the bar returns 100 ms after the last call.
     */
    fun onContentScrolled(deltaPosition: Int) {
        if (!canAutoToggleBottomAction()) {
            return
        }
        if (deltaPosition != 0) {
            hideBottomActionForScroll()
        }
        scheduleShowBottomActionAfterScroll()
    }

    /**
     * Only the idle state matters: it schedules the restore, and every other state leaves the bar
     * as it is.
     */
    fun onContentScrollStateChanged(state: Int) {
        if (!canAutoToggleBottomAction()) {
            return
        }
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            scheduleShowBottomActionAfterScroll()
        }
    }

    /**
     * Collapses or expands the header through the app bar; the task row uses it to collapse the
     * header before switching tabs.
     */
    fun setDetailExpanded(expanded: Boolean) {
        mAblTeamInfo.setExpanded(expanded)
    }

    /**
     * Example: -100 followed by -140 gives a delta of 40 and hides the bar. The same offset twice
     * gives 0, which does nothing, not even schedule a restore.
     */
    private fun onCoordinatorOffsetChanged(offset: Int) {
        // The first offset only records a baseline, because a delta needs a previous value.
        val previousOffset = lastAppBarVerticalOffset
        lastAppBarVerticalOffset = offset
        if (previousOffset == null) {
            return
        }
        val deltaPosition = previousOffset - offset
        if (deltaPosition != 0) {
            onContentScrolled(deltaPosition)
        }
    }

    /**
     * Cancelling first means only one restore is ever pending.
     */
    private fun scheduleShowBottomActionAfterScroll() {
        cancelBottomActionRestore()
        mBottomActionLayout.postDelayed(bottomActionRestoreRunnable, bottomActionRestoreDelayMs)
    }

    /**
     * If the bar was never faded out, it is left untouched, so a restore after a plain idle event
     * changes nothing.
     */
    private fun showBottomActionAfterScroll() {
        // If auto toggling is no longer allowed when the timer fires, only the flag is cleared.
        if (!canAutoToggleBottomAction()) {
            isBottomActionTemporarilyHidden = false
            return
        }
        if (!isBottomActionTemporarilyHidden) {
            return
        }
        isBottomActionTemporarilyHidden = false
        mBottomActionLayout.animate().alpha(1f).start()
    }

    /**
     * The dissolve request only goes out after confirmation; the page closes once dissolveResult
     * reports 1.
     */
    private fun showDissolveDialog() {
        AlertDialog.Builder(this)
            .setTitle("⚠️警告")
            .setMessage("你确定要解散本天团吗？解散后天团积分将清零！")
            .setNegativeButton("我再想想") { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton("确定") { dialog, _ ->
                mDrabeFenDetailViewModel.dissolveTeam()
                dialog.dismiss()
            }
            .create()
            .show()
    }

    /**
     * The leave request only goes out after confirmation; the page closes once leaveResult reports
     * 1.
     */
    private fun showLeaveDialog() {
        AlertDialog.Builder(this)
            .setTitle("⚠️警告")
            .setMessage("你确定要退出本天团吗？退出后你在本天团的积分将清零！24小时内仅可加团/申请加团3次。")
            .setNegativeButton("我再想想") { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton("确定") { dialog, _ ->
                mDrabeFenDetailViewModel.leaveTeam()
                dialog.dismiss()
            }
            .create()
            .show()
    }

    /**
     * Reached only for plain members. The marker is written before the post, and the tip is built
     * inside a post on mImageMoreAction, so it is placed after the work already queued on that
     * view.
     */
    private fun showMemberGuideTipIfNeeded() {
        val teamId = mDrabeFenDetailViewModel.bandId ?: return
        val key = "KEY_MEMBER_GUIDE_TIP_SHOWN_$teamId"
        if (AppPreferences.getInstance().getString(key, "").isNotEmpty()) {
            return
        }
        // The shown marker is stored per team, so any later call for the same team id returns
        // early.
        AppPreferences.getInstance().putString(key, "1")
        mImageMoreAction.post {
            mLlMemberGuideTip = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
            addGuideTipToRoot(mImageMoreAction, mLlMemberGuideTip!!, 152, R.drawable.st_ic_guide_tip_arrow)
        }
    }

    /**
     * Also gated by the bandRecruitOptimize config, read with a default of false, so without that
     * config the radar tip never shows.
     */
    private fun showRadarGuideTipIfNeeded() {
        if (!ServiceLocator.get(UserProfileProvider::class.java).getConfig("bandRecruitOptimize", false)) {
            return
        }
        val teamId = mDrabeFenDetailViewModel.bandId ?: return
        val key = "KEY_RADAR_GUIDE_TIP_SHOWN_$teamId"
        if (AppPreferences.getInstance().getString(key, "").isNotEmpty()) {
            return
        }
        AppPreferences.getInstance().putString(key, "1")
        mViewRadarSmall.post {
            mLlRadarGuideTip = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
            addGuideTipToRoot(mViewRadarSmall, mLlRadarGuideTip!!, 216, R.drawable.st_ic_guide_tip_arrow)
        }
    }

    /**
     * Opens the edit screen only for a captain or vice captain and hands it the cached band
     * converted to team info; anyone else, or missing info or self info, gets nothing.
     */
    private fun toEditTeam() {
        val authorDrabeFenInfo = mDrabeFenDetailViewModel.teamInfoLiveData.value ?: return
        val selfInfo = authorDrabeFenInfo.selfInfo ?: return
        if (selfInfo.captain || selfInfo.viceCaptain) {
            TeamBaseInfoActivity.start(this, authorDrabeFenInfo.convertToTeamInfo())
        }
    }

    /**
     * Members and status 5 lose the whole bar. Otherwise follow shows when the band is not
     * followed and the follow feature is on, join shows if initJoinButtonStatus left it visible,
     * and the gap shows only when both do.
     */
    private fun updateBottomFollowAction(authorDrabeFenInfo: AuthorDrabeFenInfo) {
        val isMember = authorDrabeFenInfo.selfInfo?.member == true
        if (isMember || authorDrabeFenInfo.joinStatus == 5) {
            mTextFollowLayout.visibility = View.GONE
            mTextApplyJoin.visibility = View.GONE
            mBottomActionGap.visibility = View.GONE
            mBottomActionLayout.visibility = View.GONE
            cancelBottomActionRestore()
            isBottomActionTemporarilyHidden = false
            mBottomActionLayout.animate().cancel()
            mBottomActionLayout.alpha = 1f
            return
        }
        val showFollow = !authorDrabeFenInfo.followed && FeatureFlags.isFollowFeatureEnabled
        // This reads the current visibility of mTextApplyJoin, which initJoinButtonStatus set.
        val showApplyJoin = mTextApplyJoin.visibility == View.VISIBLE
        mBottomActionLayout.visibility = if (showFollow || showApplyJoin) View.VISIBLE else View.GONE
        mTextFollowLayout.visibility = if (showFollow) View.VISIBLE else View.GONE
        mBottomActionGap.visibility = if (showFollow && showApplyJoin) View.VISIBLE else View.GONE
        if (showFollow) {
            KanasReporter.reportElementShow("OBVEREX_FOLLOW_A")
        }
        // On both paths any scroll fade is cancelled and alpha reset to 1, so a bar hidden
        // mid-scroll comes back solid after each rebind.
        cancelBottomActionRestore()
        isBottomActionTemporarilyHidden = false
        mBottomActionLayout.animate().cancel()
        mBottomActionLayout.alpha = 1f
    }

    /**
     * Hidden when the follow feature is off; otherwise fansCnt goes through formatWanCount after
     * the 粉丝 prefix.
     */
    private fun updateFansCount(authorDrabeFenInfo: AuthorDrabeFenInfo) {
        if (!FeatureFlags.isFollowFeatureEnabled) {
            mLayoutUserCount.visibility = View.GONE
            return
        }
        mLayoutUserCount.visibility = View.VISIBLE
        mTvUserCount.text = "粉丝" + UiStringUtils.formatWanCount(authorDrabeFenInfo.fansCnt)
    }

    /**
     * The top square button is for non-members; missing self info counts as non-member.
     */
    private fun updateTopActionButton(authorDrabeFenInfo: AuthorDrabeFenInfo) {
        mTextApplyJoinTop.visibility = if (authorDrabeFenInfo.selfInfo?.member == true) View.GONE else View.VISIBLE
    }

    /**
     * Example: 12 members with a maximum of 50 show as 12/50, and without level info the maximum
     * shows as 0.
     */
    private fun updateTopInfoArea(authorDrabeFenInfo: AuthorDrabeFenInfo) {
        mTvMemberCount.text = "${authorDrabeFenInfo.memberCount}/${authorDrabeFenInfo.levelInfo?.maxMemberCnt ?: 0}"
        updateFansCount(authorDrabeFenInfo)
    }

    /**
     * Called with true from the member branch of initJoinButtonStatus and with offset == 0 from
     * the app bar listener, so a member who scrolls away from the top loses the block until the
     * header is fully expanded again.
     */
    fun updateUserInfoVisibility(isExpanded: Boolean) {
        // The user info block and its divider appear together, only for a member while the
        // header is expanded.
        val isMember = mDrabeFenDetailViewModel.teamInfoLiveData.value?.selfInfo?.member == true
        if (isMember && isExpanded) {
            mFlUserInfo.visibility = View.VISIBLE
            mUserInfoDivider.visibility = View.VISIBLE
        } else {
            mFlUserInfo.visibility = View.GONE
            mUserInfoDivider.visibility = View.GONE
        }
    }

    /**
     * Intent keys and values shared with callers; SCROLL_TO_FEED and NOT_SCROLL_TO_FEED are the
     * values that go into EXTRA_IS_SCROLL_FEED.
     */
    companion object {
        const val MAX_TAG_LIMIT_SHOW = 3
        const val EXTRA_FROM = "extra_from"
        const val EXTRA_ID = "extra_id"
        const val EXTRA_TAB = "tab"
        const val EXTRA_IS_SCROLL_FEED = "extra_is_scroll_feed"
        const val SCROLL_TO_FEED = "1"
        const val NOT_SCROLL_TO_FEED = "0"
        const val EXTRA_NEED_INVITE = "need_invite"
        const val EXTRA_INVITE_ID = "invite_id"

        /**
         * When offline it shows the network error toast and starts nothing. It sets the id, scroll
         * flag, tab and source extras but not EXTRA_NEED_INVITE, so launches through it never open
         * the invite fans list.
         */
        fun start(context: Context, id: String, isScrollFeed: String, tab: Int, from: String) {
            if (!NetworkUtils2.isNetworkConnected()) {
                ToastUtil.showToast(R.string.network_err)
                return
            }
            val intent = Intent(context, DrabeFenDetailV2Activity::class.java)
            intent.putExtra(EXTRA_ID, id)
            intent.putExtra(EXTRA_IS_SCROLL_FEED, isScrollFeed)
            intent.putExtra(EXTRA_TAB, tab)
            intent.putExtra(EXTRA_FROM, from)
            context.startActivity(intent)
        }

        /**
         * Only success gives a toast; a failed follow shows nothing here.
         */
        private fun onFollowResult(followed: Boolean) {
            if (followed) {
                ToastUtil.showToast("已关注天团")
            }
        }

    }

}
