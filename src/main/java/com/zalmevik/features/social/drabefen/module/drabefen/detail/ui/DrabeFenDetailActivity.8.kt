package com.zalmevik.features.social.drabefen.module.drabefen.detail.ui

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.didi.drouter.annotation.Router
import com.zalmevik.framework.common.model.userinfo.AuthorDrabeFenInfo
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.R
import locator.ServiceLocator
import image.loadImage
import app.analytics.KanasReporter
import app.router.link.UserInfoProvider
import app.drabefen.viewmodel.DrabeFenMemberViewModel
import app.obverex.ObveRexTracker
import app.ui.constants.WebUrls
import display.ScreenUtils
import sellaria.FeatureFlags
import java.net.URLEncoder
import java.util.Locale

@Router(scheme = "hisense", host = "social", path = "/super_team_detail")
class DrabeFenDetailActivity : BaseActivity() {

    val mTvUserCount by lazy { findViewById<TextView>(R.id.tv_user_count) }
    val mVTopDot by lazy { findViewById<View>(R.id.v_top_dot) }
    val mTvUserName by lazy { findViewById<TextView>(R.id.tv_user_name) }
    val mUserInfoDivider by lazy { findViewById<View>(R.id.user_info_divider) }
    val mViewInviteCard by lazy { findViewById<View>(R.id.view_invite_card) }
    val mTvToolFinish by lazy { findViewById<TextView>(R.id.tv_tool_finish) }
    val mTvUseTool by lazy { findViewById<TextView>(R.id.tv_use_tool) }
    val mTvToolNmae by lazy { findViewById<TextView>(R.id.tv_tool_name) }
    val mTvToolTips by lazy { findViewById<TextView>(R.id.tv_tool_tips) }
    val mllTaskContent by lazy { findViewById<LinearLayout>(R.id.ll_task_content) }
    val mViewRadarSmall by lazy { findViewById<View>(R.id.view_radar_small) }
    var isShowRadar = false
    var isExposeRadar = false

    /**
     * No lock is taken; this is only reached from activity code on the main thread, such as
     * initData.
     */
    val memberViewModel by lazy(LazyThreadSafetyMode.NONE) {
        DrabeFenMemberViewModel()
    }

    var isBottomActionTemporarilyHidden = false

    override fun getPageParam(): Bundle {
        return mDrabeFenDetailViewModel.getPageParams()
    }


    val textRank by lazy {
        findViewById<TextView>(R.id.text_rank)
    }
    val textCurrentLv by lazy {
        findViewById<TextView>(R.id.text_current_lv)
    }
    val viewExpMask by lazy {
        findViewById<View>(R.id.view_exp_mask)
    }

    fun gotoBonusList() {
        // The team id is URL-encoded as UTF-8 before it is placed into the page URL.
        ServiceLocator.build("hisense://common/webview")
            .withParam("web_view_url", String.format(Locale.CHINA, WebUrls.SUPER_TEAM_BONUS, URLEncoder.encode(mDrabeFenDetailViewModel.getTeamId(), "UTF-8")))
            .withParam("web_view_title", "积分任务")
            .start(this)
    }

    /**
     * 跳转经验详情
     */
    fun gotoExpList() {
        ServiceLocator.build("hisense://common/webview")
            .withParam("web_view_url", String.format(Locale.CHINA, WebUrls.SUPER_TEAM_INTEGRAL_TASK, URLEncoder.encode(mDrabeFenDetailViewModel.getTeamId(), "UTF-8")))
            .withParam("web_view_title", "积分任务")
            .start(this)

        // 点击打点：还有待领取积分时传 "0"，否则传 "1"
        val completeScore = mDrabeFenDetailViewModel.getDrabeFenInfoLiveData().value?.extInfo?.totalTaskExp ?: return
        val doingScore = mDrabeFenDetailViewModel.getDrabeFenInfoLiveData().value?.extInfo?.finishedExp ?: return
        // "0" means points are still waiting to be claimed. For example, a total of 100 and 60
        // finished logs "0", while 100 and 100 logs "1".
        ObveRexTracker.logScoreTaskClick(if (completeScore > doingScore) "0" else "1")
    }

    fun handleFollowActionClick() {
        // With the feature off, the follow tap does nothing at all.
        if (!FeatureFlags.isEnabled()) return

        val followInfo = mDrabeFenDetailViewModel.getDrabeFenInfoLiveData().value ?: return
        if (followInfo.selfInfo?.member == true) return

        // Fullness is checked before follow state, so a full team shows the full-team toast even
        // if it is already followed.
        if (!followInfo.canFollow) {
            ToastUtil.showToast("已满员，暂时无法加入")
            return
        }
        if (followInfo.followed) {
            ToastUtil.showToast("已关注天团")
            return
        }

        mDrabeFenDetailViewModel.followDrabeFen {
            if (!it) {
                ToastUtil.showToast("添加关注失败")
            }
        }
    }

