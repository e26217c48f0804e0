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
import com.zalmevik.features.social.drabefen.module.drabefen.detailv2.ui.EditInviteWordViewModel
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.ui.view.flowlayout.FlowLayout
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.R
import app.util6.ClickThrottle
import app.obverex.ObveRexTracker
import android.view.ViewGroup
import display.ScreenUtils
import kotlin.math.abs
import androidx.recyclerview.widget.LinearLayoutManager
import app.ktv.IxreNixView
import com.zalmevik.feature.api.ktv.model.IxreNixLaunchParams
import com.zalmevik.features.social.drabefen.module.drabefen.detail.ui.list.IxreNixListAdapter
import service.ServiceLocator

/**
 * 超级战队详情页面
 */
@Router(scheme = "hisense", host = "social", path = "/super_team_detail")
class DrabeFenDetailActivity : BaseActivity() {

    /**
     * Every view below is looked up on first access and the result is cached. Touching one before
     * setContentView caches null for the Activity's lifetime, so none may be read before onCreate
     * has set the layout.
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
        findViewById<TextView>(R.id.tv_apply_join)
    }

    private val mTextFollowTeam by lazy {
        findViewById<TextView>(R.id.tv_follow_team)
    }

    private val mBottomActionLayout by lazy {
        findViewById<LinearLayout>(R.id.bottom_action_layout)
    }

    private val mBottomActionGap by lazy {
        findViewById<View>(R.id.bottom_bar_divider)
    }

    private val mTextApplyJoinTop by lazy {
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
        findViewById<RadarSmallView>(R.id.radar)
    }

    private val mLLInviteTeam by lazy {
        findViewById<LinearLayout>(R.id.ll_invite_team)
    }

    private val mTvRefusedInviteTeam by lazy {
        findViewById<TextView>(R.id.tv_refuse_invite_team)
    }

    private val mTvAcceptInviteTeam by lazy {
        findViewById<TextView>(R.id.tv_accept_invite_team)
    }

    private val mTagList by lazy {
        findViewById<FlowLayout>(R.id.tag_flow_layout)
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
        findViewById<FrameLayout>(R.id.layout_join_info)
    }
    private var mLlMemberGuideTip: LinearLayout? = null
    private var mLlRadarGuideTip: LinearLayout? = null

    private val mDrabeFenDetailViewModel by viewModels<DrabeFenDetailViewModel>()
    private val mEditInviteWordViewModel by viewModels<EditInviteWordViewModel>()
    private val mJoinViewModel by viewModels<ApplyJoinTeamViewModel>()
    private val memberViewModel by viewModels<DrabeFenMemberViewModel>()
    private val mFollowBandViewModel by viewModels<FollowBandViewModel>()

    /**
     * Null until the first app bar offset is recorded, which separates "never seen" from an offset
     * of 0.
     */
    private var lastAppBarVerticalOffset: Int? = null
    private var isShowRadar = false
    private var isExposeRadar = false

    // 记录邀请卡片高度
    private var mViewInviteCardHeight = 0

    private var isExposeUserType = false

