package com.zalmevik.features.social.drabefen.module.drabefen.detailv2.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.didi.drouter.annotation.Router
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.features.social.drabefen.module.drabefen.detail.ui.DrabeFenJoinInfoFragment
import com.zalmevik.framework.common.model.userinfo.AuthorDrabeFenInfo
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.common.ui.util.dialog.BottomSheetBuilder
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.R
import display.ScreenUtils
import app.image.load
import kotlin.math.abs
import app.obverex.ObveRexTracker
import app.router.link.UserInfoProvider
import app.statusbar.BarUtils
import sellaria.FeatureFlags
import sellaria.DrabeFenBackgroundManager
import com.velbeno.utility.callback.ActivityCallback
import app.analytics.KanasReporter

@Router(scheme = "hisense", host = "social", path = "/super_team_detail_v2")
class DrabeFenDetailV2Activity : BaseActivity(), ActivityCallback {

    //雷达小图标是否显示了
    @JvmField
    var isShowRadar = false

    //雷达小图标是否曝光了
    @JvmField
    var isExposeRadar = false

    fun initView() {
        // The collapsed title must be at least the status bar height plus a 44dp bar. Content is
        // drawn under the transparent status bar set up below.
        mCtlTeamInfoTitle.minimumHeight =
            BarUtils.getStatusBarHeight(this) + ScreenUtils.dpToPx(44f)
        val layoutParams = mFlInfoTitle.layoutParams
        // The header height also includes the status bar, for the same reason.
        layoutParams.height = ScreenUtils.dpToPx(178f) + BarUtils.getStatusBarHeight(this)
        (mVTopDot.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
            BarUtils.getStatusBarHeight(this)
        // Makes the status bar transparent and pads the expanded title below it. The next call
        // pads the collapsed title the same way.
        ImmersionBar.with(this).transparentStatusBar().titleBar(mCtlTeamInfo).init()
        ImmersionBar.with(this).titleBar(mCtlTeamTitle).init()
        replaceComponentFragment(R.id.fl_message_board_container, DrabeFenDetailInfoFragment(), "DrabeFenDetailInfoFragment")
        mImageRadarDelete.alpha = 0.4f
        replaceComponentFragment(R.id.fl_join, DrabeFenJoinInfoFragment.newInstance(), "DrabeFenJoinInfoFragment")
    }

    fun initJoinButtonStatus(drabeFenInfo: AuthorDrabeFenInfo?, view: TextView) {
        // A null team info or a null selfInfo is treated as a non-member.
        if (drabeFenInfo?.selfInfo?.member == true) {
            view.visibility = View.GONE
            layoutJoinInfo.visibility = View.GONE
            // If the feed fragment is missing, or is not that type, this counts as the member tab
            // not being selected.
            val fragment = supportFragmentManager.findFragmentByTag("DrabeFenFeedTaskPageFragment")
            updateUserInfoVisibility((fragment as? DrabeFenFeedTaskPageFragment)?.isMemberTabSelected() == true)
            //更新任务信息
            val total = drabeFenInfo.extInfo?.totalTaskExp ?: 0
            val finished = drabeFenInfo.extInfo?.finishedExp ?: 0
            // Example: totalTaskExp 100 and finishedExp 40 show "60积分待领取". Zero or a negative
            // difference switches the row to "明天再来" and hides the label.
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
            // Stores the team info in the cached author info. The non-member check at the
            // join-info panel reads this same field.
            UserInfoProvider.getAuthorInfo()?.apply {
                this.drabeFenInfo = drabeFenInfo
            }
            // Hidden first so that a plain member never keeps a job icon from an earlier bind.
            mImageLabel.visibility = View.GONE
            //雷达信息
            if ((drabeFenInfo.selfInfo.captain || drabeFenInfo.selfInfo.viceCaptain) && !drabeFenInfo.hideRecruitRadar) {
                mViewRadarSmall.visibility = View.VISIBLE
                mViewRadarSmall.alpha = 1f
                isShowRadar = true
                //雷达曝光埋点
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
            //荣誉标识信息
            if (drabeFenInfo.selfInfo.memberTagIcon.isNullOrEmpty()) {
                imageHonor.visibility = View.GONE
            } else {
                imageHonor.visibility = View.VISIBLE
                imageHonor.load(drabeFenInfo.selfInfo.memberTagIcon)
            }
            //团长信息
            if (drabeFenInfo.selfInfo.captain || drabeFenInfo.selfInfo.viceCaptain) {
                mImageLabel.visibility = View.VISIBLE
                mImageLabel.setImageResource(R.drawable.st_ic_super_team_job_captain)
            }
            // Runs after the captain check so the vice-captain icon wins when both flags are set.
            if (drabeFenInfo.selfInfo.viceCaptain) {
                mImageLabel.visibility = View.VISIBLE
                mImageLabel.setImageResource(R.drawable.st_ic_super_team_job_vice_captain)
            }
            mImageUserHead.bindUrl(drabeFenInfo.selfInfo.headUrl)
            mTvIntegralWeek.text = "周积分${UiStringUtils.formatWanCount(drabeFenInfo.selfInfo.weekPoints)}·总积分${UiStringUtils.formatWanCount(drabeFenInfo.selfInfo.totalPoints)}·周能力值${UiStringUtils.formatWanCount(drabeFenInfo.selfInfo.weekGiftVal)}"
            mTvUserName.text = drabeFenInfo.selfInfo.nickName
        } else {
            mFlUserInfo.visibility = View.GONE
            mUserInfoDivider.visibility = View.GONE
            mBottomActionLayout.visibility = View.VISIBLE
            //埋点团信息
            ObveRexTracker.logApplyJoinShow(mDrabeFenDetailViewModel.currentTeamId())
            //加入按钮状态
            view.visibility = View.VISIBLE
            // A null drabeFenInfo lands in the else branch, which hides every join control. In
            // the numbered branches the value has already matched, so it cannot be null.
            when (drabeFenInfo?.joinStatus) {
                //申请入团
                0 -> {
                    mLLInviteTeam.visibility = View.GONE
                    if (FeatureFlags.isEnabled()) {
                        view.setTextColor(Color.parseColor("#1F2A36"))
                    } else {
                        view.setTextColor(resources.getColor(R.color.hs_main_theme))
                    }
                    // The join-info panel replaces the button only when the team has IM group
                    // info, the cached author has no team, and the flag is off. Otherwise the
                    // button shows.
                    if (drabeFenInfo.imGroupInfo != null && UserInfoProvider.getAuthorInfo()?.drabeFenInfo == null && !FeatureFlags.isEnabled()) {
                        layoutJoinInfo.visibility = View.VISIBLE
                        view.visibility = View.GONE
                        val bundle = Bundle()
                        bundle.putString("is_mianshen", if (drabeFenInfo.autoPass) "TRUE" else "FALSE")
                        KanasReporter.reportElementShowWithBundle("JOIN_OBVEREX", bundle)
                    } else {
                        layoutJoinInfo.visibility = View.GONE
                        view.visibility = View.VISIBLE
                    }
                    view.text = "申请入团"
                    view.setOnClickListener {
                        // Changes the shared team info object itself. Any later re-render of this
                        // same value draws the "申请中" state, including re-renders from the
                        // join-status observer or from refusing an invite.
                        drabeFenInfo.joinStatus = 2
                        if (FeatureFlags.isEnabled()) {
                            if (drabeFenInfo?.isUserAuth == true) {
                                KanasReporter.reportElementClickWithLabel("DRABEFEN_REAL_MANAGE", "绑定银行卡")
                                applyJoin()
                            } else {
                                KanasReporter.reportElementClickWithLabel("DRABEFEN_REAL_MANAGE", "实名及绑定银行卡")
                                createToast(this@DrabeFenDetailV2Activity,R.layout.user_center_dialog_bind_card, 206, 60)
                            }
                        } else {
                            if (drabeFenInfo?.isUserAuth == true) {
                                KanasReporter.reportElementClickWithLabel("DRABEFEN_REAL_MANAGE", "绑定银行卡")
                                bindCard {
                                    applyJoin()
                                }
                            } else {
                                KanasReporter.reportElementClickWithLabel("DRABEFEN_REAL_MANAGE", "实名及绑定银行卡")
                                createToast(this@DrabeFenDetailV2Activity,R.layout.user_center_dialog_bind_bank_card, 121, 60)
                            }
                        }
                    }
                }
                2 -> {
                    mLLInviteTeam.visibility = View.GONE
                    if (FeatureFlags.isEnabled()) {
                        view.setTextColor(Color.parseColor("#1F2A36"))
                    } else {
                        view.setTextColor(resources.getColor(R.color.hs_main_theme))
                    }
                    if (drabeFenInfo.imGroupInfo != null && !FeatureFlags.isEnabled()) {
                        layoutJoinInfo.visibility = View.VISIBLE
                        val bundle = Bundle()
                        bundle.putString("is_mianshen", if (drabeFenInfo.autoPass) "TRUE" else "FALSE")
                        KanasReporter.reportElementShowWithBundle("JOIN_OBVEREX", bundle)
                        view.visibility = View.GONE
                    } else {
                        layoutJoinInfo.visibility = View.GONE
                        view.visibility = View.VISIBLE
                    }
                    view.text = "申请中"
                    view.setOnClickListener {
                        ToastUtils.showToast("您不能在加入其他本源团。")
                    }
                }
                // Shows the same "申请入团" text as status 0, but greyed out, and its click only shows
                // the full-team toast.
                4 -> {
                    mLLInviteTeam.visibility = View.GONE
                    layoutJoinInfo.visibility = View.GONE
                    view.visibility = View.VISIBLE
                    view.text = "申请入团"
                    if (FeatureFlags.isEnabled()) {
                        view.setTextColor(Color.parseColor("#661F2A36"))
                    } else {
                        view.setTextColor(Color.parseColor("#7f8965FF"))
                    }
                    view.setOnClickListener { ToastUtils.showToast("团队人数已满员~") }
                }
                3 -> {
                    //团队已满员
                    mLLInviteTeam.visibility = View.GONE
                    layoutJoinInfo.visibility = View.GONE
                    view.visibility = View.VISIBLE
                    view.text = "已满员"
                    if (FeatureFlags.isEnabled()) {
                        view.setTextColor(Color.parseColor("#661F2A36"))
                    } else {
                        view.setTextColor(Color.parseColor("#7f8965FF"))
                    }
                    view.setOnClickListener {
                        ToastUtils.showToast("请等待团队申请审核通过~")
                    }
                }
                // The invite bar replaces the whole bottom action area.
                5 -> {
                    //邀请进团
                    mLLInviteTeam.visibility = View.VISIBLE
                    mBottomActionLayout.visibility = View.GONE
                    view.visibility = View.GONE
                    layoutJoinInfo.visibility = View.GONE
                }
                else -> {
                    mLLInviteTeam.visibility = View.GONE
                    mTextApplyJoin.visibility = View.GONE
                    view.visibility = View.GONE
                    layoutJoinInfo.visibility = View.GONE
                }
            }
        }
    }

    fun initObserver() {
        mDrabeFenDetailViewModel.teamInfoLiveData().observe(this, Observer {
            hideLoading()
            // A null emission shows the empty view and skips all binding.
            if (it == null) {
                showEmptyView()
                return@Observer
            }
            showContentView()
            bindTeamInfo(it)
            initJoinButtonStatus(it, mTvDrabeFenSquare)
            //判断雷达类型，弹窗显示
            if ((it.selfInfo.captain || it.selfInfo.viceCaptain) && !it.hideRecruitRadar) {
                showRadarGuideTipIfNeeded()
            } else if (!it.selfInfo.captain && !it.selfInfo.viceCaptain) {
                showMemberGuideTipIfNeeded()
            }
            //如果是从邀请进团状态切换到“申请加入”状态，弹出申请入团弹窗
            if (isAuthorInfoChanged && (it.joinStatus == 0 || it.joinStatus == 4)) {
                // The flag is cleared before the dialog opens so each change shows the dialog only
                // once.
                isAuthorInfoChanged = false
                isDrabeFenApplyDialogShow = true
                InviteUtils.showApplyJoinTeamDialog(this@DrabeFenDetailV2Activity)
            } else {
                val isBindCard = intent?.getIntExtra(KEY_OBVEREX_CARD, 0) ?: 0
                //绑卡返回后重置绑卡标记
                if (isBindCard == 1 && (it.joinStatus == 0 || it.joinStatus == 4)) {
                    // The extra is reset in place so later emissions of this activity's intent are
                    // no longer treated as a return from card binding.
                    intent?.putExtra(KEY_OBVEREX_CARD, 0)
                }
            }
        })
        mDrabeFenDetailViewModel.teamNameLiveData().observe(this, Observer {
            mTvDrabeFenName.apply {
                text = it
            }
        })
        mDrabeFenDetailViewModel.teamDescLiveData().observe(this, Observer {
            mTvTeamDesc.apply {
                text = it
            }
        })
        mEditInviteWordViewModel.inviteWordSavedLiveData().observe(this, Observer {
            // The editor page is popped whether the save succeeded or failed.
            supportFragmentManager.popBackStack()
            ToastUtils.showToast(if (it) "邀请成功" else "邀请失败")
        })
        //根据userInfo选择加入按钮状态
        mDrabeFenDetailViewModel.joinStatusLiveData().observe(this, Observer {
            // Re-renders from the latest team info value. If that value is null, all join controls
            // are hidden. Each call in the non-member branch also logs the apply-join show event
            // again.
            initJoinButtonStatus(mDrabeFenDetailViewModel.teamInfoLiveData().value, this.mTvDrabeFenSquare)
        })
        mDrabeFenDetailViewModel.memberCountLiveData().observe(this, Observer {
            // A count of zero or null leaves the previous text unchanged.
            if ((it ?: 0) > 0) {
                mTvUserCount.text = "${it}人"
            }

        })
    }

    fun initListener() {
        mLayoutUserCount.setOnClickListener {
            showMemberList()
        }

        mTvUserCount.setOnClickListener {
            showMemberList()
        }

        mImageMoreAction.clickWithTrigger {
            moreAction()
        }

        mFlUserInfo.clickWithTrigger {
            // Clears the pending-points hint once the user opens the task page.
            mTvTaskGet.visibility = View.GONE
            val intent = Intent(this@DrabeFenDetailV2Activity, DrabeFenTaskPageActivity::class.java)
            intent.putExtra(DrabeFenTaskPageActivity.PARAM_SUPER_TEAM_ID, mDrabeFenDetailViewModel.currentTeamId())
            startActivity(intent)
        }

        mTvAcceptInviteTeam.clickWithTrigger {
            mDrabeFenDetailViewModel.applyJoin()
            //申请加入团时埋点
            ObveRexTracker.logApplyJoinClick(false)
        }

        mTvRefusedInviteTeam.clickWithTrigger {
            // Does nothing when no team info has loaded yet.
            mDrabeFenDetailViewModel.teamInfoLiveData().value?.run {
                mLLInviteTeam.visibility = View.GONE
                initJoinButtonStatus(this, mTvDrabeFenSquare)
            }

        }

        mImageMoreActionTop.clickWithTrigger {
            moreAction()
        }

        mImageRadarDelete.clickWithTrigger {
            ObveRexTracker.logClickRecruitNewerEntranceClose()
            isShowRadar = false
            mViewRadarSmall.visibility = View.GONE
        }

        mViewRadarSmall.clickWithTrigger {
            // Guards against clicks after the close button has cleared the radar state.
            if (isShowRadar) {
                //雷达进入埋点
                ObveRexTracker.logClickRecruitNewerEntrance()
                replaceComponentFragment(R.id.fl_join, DrabeFenNewerTutorialCenterFragment.newInstance(), "DrabeFenNewerTutorialCenterFragment")
            }
        }

        mImageBack.clickWithTrigger {
            finish()
        }

        mTvIntegralTotal.clickWithTrigger {
            val intent = Intent(this@DrabeFenDetailV2Activity, DrabeFenIntegralActivity::class.java)
            intent.putExtra(DrabeFenIntegralActivity.PARAM_SUPER_TEAM_ID, mDrabeFenDetailViewModel.currentTeamId())
            startActivity(intent)
        }

        mllTaskContent.clickWithTrigger {
            // Same as the user-info click: the hint is hidden, then the task page opens with this
            // team's id.
            mTvTaskGet.visibility = View.GONE
            val identity = mDrabeFenDetailViewModel.getIdentity()
            val bundle = Bundle()
            bundle.putString("obverex_identity", identity)
            KanasReporter.reportOperationTaskWithParams("TASK_ENTER", bundle)
            val intent = Intent(this@DrabeFenDetailV2Activity, DrabeFenTaskPageActivity::class.java)
            intent.putExtra(DrabeFenTaskPageActivity.PARAM_SUPER_TEAM_ID, mDrabeFenDetailViewModel.currentTeamId())
            startActivity(intent)
            KanasReporter.enterObveRexTask(mDrabeFenDetailViewModel.getIdentity())
        }

        mClAddGroup.clickWithTrigger {
            KanasReporter.reportOperationTask("ADD_MEMBER")
            inviteTeam()
            //团队界面点击邀请入团按钮时埋点
            ObveRexTracker.logInviteJoinClick()
        }

        mClMemberGroup.clickWithTrigger {
            KanasReporter.reportOperationTask("MEMBER_ENTER")
            showMemberList()
        }

        mTvDrabeFenSquare.clickWithTrigger {
        }

        mTextApplyJoinTop.clickWithTrigger {
        }

        mTextFollowLayout.clickWithTrigger {
            KanasReporter.reportOperationTask("SUBSCRIBE")
            followDrabeFen()
            if (!isFollowed) {
                ObveRexTracker.logSubscribeTeamClick()
            } else {
                ObveRexTracker.logCancelSubscribeClick()
            }
        }
        mAblTeamInfo.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val offset = abs(verticalOffset)
            // Example: a totalScrollRange of 600 px and a status bar of 80 px give maxOffset 520,
            // so a 260 px scroll sets the collapsed title to 0.5 alpha and the expanded title to
            // 0.5. The status bar height is subtracted because the collapsed bar keeps that much
            // height, so the fade ends when the bar is fully collapsed.
            val maxOffset = appBarLayout.totalScrollRange - BarUtils.getStatusBarHeight(this)
            mCtlTeamTitle.alpha = offset.toFloat() / maxOffset
            mCtlTeamInfoTitle.alpha = 1 - mCtlTeamTitle.alpha
        })
    }

