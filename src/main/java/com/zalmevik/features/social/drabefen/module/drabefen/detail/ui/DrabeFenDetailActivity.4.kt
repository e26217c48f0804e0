/*
 * Shows the detail page of one team and reacts to view-model state. initObserver subscribes to the
 * team resource; on success it stores the info, prepares invite text for non-members, fills the
 * header through updateView, registers quit and disband watchers and, for members, runs a room
 * lock check. The lock check builds a key, passes it to the latest room proxy and registers
 * teamCheckObservers on that proxy's data; the observer is removed once it reaches a verdict, or
 * in onDestroy. Join and quit events toggle the member controls and re-render the info view, and
 * the companion's openDrabeFen opens the team room only for joined teams.
 */
package com.zalmevik.features.social.drabefen.module.drabefen.detail.ui

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.constraintlayout.helper.widget.Layer
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.selnovel.image.KwaiImageView
import com.didi.drouter.annotation.Router
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.zalmevik.framework.common.model.userinfo.AuthorDrabeFenInfo
import com.zalmevik.framework.common.model.userinfo.DrabeFenMemberInfo
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import guide.FollowGuideSwitch

// 天团主页
@Router(
    scheme = "hisense",
    host = "social",
    path = "/super_team_detail"
)
/**
 * Routed activity whose views are all lazily looked up, so none of them may be touched before the
 * content view holding those ids is set.
 */
class DrabeFenDetailActivity : BaseActivity() {

    /**
     * Read once, on first use, from the team LiveData; if the team has not loaded yet it stays ""
     * for the rest of the activity's life, even after the name arrives.
     */
    private val mDrabeFenTitle: String by lazy { mDrabeFenDetailViewModel.getTeamInfoLiveData().value?.name ?: "" }

    private val mImageViewLvBg by lazy { findViewById<KwaiImageView>(R.id.iv_super_team_lv_bg) }
    private val mImageViewLv by lazy { findViewById<KwaiImageView>(R.id.iv_lv) }//天团等级
    private val mImageMoreAction by lazy { findViewById<ImageView>(R.id.iv_more_action) } //右侧弹出窗
    private val mImageMoreActionTop by lazy { findViewById<ImageView>(R.id.iv_more_action_top) }

    private val mImageBack by lazy { findViewById<ImageView>(R.id.iv_back) }//返回
    private val mImageBackScroll by lazy { findViewById<ImageView>(R.id.iv_back_scroll) }//返回
    private val mImageHead by lazy { findViewById<KwaiImageView>(R.id.iv_team_head) }//天团头像
    private val mImageAddGroup by lazy { findViewById<ImageView>(R.id.iv_ic_recruit) }//招募组
    private val mImageMemberGroup by lazy { findViewById<ImageView>(R.id.iv_ic_member_group) }//成员组
    private val mImageRadarDelete by lazy { findViewById<ImageView>(R.id.iv_radar_delete) }
    private val mAblTeamInfo by lazy { findViewById<AppBarLayout>(R.id.abl_team_info) } // 组合Title
    private val mCtlTeamInfo by lazy { findViewById<ConstraintLayout>(R.id.cl_super_team_title) } // 天团相关
    private val mCtlTeamTitle by lazy { findViewById<ConstraintLayout>(R.id.vtl_out_title) } // ctl下Title
    private val mCtlTeamInfoTitle by lazy { findViewById<CollapsingToolbarLayout>(R.id.ctl_team_info) } // 组合Title
    private val mFlInfoTitle by lazy { findViewById<ConstraintLayout>(R.id.fl_info_title) }
    private val mClAddGroup by lazy { findViewById<ConstraintLayout>(R.id.cl_all_group) }
    private val mClMemberGroup by lazy { findViewById<ConstraintLayout>(R.id.cl_member_group) }
    private val mBottomActionLayout by lazy { findViewById<LinearLayout>(R.id.layout_bottom_action) }

    private val mBottomActionGap by lazy {
        findViewById<View>(R.id.view_bottom_action_gap)
    }
    private val mFlUserInfo by lazy { findViewById<View>(R.id.fl_user_info) } //底部状态
    private val mIvUserCount by lazy { findViewById<ImageView>(R.id.iv_user_count) }