    private var isBottomActionTemporarilyHidden = false
    /**
     * Delay in milliseconds, here 1500 ms, for restoring the bottom action bar.
     */
    private val bottomActionRestoreDelayMs = 1500L
    /**
     * Kept as a single instance so a pending restore can be removed by identity before a new one
     * is posted.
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
        // The member list receives only the team id and loads the rest itself from that id.
        val teamId = mDrabeFenDetailViewModel.bandId ?: return@OnClickListener
        DrabeFenMemberActivity.start(this, teamId)
    }

    private val mRoomLogOnceListener = AutoLogLinearLayoutOnScrollListener<JalvoFenInfo>(object :
        AutoLogLinearLayoutOnScrollListener.ExposeCallback<JalvoFenInfo> {
        // Each room is keyed by its roomId for exposure reporting. Rooms whose room object is null
        // all fall back to one shared key.
        override fun getExposeKey(data: JalvoFenInfo): String {
            return data.room?.roomId ?: ""
        }

        override fun onExpose(data: JalvoFenInfo, position: Int) {
            // The current team id is read at exposure time, not captured when the listener is
            // built.
            reportJalvoFenItemExposeEvent(data, mDrabeFenDetailViewModel.bandId)
        }
    })

    companion object {
        const val EXTRA_ID = "extra_id"
        const val EXTRA_TAB = "tab"
        const val EXTRA_FROM = "extra_from"
        const val EXTRA_INVITE_ID = "invite_id"

        const val EXTRA_IS_SCROLL_FEED = "extra_is_scroll_feed"
        // The scroll-to-feed extra is passed as a string flag, "1" to scroll and "0" not to,
        // rather than as a boolean.
        const val SCROLL_TO_FEED = "1"
        const val NOT_SCROLL_TO_FEED = "0"

        private const val MAX_TAG_LIMIT_SHOW = 3

        fun start(context: Context, id: String, isScrollFeed: String, tab: Int, from: String) {
            // When offline, a toast is shown and no intent is sent.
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

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initView and initData run, because both reach the lazy
        // view fields above.
        setContentView(R.layout.activity_super_team_detail)
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init()
        // initView runs before initData, so listeners and views are in place when the first data
        // arrives.
        initView()
        initData()
    }

    override fun getPageName(): String {
        return "OBVEREX_PROFILE"
    }

    override fun onPause() {
        super.onPause()
        mRoomLogOnceListener.setVisibleToUser(false)
    }

    override fun onResume() {
        super.onResume()
        mRoomLogOnceListener.setVisibleToUser(true)
    }

    override fun onDestroy() {
        cancelBottomActionRestore()
        super.onDestroy()
    }

    private fun initView() {
        val statusBarHeight = ScreenUtils.getStatusBarHeight()
        mCtlTeamInfoTitle.minimumHeight = statusBarHeight + ScreenUtils.dpToPx(44F)
        (mVTopDot.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = statusBarHeight
        mImageRadarDelete.alpha = 0.4f
        mViewRadarSmall.visibility = View.GONE
        mRvListRoom.addOnScrollListener(mRoomLogOnceListener)
        replaceComponentFragment(
            R.id.fl_message_board_container, DrabeFenMessageBoardFragment.newInstance(), "MessageBoardFragment"
        )
        replaceComponentFragment(R.id.layout_join_info, DrabeFenJoinInfoFragment.newInstance(), "DrabeFenJoinInfoFragment")
        replaceComponentFragment(R.id.fl_list_container, DrabeFenFeedPageFragment.newInstance(), "DrabeFenFeedFragment")
        mImageBack.setOnClickListener { finish() }
        mImageBackScroll.setOnClickListener { finish() }
        mTvMemberCount.setOnClickListener(mToMembersListClickListener)
        mClMemberGroup.setOnClickListener(mToMembersListClickListener)
        mTvUserCount.setOnClickListener(mToMembersListClickListener)
        mIvUserCount.setOnClickListener(mToMembersListClickListener)
        (mTagList as? TagFlowLayout)?.setOnTagClickListener { view, position, parent ->
            onTagClick(view, position, parent)
            true
        }
        mImageRadarDelete.setOnClickListener {
            isShowRadar = false
            mViewRadarSmall.visibility = View.GONE
        }
        mTextFollowTeam.setOnClickListener {
            KanasReporter.reportOperationTask("SUBSCRIBE")
            val bandId = mDrabeFenDetailViewModel.bandId ?: return@setOnClickListener
            mFollowBandViewModel.follow(bandId)
        }
        mTvAcceptInviteTeam.setOnClickListener {
            mDrabeFenDetailViewModel.teamInfoLiveData.value?.let { onApplyJoinClick(it, mTextApplyJoin) }
        }
        mTvRefusedInviteTeam.setOnClickListener {
            mDrabeFenDetailViewModel.teamInfoLiveData.value?.run {
                mLLInviteTeam.visibility = View.GONE
                joinStatus = 0
                initJoinButtonStatus(this, mTextApplyJoin)
            }
        }
        mAblTeamInfo.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val offset = abs(verticalOffset)
            val maxOffset = appBarLayout.totalScrollRange - ScreenUtils.getStatusBarHeight()
            if (maxOffset > 0) {
                mCtlTeamTitle.alpha = offset.toFloat() / maxOffset
                mCtlTeamInfoTitle.alpha = 1 - mCtlTeamTitle.alpha
            }
            onCoordinatorOffsetChanged(verticalOffset)
        })
    }

    private fun initData() {
        mDrabeFenDetailViewModel.prepareData(intent)
        if (!mDrabeFenDetailViewModel.hasBandId()) {
            finish()
            return
        }
        mDrabeFenDetailViewModel.teamInfoLiveData.observe(this, Observer { info ->
            // A null emission shows the error views and skips all binding.
            if (info == null) {
                mErrorTopView.visibility = View.VISIBLE
                mErrorBottomView.visibility = View.VISIBLE
                return@Observer
            }
            mErrorTopView.visibility = View.GONE
            mErrorBottomView.visibility = View.GONE
            bindTeamInfo(info)
            initJoinButtonStatus(info, mTextApplyJoin)
        })
        mDrabeFenDetailViewModel.toastMessage.observe(this, Observer { ToastUtil.showToast(it) })
        mDrabeFenDetailViewModel.leaveResult.observe(this, Observer { finish() })
        mDrabeFenDetailViewModel.dissolveResult.observe(this, Observer { finish() })
        mFollowBandViewModel.followResult.observe(this, Observer { result ->
            onFollowResult(result.second)
            if (result.second) {
                mDrabeFenDetailViewModel.getDetail()
            }
        })
        mDrabeFenDetailViewModel.getDetail()
    }

    private fun bindTeamInfo(info: AuthorDrabeFenInfo) {
        mTvTitle.text = info.name
        mTvDrabeFenTitle.text = info.name
        mTvId.text = info.bandNumber ?: info.bandId
        mImageHead.bindUrl(info.bandHeadUrl)
        mTvMemberCount.text = "${info.memberCount}/${info.levelInfo?.maxMemberCnt ?: 0}"
        mTvUserCount.text = "${info.memberCount}人"
        val level = info.levelInfo
        if (level != null) {
            mTvLv.text = "Lv.${level.level}"
            textCurrentLv.text = "Lv.${level.level}"
            mTvNextLv.text = "Lv.${level.nextLevel}"
            mImageViewLv.bindUrl(level.levelIcon)
            mTvExp.text = "${level.accumulatedPoints}/${level.requiredPoints}"
            // The bar shows the accumulated points as a share of the next level's requirement.
            mProgressExp.max = 100
            mProgressExp.progress = if (level.requiredPoints > 0) {
                (level.accumulatedPoints * 100 / level.requiredPoints).toInt().coerceIn(0, 100)
            } else 0
        }
        val isMember = info.selfInfo?.member == true
        mTextFollowTeam.visibility = if (!isMember && !info.followed) View.VISIBLE else View.GONE
        initRoomInfo(info.roomInfo)
        mTvEmpty.visibility = if (info.roomInfo.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * An empty or null list hides both the room title and the list and skips all adapter setup.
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
            // Nested scrolling is off so this horizontal list does not send its scrolls to the
            // collapsing app bar.
            mRvListRoom.setNestedScrollingEnabled(false)
            mRvListRoom.setClipToPadding(false)
            mRvListRoom.setItemAnimator(null)
            // Padding is used with clipToPadding off. More than one room gets 12 dp of right
            // padding so the scroll can end past the last card, and a single room gets 4 dp.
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
            // The listener needs its RecyclerView before loadFirstTime can log the cards already
            // on screen.
            mRoomLogOnceListener.recyclerView = mRvListRoom
            mRoomLogOnceListener.loadFirstTime()
            adapter.setOnItemClickListener(object : IxreNixListAdapter.OnItemClickListener {
                override fun onItemClick(
                    room: JalvoFenInfo,
                    position: Int
                ) {
                    // Only roomId and the owner userId are checked here, so the `!!` on those two
                    // fields holds.
                    if (!room.room?.roomId.isNullOrEmpty() && !room.room?.owner?.userId.isNullOrEmpty()) {
                        reportJalvoFenItemClickEvent(
                            room,
                            mDrabeFenDetailViewModel.getMembershipStatus()
                        )
                        ServiceLocator.getService(IxreNixView::class.java)
                            .updateModel(
                                IxreNixLaunchParams(
                                    context = this@DrabeFenDetailActivity,
                                    roomId = room.room?.roomId!!,
                                    roomTitle = room.room?.title ?: "",
                                    rtcType = room?.room?.createType ?: 0,
                                    rtcToken = room.room?.rtcToken!!,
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
        bundle.putString("is_hot_label", if (feed.isHot()) "1" else "0")
        bundle.putString("public_status", "${feed.room?.privacyType ?: 0}")
        KanasReporter.reportOperationTaskWithParams(
            "ITEM_CARD", bundle
        )
    }

    private fun initJoinButtonStatus(drabeFenInfo: AuthorDrabeFenInfo?, view: TextView) {
        // A null team info or a null selfInfo is treated as a non-member.
        if (drabeFenInfo?.selfInfo?.member == true) {
            view.visibility = View.GONE
            layoutJoinInfo.visibility = View.GONE
            mFlUserInfo.visibility = View.VISIBLE
            mUserInfoDivider.visibility = View.VISIBLE
            UserInfoProvider.getAuthorInfo()?.apply {
                this.drabeFenInfo = drabeFenInfo
            }
            if ((drabeFenInfo.selfInfo.captain || drabeFenInfo.selfInfo.viceCaptain) && !drabeFenInfo.hideRecruitRadar) {
                mViewRadarSmall.visibility = View.VISIBLE
                isShowRadar = true
                if (!isExposeRadar) {
                    ObveRexTracker.logRecruitNewerEntranceShow()
                    isExposeRadar = true
                }
            } else {
                mViewRadarSmall.visibility = View.GONE
                isShowRadar = false
            }
            mImageUserHead.bindUrl(drabeFenInfo.selfInfo.headUrl)
            mTvUserName.text = drabeFenInfo.selfInfo.nickName
            mTvIntegralWeek.text = "周积分${UiStringUtils.formatWanCount(drabeFenInfo.selfInfo.weekPoints.toLong())}"
            mTvIntegralTotal.text = "总积分${UiStringUtils.formatWanCount(drabeFenInfo.selfInfo.totalPoints.toLong())}"
            mBottomActionLayout.visibility = View.GONE
        } else {
            mFlUserInfo.visibility = View.GONE
            mUserInfoDivider.visibility = View.GONE
            mBottomActionLayout.visibility = View.VISIBLE
            view.visibility = View.VISIBLE
            when (drabeFenInfo?.joinStatus) {
                0 -> {
                    mLLInviteTeam.visibility = View.GONE
                    view.text = "申请入团"
                    view.setOnClickListener { onApplyJoinClick(drabeFenInfo, view) }
                }
                2 -> {
                    mLLInviteTeam.visibility = View.GONE
                    view.text = "申请中"
                    view.setOnClickListener { ToastUtil.showToast("申请中，请耐心等待") }
                }
                3, 4 -> {
                    mLLInviteTeam.visibility = View.GONE
                    view.text = if (drabeFenInfo.joinStatus == 3) "已满员" else "申请入团"
                    view.setOnClickListener { ToastUtil.showToast("团队人数已满员~") }
                }
                // The invite bar replaces the join button.
                5 -> {
                    mLLInviteTeam.visibility = View.VISIBLE
                    view.visibility = View.GONE
                }
                else -> {
                    mLLInviteTeam.visibility = View.GONE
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
        info.selfInfo?.applying = true
        info.joinStatus = 2
        initJoinButtonStatus(info, textView)
        mDrabeFenDetailViewModel.getDetail()
    }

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
        bundle.putInt("cid", feed.cid)
        bundle.putString("is_hot_label", if (feed.isHot()) "1" else "0")
        KanasReporter.reportElementShowWithBundle("ITEM_CARD", bundle)
    }

    private fun canAutoToggleBottomAction(): Boolean {
        return mBottomActionLayout.visibility == View.VISIBLE &&
            (mTextFollowTeam.visibility == View.VISIBLE || mTextApplyJoin.visibility == View.VISIBLE)
    }

    private fun cancelBottomActionRestore() {
        mBottomActionLayout.removeCallbacks(bottomActionRestoreRunnable)
    }

    private fun onCoordinatorOffsetChanged(verticalOffset: Int) {
        // The first offset only records a baseline, because a delta needs a previous value.
        val previousOffset = lastAppBarVerticalOffset
        lastAppBarVerticalOffset = verticalOffset
        if (previousOffset == null || previousOffset == verticalOffset || !canAutoToggleBottomAction()) {
            return
        }
        if (!isBottomActionTemporarilyHidden) {
            isBottomActionTemporarilyHidden = true
            mBottomActionLayout.animate().alpha(0f).setDuration(180L).start()
        }
        cancelBottomActionRestore()
        mBottomActionLayout.postDelayed(bottomActionRestoreRunnable, bottomActionRestoreDelayMs)
    }

    /** The feed list's scrolls (DrabeFenFeedFragment): down hides the actions, up or stopping brings them back after the delay. */
    fun onContentScrolled(dy: Int) {
        if (!canAutoToggleBottomAction() || dy == 0) return
        cancelBottomActionRestore()
        if (dy > 0 && !isBottomActionTemporarilyHidden) {
            isBottomActionTemporarilyHidden = true
            mBottomActionLayout.animate().alpha(0f).setDuration(180L).start()
        } else if (dy < 0) {
            mBottomActionLayout.postDelayed(bottomActionRestoreRunnable, bottomActionRestoreDelayMs)
        }
    }