    fun moreAction() {
        // Nothing opens until team info has loaded.
        val authorDrabeFenInfo = mDrabeFenDetailViewModel.teamInfoLiveData().value ?: return
        val bottomSheetBuilder = BottomSheetBuilder(this)
        // Declared before the items are built so their listeners can dismiss it. The listeners
        // read this variable at click time, after the assignment below.
        var dialog: BottomSheetDialog? = null
        // Only members get the invite item. Only captains and vice captains also get background
        // and profile editing.
        if (authorDrabeFenInfo.selfInfo?.member == true) {
            bottomSheetBuilder.addItem(BottomSheetBuilder.ItemBuilder("邀请加团").setListener {
                dialog?.dismiss()
                inviteTeam()
            }.build())
            if (authorDrabeFenInfo.selfInfo?.captain == true || authorDrabeFenInfo.selfInfo?.viceCaptain == true) {
                //更换背景
                val bgSelectItemBuilder = BottomSheetBuilder.ItemBuilder("更换背景")
                    .setMessage("可传${DrabeFenBackgroundManager.getBgCustomizationCount()}次")
                    .setListener {
                        //从编辑资料更换背景点击埋点
                        ObveRexTracker.logEditDataChangeBackgroundClick()
                    }
                // The new-team icon takes precedence. Otherwise, teams below level 6 get a greyed
                // title and the upgrade icon.
                if(mDrabeFenDetailViewModel.isNewTeam()){
                    bgSelectItemBuilder.setLeftIcon(R.drawable.st_ic_team_new)
                }else  if(authorDrabeFenInfo.levelInfo.level<6){
                    bgSelectItemBuilder.setTitleColor(Color.parseColor("#93a4bb"))
                    bgSelectItemBuilder.setLeftIcon(R.drawable.st_ic_edit_update_background)
                }
                bottomSheetBuilder.addItem(bgSelectItemBuilder.build())

                //编辑资料
                bottomSheetBuilder.addItem(BottomSheetBuilder.ItemBuilder("编辑资料").setListener {
                    ObveRexTracker.logEditDataClick(authorDrabeFenInfo?.levelInfo?.badgeName)
                    val intent = Intent(this@DrabeFenDetailV2Activity, DrabeFenInfoEditActivity::class.java)
                    intent.putExtra(DrabeFenInfoEditActivity.PARAM_SUPER_TEAM_ID, authorDrabeFenInfo.teamId)
                    intent.putExtra(DrabeFenInfoEditActivity.PARAM_EDIT_IS_TEAM_CARD_AVATAR, false)
                    startActivity(intent)
                }.build())
            }
        }
        bottomSheetBuilder.addItem(BottomSheetBuilder.ItemBuilder("分享").setListener {
            showTeamShareDialog()
            KanasReporter.cardShow(mDrabeFenDetailViewModel.getIdentity())
        }.build())
        // Captains are offered dismissal and other members are offered quitting. Non-members get
        // neither.
        if (authorDrabeFenInfo.selfInfo?.member == true) {
            if (authorDrabeFenInfo.selfInfo?.captain == true) {
                bottomSheetBuilder.addItem(BottomSheetBuilder.ItemBuilder("解散我的团").setListener {
                    KanasReporter.reportOperationTask("DISMISS")
                    val intent = Intent(this@DrabeFenDetailV2Activity, DrabeFenApplyDismissActivity::class.java)
                    intent.putExtra(DrabeFenApplyDismissActivity.PARAM_SUPER_TEAM_ID, mDrabeFenDetailViewModel.currentTeamId())
                    startActivity(intent)
                }.build())
            } else {
                bottomSheetBuilder.addItem(BottomSheetBuilder.ItemBuilder("退团").setListener {
                    KanasReporter.reportOperationTask("QUIT")
                    showQuitDrabeFenDialog()
                }.build())
            }
        }
        // The unfollow item closes the sheet before unfollowing.
        if (mDrabeFenDetailViewModel.canCancelFollow()) {
            bottomSheetBuilder.addItem(
                BottomSheetBuilder.ItemBuilder("取消关注")
                    .setTitleColor(Color.parseColor("#FF3D89"))
                    .setListener {
                        ObveRexTracker.logUnsubscribeClick()
                        dialog?.dismiss()
                        cancelFollow()
                    }.build()
            )
        }
        dialog = bottomSheetBuilder
            .setCloseListener {
                KanasReporter.reportElementClickWithLabel("DRABEFEN_DETAIL_MORE", "CLOSE")
            }
            .create(this)
        dialog?.show()
        val identity = mDrabeFenDetailViewModel.getIdentity()
        val bundle = Bundle()
        bundle.putString("obverex_identity", identity)
        KanasReporter.reportOperationTaskWithParams("MORE_ENTER", bundle)
    }
}