    // 错误底部
    private val mErrorBottomView by lazy {
        findViewById<View>(R.id.ll_empty_bottom)
    } //天团错误底部
    private val mErrorTopView by lazy { findViewById<View>(R.id.image_title_empty) }
    private val mImageivCaptainStrategy by lazy {
        findViewById<ImageView>(R.id.iv_captain_strategy)
    }


    private val mImageLabel by lazy {
        findViewById<ImageView>(R.id.iv_label)
    } //标签
    private val mImageUserHead by lazy {
        findViewById<KwaiImageView>(R.id.iv_user_head)
    } //用户头像


    private val mIvTaskLabel by lazy {
        findViewById<ImageView>(R.id.iv_integral_label)
    } //任务标签


    private val mLLInviteTeam by lazy {
        findViewById<View>(R.id.ll_invite_team)
    } //天团相关信息
    private val layoutJoinInfo by lazy {
        findViewById<View>(R.id.fl_join)
    }
    private val layerExp by lazy {
        findViewById<Layer>(R.id.layer_exp)
    }
    /**
     * The dialog takes mDrabeFenTitle at creation, so its title is whatever that lazy value held
     * when the dialog was first used.
     */
    private val shareDialog: DrabeFenShareDialog by lazy {
        DrabeFenShareDialog(
            this, mDrabeFenTitle,
            mEditInviteWordViewModel
        )
    } //分享弹框

    /**
     * Both view models are scoped to this activity, so dialogs and fragments given this activity
     * can share the same instances.
     */
    val mDrabeFenDetailViewModel: DrabeFenDetailViewModel by viewModels()
    val mEditInviteWordViewModel: EditInviteWordViewModel by viewModels()
    /**
     * Holds at most one lock-check observer; null means none is registered, which lets
     * teamCheckRequest build a fresh one.
     */
    private var teamCheckObservers: Observer<RoomSeatList>? = null