    fun onContentScrollStateChanged(newState: Int) {
        if (canAutoToggleBottomAction() && newState == RecyclerView.SCROLL_STATE_IDLE) {
            cancelBottomActionRestore()
            mBottomActionLayout.postDelayed(bottomActionRestoreRunnable, bottomActionRestoreDelayMs)
        }
    }

    fun setDetailExpanded(expanded: Boolean) {
        mAblTeamInfo.setExpanded(expanded)
    }

    private fun showBottomActionAfterScroll() {
        if (!canAutoToggleBottomAction()) {
            isBottomActionTemporarilyHidden = false
            return
        }
        if (!isBottomActionTemporarilyHidden) {
            return
        }
        isBottomActionTemporarilyHidden = false
        mBottomActionLayout.animate().alpha(1f).setDuration(180L).start()
    }

    /**
     * 标签点击：队长或副队长进入战队基础信息页
     */
    private fun onTagClick(view: View, position: Int, parent: FlowLayout) {
        // Repeated fast taps are dropped so the base info page is not opened twice.
        if (ClickThrottle.isFastClick()) {
            return
        }
        // Does nothing until team info has loaded.
        val value = mDrabeFenDetailViewModel.teamInfoLiveData.value ?: return
        val selfInfo = value.selfInfo
        // Only the captain or a vice captain opens the base info page. For any other member the
        // tag tap has no effect.
        if (selfInfo.captain || selfInfo.viceCaptain) {
            TeamBaseInfoActivity.start(this, value.convertToTeamInfo())
        }
    }

    /**
     * A failed follow shows no toast here.
     */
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
        // The current LiveData value is passed as is and may be null if team info has not loaded.
        // The result goes to onJoinResult with the same info and button.
        mJoinViewModel.showApplyJoinDialog(this, mDrabeFenDetailViewModel.teamInfoLiveData.value) { success ->
            onJoinResult(info, textView, success)
        }
    }
}
