package com.zalmevik.features.social.drabefen.module.drabefen.detail.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.bridge6.AppFeatureApi
import com.didi.drouter.annotation.Router
import com.zalmevik.framework.common.model.userinfo.AuthorDrabeFenInfo
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import locator.ServiceLocator
import app.obverex.RejectInviteDialog
import app.obverex.ObveRexTracker
import app.util6.ClickThrottle

@Router(scheme = "hisense", host = "social", path = "/super_team_detail")
class DrabeFenDetailActivity : BaseActivity() {

    @JvmField
    var mLlRadarGuideTip: LinearLayout? = null

    @JvmField
    var mViewInviteCardHeight = 0 // 控制顶部邀请卡片动画

    /**
     * 申请加入天团的结果
     */
    private fun onJoinApplyResult(info: AuthorDrabeFenInfo, view: TextView, success: Boolean) {
        if (success) {
            mDrabeFenDetailViewModel.refreshTeamDetail()
            mDrabeFenDetailViewModel.notifyJoinApplied()
            info.selfInfo?.applying = true
            // Mark the local info as applying so the button changes now, without waiting for the
            // refresh.
            info.joinStatus = 2
            initJoinButtonStatus(info, view)
        }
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

    private fun onInviteCardClose() {
        // The !! chain throws if team info or its first tool entry is absent. A null status is
        // logged as -1.
        ObveRexTracker.logWantNewerCardClick(
            mDrabeFenDetailViewModel.teamInfoLiveData.value!!.toolInfo!!.toolList!![0]!!.status ?: -1, "close"
        )
        mDrabeFenDetailViewModel.updateToolStatus(2) {}

        mViewInviteCard.animate()
            .alpha(0f)
            .setDuration(280)
            .setUpdateListener { animator ->
                val v = (animator.animatedValue as? Float) ?: return@setUpdateListener
                // animatedValue is the animator's 0 to 1 fraction, not the alpha. The end frames
                // are skipped, so height is only set mid-animation. For a 300 px card at v = 0.25
                // the height is 225.
                if (v <= 0f || v >= 1f) return@setUpdateListener
                // Capture the full height once, on the first frame. Later frames read a height
                // that is already shrinking.
                if (mViewInviteCardHeight == 0) {
                    mViewInviteCardHeight = mViewInviteCard.height
                }
                mViewInviteCard.layoutParams.height = (mViewInviteCardHeight * (1 - v)).toInt()
                mViewInviteCard.requestLayout()
            }
            .withEndAction {
                // The last frame never sets the height to 0, so hiding the card here is what
                // finishes the collapse.
                mViewInviteCard.visibility = View.GONE
            }
            .start()

    }

    private fun onRadarGuideClick() {
        ObveRexTracker.logRecruitNewerEntranceClick()
        mLlRadarGuideTip?.let { tip ->
            removeGuideTipFromRoot(tip)
            // Clear the reference so a later click does not remove the tip a second time.
            mLlRadarGuideTip = null
        }
        // A missing invite id is passed as an empty string.
        ServiceLocator.getService(AppFeatureApi::class.java).startFeedListPage(
            this,
            0,
            0,
            5,
            mDrabeFenDetailViewModel.inviteUserSocialId ?: "",
            "",
            pageName,
            "1",
            drabeFenName = mDrabeFenDetailViewModel.teamInfoLiveData.value?.name
        )
    }

    /**
     * 底部按钮切换事件
     */
    private fun onInviteToggleClick(tv: TextView) {
        ObveRexTracker.logWantNewerCardClick(
            mDrabeFenDetailViewModel.teamInfoLiveData.value!!.toolInfo!!.toolList!![0]!!.status ?: -1, "button"
        )
        // Only status 1 asks for confirmation before changing to 3. Any other status changes
        // straight to 1.
        if (mDrabeFenDetailViewModel.teamInfoLiveData
                .value!!.toolInfo!!.toolList!![0]!!.status == 1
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
                // The card is redrawn only on success, so a failed call leaves the old toggle
                // state showing.
                mDrabeFenDetailViewModel.updateToolStatus(3) { success ->
                    if (success && mDrabeFenDetailViewModel.teamInfoLiveData.value != null) {
                        updateToolInfo(mDrabeFenDetailViewModel.teamInfoLiveData.value!!)
                    }
                }
            }.create().show()
        } else {
            if (mDrabeFenDetailViewModel.teamInfoLiveData
                    .value!!.toolInfo!!.toolList!![0]!!.status == 0
            ) {
                //当前是关闭状态，点击后直接更新状态
                ObveRexTracker.logWantNewerCancelClick()
            }
            mDrabeFenDetailViewModel.updateToolStatus(1) { success ->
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
        // Only members can navigate. selfInfo is non-null when member is true, which the !! below
        // relies on.
        if (mDrabeFenDetailViewModel.teamInfoLiveData.value?.selfInfo?.member == true) {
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
        // With a null or empty id, nothing is tracked or sent.
        val inviteUserSocialId = mDrabeFenDetailViewModel.inviteUserSocialId ?: return
        if (inviteUserSocialId.isEmpty()) return
        ObveRexTracker.logInviteJoinCardShow(
            from = "invitee",
            userSocialId = inviteUserSocialId,
            adminId = mDrabeFenDetailViewModel.adminId,
            type = "accept",
        )
        mEditInviteWordViewModel.acceptInvite2(
            inviteWord = "0",
            inviteUserSocialId = inviteUserSocialId
        ) { isSuccess ->
            if (isSuccess.first) {
                mLLInviteTeam.visibility = View.GONE
                mDrabeFenDetailViewModel.refreshTeamDetail()
            }
        }
    }

    /**
     * 拒绝加入天团
     */
    private fun onRefuseInviteClick(view: View) {
        // Same guard as accepting: no id means no tracking and no request.
        val inviteUserSocialId = mDrabeFenDetailViewModel.inviteUserSocialId ?: return
        if (inviteUserSocialId.isEmpty()) return

        ObveRexTracker.logInviteJoinCardShow(
            from = "invitee",
            userSocialId = inviteUserSocialId,
            adminId = mDrabeFenDetailViewModel.adminId,
            type = "refuse",
        )
        mEditInviteWordViewModel.rejectInvite2(
            inviteWord = "0",
            inviteUserSocialId = inviteUserSocialId
        ) { isSuccess ->
            if (isSuccess.first) {
                // The dialog, hiding and refresh happen only when the reject call reports success.
                RejectInviteDialog.showRejectDialog(this)
                mLLInviteTeam.visibility = View.GONE
                mDrabeFenDetailViewModel.refreshTeamDetail()
            }
        }
    }
}