    private fun initObserver() {
        // Single entry point for page state: loading, either error status, or success, which
        // drives the rest of the setup.
        mDrabeFenDetailViewModel.getTeamInfoResource().observe(this, Observer {
            when (it.state) {
                Resource.STATUS_LOADING -> {
                    pageLoading()
                }
                Resource.STATUS_ERROR, Resource.STATUS_SEARCH_ERROR -> {
                    // Both error statuses show the same empty picture, with the resource message
                    // as the title.
                    pageInitFailed(
                        image = R.drawable.pic_pic_empty_content,
                        title = Strings.safeString(it.message)
                    )
                }
                Resource.STATUS_SUCCESS -> {
                    // A success carrying no data returns before pageSuccess, so the page keeps its
                    // loading state.
                    val teamInfo = it.data ?: return@Observer
                    pageSuccess()

                    mTeamInfo = teamInfo
                    // Strict false check: a null isJoin neither prepares invite text here nor
                    // starts the lock check below.
                    if (mTeamInfo?.isJoin == false) {//不是成员
                        mEditInviteWordViewModel.initInviteWord(
                            mTeamInfo?.guildIdX ?: "",
                            mTeamInfo?.name ?: "",
                            mTeamInfo?.description ?: ""
                        )
                    }

                    updateView(teamInfo)
                    // Runs on every successful load, so each reload registers another pair of quit
                    // and disband observers.
                    initRoomInfo()

                    if (mTeamInfo?.isJoin == true) {
                        teamCheckRequest()
                    }
                    // The simple-mode ticket flow starts only when the page is in simple mode and
                    // the team has it switched on; closing that mode also dismisses the guide
                    // dialog.
                    if (isSimpleMode && mTeamInfo?.isOpenSimpleMode == true) {
                        DrabeFenSimpleHelper.showSimpleUseTicket {
                            DrabeFenSimpleHelper.removeInteractionAccess { control ->
                                control.closeSimpleMode {
                                    simpleModeGuide?.dismiss()
                                }
                            }

                        }
                    }
                }
            }
        })

        mEditInviteWordViewModel.getInviteResult().observe(this, Observer {
            if (it.isSuccess) {
                if (it.data?.isSendMsg == true) {
                    // Forwards an invite message only when the invite result both succeeded and
                    // asks for a message to be sent.
                    ImSendMessage.sendCustomizeForwardMsg(userName = mDrabeFenTitle,
                        publishName = it.data?.authorName,
                        teamIcon = mDrabeFenDetailViewModel.getTeamIcon(),
                        pullRoomId = mDrabeFenDetailViewModel.getRoomId(),
                        teamId = mDrabeFenDetailViewModel.getRoomId(),
                        grade = mDrabeFenDetailViewModel.grade(),
                        userId = mDrabeFenDetailViewModel.getTeamInfoLiveData().value?.userId,
                        aggregationText = "邀请你加入天团",
                        onMessageSuccess = {})

                }
            }

        })

        // Follow and unfollow results re-render the info view with the emitted value instead of
        // the stored team.
        mFollow.observe(this, Observer {
            setTeamInfo(it)
        })
        mCancelFollow.observe(this, Observer {
            setTeamInfo(it)
        })

        userInfoViewModel.userNameChange.observe(this, Observer {
            if (!it.isNullOrEmpty()) {
                // A non-empty new user name triggers a reload of the user's teams; null or empty
                // values are ignored.
                mDrabeFenDetailViewModel.loadMySuperTeams()
            }
        })

        mDrabeFenDetailViewModel.getCaptainInfo().observe(this, Observer {
            setCaptainView(it)
        })


        mDrabeFenDetailViewModel.getJoinState().observe(this, Observer {
            when (it?.state) {
                Status.ADD -> {
                    setTeamInfo()
                }
                Status.SUCCESS -> {
                    // Adds to the joined list only when a team is stored, then shows the member
                    // controls and opens the room.
                    mTeamInfo?.let { it1 -> DrabeFenJoinData.addToDrabeFenList(mTeamInfo) }
                    updateJoinView(true)
                    setTeamInfo()
                    openDrabeFen(mTeamInfo)
                }
                else -> {}
            }
        })

        //移出天团，解散天团
        mDrabeFenDetailViewModel.getQuitState().observe(this, Observer {
            // Acts only on a true quit flag and only after team info has been assigned.
            if (it && ::mTeamInfo.isInitialized) {
                updateJoinView(false)
                setTeamInfo()
            }
        })

        // 有提示文案时弹出提示框
        mDrabeFenDetailViewModel.getTipDialogMessage().observe(this, Observer {
            if (!it.isNullOrEmpty()) {
                AlertDialog.Builder(this).setMessage(it)
                    .setPositiveButton("我知道了") { dialog, _ -> dialog.dismiss() }.create()
                    .show()
            }
        })

        mDrabeFenDetailViewModel.getFollowGuideEvent().observe(this, Observer {
            // The follow guide needs both the global switch and a non-empty event value.
            if (FollowGuideSwitch.isEnabled() && !it.isNullOrEmpty()) {
                DrabeFenFollowGuideDialogFragment.show(this)
            }
        })

        // 满足条件时打开粉丝列表邀请，并记录本次时间
        mEditInviteWordViewModel.getShowFansListEvent().observe(this, Observer<Boolean> {
            // The event's Boolean is not read; the fans list needs both the team info and the
            // member list to be loaded, and canShowInvite decides on them plus the member count.
            val teamInfo = mDrabeFenDetailViewModel.getTeamInfoLiveData().value ?: return@Observer
            val members: List<DrabeFenMemberInfo> =
                mEditInviteWordViewModel.getMemberList().value ?: return@Observer
            if (mEditInviteWordViewModel.canShowInvite(teamInfo, members.size)) {
                DrabeFenFansListFragment.show(
                    this,
                    mDrabeFenDetailViewModel.getGuildId() ?: "",
                    mDrabeFenDetailViewModel.getTeamIcon(),
                    teamName = teamInfo.name
                )
                // Records the time only after the list is shown, so canShowInvite can use it on
                // later events.
                mEditInviteWordViewModel.saveInviteShownTime(
                    mDrabeFenDetailViewModel.getRoomId(),
                    System.currentTimeMillis()
                )
            }
        })
    }

    private fun initRoomInfo() {
        mDrabeFenDetailViewModel.getQuitTeamState().observe(this, Observer {
            // Only the value 1 counts; null and any other code leave the page open.
            if (it != null && it == 1) {
                finish()
                // The toast is shown after finish() has been called, so it appears as the page
                // closes.
                ToastUtil.showToast("已退出天团")
            }
        })
        mDrabeFenDetailViewModel.getDisbandTeamState().observe(this, Observer {
            if (it != null && it == 1) {
                finish()
                ToastUtil.showToast("天团已解散")
            }
        })
    }

