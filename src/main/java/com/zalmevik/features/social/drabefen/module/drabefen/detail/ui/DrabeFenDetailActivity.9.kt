/*
 * Shows a team detail page that the router opens at the super_team_detail path, and closes itself
 * at once when DrabeFenDetailViewModel reports invalid launch params. onCreate inflates the
 * layout, then runs initView, initObserver and initListener in that order, and mounts the feed,
 * message board and join info fragments into their containers. LiveData from the view model drives
 * what is visible: the intro, the horizontal room list, the radar state and the room exposure
 * report. Clicks either route to other pages through DRouter or RouterManager, or call view-model
 * actions, and most of them also send an analytics event first. The add-group and member-group
 * buttons follow the app bar offset, and a delayed runnable on a main-thread handler restores
 * them; onDestroy removes any pending run.
 */
package com.zalmevik.features.social.drabefen.module.drabefen.detail.ui

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.KanasReporter
import app.font2.FontManager
import app.ktv.IxreNixView
import app.memberlist.InviteViewModel
import app.statusbar.activityStatusBarHeight
import com.didi.drouter.annotation.Router
import com.didi.drouter.api.DRouter
import com.didi.drouter.api.Extend
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.feature.api.ktv.model.IxreNixLaunchParams
import com.zalmevik.features.social.drabefen.module.drabefen.detail.ui.list.IxreNixListAdapter
import com.zalmevik.framework.common.model.ktv.JalvoFenInfo
import com.zalmevik.framework.common.model.userinfo.AuthorDrabeFenInfo
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.ui.util.dialog.BottomSheetBuilder
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.R
import display.ScreenUtils
import kotlin.math.abs
import service.ServiceLocator

@Router(scheme = "hisense", host = "social", path = "/super_team_detail")
class DrabeFenDetailActivity : BaseActivity() {

    /**
     * Holds the app bar offset from the previous callback so onCoordinatorOffsetChanged can turn
     * two offsets into a scroll delta. It is null until the first callback, which only records a
     * baseline.
     */
    private var lastAppBarVerticalOffset: Int? = null
    /**
     * Scroll listener that initRoomInfo attaches to the room list. onPause and onResume switch it
     * off and on so that logging follows whether the page is visible.
     */
    private val mRoomLogOnceListener = AutoLogLinearLayoutOnScrollListener<JalvoFenInfo>()
    /**
     * Uses the main looper so the restore runnable runs on the UI thread, and so
     * cancelBottomActionRestore can remove it from the same queue.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Sets the restore flag first, then slides both bottom buttons back to translationY 0 over 200
     * ms. The slide happens only while the room title or room list is still visible.
     */
    private val mShowBottomActionRunnable = Runnable {
        mShowBottomAction = true
        if (canAutoToggleBottomAction()) {
            mClAddGroup.animate().translationY(0f).setDuration(200L).start()
            mClMemberGroup.animate().translationY(0f).setDuration(200L).start()
        }
    }