    fun hideBottomActionForScroll() {
        // Cancel a pending restore first, or it could bring the bar back while scrolling
        // continues.
        cancelBottomActionRestore()
        // Repeated scroll events return here, so the hide animation isn't restarted each time.
        if (isBottomActionTemporarilyHidden) {
            return
        }

        isBottomActionTemporarilyHidden = true
        // Stops any show animation still running so the two don't fight over translation and
        // alpha.
        mBottomActionLayout.animate().cancel()
        // Slides the bar by its own height plus 8dp. For example, a 56dp bar moves 64dp down.
        val hideDistance = mBottomActionLayout.height + ScreenUtils.dpToPx(8f)
        mBottomActionLayout.animate()
            .translationY(hideDistance.toFloat())
            .alpha(0f)
            .setDuration(180L)
            .start()
    }
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        mDrabeFenDetailViewModel.parseIntent(intent)
        // 初始化【成员管理】ViewModel
        memberViewModel.parseArguments(intent.extras)
    }

    /**
     * Sets up the bottom area for the given team. Members get their stats, role icons and radar
     * entry. Non-members get a join button whose text, color and click action depend on
     * joinStatus.
     */
    fun initJoinButtonStatus(drabeFenInfo: AuthorDrabeFenInfo?, textJoinHall: TextView) { //设置加入按钮 状态
        val isJoinTeam = drabeFenInfo?.selfInfo?.member == true


        if (drabeFenInfo != null && isJoinTeam) {
            textJoinHall.visibility = View.GONE//如果已加入则隐藏加入按钮

            layoutJoinInfo.visibility = View.GONE
            mFlUserInfo.visibility = View.VISIBLE

            val totalScore = drabeFenInfo.extInfo?.totalTaskExp ?: 0
            val currentScore = drabeFenInfo.extInfo?.finishedExp ?: 0
            // Points still to claim. For example, 120 total and 80 finished shows "40积分待领取".
            // Missing extInfo counts both as 0, so it falls to the "明天再来" branch.
            val diff = totalScore - currentScore
            if (diff > 0) {
                mTvTaskGet.visibility = View.VISIBLE
                mTvTaskGet.text = "${diff}积分待领取"
                mTvTaskOperator.text = "赚积分"
                mTvTaskGet.visibility = View.VISIBLE
                mIvTaskLabel.visibility = View.VISIBLE
            } else {
                mTvTaskGet.visibility = View.GONE
                mTvTaskOperator.text = "明天再来"
                mTvTaskGet.visibility = View.GONE
                mIvTaskLabel.visibility = View.GONE
            }

            mUserInfoDivider.visibility = View.VISIBLE


            // Caches the member's team info on the author info. The state 0 branch below reads it
            // to decide whether to show the group join layout.
            UserInfoProvider.getAuthorInfo()?.drabeFenInfo = drabeFenInfo
            // Reset first, so the label only shows when one of the role checks below turns it on.
            mImageLabel.visibility = View.GONE
            if (drabeFenInfo.selfInfo.captain || drabeFenInfo.selfInfo.viceCaptain) {
                if(drabeFenInfo.hideRecruitRadar) {
                    mViewRadarSmall.visibility = View.GONE
                    mViewInviteCard.visibility = View.GONE
                    isShowRadar = false

                    if (!drabeFenInfo.selfInfo.captain && !drabeFenInfo.selfInfo.viceCaptain) {
                        showMemberGuideTipIfNeeded()
                    }
                } else {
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
                }
            } else {
                isShowRadar = false
                mViewInviteCard.visibility = View.GONE
                mViewRadarSmall.visibility = View.GONE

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
            if (drabeFenInfo.selfInfo.captain || drabeFenInfo.selfInfo.viceCaptain) {
                mImageLabel.visibility = View.VISIBLE
                mImageLabel.setImageResource(R.drawable.st_ic_super_team_job_captain)
            }

            // Runs after the captain check, so when both flags are true the vice-captain icon is
            // the one that shows.
            if (drabeFenInfo.selfInfo.viceCaptain) {
                mImageLabel.visibility = View.VISIBLE
                mImageLabel.setImageResource(R.drawable.st_ic_super_team_job_vice_captain)
            }
            mImageUserHead.I(drabeFenInfo.selfInfo.headUrl)
            mTvIntegralWeek.text = "周积分" + UiStringUtils.formatWanCount(drabeFenInfo.selfInfo.weekPoints) + "·" +
                    "总积分" + UiStringUtils.formatWanCount(drabeFenInfo.selfInfo.totalPoints) + "·" +
                    "周能力值" + UiStringUtils.formatWanCount(drabeFenInfo.selfInfo.weekGiftVal)

            mTvUserName.text = drabeFenInfo.selfInfo.nickName

        } else {
            // 未加入天团

            mFlUserInfo.visibility = View.GONE
            mUserInfoDivider.visibility = View.GONE
            mBottomActionLayout.visibility = View.VISIBLE
            // 【申请加入】按钮曝光
            ObveRexTracker.logApplyJoinShow(mDrabeFenDetailViewModel.getReportParams())

            textJoinHall.visibility = View.VISIBLE

            // A null team info lands in else, which hides the whole bottom action area.
            when (drabeFenInfo?.joinStatus) {
                2 -> {
                    mLLInviteTeam.visibility = View.GONE
                    textJoinHall.setTextColor(resources.getColor(R.color.hs_main_theme))

                    if (drabeFenInfo.imGroupInfo != null) {
                        layoutJoinInfo.visibility = View.VISIBLE
                        val json = Bundle()
                        json.putString(
                            "is_mianshen",
                            if (drabeFenInfo.autoPass) "TRUE" else "FALSE"
                        );
                        KanasReporter.reportElementShowWithBundle(
                            "JOIN_OBVEREX",
                            json
                        )
                        textJoinHall.visibility = View.GONE
                    } else {

                        layoutJoinInfo.visibility = View.GONE
                        textJoinHall.visibility = View.VISIBLE

                    }
                    textJoinHall.text = "申请中"
                    // The empty listener replaces any apply listener set by an earlier call, so
                    // tapping while the request is pending does nothing.
                    textJoinHall.setOnClickListener {
                    }
                }
                0 -> {
                    mLLInviteTeam.visibility = View.GONE
                    textJoinHall.setTextColor(resources.getColor(R.color.hs_main_theme))
                    if (drabeFenInfo.imGroupInfo != null) {
                        // Shows the group join layout only when the current user has no team
                        // cached on their author info.
                        if (UserInfoProvider.getAuthorInfo()?.drabeFenInfo == null) {
                            layoutJoinInfo.visibility = View.VISIBLE
                            textJoinHall.visibility = View.GONE
                            val json = Bundle()
                            json.putString(
                                "is_mianshen",
                                if (drabeFenInfo.autoPass) "TRUE" else "FALSE"
                            );
                            KanasReporter.reportElementShowWithBundle(
                                "JOIN_OBVEREX",
                                json
                            )
                        } else {
                            layoutJoinInfo.visibility = View.GONE
                            textJoinHall.visibility = View.VISIBLE
                        }
                    } else {

                        layoutJoinInfo.visibility = View.GONE
                        textJoinHall.visibility = View.VISIBLE

                    }
                    textJoinHall.text = "申请加入"
                    textJoinHall.setOnClickListener {
                            mDrabeFenDetailViewModel.applyJoinDrabeFen { st ->
                            if (!st) {
                                ToastUtil.showToast("操作失败!")
                            }
                        }
                    }
                }
                5 -> {
                    mLLInviteTeam.visibility = View.VISIBLE
                    textJoinHall.visibility = View.GONE
                    layoutJoinInfo.visibility = View.GONE
                }
                4 -> {
                    layoutJoinInfo.visibility = View.GONE
                    textJoinHall.visibility = View.VISIBLE
                    textJoinHall.text = "申请加入"
                    textJoinHall.setTextColor(Color.parseColor("#7f8965FF"))
                    mLLInviteTeam.visibility = View.GONE
                    // The empty listener overrides a previously attached apply handler, which
                    // leaves the button inert in this state.
                    textJoinHall.setOnClickListener {
                    }
                }
                3 -> {
                    layoutJoinInfo.visibility = View.GONE
                    textJoinHall.visibility = View.VISIBLE
                    textJoinHall.text = "已满员"
                    textJoinHall.setTextColor(Color.parseColor("#7f8965FF"))
                    mLLInviteTeam.visibility = View.GONE
                    // A full team gets an empty listener too, so an earlier apply handler can't
                    // fire.
                    textJoinHall.setOnClickListener {
                    }
                }
                else -> {
                    mLLInviteTeam.visibility = View.GONE
                    mBottomActionLayout.visibility = View.GONE
                    textJoinHall.visibility = View.GONE
                    layoutJoinInfo.visibility = View.GONE

                }
            }

        }
    }


}