    /**
     * 互斥锁校验
     */
    private fun teamCheckRequest() {

        // Skips the check when no team is stored or simple mode is explicitly off; a null
        // isOpenSimpleMode still runs it.
        if (mTeamInfo == null || mTeamInfo?.isOpenSimpleMode == false) return

        val stamp = System.currentTimeMillis()
        // Key is guildId, user id and the hex form of the current milliseconds joined by "_", so
        // calls in different milliseconds get different keys.
        val checkKey = mTeamInfo?.guildId + "_" + Authorization.getUserId() + "_" + stamp.toHexString()
        val teamInfo = mTeamInfo
        // On the first call teamCheckObservers is still null, so the unionObservers inside this
        // call returns early and registration happens at the end of this method.
        checkDrabeFenLockRequest(checkKey)

        if (teamCheckObservers == null) {
            // The lambda captures checkKey and teamInfo from the call that created it; later calls
            // made while it is still set reuse it with those old values.
            teamCheckObservers = Observer {
                if (it.roomAdministrator?.guildId == teamInfo?.guildId) {
                    // A seat list carrying this page's key, plain or with "#force", means the lock
                    // is held here: the observer returns and stays registered for further updates.
                    if (it.roomBounus4User == "$checkKey" || it.roomBounus4User == "$checkKey#force") {
                        return@Observer
                    } else {
                        // A matching guild with a different key opens the simple-mode guide, and
                        // the observer is then removed; a different guild only removes it.
                        enterTeamCheck()
                    }
                }
                removeUnionObservers()
            }
        }

        // Registering the same observer again with the same owner is ignored by LiveData, so the
        // earlier registration in checkDrabeFenLockRequest does not double it.
        unionObservers()
    }

    /**
     * 简略模式
     */
    private var simpleModeGuide: SimpleModeGuideDialog? = null


    /**
     * Creates the guide once and reuses it; nothing is shown while it is already showing or while
     * the activity is not active, and the onShow logger is reassigned on every call.
     */
    private fun enterTeamCheck() {
        if (simpleModeGuide == null) {
            simpleModeGuide = SimpleModeGuideDialog(this)
        }
        if (simpleModeGuide?.isShowing == true) {
            return
        }
        if (this.isActive) {
            simpleModeGuide?.show()
        }
        simpleModeGuide?.onShow = {
            LogPageEvent.simpleModeGuide(mTeamInfo?.guildIdX)
        }
    }

    /**
     * 互斥锁天团列表，获取绑定的天团信息
     */
    private fun checkDrabeFenLockRequest(checkKey: String) {
        val listener: RoomChangeProxy<RoomSeatList>? = RoomManager.get().latestRoom


        // Tags the latest room proxy with the key before observing, so seat lists it emits can be
        // compared against it; with no current room both steps do nothing.
        listener?.set4Observer(checkKey)
        unionObservers()
    }

    private fun unionObservers() {
        val listener: RoomChangeProxy<RoomSeatList>? = RoomManager.get().latestRoom
        // Nothing to attach until teamCheckRequest has built the observer.
        val observer = teamCheckObservers ?: return
        listener?.listener()?.observe(this, observer)
    }

    private fun removeUnionObservers() {
        val listener: RoomChangeProxy<RoomSeatList>? = RoomManager.get().latestRoom
        listener?.listener()?.removeObserver(teamCheckObservers)
        // Clearing the field lets the next teamCheckRequest create an observer with a new key.
        teamCheckObservers = null
    }

    /**
     * 更新天团信息
     */
    private fun updateView(teamInfo: AuthorDrabeFenInfo) {

        // A missing lv gives level null, and toString() then passes the text "null" as the level.
        drabefen.ui.DrabeFenLVRibbonTool.setDrabeFenLvBg(
            teamInfo.pic,
            teamInfo.lv?.level.toString(),
            mImageViewLvBg
        )
        // Stores the team before setTeamView, whose default isJoin and role checks read mTeamInfo.
        mTeamInfo=teamInfo
        mImageHead.loadImageOss(ossKey = teamInfo.pic ?: "", scenesType = ArchScenesType.HEAD)
        drabefen.ui.DrabeFenLVRibbonTool.setDrabeFenLvImage(
            mImageViewLv,
            teamInfo.lv?.level.toString()
        )
        setTeamView()
        setTeamInfo(teamInfo)
        dealTopView(teamInfo, mCtlTeamTitle)
        // Runs after the header views are filled; requestSlipIntegralPopWindow also calls it again
        // whenever its listener fires.
        requestShieldCheck()
    }