    /**
     * These views are found with findViewById, which only works after setContentView in onCreate,
     * so they are read only from initView onward.
     */
    private val mTvUserCount by unsafeLazy { findViewById<TextView>(R.id.tv_user_count) }
    private val mIvUserCount by unsafeLazy { findViewById<ImageView>(R.id.iv_user_count) }
    private val mIvAvatar by unsafeLazy { findViewById<ImageView>(R.id.iv_avatar) }
    private val mTextTeamName by unsafeLazy { findViewById<TextView>(R.id.text_team_name) }
    private val mTvUserTid by unsafeLazy { findViewById<TextView>(R.id.tv_user_tid) }
    private val mTextTeamIntro by unsafeLazy { findViewById<TextView>(R.id.text_team_intro) }
    private val mImageMoreAction by unsafeLazy { findViewById<ImageView>(R.id.image_more_action) }
    private val mImageMoreActionTop by unsafeLazy { findViewById<ImageView>(R.id.image_more_action_top) }
    private val mTextApplyJoinTop by unsafeLazy { findViewById<TextView>(R.id.text_apply_join_top) }
    private val mTextFollowTeam by unsafeLazy { findViewById<TextView>(R.id.text_follow_team) }
    private val mTextTeamLabel by unsafeLazy { findViewById<TextView>(R.id.text_team_label) }
    private val mViewRadarSmall by unsafeLazy { findViewById<View>(R.id.view_radar_small) }
    private val mAblTeamInfo by unsafeLazy { findViewById<AppBarLayout>(R.id.abl_team_info) }
    private val mCtlTeamInfo by unsafeLazy { findViewById<ViewGroup>(R.id.ctl_team_info) }
    private val mCtlTeamInfoTitle by unsafeLazy { findViewById<ViewGroup>(R.id.ctl_team_info_title) }
    private val mFlInfoTitle by unsafeLazy { findViewById<FrameLayout>(R.id.fl_info_title) }
    private val mVTopDot by unsafeLazy { findViewById<View>(R.id.v_top_dot) }
    private val mTvIntegralTotal by unsafeLazy { findViewById<TextView>(R.id.textIntegralTotal) }
    private val mTvNextLv by unsafeLazy { findViewById<TextView>(R.id.tv_next_lv) }
    private val viewExpMask by unsafeLazy { findViewById<View>(R.id.view_exp_mask) }
    private val textCurrentLv by unsafeLazy { findViewById<TextView>(R.id.textCurrentLv) }

    private val mClAddGroup by unsafeLazy { findViewById<ConstraintLayout>(R.id.cl_add_group) }
    private val mClMemberGroup by unsafeLazy { findViewById<ConstraintLayout>(R.id.cl_member_group) }
    private val mTvDrabeFenSquare by unsafeLazy { findViewById<TextView>(R.id.tvDrabeFenSquare) }

    private val mTvAcceptInviteTeam by unsafeLazy { findViewById<View>(R.id.tv_accept_invite_team) }
    private val mTvRefusedInviteTeam by unsafeLazy { findViewById<View>(R.id.tv_refused_invite_team) }

    private val mImageRadarDelete by unsafeLazy { findViewById<ImageView>(R.id.image_radar_delete) }

    /**
     * Computed as 186dp in pixels plus the rangeItemMarginHalf dimension. At density 3 that is 558
     * px plus that dimension.
     */
    private val bottomActionWidth by unsafeLazy {
        ScreenUtils.dpToPx(186F) + ResourceUtils.getDimensionPixelSize(R.dimen.rangeItemMarginHalf)
    }

    private val mTitleRoom by unsafeLazy { findViewById<View>(R.id.mTitleRoom) }

    private val mTvUseTool by unsafeLazy { findViewById<TextView>(R.id.tvUseTool) }

    private val mFlUserInfo by unsafeLazy { findViewById<View>(R.id.fl_user_info) }

    private val mImageBack by unsafeLazy { findViewById<ImageView>(R.id.image_back) }

    private val mllTaskContent by unsafeLazy { findViewById<LinearLayout>(R.id.llTaskContent) }

    private val mRvListRoom by unsafeLazy { findViewById<RecyclerView>(R.id.mRvListRoom) }