    /**
     * 设置天团信息
     */
    fun setTeamInfo(teamInfo: AuthorDrabeFenInfo? = null) {
        // Returns quietly when the layout has no info view; a null argument falls back to the
        // stored team.
        val findViewById =
            findViewById<DrabeFenInfoView>(R.id.supertean_info_view) ?: return

        findViewById.setTeamInfo(teamInfo ?: mTeamInfo, mCancelFollow)
    }


    /**
     * 设置Title及按钮是否显示
     */
    private fun setTeamView( isJoin: Boolean ?= mTeamInfo?.isJoin) {
        val mClMemberGroupVisibility = when {
            mTeamInfo?.isCaptain == true -> View.VISIBLE
            mTeamInfo?.isViceCaptain == true -> View.VISIBLE
            else -> View.GONE
        }
        mClMemberGroup.visibility = mClMemberGroupVisibility

        // Everything is reset to visible first so that a page that was hidden for a non-member
        // shows again once isJoin becomes true.
        mClAddGroup.visibility = View.VISIBLE
        mBottomActionLayout.visibility = View.VISIBLE
        mBottomActionGap.visibility = View.VISIBLE
        mImageMemberGroup.visibility = View.VISIBLE


        if (isJoin != true) {//不是成员
            mFlUserInfo.visibility = View.VISIBLE
            mClAddGroup.visibility = View.GONE
            mClMemberGroup.visibility = View.GONE
            mLLInviteTeam.visibility = View.GONE
            mBottomActionLayout.visibility = View.GONE
            mBottomActionGap.visibility = View.GONE
        }

    }

    private fun setCaptainView(teamInfo: AuthorDrabeFenInfo?) {
        //是队长
        val mClMemberGroupVisibility2 = when {
            teamInfo?.isCaptain == true -> View.VISIBLE
            teamInfo?.isViceCaptain == true -> View.VISIBLE
            else -> View.GONE
        }
        mClMemberGroup.visibility = mClMemberGroupVisibility2
    }

    override fun closeKeyboard() {
        super.closeKeyboard()
        // Any exception from the input layout is swallowed after the base keyboard handling has
        // already run.
        try {
            mATransferFisheryLayout.closeKeyboard()
            mClInput.visibility = View.GONE
        } catch (e: Exception) {
        }

    }

    override fun onDestroy() {
        mATransferFisheryLayout.onDestory()
        GiftAnimationController.release()
        // Removes the lock-check observer from the room proxy before the base teardown.
        removeUnionObservers()
        super.onDestroy()
    }


    companion object {


        /**
         * 打开天团
         */
        fun openDrabeFen(authorDrabeFenInfo: AuthorDrabeFenInfo?) {
            if (authorDrabeFenInfo?.isJoin == true) {
                DialogUtils.freePlayMusic {
                    // Uses the current activity when there is one, else the caller context, and
                    // passes the team as JSON plus its user id and name.
                    RouterManager.instance.openUri(
                        AttachmentStore.currentActivity ?: KtxRoute.callerContext,
                        RouterConstant.DrabeFen.PAGE_SUPER_TEAM_ROOM,
                        mutableMapOf(
                            "from" to "super_team_room",
                            "mParams" to authorDrabeFenInfo?.toJson(),
                            "personId" to authorDrabeFenInfo?.userId,//个人中心跳过来
                            "userName" to authorDrabeFenInfo?.name,
                        )
                    )
                }
            } else {
                ToastUtil.showToast("请先加入天团")
            }
        }
    }

    private fun requestSlipIntegralPopWindow(){
        // Shared pop window anchored on the title area; each change it reports runs
        // requestShieldCheck again.
        drabefen.ui.DrabeFenSlipIntegralWindow.getInstance().setOnChangeListener {
            requestShieldCheck()
        }.showPopWindow(this, mFlInfoTitle)
    }
}