    /**
     * Source of team info, room list, radar state and every team action on this page.
     */
    private val mDrabeFenDetailViewModel: DrabeFenDetailViewModel by navViewModels()
    /**
     * Receives the team tid in onCreate. Its edit results trigger a refresh of the team info.
     */
    private val mEditInviteWordViewModel: InviteViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.st_activity_super_team_detail)
        // The check comes before any view or fragment setup, so an invalid launch finishes without
        // wiring anything.
        if (!mDrabeFenDetailViewModel.hasValidParams()) {
            finish()
            return
        }
        initView()
        initObserver()
        initListener()

        // The feed fragment is mounted only after the listeners are set.
        replaceComponentFragment(
            R.id.fl_list_container, DrabeFenFeedPageFragment.newInstance(), "DrabeFenFeedFragment"
        )
        // A null team tid is passed on as an empty string.
        mEditInviteWordViewModel.setTeamTid(mDrabeFenDetailViewModel.teamTid() ?: "")
    }

    private fun initView() {
        mTvNextLv.typeface = FontManager.getDigitTypeface()
        textCurrentLv.typeface = FontManager.getDigitTypeface()
        // Collapsed title height is the status bar height plus 44dp. With a 72 px status bar at
        // density 3 that gives 72 + 132 = 204 px.
        mCtlTeamInfoTitle.minimumHeight = activityStatusBarHeight(this) + ScreenUtils.dpToPx(44F)
        // The header is 200dp tall plus the status bar height, so its content starts below the
        // transparent status bar.
        mFlInfoTitle.layoutParams.height = ScreenUtils.dpToPx(200F) + activityStatusBarHeight(this)
        (mVTopDot.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = activityStatusBarHeight(this)
        // Makes the status bar transparent and lets ImmersionBar pad mCtlTeamInfo for the status
        // bar height.
        ImmersionBar.with(this).transparentStatusBar().titleBar(mCtlTeamInfo).init()
        ImmersionBar.with(this).titleBar(mCtlTeamTitle).init()
        replaceComponentFragment(
            R.id.fl_message_board_container, DrabeFenMessageBoardFragment.newInstance(), "MessageBoardFragment"
        )
        // Starts dimmed at 0.4, the same alpha that the radar close path sets.
        mImageRadarDelete.setAlpha(0.4f)
        replaceComponentFragment(
            R.id.fl_join, DrabeFenJoinInfoFragment.newInstance(), "DrabeFenJoinInfoFragment"
        )
    }

    private fun initListener() {
        val activity = this
        // Opens the members page with the team tid and the regiment flag. A null isRegiment value
        // is sent as false.
        mTvUserCount.setOnClickListener {
            DRouter.build(DrabeFenRouterConstant.PATH_MEMBERS)
                .putExtra(mEditInviteWordViewModel.keyTeamTid, mDrabeFenDetailViewModel.teamTid() ?: "")
                .putExtra(
                    mEditInviteWordViewModel.keyIsRegiment,
                    mDrabeFenDetailViewModel.isRegiment.value == true
                )
                .start(this)
        }
        // Makes the same members-page call as the count text, so either view opens the list.
        mIvUserCount.setOnClickListener {
            DRouter.build(DrabeFenRouterConstant.PATH_MEMBERS)
                .putExtra(mEditInviteWordViewModel.keyTeamTid, mDrabeFenDetailViewModel.teamTid() ?: "")
                .putExtra(
                    mEditInviteWordViewModel.keyIsRegiment,
                    mDrabeFenDetailViewModel.isRegiment.value == true
                )
                .start(this)
        }

        mImageMoreAction.clickWithTrigger {
            moreAction()
        }

        // Opens the level tip as a routed fragment page. The integral total click below shows the
        // same fragment directly through supportFragmentManager instead.
        viewExpMask.setOnClickListener {
            RouterManager.startFragment(
                this,
                HxFragmentIntent.fragment(DrabeFenLevelTipFragment.newInstance())
            )
        }

        mTvUseTool.clickWithTrigger {
            val pagePath = "hisense://social/super_team_publish".toUri().buildUpon()
                .appendQueryParameter("tid", mDrabeFenDetailViewModel.teamTid() ?: "")
                .build().toString()
            RouterManager.startActivity(
                context = this, pagePath = pagePath
            )
        }

        mFlUserInfo.clickWithTrigger {
            openPersonPage(mDrabeFenDetailViewModel.userObveRexType())
        }

        mTvAcceptInviteTeam.clickWithTrigger {
            //不管最终结果如何先上报
            reportTeamInviteMsgActionEvent(true)
            // The activity is passed along with the tid and the accept flag. Any later UI change
            // depends on the view model.
            mDrabeFenDetailViewModel.replyInvite(mDrabeFenDetailViewModel.teamTid() ?: "", true, activity)
        }
        mTvRefusedInviteTeam.clickWithTrigger {
            //不管最终结果如何先上报
            reportTeamInviteMsgActionEvent(false)
            mDrabeFenDetailViewModel.replyInvite(mDrabeFenDetailViewModel.teamTid() ?: "", false, activity)
        }

        mImageMoreActionTop.clickWithTrigger {
            moreAction()
        }

        // Hiding the room title and the room list makes canAutoToggleBottomAction false, which
        // stops the scroll-driven hiding and restoring of the bottom buttons.
        mImageRadarDelete.clickWithTrigger {
            mImageRadarDelete.setAlpha(0.4f)
            mClAddGroup.visibility = View.GONE
            mTitleRoom.visibility = View.GONE
            mRvListRoom.visibility = View.GONE
        }

        // Reopens the radar. The close icon is fully opaque only when isClickNoWindow is true, the
        // room views come back only for a non-empty room list, and the add-group button comes back
        // only when canInviteMembers is true. The radar observer also triggers this through
        // performClick.
        mViewRadarSmall.clickWithTrigger {
            mImageRadarDelete.setAlpha(if (isClickNoWindow()) 1f else 0.4f)
            mTitleRoom.visibility =
                (if (mDrabeFenDetailViewModel.roomListLiveData().value.isNullOrEmpty()) View.GONE else View.VISIBLE)
            mRvListRoom.visibility =
                (if (mDrabeFenDetailViewModel.roomListLiveData().value.isNullOrEmpty()) View.GONE else View.VISIBLE)
            mClAddGroup.visibility =
                (if (mDrabeFenDetailViewModel.canInviteMembers.value == true) View.VISIBLE else View.GONE)
        }
        mImageBack.clickWithTrigger {
            onBackPressed()
        }
        mTvIntegralTotal.clickWithTrigger {
            DrabeFenLevelTipFragment.newInstance().show(supportFragmentManager, null)
        }
        mllTaskContent.clickWithTrigger {
        }

        // Opens the share options with the current author team info, which may still be null
        // before it loads.
        mClAddGroup.clickWithTrigger {
            reportTeamInviteFriend(
                button_name = "doraemon_send_invite_intopage",
                team_action = "2"
            )
            drabeFenShareHelp.showShareOptionsDialog(
                this,
                mDrabeFenDetailViewModel.mAuthorDrabeFenInfo.value,
                false,
                null
            )
        }
        mClMemberGroup.clickWithTrigger {
            // The reported id is the tid from team info. It is empty when the info is not an
            // AuthorDrabeFenInfo.
            reportTeamInviteMember(
                button_name = "doraemon_search_member_intopage",
                team_action = "3",
                user_obverex_id = (mDrabeFenDetailViewModel.teamInfoLiveData().value as? AuthorDrabeFenInfo)?.tid ?: ""
            )
            DRouter.build(DrabeFenRouterConstant.PATH_MEMBER_SEARCH)
                .putExtra(DrabeFenMemberSearchFragment.KEY_TID, mDrabeFenDetailViewModel.userObveRexType())
                .start(this)
        }
        mTvDrabeFenSquare.clickWithTrigger {
            // Opens the square page on its member tab, passing the value from userObveRexType as
            // the team tid.
            DRouter.build(DrabeFenRouterConstant.PATH_SQUARE_PLATFORM)
                .putExtra(Constants.TEAM_TID, mDrabeFenDetailViewModel.userObveRexType())
                .putExtra(Constants.TEAM_CID, 49)
                .putExtra("open_at_member_tab", true)
                .start(activity)
        }
        mTextApplyJoinTop.clickWithTrigger {
            reportTeamInviteFriend(button_name = "doraemon_join_team_intopage")
            // Reports the join click before sending the join request.
            mDrabeFenDetailViewModel.reqJoinDrabeFen(mDrabeFenDetailViewModel.userObveRexType(), activity)
        }
        mTextFollowTeam.clickWithTrigger {
            mDrabeFenDetailViewModel.followDrabeFen(mDrabeFenDetailViewModel.userObveRexType())
        }

        // Shows the avatar and name only near the fully collapsed state. The threshold is 51dp,
        // and startOffset is the total scroll range minus the threshold, never below 0. At density
        // 3 the threshold is 153 px, so a 600 px range gives startOffset 447, and the title
        // appears once |offset| is at least 447 − 30.6, which is from −417 on. A range of 153 px
        // or less never shows it.
        mAblTeamInfo.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val total = appBarLayout.totalScrollRange
            val threshold = ScreenUtils.dpToPx(51F).toFloat()
            val startOffset = (total - threshold).coerceAtLeast(0f)
            val distance = (startOffset - abs(verticalOffset)).coerceAtLeast(0f)
            val showTitle = startOffset > 0f && distance <= threshold * 0.2f
            mIvAvatar.setVisibility(if (showTitle) View.VISIBLE else View.GONE)
            mTextTeamName.setVisibility(if (showTitle) View.VISIBLE else View.GONE)
            // Every offset change is also passed on to drive the bottom buttons.
            onCoordinatorOffsetChanged(verticalOffset)
        })
    }

    private fun initObserver() {
        // The intro is visible only when announceStatus equals 1. A null emission leaves the
        // current visibility as it is.
        mDrabeFenDetailViewModel.teamInfoLiveData().observe(this, {
            it?.let { info ->
                if (info.announceStatus != 1) {
                    mTextTeamIntro.setVisibility(View.GONE)
                } else {
                    mTextTeamIntro.setVisibility(View.VISIBLE)
                }
            }
        })
        mDrabeFenDetailViewModel.messageLiveData().observe(this, {
        })
        mDrabeFenDetailViewModel.tipLiveData().observe(this, {
        })
        // Each new room list rebuilds the room section from scratch.
        mDrabeFenDetailViewModel.roomListLiveData().observe(this, {
            initRoomInfo(it)
        })

        // Any non-null edit result, success or failure, triggers a reload of the team info.
        mEditInviteWordViewModel.editResultLiveData().observe(this, {
            it?.let { isSuccess ->
                mDrabeFenDetailViewModel.refreshTeamInfo()
            }
        })
    }

    /**
     * Each call builds a new layout manager and adapter, adds mRoomLogOnceListener to the list,
     * and, even for an empty list, registers the two observers at the end.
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
                displayMode = 2
                updateRooms(roomInfo, false, true)
            }
            mRvListRoom.setAdapter(adapter)
            mRvListRoom.setNestedScrollingEnabled(false)
            // With clipToPadding off, items can scroll into the right padding set below.
            mRvListRoom.setClipToPadding(false)
            mRvListRoom.setItemAnimator(null)
            // The right padding is 12dp when there is more than one room and 4dp otherwise. At
            // density 3 that is 36 px or 12 px.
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
            // The listener is given the list before it is attached, and loadFirstTime runs once
            // the adapter is set.
            mRoomLogOnceListener.recyclerView = mRvListRoom
            mRvListRoom.addOnScrollListener(mRoomLogOnceListener)
            mRoomLogOnceListener.loadFirstTime()
            adapter.onItemClickListener = object : IxreNixListAdapter.OnItemClickListener {
                override fun onItemClick(
                    room: JalvoFenInfo,
                    position: Int
                ) {
                    // Only rooms with a non-empty roomId and owner userId are opened. The !! on
                    // those two fields in the launch params relies on this check.
                    if (!room.room?.roomId.isNullOrEmpty() && !room.room?.owner?.userId.isNullOrEmpty()) {
                        reportJalvoFenItemClickEvent(
                            room,
                            mDrabeFenDetailViewModel.userObveRexType()
                        )
                        // Hands the launch params to the IxreNixView service found through
                        // ServiceLocator. Missing numbers default to 0 and missing strings default
                        // to an empty string.
                        ServiceLocator.getService(IxreNixView::class.java)
                            .updateModel(
                                IxreNixLaunchParams(
                                    context = this@DrabeFenDetailActivity,
                                    roomId = room.room?.roomId!!,
                                    title = room.room?.title ?: "",
                                    createType = room?.room?.createType ?: 0,
                                    rtcToken = room.room?.rtcToken ?: "",
                                    ownerId = room.room?.owner?.userId!!,
                                    sceneType = room.room?.sceneType,
                                    feedIdx = room.feedIdx ?: 0,
                                    roomCoverPrimary = room.feedImage?.roomImage,
                                    roomCoverSecondary = room.feedImage?.roomScreenImage,
                                    llsid = room.llsid,
                                    cid = room.cid
                                )
                            )
                    }
                }
            }
        }

        mDrabeFenDetailViewModel.radarStateLiveData().observe(this, {
            // State 2 hides the room section the same way the close icon does. Any other value,
            // null included, runs the small radar's click handler through performClick.
            if (it == 2) {
                mImageRadarDelete.setAlpha(0.4f)
                mClAddGroup.visibility = View.GONE
                mTitleRoom.visibility = View.GONE
                mRvListRoom.visibility = View.GONE
            } else {
                mViewRadarSmall.performClick()
            }
        })
        mDrabeFenDetailViewModel.roomExposeStateLiveData().observe(this, {
            // The feed room exposure event is sent on each emission that is not 2, null included.
            if (it != 2) {
                reporter(
                    TEAM_INTO_PAGE_FEED_ROOM_EXPOSE,
                    mapOf(RESOURCE_TYPE to "tab")
                )
            }
        })

    }

    // The guide tip is attached to the activity's content view, so it is removed from there.
    private fun removeGuideTipFromRoot(guideTip: LinearLayout) {
        // The cast expects the decor view to be a FrameLayout. ViewGroup.removeView does nothing
        // when guideTip is not a child of the content view.
        val decorView = window.decorView
        (decorView as FrameLayout).findViewById<ViewGroup>(android.R.id.content).removeView(guideTip)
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
        bundle.putString("is_hot_label", if (feed.isHot) "1" else "0")
        bundle.putString("public_status", "${feed.room?.privacyType ?: 0}")
        // All fields collected above are sent in one ITEM_CARD operation event.
        KanasReporter.reportOperationTaskWithParams(
            "ITEM_CARD", bundle
        )
    }

    /**
     * Switches exposure logging off while the page is hidden.
     */
    override fun onPause() {
        super.onPause()
        mRoomLogOnceListener.setVisibleToUser(false)
    }

    /**
     * Logging resumes, and the team info reloads on every resume, including the first one after
     * onCreate.
     */
    override fun onResume() {
        super.onResume()
        mRoomLogOnceListener.setVisibleToUser(true)
        mDrabeFenDetailViewModel.refreshTeamInfo()
    }

    /**
     * The menu stays closed unless team info is an AuthorDrabeFenInfo. Members get invite,
     * captains and vice captains also get edit, everyone gets share, captains get disband while
     * other members get leave, and followers get unfollow.
     */
    private fun moreAction() {
        val value =
            mDrabeFenDetailViewModel.teamInfoLiveData().value as? AuthorDrabeFenInfo ?: return
        // Stays null until create at the end assigns it. The item listeners read it only when
        // clicked, so by then they see the shown dialog.
        var bottomSheet: BottomSheetDialog? = null
        val builder = BottomSheetBuilder(this)
        if (value.selfInfo?.member == true) {
            builder.addItem(
                BottomSheetBuilder.ItemBuilder("邀请加团")
                    .setListener {
                        reportTeamInviteMember(
                            button_name = "doraemon_invite_member_intopage",
                            team_action = "1",
                            user_obverex_id = value.tid ?: ""
                        )
                        jumpUserRelation(
                            Constants.PLATFORM_OBVEREX,
                            this@DrabeFenDetailActivity,
                            value.tid,
                            isJoinGroup = true
                        )
                        bottomSheet?.dismiss()
                    }.build()
            )
            val currentSelfInfo = value.selfInfo
            // True for a captain or a vice captain. A null selfInfo gives false.
            if ((currentSelfInfo != null && currentSelfInfo.captain) || currentSelfInfo?.viceCaptain == true) {
                builder.addItem(
                    BottomSheetBuilder.ItemBuilder("编辑资料")
                        .setListener {
                            reportTeamFunctionalButton(
                                "site_edit_doraemon_team" ,
                                user_obverex_id = value?.tid ?: "")
                            // Starts the edit page for a result with request code
                            // JUMP_FOR_EDIT_INFO and passes the full team info as the extra.
                            DRouter.build(DrabeFenRouterConstant.PATH_EDIT_TEAM)
                                .putExtra(KEY_EXTRA_INFO, value)
                                .putExtra(Extend.START_ACTIVITY_REQUEST_CODE, JUMP_FOR_EDIT_INFO)
                                .start(this@DrabeFenDetailActivity)
                        }.build()
                )
            }
        }
        builder.addItem(
            BottomSheetBuilder.ItemBuilder("分享")
                .setListener {
                    reportTeamShareClickEvent(
                        button_name = "doraemon_share_intopage",
                        user_obverex_id = mDrabeFenDetailViewModel.mAuthorDrabeFenInfo.value?.tid ?: ""
                    )
                    drabeFenShareHelp.showShareOptionsDialog(
                        this,
                        mDrabeFenDetailViewModel.mAuthorDrabeFenInfo.value,
                        false,
                        null
                    )
                }.build()
        )
        val currentSelfInfo = value.selfInfo
        if (currentSelfInfo?.member == true) {

            if (currentSelfInfo != null && currentSelfInfo.captain) {
                builder.addItem(
                    BottomSheetBuilder.ItemBuilder("解散我的团")
                        .setListener {
                            reportTeamFunctionalButton("site_disband" ,
                                user_obverex_id = mDrabeFenDetailViewModel.mAuthorDrabeFenInfo.value?.tid ?: "")
                            // Opens the input dialog with mode 1 for disband. The leave item below
                            // uses mode 2.
                            DrabeFenInputDialogFragment.show(supportFragmentManager, 1)
                        }.build()
                )
            } else {
                builder.addItem(
                    BottomSheetBuilder.ItemBuilder("退团")
                        .setListener {
                            reportTeamFunctionalButton("site_departure" ,
                                user_obverex_id = mDrabeFenDetailViewModel.mAuthorDrabeFenInfo.value?.selfInfo?.uid ?: "")
                            DrabeFenInputDialogFragment.show(supportFragmentManager, 2)
                        }.build()
                )
            }
        }
        // Unfollow makes the same followDrabeFen call as the follow button, after the isFollowed
        // check on the view model.
        if (mDrabeFenDetailViewModel.isFollowed()) {
            builder.addItem(
                BottomSheetBuilder.ItemBuilder("取消关注")
                    .setTitleColor(Color.parseColor("#FF3D89"))
                    .setListener {
                        mDrabeFenDetailViewModel.followDrabeFen(
                            mDrabeFenDetailViewModel.userObveRexType()
                        )
                        bottomSheet?.dismiss()
                    }.build()
            )
        }
        // The dialog is created only after every item has been added.
        bottomSheet = builder.setCloseListener { }.create(this)
        bottomSheet.show()
    }

    /**
     * Returns true when the visible window frame is at least the screen height minus 100dp minus
     * the status bar height. At density 3, with a 2400 px screen and a 72 px status bar, the limit
     * is 2400 − 300 − 72 = 2028, so a visible height of 2328 gives true and 1400 gives false. A
     * null screen height falls back to 100, and a null decor view gives true.
     */
    private fun isClickNoWindow(): Boolean {
        val decorView: View? = window?.decorView
        var noWindow = true
        if (null != decorView) {
            decorView.height
            val rect = Rect()
            decorView.getWindowVisibleDisplayFrame(rect)
            val displayHeight: Int = rect.bottom - rect.top
            noWindow = (ScreenUtils.getScreenHeight()
                ?: 100) - ScreenUtils.dpToPx(100F) - ScreenUtils.getStatusBarHeight() <= displayHeight
        }
        return noWindow
    }

    private fun reportTeamInviteMsgActionEvent(isAcceptInviteJoinTeam: Boolean) {
        // Sends content type 1 for accept and 2 for refuse, with the team tid and own uid. Both
        // are null if the author info has not loaded.
        reporter(
            TEAM_INVITE_MSG_ACTION_EVENT,
            mapOf(
                RESOURCE_TYPE to "tab",
                RESOURCE_FROM to mDrabeFenDetailViewModel.mAuthorDrabeFenInfo.value?.tid,
                RESOURCE_TO to mDrabeFenDetailViewModel.mAuthorDrabeFenInfo.value?.selfInfo?.uid,
                CONTENT_TYPE to if (isAcceptInviteJoinTeam) "1" else "2"
            )
        )
        // A second event follows with a button name that depends on the choice.
        if (isAcceptInviteJoinTeam) {
            reportTeamInviteFriend(
                button_name = "doraemon_accept_invitation",
                click_target_url = mDrabeFenDetailViewModel.mAuthorDrabeFenInfo.value?.tid
            )
        } else {
            reportTeamInviteFriend(
                button_name = "doraemon_refuse_invitation",
                click_target_url = mDrabeFenDetailViewModel.mAuthorDrabeFenInfo.value?.tid
            )
        }

    }

    private fun onContentScrolled(dy: Int) {
        if (!canAutoToggleBottomAction()) return
        // A positive dy means the app bar is collapsing, which hides the buttons. A negative dy
        // schedules their return.
        if (dy > 0) {
            hideBottomActionForScroll()
        } else if (dy < 0) {
            scheduleShowBottomActionAfterScroll()
        }
    }

    private fun onContentScrollStateChanged(newState: Int) {
        if (!canAutoToggleBottomAction()) return
        // Only the idle state schedules the restore. Dragging and settling do nothing here.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            scheduleShowBottomActionAfterScroll()
        }
    }

    /**
     * Turns app bar offsets into a delta. From −100 to −130 gives dy 30, which hides the buttons;
     * from −130 to −100 gives −30, which schedules the restore.
     */
    private fun onCoordinatorOffsetChanged(verticalOffset: Int) {
        val lastOffset = lastAppBarVerticalOffset
        lastAppBarVerticalOffset = verticalOffset
        // The first callback only stores a baseline, because there is no earlier offset to compare
        // with.
        if (lastOffset == null) return
        val dy = lastOffset - verticalOffset
        if (dy == 0) return
        onContentScrolled(dy)
    }

    /**
     * Automatic hiding and restoring happen only while the room title or room list is visible.
     */
    private fun canAutoToggleBottomAction(): Boolean {
        return mTitleRoom.isVisible || mRvListRoom.isVisible
    }

    fun scheduleShowBottomActionAfterScroll() {
        // The buttons return 2 s later. Each call posts another run of the runnable.
        mHandler.postDelayed(mShowBottomActionRunnable, 2000L)
    }

    fun cancelBottomActionRestore() {
        // Removes every pending run of the restore runnable and clears the flag.
        mHandler.removeCallbacks(mShowBottomActionRunnable)
        mShowBottomAction = false
    }

    override fun onDestroy() {
        // Pending runs are removed before super.onDestroy, so no animation starts on a destroyed
        // activity.
        cancelBottomActionRestore()
        super.onDestroy()
    }
}
